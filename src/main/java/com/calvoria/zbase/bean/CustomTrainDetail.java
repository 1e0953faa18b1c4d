/*
 * Holds a custom training plan as nested plain data. The outer object carries a name, times, a
 * creation time, a count and a video length, plus a list of TrainBean entries, and each TrainBean
 * carries its own list of IntroBean sections. All three classes expose their fields only through
 * getters and setters and hold no logic, so values come out exactly as they went in. Getters
 * return the stored list references themselves, so a caller that edits a returned list also edits
 * the bean.
 */
package com.calvoria.zbase.bean;

import java.io.Serializable;
import java.util.List;

public class CustomTrainDetail {
    private String name;
    private String times;
    /**
     * The creation time is kept as a String, so any parsing or formatting has to happen outside
     * this class.
     */
    private String create_time;
    private int num;
    private List<TrainBean> train;
    /**
     * The video length is a String here, unlike the int held in num, and this class does no
     * conversion between them.
     */
    private String video_length;

    public String getCreate_time() {
        return create_time;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public String getTimes() {
        return times;
    }

    public List<TrainBean> getTrain() {
        return train;
    }

    public String getVideo_length() {
        return video_length;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public void setTrain(List<TrainBean> train) {
        this.train = train;
    }

    public void setVideo_length(String video_length) {
        this.video_length = video_length;
    }

    /**
     * Because it is static nested, a TrainBean holds no reference to an enclosing
     * CustomTrainDetail and can be built on its own.
     */
    public static class TrainBean {
        private String face_img;
        private String vid;
        private String name;
        private String english_name;
        private String video_url;
        private String share_img;
        private List<IntroBean> intro;

        public String getEnglish_name() {
            return english_name;
        }

        public String getFace_img() {
            return face_img;
        }

        public List<IntroBean> getIntro() {
            return intro;
        }

        public String getName() {
            return name;
        }

        public String getShare_img() {
            return share_img;
        }

        public String getVid() {
            return vid;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setEnglish_name(String english_name) {
            this.english_name = english_name;
        }

        public void setFace_img(String face_img) {
            this.face_img = face_img;
        }

        public void setIntro(List<IntroBean> intro) {
            this.intro = intro;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShare_img(String share_img) {
            this.share_img = share_img;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        /**
         * Only this innermost class is Serializable. For Java serialization to succeed, the List
         * held in content must itself be a serializable implementation.
         */
        public static class IntroBean implements Serializable {
            private int type_id;
            private String name;
            private List<String> content;

            public List<String> getContent() {
                return content;
            }

            public String getName() {
                return name;
            }

            public int getType_id() {
                return type_id;
            }

            public void setContent(List<String> content) {
                this.content = content;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setType_id(int type_id) {
                this.type_id = type_id;
            }
        }
    }
}
