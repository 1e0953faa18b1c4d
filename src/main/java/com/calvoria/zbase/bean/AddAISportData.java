/*
 * Carries the result of one AI-tracked exercise session between Android components as a
 * Parcelable. The data covers counts, score, calories, timing, images, hit grades, run route and
 * distance, task targets and PK opponents. The Parcel constructor and writeToParcel walk the
 * fields in one shared order that differs from the declaration order: detail_logo comes second,
 * and the two list fields come before number. Any field added must be written and read at the same
 * position in both methods, or every later read returns shifted data.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AddAISportData implements Parcelable {

    public String name;

    public int module_type;
    public int work_time;//工作时间
    public String detail_logo;
    public int start_time;
    public int end_time;
    public List<AIScoreTimeBean> aiScoreTimeBeans;
    public int number;
    public int score;
    public int calorie;
    public int speed;
    public int times;
    public int comment_type;//点评类型 (body_comment_type/run_comment_type)
    public int is_one;
    public int finish_target;
    public int notation;
    public int challenge_log_id;
    public int is_abnormal;
    public List<AIImgBean> aiImgList;
    public boolean isAiVideo;
    public boolean isSingleSection;
    public int gid;

    /** ai得分赛数据 **/
    //1：完美 2：优秀 3：良好 4：未击中
    public int perfect;
    public int nice;
    public int good;
    public int miss;
    //1,结束训练 0 继续训练
    public int is_end;
    //是否是原地跑
    public boolean isYuanDiPao;
    //兔子ID
    public int stand_id;
    //路线ID
    public int path_id;
    //距离
    public int distance;
    //速度表 格式：01:23:03各表示(分,秒,电话)
    public String aiRunSpeed;
    //目标距离
    public int target_distance;
    //目标时长
    public int target_duration;

    //任务ID
    public int taskId;
    //是否进行任务
    public boolean isTask;
    //是否完成任务目标
    public boolean isTargetComplete;

    //是否是pk
    public boolean isPk;
    //场次
    public int group_num;
    public int real_group_num;
    //匹配好的pk对手信息
    public List<AiPkRoomPersonBean> pkPersons;
    /**
     * Travels in the parcel as a separate string next to pkPersons; nothing in this class keeps
     * the two in step.
     */
    public String pkPersonListJson;

    //是否是双人
    public boolean isDoublePeople;

    //需要使用其他参数 如2乘编号
    public String other;

    /**
     * Leaves every field at its default of 0, false or null for callers to fill in.
     */
    public AddAISportData() {
    }

    public AddAISportData(Parcel in) {
        name = in.readString();
        // Read right after name to match writeToParcel, even though the field is declared later;
        // reordering either side alone breaks the round-trip.
        detail_logo = in.readString();
        module_type = in.readInt();
        work_time = in.readInt();
        start_time = in.readInt();
        end_time = in.readInt();
        // Both typed lists come back null if null was written, and otherwise as new ArrayLists
        // built through their element CREATORs.
        aiScoreTimeBeans = in.createTypedArrayList(AIScoreTimeBean.CREATOR);
        aiImgList = in.createTypedArrayList(AIImgBean.CREATOR);
        number = in.readInt();
        score = in.readInt();
        calorie = in.readInt();
        speed = in.readInt();
        times = in.readInt();
        comment_type = in.readInt();
        is_one = in.readInt();
        finish_target = in.readInt();
        notation = in.readInt();
        challenge_log_id = in.readInt();
        is_abnormal = in.readInt();
        // Booleans travel as single bytes, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        isAiVideo = in.readByte() != 0;
        isSingleSection = in.readByte() != 0;
        gid = in.readInt();
        perfect = in.readInt();
        nice = in.readInt();
        good = in.readInt();
        miss = in.readInt();
        is_end = in.readInt();
        isYuanDiPao = in.readByte() != 0;
        stand_id = in.readInt();
        path_id = in.readInt();
        distance = in.readInt();
        aiRunSpeed = in.readString();
        target_distance = in.readInt();
        target_duration = in.readInt();
        taskId = in.readInt();
        isTask = in.readByte() != 0;
        isTargetComplete = in.readByte() != 0;
        isPk = in.readByte() != 0;
        group_num = in.readInt();
        real_group_num = in.readInt();
        // Rebuilt through AiPkRoomPersonBean.CREATOR, so its layout must match what writeTypedList
        // wrote for each element.
        pkPersons = in.createTypedArrayList(AiPkRoomPersonBean.CREATOR);
        pkPersonListJson = in.readString();
        isDoublePeople = in.readByte() != 0;
        other = in.readString();
    }

    public static final Creator<AddAISportData> CREATOR = new Creator<AddAISportData>() {
        @Override
        public AddAISportData createFromParcel(Parcel in) {
            return new AddAISportData(in);
        }

        @Override
        public AddAISportData[] newArray(int size) {
            return new AddAISportData[size];
        }
    };

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in exactly the order the Parcel constructor reads them, ending with
     * isDoublePeople as a byte and other as a string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(detail_logo);
        dest.writeInt(module_type);
        dest.writeInt(work_time);
        dest.writeInt(start_time);
        dest.writeInt(end_time);
        dest.writeTypedList(aiScoreTimeBeans);
        dest.writeTypedList(aiImgList);
        dest.writeInt(number);
        dest.writeInt(score);
        dest.writeInt(calorie);
        dest.writeInt(speed);
        dest.writeInt(times);
        dest.writeInt(comment_type);
        dest.writeInt(is_one);
        dest.writeInt(finish_target);
        dest.writeInt(notation);
        dest.writeInt(challenge_log_id);
        dest.writeInt(is_abnormal);
        dest.writeByte((byte) (isAiVideo ? 1 : 0));
        dest.writeByte((byte) (isSingleSection ? 1 : 0));
        dest.writeInt(gid);
        dest.writeInt(perfect);
        dest.writeInt(nice);
        dest.writeInt(good);
        dest.writeInt(miss);
        dest.writeInt(is_end);
        dest.writeByte((byte) (isYuanDiPao ? 1 : 0));
        dest.writeInt(stand_id);
        dest.writeInt(path_id);
        dest.writeInt(distance);
        dest.writeString(aiRunSpeed);
        dest.writeInt(target_distance);
        dest.writeInt(target_duration);
        dest.writeInt(taskId);
        dest.writeByte((byte) (isTask ? 1 : 0));
        dest.writeByte((byte) (isTargetComplete ? 1 : 0));
        dest.writeByte((byte) (isPk ? 1 : 0));
        dest.writeInt(group_num);
        dest.writeInt(real_group_num);
        dest.writeTypedList(pkPersons);
        dest.writeString(pkPersonListJson);
        dest.writeByte((byte) (isDoublePeople ? 1 : 0));
        dest.writeString(other);
    }
}
