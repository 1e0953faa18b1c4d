/*
 * Holds display strings for one video entry and a list of intro items, all behind getters and
 * setters. It is Serializable, so a whole instance can be written with Java serialization.
 */
package com.calvoria.zbase.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape, and adding or
 * removing a field changes it.
 */
public class VideoPlayer implements Serializable {
    
    private String face_img;
    private String name;
    private String english_name;
    private String vid;
    private String video_url;
    private String share_img;
    /**
     * Serializing a VideoPlayer also writes this list, so the list class and each IntroBean must
     * be Serializable, or writing throws NotSerializableException.
     */
    private List<CustomTrainDetail.TrainBean.IntroBean> intro;
    
    public String getFace_img() {
        return face_img;
    }
    
    public void setFace_img(String face_img) {
        this.face_img = face_img;
    }
    
    public String getName() {
        return name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public String getEnglish_name() {
        return english_name;
    }
    
    public void setEnglish_name(String english_name) {
        this.english_name = english_name;
    }
    
    public String getVid() {
        return vid;
    }
    
    public void setVid(String vid) {
        this.vid = vid;
    }
    
    public String getVideo_url() {
        return video_url;
    }
    
    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
    
    public String getShare_img() {
        return share_img;
    }
    
    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }
    
    public List<CustomTrainDetail.TrainBean.IntroBean> getIntro() {
        return intro;
    }
    
    public void setIntro(List<CustomTrainDetail.TrainBean.IntroBean> intro) {
        this.intro = intro;
    }
}
