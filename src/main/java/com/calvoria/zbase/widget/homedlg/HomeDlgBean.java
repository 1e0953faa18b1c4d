/*
 * Carries one home pop-up entry, as listed by the popup/index request, and lets it travel between
 * Android components inside a Parcel. writeToParcel writes every field in a fixed sequence, and
 * both the Parcel constructor and readFromParcel read them back in that same sequence; CREATOR
 * hands the constructor to the framework. The nested MarkObj goes last as a nested Parcelable, so
 * it may be null. Adding, removing or moving a field means changing the writer and both readers
 * together.
 */
package com.calvoria.zbase.widget.homedlg;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeDlgBean implements Parcelable {
    public int id;
    public int crowd; //是否圈子弹窗
    public int crowd_id; //所属圈子id
    public int type; //弹窗类型
    public int page; //页面标识
    public int transparency; //透明度
    public String background_img; //弹窗背景图
    public int background_img_width; //图片宽
    public int background_img_high; //图片高
    public int button; //按钮
    public int is_x; //X按钮
    public int button_view; //按钮展示
    public String url; //弹窗跳转链接
    public String url1; //弹窗副按钮弹窗跳转链接
    public String url_color; //弹窗跳转按钮颜色
    public int url_company_id; //展示-弹窗跳转链接按钮公司id
    public String button_text; //主按钮文字
    public String button_text2; //副按钮文字
    public String button1_color; //主按钮颜色
    public int button1_size; //主按钮文字大小
    public String button2_color; //副按钮颜色
    public int button2_size; //副按钮文字大小
    public String button1_img; //主图地址
    public String button2_img; //副图地址
    public int text_type; //文字内容
    public String title; //图文标题
    public String title_color; //标题颜色
    public int title_size; //标题文字大小
    public String text; //图文内容
    public String text_color; //内容颜色
    public int text_size; //内容文字大小
    public String img_url; //图片地址
    public int img_url_width; //图片宽
    public int img_url_high; //图片高
    public String icon;
    public int icon_width; //图标宽
    public int icon_high; //图标高
    public int icon_offset; //图标偏移量
    public String icon_text; //图标文字
    public String icon_text_color; //图标文字颜色
    public int icon_text_size; //图标文字大小
    public int icon_text_offset; //图标文字偏移量
    public int is_be_overdue; //是否过期
    public String start_time; //开始时间
    public String member_color; //参与人文字颜色
    public String end_time; //结束时间
    public int create_time; //创建时间
    public int update_time; //修改时间
    public int jump_type; //跳转类型
    public int member_count; //活动参与人数
    public int is_request_jump; //外链是否发请求
    /**
     * May be null; writeParcelable and readParcelable carry a null through as null.
     */
    public MarkObj mark_obj; //返回标识信息

    /**
     * Returns 0 because no field holds a file descriptor, which is the only thing this flag marks.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    //小程序id+跳转路径
    public static class MarkObj implements Parcelable {
        /**
         * MarkObj writes tab_index, then xcx_path, then xcx_code, and both of its readers expect
         * that order; swapping the two writeString calls would silently load the path into
         * xcx_code, since both values are plain strings with no tag.
         */
        public int tab_index; //对应tab index
        public String xcx_path; //小程序路径
        public String xcx_code; //小程序原始id

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * flags is not used here because MarkObj holds no nested Parcelable.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.tab_index);
            dest.writeString(this.xcx_path);
            dest.writeString(this.xcx_code);
        }

        /**
         * Refills an existing instance in place with the same reads as the Parcel constructor;
         * CREATOR does not call it.
         */
        public void readFromParcel(Parcel source) {
            this.tab_index = source.readInt();
            this.xcx_path = source.readString();
            this.xcx_code = source.readString();
        }

        /**
         * Leaves tab_index at 0 and both strings null.
         */
        public MarkObj() {
        }

        public MarkObj(Parcel in) {
            this.tab_index = in.readInt();
            this.xcx_path = in.readString();
            this.xcx_code = in.readString();
        }

        /**
         * The framework finds this public static field by name to rebuild a MarkObj; the outer
         * readParcelable calls reach it through the MarkObj class loader.
         */
        public static final Parcelable.Creator<MarkObj> CREATOR = new Parcelable.Creator<MarkObj>() {
            @Override
            public MarkObj createFromParcel(Parcel source) {
                return new MarkObj(source);
            }

            @Override
            public MarkObj[] newArray(int size) {
                return new MarkObj[size];
            }
        };
    }

    /**
     * Writes the 51 int and String fields in declaration order, then mark_obj last; flags is
     * passed on to the nested write.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each line has a mirror read in the Parcel constructor and in readFromParcel. writeInt
        // and writeString add no type tag, so any reorder shifts every later value: moving page
        // before type would load the page number into type and the type into page.
        dest.writeInt(this.id);
        dest.writeInt(this.crowd);
        dest.writeInt(this.crowd_id);
        dest.writeInt(this.type);
        dest.writeInt(this.page);
        dest.writeInt(this.transparency);
        // writeString accepts null and readString returns null for it, so unset strings come back
        // as null.
        dest.writeString(this.background_img);
        dest.writeInt(this.background_img_width);
        dest.writeInt(this.background_img_high);
        dest.writeInt(this.button);
        dest.writeInt(this.is_x);
        dest.writeInt(this.button_view);
        dest.writeString(this.url);
        dest.writeString(this.url1);
        dest.writeString(this.url_color);
        dest.writeInt(this.url_company_id);
        dest.writeString(this.button_text);
        dest.writeString(this.button_text2);
        dest.writeString(this.button1_color);
        dest.writeInt(this.button1_size);
        dest.writeString(this.button2_color);
        dest.writeInt(this.button2_size);
        dest.writeString(this.button1_img);
        dest.writeString(this.button2_img);
        dest.writeInt(this.text_type);
        dest.writeString(this.title);
        dest.writeString(this.title_color);
        dest.writeInt(this.title_size);
        dest.writeString(this.text);
        dest.writeString(this.text_color);
        dest.writeInt(this.text_size);
        dest.writeString(this.img_url);
        dest.writeInt(this.img_url_width);
        dest.writeInt(this.img_url_high);
        dest.writeString(this.icon);
        dest.writeInt(this.icon_width);
        dest.writeInt(this.icon_high);
        dest.writeInt(this.icon_offset);
        dest.writeString(this.icon_text);
        dest.writeString(this.icon_text_color);
        dest.writeInt(this.icon_text_size);
        dest.writeInt(this.icon_text_offset);
        dest.writeInt(this.is_be_overdue);
        dest.writeString(this.start_time);
        dest.writeString(this.member_color);
        dest.writeString(this.end_time);
        dest.writeInt(this.create_time);
        dest.writeInt(this.update_time);
        dest.writeInt(this.jump_type);
        dest.writeInt(this.member_count);
        dest.writeInt(this.is_request_jump);
        // writeParcelable records the class name before MarkObj's own fields, so the reader needs
        // a class loader that can find MarkObj; a null mark_obj is written as a null marker.
        dest.writeParcelable(this.mark_obj, flags);
    }

    /**
     * Refills this existing object in place with the same read sequence as the Parcel constructor;
     * CREATOR does not use it.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.crowd = source.readInt();
        this.crowd_id = source.readInt();
        this.type = source.readInt();
        this.page = source.readInt();
        this.transparency = source.readInt();
        this.background_img = source.readString();
        this.background_img_width = source.readInt();
        this.background_img_high = source.readInt();
        this.button = source.readInt();
        this.is_x = source.readInt();
        this.button_view = source.readInt();
        this.url = source.readString();
        this.url1 = source.readString();
        this.url_color = source.readString();
        this.url_company_id = source.readInt();
        this.button_text = source.readString();
        this.button_text2 = source.readString();
        this.button1_color = source.readString();
        this.button1_size = source.readInt();
        this.button2_color = source.readString();
        this.button2_size = source.readInt();
        this.button1_img = source.readString();
        this.button2_img = source.readString();
        this.text_type = source.readInt();
        this.title = source.readString();
        this.title_color = source.readString();
        this.title_size = source.readInt();
        this.text = source.readString();
        this.text_color = source.readString();
        this.text_size = source.readInt();
        this.img_url = source.readString();
        this.img_url_width = source.readInt();
        this.img_url_high = source.readInt();
        this.icon = source.readString();
        this.icon_width = source.readInt();
        this.icon_high = source.readInt();
        this.icon_offset = source.readInt();
        this.icon_text = source.readString();
        this.icon_text_color = source.readString();
        this.icon_text_size = source.readInt();
        this.icon_text_offset = source.readInt();
        this.is_be_overdue = source.readInt();
        this.start_time = source.readString();
        this.member_color = source.readString();
        this.end_time = source.readString();
        this.create_time = source.readInt();
        this.update_time = source.readInt();
        this.jump_type = source.readInt();
        this.member_count = source.readInt();
        this.is_request_jump = source.readInt();
        // readParcelable with a null loader would use the framework loader, which cannot load app
        // classes, so the MarkObj loader is passed.
        this.mark_obj = source.readParcelable(MarkObj.class.getClassLoader());
    }

    /**
     * Builds an instance outside any Parcel; every field keeps its Java default, 0 for ints and
     * null for strings and mark_obj.
     */
    public HomeDlgBean() {
    }

    /**
     * Called by CREATOR; it must read exactly what writeToParcel wrote and in the same order, or
     * every later field receives a shifted value.
     */
    public HomeDlgBean(Parcel in) {
        this.id = in.readInt();
        this.crowd = in.readInt();
        this.crowd_id = in.readInt();
        this.type = in.readInt();
        this.page = in.readInt();
        this.transparency = in.readInt();
        this.background_img = in.readString();
        this.background_img_width = in.readInt();
        this.background_img_high = in.readInt();
        this.button = in.readInt();
        this.is_x = in.readInt();
        this.button_view = in.readInt();
        this.url = in.readString();
        this.url1 = in.readString();
        this.url_color = in.readString();
        this.url_company_id = in.readInt();
        this.button_text = in.readString();
        this.button_text2 = in.readString();
        this.button1_color = in.readString();
        this.button1_size = in.readInt();
        this.button2_color = in.readString();
        this.button2_size = in.readInt();
        this.button1_img = in.readString();
        this.button2_img = in.readString();
        this.text_type = in.readInt();
        this.title = in.readString();
        this.title_color = in.readString();
        this.title_size = in.readInt();
        this.text = in.readString();
        this.text_color = in.readString();
        this.text_size = in.readInt();
        this.img_url = in.readString();
        this.img_url_width = in.readInt();
        this.img_url_high = in.readInt();
        this.icon = in.readString();
        this.icon_width = in.readInt();
        this.icon_high = in.readInt();
        this.icon_offset = in.readInt();
        this.icon_text = in.readString();
        this.icon_text_color = in.readString();
        this.icon_text_size = in.readInt();
        this.icon_text_offset = in.readInt();
        this.is_be_overdue = in.readInt();
        this.start_time = in.readString();
        this.member_color = in.readString();
        this.end_time = in.readString();
        this.create_time = in.readInt();
        this.update_time = in.readInt();
        this.jump_type = in.readInt();
        this.member_count = in.readInt();
        this.is_request_jump = in.readInt();
        // Last read, matching the final writeParcelable, so nothing remains unread after it.
        this.mark_obj = in.readParcelable(MarkObj.class.getClassLoader());
    }

    /**
     * newArray returns an array of the given size with every slot null, for the framework to fill.
     */
    public static final Parcelable.Creator<HomeDlgBean> CREATOR = new Parcelable.Creator<HomeDlgBean>() {
        @Override
        public HomeDlgBean createFromParcel(Parcel source) {
            return new HomeDlgBean(source);
        }

        @Override
        public HomeDlgBean[] newArray(int size) {
            return new HomeDlgBean[size];
        }
    };
}
