/*
 * Holds a detailed record made of strings, counters, a list of SectionList and a list of
 * SectionList.ScoreList, and lets all three levels pass through an Android Parcel. Each level
 * writes its fields in one fixed order, and both its Parcel constructor and its readFromParcel
 * read them back in that order. Each level's CREATOR calls its Parcel constructor, and the nested
 * lists are rebuilt through the nested CREATOR objects, so one read rebuilds the whole tree.
 * Parcel order differs from declaration order; for example, gid is written second, right after
 * videoPath.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AiVideoDetailBean implements Parcelable {

    public String videoPath;
    public String title;
    public String logo;
    public String detail_logo;
    public String video;
    public String move_rule;
    public String target;
    public String keep_rule;
    public int section_count;
    public int times;
    public int is_collect;
    public int gid;
    public int today_time;
    public int total_time;
    public int download_size;
    public List<SectionList> section_list;
    public List<SectionList.ScoreList> top_score_list;


    /**
     * Leaves every field at its default so a caller can fill it afterwards, for example by calling
     * readFromParcel.
     */
    public AiVideoDetailBean() {
    }

    /**
     * Overwrites every field of this existing object from the parcel's current position, in
     * writeToParcel order. The result matches what the Parcel constructor builds, without creating
     * a new instance. The parcel must be positioned at data written by writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.videoPath = source.readString();
        // gid is read second, right after videoPath, to match the write order rather than where
        // the field is declared.
        this.gid = source.readInt();
        this.title = source.readString();
        this.today_time = source.readInt();
        this.total_time = source.readInt();
        this.download_size = source.readInt();
        this.logo = source.readString();
        this.detail_logo = source.readString();
        this.video = source.readString();
        this.move_rule = source.readString();
        this.target = source.readString();
        this.keep_rule = source.readString();
        this.section_count = source.readInt();
        this.times = source.readInt();
        // Both nested lists are rebuilt with the nested CREATOR objects; a list that was written
        // as null reads back as null.
        this.section_list = source.createTypedArrayList(SectionList.CREATOR);
        this.top_score_list = source.createTypedArrayList(SectionList.ScoreList.CREATOR);
        // is_collect comes last on both sides, even though it is declared before gid.
        this.is_collect = source.readInt();
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.videoPath);
        dest.writeInt(this.gid);
        dest.writeString(this.title);
        dest.writeInt(this.today_time);
        dest.writeInt(this.total_time);
        dest.writeInt(this.download_size);
        dest.writeString(this.logo);
        dest.writeString(this.detail_logo);
        dest.writeString(this.video);
        dest.writeString(this.move_rule);
        dest.writeString(this.target);
        dest.writeString(this.keep_rule);
        dest.writeInt(this.section_count);
        dest.writeInt(this.times);
        // writeTypedList calls each SectionList's own writeToParcel, which in turn writes that
        // section's score_list, so the nested data is flattened into this one parcel.
        dest.writeTypedList(this.section_list);
        dest.writeTypedList(this.top_score_list);
        dest.writeInt(this.is_collect);
}

/**
 * Uses the same read sequence as readFromParcel but builds a new instance; this is the path
 * CREATOR takes.
 */
public AiVideoDetailBean(Parcel in) {
        this.videoPath = in.readString();
        this.gid = in.readInt();
        this.title = in.readString();
        this.today_time = in.readInt();
        this.total_time = in.readInt();
        this.download_size = in.readInt();
        this.logo = in.readString();
        this.detail_logo = in.readString();
        this.video = in.readString();
        this.move_rule = in.readString();
        this.target = in.readString();
        this.keep_rule = in.readString();
        this.section_count = in.readInt();
        this.times = in.readInt();
        this.section_list = in.createTypedArrayList(SectionList.CREATOR);
        this.top_score_list = in.createTypedArrayList(SectionList.ScoreList.CREATOR);
        this.is_collect = in.readInt();
}

/**
 * Android looks up this field by the name CREATOR to rebuild the type, so it has to stay public,
 * static and final.
 */
public static final Creator<AiVideoDetailBean> CREATOR = new Creator<AiVideoDetailBean>() {
    @Override
    public AiVideoDetailBean createFromParcel(Parcel source) {
        return new AiVideoDetailBean(source);
    }

    @Override
    public AiVideoDetailBean[] newArray(int size) {
        return new AiVideoDetailBean[size];
    }
};

