/*
 * Member record that can travel between Android components as a Parcel. writeToParcel flattens
 * every field into the parcel, and the Parcel constructor reads them back in the same order, with
 * the nested DepartmentBean written and read last as its own Parcelable. CREATOR is how the
 * framework rebuilds instances and arrays.
 */
package com.calvoria.rungroup.rungroupmain.manage.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberBean implements Parcelable {

    public int id;
    /**
     * Declared second but carried last in the parcel, after is_delete; both parcel methods must
     * keep it in that place.
     */
    public DepartmentBean department;
    public String username;
    public String phone;
    public String password;
    public int rand_key;
    public int reg_time;
    public String realname;
    public int sex;
    public int age_range;
    public String id_number;
    public String email;
    public int last_login_time;
    public String face;
    public String back_face;
    public int reg_source;
    public int terminal;
    public int level_id;
    public String medal_id;
    public String province;
    public String city;
    public String county;
    public String introduction;
    public int birthday;
    public int is_survey_records;
    public String refresh_key;
    public int target;
    public float weight;
    public int height;
    public int npc;
    public int recommend_value;
    public int short_video_level;
    public int long_video_status;
    public int age_power;
    public int company_id;
    public int service_status;
    public String service_phone;
    public int service_application_time;
    public int service_add_time;
    public int service_exit_company_time;
    public int department_id;
    public int is_send_packet;
    public int is_delete;

    /**
     * Nested Parcelable carried inside a MemberBean parcel; its five fields go into the parcel in
     * declaration order and come back in that order.
     */
    public static class DepartmentBean implements Parcelable {

        public int id;
        public int cid;
        public String name;
        public int user_id;
        public int team_id;

        /**
         * Leaves the ints at 0 and name null; the Parcel constructor below is the other way an
         * instance gets built.
         */
        public DepartmentBean() {
        }


        /**
         * Returns 0 because the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes id, cid, name, user_id, team_id; the flags argument goes unused because nothing
         * nested is written.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(id);
            parcel.writeInt(cid);
            parcel.writeString(name);
            parcel.writeInt(user_id);
            parcel.writeInt(team_id);

        }

        /**
         * Must read in the order writeToParcel wrote: swapping cid and user_id here would silently
         * exchange their values, since both are ints.
         */
        public DepartmentBean(Parcel in) {
            id = in.readInt();
            cid = in.readInt();
            name = in.readString();
            user_id = in.readInt();
            team_id = in.readInt();
        }

        /**
         * Framework hook that rebuilds a DepartmentBean from a parcel; newArray returns an array
         * of nulls of the requested size.
         */
        public static final Creator<DepartmentBean> CREATOR = new Creator<DepartmentBean>() {
            @Override
            public DepartmentBean createFromParcel(Parcel in) {
                return new DepartmentBean(in);
            }

            @Override
            public DepartmentBean[] newArray(int size) {
                return new DepartmentBean[size];
            }
        };
    }

    public MemberBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of these writes is the parcel format. For example, inserting a writeInt after id
     * without a matching readInt in the Parcel constructor would make username read the bytes
     * meant for the new int and shift every field after it.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(username);
        parcel.writeString(phone);
        parcel.writeString(password);
        parcel.writeInt(rand_key);
        parcel.writeInt(reg_time);
        parcel.writeString(realname);
        parcel.writeInt(sex);
        parcel.writeInt(age_range);
        parcel.writeString(id_number);
        parcel.writeString(email);
        parcel.writeInt(last_login_time);
        parcel.writeString(face);
        parcel.writeString(back_face);
        parcel.writeInt(reg_source);
        parcel.writeInt(terminal);
        parcel.writeInt(level_id);
        parcel.writeString(medal_id);
        parcel.writeString(province);
        parcel.writeString(city);
        parcel.writeString(county);
        parcel.writeString(introduction);
        parcel.writeInt(birthday);
        parcel.writeInt(is_survey_records);
        parcel.writeString(refresh_key);
        parcel.writeInt(target);
        parcel.writeFloat(weight);
        parcel.writeInt(height);
        parcel.writeInt(npc);
        parcel.writeInt(recommend_value);
        parcel.writeInt(short_video_level);
        parcel.writeInt(long_video_status);
        parcel.writeInt(age_power);
        parcel.writeInt(company_id);
        parcel.writeInt(service_status);
        parcel.writeString(service_phone);
        parcel.writeInt(service_application_time);
        parcel.writeInt(service_add_time);
        parcel.writeInt(service_exit_company_time);
        parcel.writeInt(department_id);
        parcel.writeInt(is_send_packet);
        parcel.writeInt(is_delete);
        // A null department is written as a null marker, which readParcelable turns back into
        // null; the flags are passed on to the nested write.
        parcel.writeParcelable(department, i);
    }

    /**
     * Mirrors writeToParcel step by step; reading more or fewer values than were written leaves
     * later fields wrong and the parcel position off.
     */
    public MemberBean(Parcel in) {
        id = in.readInt();
        username = in.readString();
        phone = in.readString();
        password = in.readString();
        rand_key = in.readInt();
        reg_time = in.readInt();
        realname = in.readString();
        sex = in.readInt();
        age_range = in.readInt();
        id_number = in.readString();
        email = in.readString();
        last_login_time = in.readInt();
        face = in.readString();
        back_face = in.readString();
        reg_source = in.readInt();
        terminal = in.readInt();
        level_id = in.readInt();
        medal_id = in.readString();
        province = in.readString();
        city = in.readString();
        county = in.readString();
        introduction = in.readString();
        birthday = in.readInt();
        is_survey_records = in.readInt();
        refresh_key = in.readString();
        target = in.readInt();
        weight = in.readFloat();
        height = in.readInt();
        npc = in.readInt();
        recommend_value = in.readInt();
        short_video_level = in.readInt();
        long_video_status = in.readInt();
        age_power = in.readInt();
        company_id = in.readInt();
        service_status = in.readInt();
        service_phone = in.readString();
        service_application_time = in.readInt();
        service_add_time = in.readInt();
        service_exit_company_time = in.readInt();
        department_id = in.readInt();
        is_send_packet = in.readInt();
        is_delete = in.readInt();
        // DepartmentBean's class loader is supplied so readParcelable can find that class's
        // CREATOR when rebuilding the nested object.
        department = in.readParcelable(DepartmentBean.class.getClassLoader());
    }

    /**
     * The framework uses this to build a MemberBean through the Parcel constructor and to allocate
     * arrays whose slots start null.
     */
    public static final Creator<MemberBean> CREATOR = new Creator<MemberBean>() {
        @Override
        public MemberBean createFromParcel(Parcel in) {
            return new MemberBean(in);
        }

        @Override
        public MemberBean[] newArray(int size) {
            return new MemberBean[size];
        }
    };
}
