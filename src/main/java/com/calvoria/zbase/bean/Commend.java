/*
 * Models one comment or reply record with nineteen private fields behind getter and setter pairs,
 * and moves it through an Android Parcel. It is also typed as BaseBean alongside Parcelable.
 * writeToParcel and the Parcel constructor share one fixed sequence of nine ints and ten strings,
 * which differs from the order the fields are declared in. CREATOR routes every unparcel through
 * that constructor, so the two sequences are the only place the wire order is defined.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvoria.zbase.base.BaseBean;

public class Commend implements BaseBean, Parcelable {

    /**
     * Every field below is carried through the Parcel, so adding one needs a write in
     * writeToParcel and a read in the Parcel constructor at the same position.
     */
    private String from_uid_face;
    private String from_uid_uname;
    private int reply_one;
    private String reply_content;
    private int from_uid;
    private String from_time;
    private String context;
    private int is_read;
    private int refer_id;
    private int reply_type;
    private int dynamic_id;
    private String dynamic_img;
    private String dynamic_content;
    private int dynamic_is_video;
    private String content;
    private String img;
    private int reply_rid;
    private int reply_uid;
    private String reply_username;

    /**
     * Leaves every String null and every int 0, ready to be filled through the setters.
     */
    public Commend() {
    }

    public String getFrom_uid_face() {
        return from_uid_face;
    }

    public void setFrom_uid_face(String from_uid_face) {
        this.from_uid_face = from_uid_face;
    }

    public String getFrom_uid_uname() {
        return from_uid_uname;
    }

    public void setFrom_uid_uname(String from_uid_uname) {
        this.from_uid_uname = from_uid_uname;
    }

    public String getFrom_time() {
        return from_time;
    }

    public void setFrom_time(String from_time) {
        this.from_time = from_time;
    }

    public String getReply_content() {
        return reply_content;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }

    public int getReply_one() {
        return reply_one;
    }

    public void setReply_one(int reply_one) {
        this.reply_one = reply_one;
    }

    public int getFrom_uid() {
        return from_uid;
    }

    public void setFrom_uid(int from_uid) {
        this.from_uid = from_uid;
    }

    /**
     * context and content are separate fields, each with its own accessors and its own Parcel
     * slot, so one cannot stand in for the other.
     */
    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public int getReply_type() {
        return reply_type;
    }

    public void setReply_type(int reply_type) {
        this.reply_type = reply_type;
    }

    public int getRefer_id() {
        return refer_id;
    }

    public void setRefer_id(int refer_id) {
        this.refer_id = refer_id;
    }

    public int getDynamic_id() {
        return dynamic_id;
    }

    public void setDynamic_id(int dynamic_id) {
        this.dynamic_id = dynamic_id;
    }

    public String getDynamic_img() {
        return dynamic_img;
    }

    public void setDynamic_img(String dynamic_img) {
        this.dynamic_img = dynamic_img;
    }

    public String getDynamic_content() {
        return dynamic_content;
    }

    public void setDynamic_content(String dynamic_content) {
        this.dynamic_content = dynamic_content;
    }

    /**
     * An int rather than a boolean, so any value the caller stores, not only 0 or 1, is kept and
     * parcelled unchanged.
     */
    public int getDynamic_is_video() {
        return dynamic_is_video;
    }

    public void setDynamic_is_video(int dynamic_is_video) {
        this.dynamic_is_video = dynamic_is_video;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getReply_rid() {
        return reply_rid;
    }

    public void setReply_rid(int reply_rid) {
        this.reply_rid = reply_rid;
    }

    public int getReply_uid() {
        return reply_uid;
    }

    public void setReply_uid(int reply_uid) {
        this.reply_uid = reply_uid;
    }

    public String getReply_username() {
        return reply_username;
    }

    public void setReply_username(String reply_username) {
        this.reply_username = reply_username;
    }

    //Parcelable 序列化
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The sequence starts with reply_one, reply_content, from_uid and from_time, not with
        // from_uid_face as declared; the Parcel constructor reads in this same sequence.
        parcel.writeInt(reply_one);
        parcel.writeString(reply_content);
        parcel.writeInt(from_uid);
        parcel.writeString(from_time);
        parcel.writeString(from_uid_face);
        parcel.writeString(from_uid_uname);
        parcel.writeString(context);
        parcel.writeInt(is_read);
        parcel.writeInt(refer_id);
        parcel.writeInt(reply_type);
        parcel.writeInt(dynamic_id);
        parcel.writeString(dynamic_img);
        parcel.writeString(dynamic_content);
        parcel.writeInt(dynamic_is_video);
        parcel.writeString(content);
        parcel.writeString(img);
        parcel.writeInt(reply_rid);
        parcel.writeInt(reply_uid);
        parcel.writeString(reply_username);
    }

    /**
     * Returns 0 because no field is a file descriptor, which is the only case Parcelable flags
     * here.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the nineteen values in writeToParcel's exact sequence; reading a String where an int
     * was written would shift every later field.
     */
    public Commend(Parcel parcel) {
        reply_one = parcel.readInt();
        reply_content = parcel.readString();
        from_uid = parcel.readInt();
        from_time = parcel.readString();
        from_uid_face = parcel.readString();
        from_uid_uname = parcel.readString();
        context = parcel.readString();
        is_read = parcel.readInt();
        refer_id = parcel.readInt();
        reply_type = parcel.readInt();
        dynamic_id = parcel.readInt();
        dynamic_img = parcel.readString();
        dynamic_content = parcel.readString();
        dynamic_is_video = parcel.readInt();
        content = parcel.readString();
        img = parcel.readString();
        reply_rid = parcel.readInt();
        reply_uid = parcel.readInt();
        reply_username = parcel.readString();
    }

    // 反序列化的时候使用这个去参数变对象
    public static final Creator<Commend> CREATOR = new Creator<Commend>() {
        @Override
        public Commend createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, so the read order is defined in one place only.
            return new Commend(in);
        }

        @Override
        public Commend[] newArray(int size) {
            // Returns a null-filled array of the requested size for Parcel's array and list
            // reading.
            return new Commend[size];
        }
    };
}