/**
 * Nested Parcelable used for the entries of section_list. It carries its own score_list of
 * ScoreList items and follows the same rule as its outer class: one write order, shared by both
 * readers.
 */
public static class SectionList implements Parcelable {

    /**
     * Leaves all fields at their defaults, with score_list null.
     */
    public SectionList() {
    }

    public int id;
    public int gid;
    public String title;
    public String message;
    public String video;
    public String explain_video;
    public String music;
    public String logo;
    public int duration;
    public int sort_key;
    public int is_delete;
    public String created_at;
    public String updated_at;
    public int download_size;
    public List<ScoreList> score_list;

    /**
     * Refills this object in write order; score_list is replaced by a newly created list, not
     * merged with the old one.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.gid = source.readInt();
        this.title = source.readString();
        this.message = source.readString();
        this.video = source.readString();
        this.explain_video = source.readString();
        this.music = source.readString();
        this.logo = source.readString();
        this.duration = source.readInt();
        this.sort_key = source.readInt();
        this.is_delete = source.readInt();
        this.created_at = source.readString();
        this.updated_at = source.readString();
        this.download_size = source.readInt();
        // score_list is read last, after the fourteen scalar fields, matching its last position in
        // writeToParcel.
        this.score_list = source.createTypedArrayList(ScoreList.CREATOR);
    }

    /**
     * Mirrors readFromParcel for use by CREATOR; the bodies of both must stay in step with
     * writeToParcel.
     */
    public SectionList(Parcel in) {
        id = in.readInt();
        gid = in.readInt();
        title = in.readString();
        message = in.readString();
        video = in.readString();
        explain_video = in.readString();
        music = in.readString();
        logo = in.readString();
        duration = in.readInt();
        sort_key = in.readInt();
        is_delete = in.readInt();
        created_at = in.readString();
        updated_at = in.readString();
        download_size = in.readInt();
        score_list = in.createTypedArrayList(ScoreList.CREATOR);
    }

    public static final Creator<SectionList> CREATOR = new Creator<SectionList>() {
        @Override
        public SectionList createFromParcel(Parcel in) {
            return new SectionList(in);
        }

        @Override
        public SectionList[] newArray(int size) {
            return new SectionList[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.gid);
        dest.writeString(this.title);
        dest.writeString(this.message);
        dest.writeString(this.video);
        dest.writeString(this.explain_video);
        dest.writeString(this.music);
        dest.writeString(this.logo);
        dest.writeInt(this.duration);
        dest.writeInt(this.sort_key);
        dest.writeInt(this.is_delete);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeInt(this.download_size);
        // Each ScoreList writes itself through its own writeToParcel, which places its seven
        // values inside this section's data.
        dest.writeTypedList(this.score_list);
    }

    /**
     * Innermost Parcelable, used both in SectionList.score_list and in the outer top_score_list,
     * so any change to its field order affects both lists.
     */
    public static class ScoreList implements Parcelable {

        public int id;
        public int sid;
        /**
         * times is the only float at this level; it is paired with writeFloat and readFloat, and
         * reading it with another width would misalign every later field.
         */
        public float times;
        public int perfect;
        public int nice;
        public int good;
        public int miss;


        /**
         * Leaves all seven fields at zero.
         */
        public ScoreList() {

        }

        /**
         * Fills an existing instance in write order: id, sid, times, then perfect, nice, good and
         * miss.
         */
        public void readFromParcel(Parcel source) {
            this.id = source.readInt();
            this.sid = source.readInt();
            this.times = source.readFloat();
            this.perfect = source.readInt();
            this.nice = source.readInt();
            this.good = source.readInt();
            this.miss = source.readInt();
        }

        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.sid);
            dest.writeFloat(this.times);
            dest.writeInt(this.perfect);
            dest.writeInt(this.nice);
            dest.writeInt(this.good);
            dest.writeInt(this.miss);
        }

        /**
         * Same read order as readFromParcel, but creates a new instance; CREATOR uses this one.
         */
        public ScoreList(Parcel in) {
            this.id = in.readInt();
            this.sid = in.readInt();
            this.times = in.readFloat();
            this.perfect = in.readInt();
            this.nice = in.readInt();
            this.good = in.readInt();
            this.miss = in.readInt();
        }

        public static final Creator<ScoreList> CREATOR = new Creator<ScoreList>() {
            @Override
            public ScoreList createFromParcel(Parcel source) {
                return new ScoreList(source);
            }

            @Override
            public ScoreList[] newArray(int size) {
                return new ScoreList[size];
            }
        };
    }
}
}
