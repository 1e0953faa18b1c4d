/*
 * Carries one module's full state and passes it whole between components as an Android Parcel.
 * That state covers descriptive strings and URLs, today and total counters, the recover* values,
 * per-time score and image lists, pk participant lists, skin lists and many mode flags.
 * writeToParcel, the Parcel constructor and readFromParcel each walk the same 54-value sequence,
 * starting with id and title and ending with is_collect. CREATOR builds new objects through the
 * Parcel constructor, while readFromParcel refills an existing one. Nested lists use the
 * Parcelable code of AIScoreTimeBean, AIImgBean, AiPkRoomPersonBean, WillImgPoseResultBean and
 * AISkinBean, so changing any of their wire layouts changes this one too.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AITypeListBean implements Parcelable {
    public String detail_logo;
    public int id;
    public String target;
    public int module_type;
    public String created_at;
    public int one_score;
    public String movement_rule;
    public String title;
    public String score_rule;
    public int score_type;
    public int today_number;
    public int today_work_time;
    public int sort_key;
    public int today_count;
    public String music_url;
    public int total_work_time;
    public int total_count;
    public int total_number;
    public String logo;
    public String video_url;

    public int mType;
    public int timeValue;
    public int numValue;

    public int challenge_log_id;

    public int recoverStartTime;
    public int recoverEndTime;
    public int recoverDuration;
    public int recoverCounts;
    public int recoverScore;
    public int recoverCalorie;//消耗的卡路里

    public int today_distance;
    public int total_distance;
    //最后一场跑步的gid
    public int stand_id;
    public int path_id;
    public String path_json;

    /**
     * These lists default to null. The parcel code keeps null as null (count -1) and an empty list
     * as an empty ArrayList, so code that iterates them after unparcelling must still null-check.
     */
    public List<AIScoreTimeBean> aiScoreTimeBeans;
    public List<AIImgBean> aiImgList;
    public List<String> localImgPaths;

    //是否是AI跑的视频
    public boolean isAiVideo;
    //是否是原地跑
    public boolean isYuanDiPao;
    //是否是任务详情
    public int taskId;
    public boolean isTask;
    public boolean isPk;
    public int group_num;//机器人的个数
    public int real_group_num;//真人的个数
    public List<AiPkRoomPersonBean> pkPersons;//pk机器人和玩家列表
    public boolean isFastPk;//是快速pk
    public boolean isRealPerson;//是否真人快速pk
    public int is_collect;
    public String fastMatchScoreJsonData;//快速匹配拿到的数据
    public List<String> alreadyDownloadPoseImgList;//已经下载的魔乐修图姿势图片列表
    public List<WillImgPoseResultBean> mMoFangXiuPoseList;//魔法修图的姿势列表
    //皮肤分类
    public List<AISkinBean> border;
    /**
     * border and element share the AISkinBean type and are written back to back with border first.
     * Swapping their order in only one method would swap their contents without any error.
     */
    public List<AISkinBean> element;

    /**
     * Leaves every int at 0, every boolean false and every reference null, and these defaults are
     * written to a parcel as they are.
     */
    public AITypeListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Not part of the Parcelable interface; it reloads this instance in place. Parcel values carry
     * no names, so one extra or missing read shifts every later field. For example, skipping the
     * title read would put the title text into movement_rule and misalign everything down to
     * is_collect.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.title = source.readString();
        this.movement_rule = source.readString();
        this.target = source.readString();
        this.score_rule = source.readString();
        this.module_type = source.readInt();
        this.created_at = source.readString();
        this.video_url = source.readString();
        this.music_url = source.readString();
        this.score_type = source.readInt();
        this.one_score = source.readInt();
        this.sort_key = source.readInt();
        this.logo = source.readString();
        this.detail_logo = source.readString();
        this.today_number = source.readInt();
        this.total_number = source.readInt();
        this.total_count = source.readInt();
        this.today_count = source.readInt();
        this.today_work_time = source.readInt();
        this.total_work_time = source.readInt();
        this.mType = source.readInt();
        this.timeValue = source.readInt();
        this.numValue = source.readInt();
        this.challenge_log_id = source.readInt();
        this.recoverStartTime = source.readInt();
        this.recoverEndTime = source.readInt();
        this.recoverDuration = source.readInt();
        this.recoverCounts = source.readInt();
        this.recoverScore = source.readInt();
        this.recoverCalorie = source.readInt();
        // Each typed list reads a count first, then that many elements through the given CREATOR.
        // A count of -1 yields null.
        this.aiScoreTimeBeans = source.createTypedArrayList(AIScoreTimeBean.CREATOR);
        this.aiImgList = source.createTypedArrayList(AIImgBean.CREATOR);
        this.today_distance = source.readInt();
        this.total_distance = source.readInt();
        this.stand_id = source.readInt();
        this.path_id = source.readInt();
        this.path_json = source.readString();
        this.localImgPaths = source.createStringArrayList();
        // Each boolean occupies one byte, and any nonzero byte reads as true.
        this.isAiVideo = source.readByte() != 0;
        this.isYuanDiPao = source.readByte() != 0;
        this.taskId = source.readInt();
        this.isTask = source.readByte() != 0;
        this.isPk = source.readByte() != 0;
        this.group_num = source.readInt();
        this.real_group_num = source.readInt();
        // Elements are rebuilt by AiPkRoomPersonBean.CREATOR, so that class's read order must
        // match its own writeToParcel for this stream to stay aligned.
        this.pkPersons = source.createTypedArrayList(AiPkRoomPersonBean.CREATOR);
        this.isFastPk = source.readByte() != 0;
        this.isRealPerson = source.readByte() != 0;
        this.fastMatchScoreJsonData = source.readString();
        this.alreadyDownloadPoseImgList = source.createStringArrayList();
        this.mMoFangXiuPoseList = source.createTypedArrayList(WillImgPoseResultBean.CREATOR);
        this.border = source.createTypedArrayList(AISkinBean.CREATOR);
        this.element = source.createTypedArrayList(AISkinBean.CREATOR);
        // is_collect is the final value, after both skin lists. Anything appended later must go
        // after it in all three methods.
        this.is_collect = source.readInt();
    }


    /**
     * Used by CREATOR. It repeats readFromParcel's sequence step for step, so any change to the
     * wire layout has to be made here, in readFromParcel and in writeToParcel together.
     */
    public AITypeListBean(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.movement_rule = in.readString();
        this.target = in.readString();
        this.score_rule = in.readString();
        this.module_type = in.readInt();
        this.created_at = in.readString();
        this.video_url = in.readString();
        this.music_url = in.readString();
        this.score_type = in.readInt();
        this.one_score = in.readInt();
        this.sort_key = in.readInt();
        this.logo = in.readString();
        this.detail_logo = in.readString();
        this.today_number = in.readInt();
        this.total_number = in.readInt();
        this.total_count = in.readInt();
        this.today_count = in.readInt();
        this.today_work_time = in.readInt();
        this.total_work_time = in.readInt();
        this.mType = in.readInt();
        this.timeValue = in.readInt();
        this.numValue = in.readInt();
        this.challenge_log_id = in.readInt();
        this.recoverStartTime = in.readInt();
        this.recoverEndTime = in.readInt();
        this.recoverDuration = in.readInt();
        this.recoverCounts = in.readInt();
        this.recoverScore = in.readInt();
        this.recoverCalorie = in.readInt();
        this.aiScoreTimeBeans = in.createTypedArrayList(AIScoreTimeBean.CREATOR);
        this.aiImgList = in.createTypedArrayList(AIImgBean.CREATOR);
        this.today_distance = in.readInt();
        this.total_distance = in.readInt();
        this.stand_id = in.readInt();
        this.path_id = in.readInt();
        this.path_json = in.readString();
        this.localImgPaths = in.createStringArrayList();
        this.isAiVideo = in.readByte() != 0;
        this.isYuanDiPao = in.readByte() != 0;
        this.taskId = in.readInt();
        this.isTask = in.readByte() != 0;
        this.isPk = in.readByte() != 0;
        this.group_num = in.readInt();
        this.real_group_num = in.readInt();
        this.pkPersons = in.createTypedArrayList(AiPkRoomPersonBean.CREATOR);
        this.isFastPk = in.readByte() != 0;
        this.isRealPerson = in.readByte() != 0;
        this.fastMatchScoreJsonData = in.readString();
        this.alreadyDownloadPoseImgList = in.createStringArrayList();
        this.mMoFangXiuPoseList = in.createTypedArrayList(WillImgPoseResultBean.CREATOR);
        this.border = in.createTypedArrayList(AISkinBean.CREATOR);
        this.element = in.createTypedArrayList(AISkinBean.CREATOR);
        is_collect = in.readInt();
    }

    /**
     * Writes the 54 values in the order both readers expect. For example, id 7 and title "Run" go
     * out as an int 7 and then the string, and the reader's first readInt and readString take them
     * back in that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.movement_rule);
        dest.writeString(this.target);
        dest.writeString(this.score_rule);
        dest.writeInt(this.module_type);
        dest.writeString(this.created_at);
        dest.writeString(this.video_url);
        dest.writeString(this.music_url);
        dest.writeInt(this.score_type);
        dest.writeInt(this.one_score);
        dest.writeInt(this.sort_key);
        dest.writeString(this.logo);
        dest.writeString(this.detail_logo);
        dest.writeInt(this.today_number);
        dest.writeInt(this.total_number);
        dest.writeInt(this.total_count);
        dest.writeInt(this.today_count);
        dest.writeInt(this.today_work_time);
        dest.writeInt(this.total_work_time);
        dest.writeInt(this.mType);
        dest.writeInt(this.timeValue);
        dest.writeInt(this.numValue);
        dest.writeInt(this.challenge_log_id);
        dest.writeInt(this.recoverStartTime);
        dest.writeInt(this.recoverEndTime);
        dest.writeInt(this.recoverDuration);
        dest.writeInt(this.recoverCounts);
        dest.writeInt(this.recoverScore);
        dest.writeInt(this.recoverCalorie);
        // writeTypedList writes the count (or -1 for null) and then each element's own fields. The
        // next value, today_distance, therefore lands only after the whole list.
        dest.writeTypedList(this.aiScoreTimeBeans);
        dest.writeTypedList(this.aiImgList);
        dest.writeInt(this.today_distance);
        dest.writeInt(this.total_distance);
        dest.writeInt(this.stand_id);
        dest.writeInt(this.path_id);
        dest.writeString(this.path_json);
        dest.writeStringList(this.localImgPaths);
        // true becomes byte 1 and false byte 0, matching the != 0 test on the read side.
        dest.writeByte(this.isAiVideo ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isYuanDiPao ? (byte) 1 : (byte) 0);
        dest.writeInt(this.taskId);
        dest.writeByte(this.isTask ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPk ? (byte) 1 : (byte) 0);
        dest.writeInt(this.group_num);
        dest.writeInt(this.real_group_num);
        dest.writeTypedList(this.pkPersons);
        dest.writeByte(this.isFastPk ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRealPerson ? (byte) 1 : (byte) 0);
        dest.writeString(this.fastMatchScoreJsonData);
        dest.writeStringList(this.alreadyDownloadPoseImgList);
        dest.writeTypedList(this.mMoFangXiuPoseList);
        dest.writeTypedList(this.border);
        dest.writeTypedList(this.element);
        // Written last to match the final readInt in both the Parcel constructor and
        // readFromParcel.
        dest.writeInt(is_collect);
    }

    /**
     * Android looks up this public static CREATOR field to build instances from a parcel. newArray
     * only allocates an array of nulls of the requested size.
     */
    public static final Creator<AITypeListBean> CREATOR = new Creator<AITypeListBean>() {
        @Override
        public AITypeListBean createFromParcel(Parcel source) {
            return new AITypeListBean(source);
        }

        @Override
        public AITypeListBean[] newArray(int size) {
            return new AITypeListBean[size];
        }
    };
}
