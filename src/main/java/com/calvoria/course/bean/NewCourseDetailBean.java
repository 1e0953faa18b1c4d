/*
 * Parcelable full course detail with metadata, share texts, counters, a collect flag, and four
 * nested lists: music, action groups, introductions and recommended courses. Only the fields
 * written in writeToParcel survive a round trip. calorie_section, type and screen are not written,
 * so a rebuilt copy has them null or 0. The Parcel constructor reads back in the same positional
 * order as the writes.
 */
package com.calvoria.course.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvoria.zbase.bean.ActionIntroduceListBean;
import com.calvoria.zbase.bean.CurriculumListBean;

import java.util.ArrayList;
import java.util.List;

public class NewCourseDetailBean implements Parcelable {



    public String calorie_section;
    public int id;
    public String title;
    public String logo_url;
    public String detail_logo_url;
    public int user_id;
    public String difficulty;
    public String brief;
    public String frequency;
    public String instrument;
    public String fit_sex;
    public double consume_calori;
    public int participate_num;
    public int duration;
    public int join_num;
    public int is_delete;
    public int status;
    public String size;
    public int type;
    public String share_url;
    public String share_title;
    public String share_content;
    public String share_img_url;
    public int motion_count;
    public int learning_count;
    public int is_collect;
    public int screen;
    public List<MusicListBean> music_list;
    public List<ActionGroupListBean> group_list;
    public List<ActionIntroduceListBean> intro_list;
    public List<CurriculumListBean> recommended_list;

    public NewCourseDetailBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.logo_url);
        dest.writeString(this.detail_logo_url);
        dest.writeInt(this.user_id);
        dest.writeString(this.difficulty);
        dest.writeString(this.brief);
        dest.writeString(this.frequency);
        dest.writeString(this.instrument);
        dest.writeString(this.fit_sex);
        // consume_calori goes out as a double and must be read back with readDouble at the same
        // position.
        dest.writeDouble(this.consume_calori);
        dest.writeInt(this.participate_num);
        dest.writeInt(this.duration);
        dest.writeInt(this.join_num);
        dest.writeInt(this.is_delete);
        dest.writeInt(this.status);
        dest.writeString(this.size);
        dest.writeString(this.share_url);
        dest.writeString(this.share_title);
        dest.writeString(this.share_content);
        dest.writeString(this.share_img_url);
        dest.writeInt(this.motion_count);
        dest.writeInt(this.learning_count);
        dest.writeInt(this.is_collect);
        // writeTypedList writes the elements without their class names. The matching reads must
        // use each element type's own CREATOR, and a null list is written as a marker that reads
        // back as null.
        dest.writeTypedList(this.music_list);
        dest.writeTypedList(this.group_list);
        dest.writeTypedList(this.intro_list);
        // recommended_list is written generically instead of as a typed list. The read side
        // therefore needs CurriculumListBean's class loader and a list created in advance.
        dest.writeList(this.recommended_list);
    }

    /**
     * Reads each field in the same order writeToParcel writes it. Inserting or reordering a field
     * on only one side shifts every later value.
     */
    public NewCourseDetailBean(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.logo_url = in.readString();
        this.detail_logo_url = in.readString();
        this.user_id = in.readInt();
        this.difficulty = in.readString();
        this.brief = in.readString();
        this.frequency = in.readString();
        this.instrument = in.readString();
        this.fit_sex = in.readString();
        this.consume_calori = in.readDouble();
        this.participate_num = in.readInt();
        this.duration = in.readInt();
        this.join_num = in.readInt();
        this.is_delete = in.readInt();
        this.status = in.readInt();
        this.size = in.readString();
        this.share_url = in.readString();
        this.share_title = in.readString();
        this.share_content = in.readString();
        this.share_img_url = in.readString();
        this.motion_count = in.readInt();
        this.learning_count = in.readInt();
        this.is_collect = in.readInt();
        // createTypedArrayList builds a new list for each of the three typed lists, returning null
        // where a null list was written.
        this.music_list = in.createTypedArrayList(MusicListBean.CREATOR);
        this.group_list = in.createTypedArrayList(ActionGroupListBean.CREATOR);
        this.intro_list = in.createTypedArrayList(ActionIntroduceListBean.CREATOR);
        // readList appends into the list it is given, so an empty ArrayList is created before
        // filling.
        this.recommended_list = new ArrayList<CurriculumListBean>();
        in.readList(this.recommended_list, CurriculumListBean.class.getClassLoader());
    }

    /**
     * Parcel uses this static CREATOR to rebuild NewCourseDetailBean instances and arrays.
     */
    public static final Creator<NewCourseDetailBean> CREATOR = new Creator<NewCourseDetailBean>() {
        @Override
        public NewCourseDetailBean createFromParcel(Parcel source) {
            return new NewCourseDetailBean(source);
        }

        @Override
        public NewCourseDetailBean[] newArray(int size) {
            return new NewCourseDetailBean[size];
        }
    };
}
