/*
 * Groups sample entries under an id and a title. Only the nested MiniclubExampleList is
 * Parcelable, so single entries can be passed between Android components, but the outer group
 * cannot be written to a Parcel as a whole. Each entry's writeToParcel and both readers share one
 * field order, with the tag list in the middle.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MiniclubExampleBean {
    public int id;
    public String title;
    public List<MiniclubExampleList> list;

    /**
     * One sample entry. Its tag strings are written with writeStringList and rebuilt with
     * createStringArrayList, so a null tag list comes back null and an empty one comes back empty.
     */
    public static class MiniclubExampleList implements Parcelable {
        //样例id
        public int id;
        //标题
        public String title;
        //缩略图
        public String thumbnail_url;
        //图片
        public String img_url;
        //标签
        public List<String> tag;
        //描述
        public String desc;
        //轮播图
        public String carousel_img;

        /**
         * Refills an existing entry in the same order as the Parcel constructor; a field added to
         * writeToParcel must be read at the same position in both.
         */
        public void readFromParcel(Parcel source) {
            this.id = source.readInt();
            this.title = source.readString();
            this.thumbnail_url = source.readString();
            this.img_url = source.readString();
            this.tag = source.createStringArrayList();
            this.desc = source.readString();
            this.carousel_img = source.readString();
        }

        public MiniclubExampleList() {
        }

        public MiniclubExampleList(Parcel in) {
            this.id = in.readInt();
            this.title = in.readString();
            this.thumbnail_url = in.readString();
            this.img_url = in.readString();
            this.tag = in.createStringArrayList();
            this.desc = in.readString();
            this.carousel_img = in.readString();
        }

        public static final Parcelable.Creator<MiniclubExampleList> CREATOR = new Parcelable.Creator<MiniclubExampleList>() {
            @Override
            public MiniclubExampleList createFromParcel(Parcel source) {
                return new MiniclubExampleList(source);
            }

            @Override
            public MiniclubExampleList[] newArray(int size) {
                return new MiniclubExampleList[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.title);
            dest.writeString(this.thumbnail_url);
            dest.writeString(this.img_url);
            dest.writeStringList(this.tag);
            dest.writeString(this.desc);
            dest.writeString(this.carousel_img);
        }
    }


}
