/*
 * Value object for one recommended video; the list shows name and face_img, and a click passes vid
 * to the player.
 */
package com.calvoria.zbase.widget.recommend.model;

public class RecommendBean {

    public String type_id;
    public String vid;
    public String name;
    public String face_img;
    public String video_length;
    public RecommendBean(String type_id, String vid, String name, String face_img, String video_length){
        this.type_id=type_id;
        this.vid=vid;
        this.name=name;
        this.face_img=face_img;
        this.video_length=video_length;
    }

}
