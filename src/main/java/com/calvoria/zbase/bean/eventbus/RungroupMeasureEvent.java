/*
 * Carries a type code with a height and a number, all three set together by the one constructor.
 */
package com.calvoria.zbase.bean.eventbus;

public class RungroupMeasureEvent {
    //1仅点赞 2为不展示导航 3仅最热留言 4一条最新留言  5为希望
    public int type;
    public int height;
    public int number;
    public RungroupMeasureEvent(int type, int height,int number) {
        this.type = type;
        this.height = height;
        this.number=number;
    }
}
