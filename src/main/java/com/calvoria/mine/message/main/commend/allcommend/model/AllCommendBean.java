/*
 * Holds one comment's display fields as public values set by the constructor, with the like count
 * kept as text and the liked state as a flag.
 */
package com.calvoria.mine.message.main.commend.allcommend.model;

/**
 * 所有评论的实体类
 */
public class AllCommendBean {
    public String name;
    public String head;
    public String content;
    public String time;
    public String likeNum;
    public boolean islike;

    public AllCommendBean(String name, String head, String content, String time, String likeNum, boolean islike) {
        this.name = name;
        this.head = head;
        this.content = content;
        this.time = time;
        this.likeNum = likeNum;
        this.islike = islike;
    }
}
