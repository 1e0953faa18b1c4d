/*
 * Describes one run-group task and travels between components as a Parcelable. writeToParcel and
 * the Parcel constructor walk the fields in one fixed sequence that differs from the declaration
 * order. Scalars and strings come first, then the nested h5TaskBean, then the task_extra sub-task
 * list, then taskId and isShare. CREATOR feeds incoming Parcels to that constructor, so both
 * sequences must change together.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 跑团员工任务列表
 */

public class RunGroupTaskBean implements Parcelable {
    public int id;
    public int start_time;
    public int end_time;
    public String title;//标题
    public String icon;//活动icon
    public String message;//活动内容
    public int task_form;//任务形式：1日常任务，2专属任务
    public int task_type;//任务类型：1 点外卖，2绩效考核
    public int complete_num;//任务完成条件
    public int share_reward_type;//分享奖励类型
    public int share_reward_amount;//分享奖励数量
    public int pid;//父任务id
    public int reward_type;//奖励类型：1金币
    public String reward_icon;
    public int reward_amount;//奖励数量
    public String link;//跳转链接
    public int created_at;//创建时间
    public int sort;
    public int complete_status;//完成状态：1完成，2未完成
    public int share_status;//分享状态：1已分享，2未分享
    public int receive_status;//领取状态：1已领取，2未领取


    public String share_title;
    public String share_content;
    public String share_logo;

    public int isShare;
    public int taskId;

    /**
     * Written with writeTypedList and rebuilt with createTypedArrayList using
     * RunGroupAiTask.CREATOR, so each element must be a RunGroupAiTask. A null list is written as
     * a marker and read back as null.
     */
    public List<RunGroupAiTask> task_extra;//子任务列表

    public String extra;//扩展字段（ai优客任务的用户id），某些情况下用到
    public H5TaskBean h5TaskBean;

    /**
     * The no-argument constructor leaves every int at 0 and every reference null until they are
     * assigned.
     */
    public RunGroupTaskBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.start_time);
        dest.writeInt(this.end_time);
        dest.writeString(this.title);
        dest.writeString(this.icon);
        dest.writeString(this.message);
        dest.writeInt(this.task_form);
        dest.writeInt(this.task_type);
        dest.writeInt(this.complete_num);
        dest.writeInt(this.share_reward_type);
        dest.writeInt(this.share_reward_amount);
        dest.writeInt(this.pid);
        dest.writeInt(this.reward_type);
        dest.writeString(this.reward_icon);
        dest.writeInt(this.reward_amount);
        dest.writeString(this.link);
        dest.writeInt(this.created_at);
        dest.writeInt(this.sort);
        dest.writeInt(this.complete_status);
        dest.writeInt(this.share_status);
        dest.writeInt(this.receive_status);
        dest.writeString(this.share_title);
        dest.writeString(this.share_content);
        dest.writeString(this.share_logo);
        dest.writeString(this.extra);
        // The nested object is written with its class name, so the matching read can find its
        // CREATOR; the read passes H5TaskBean's class loader to resolve it.
        dest.writeParcelable(this.h5TaskBean, flags);
        dest.writeTypedList(this.task_extra);
        // These two come after the list in the stream even though they are declared earlier; the
        // constructor reads them in the same trailing order, taskId then isShare.
        dest.writeInt(this.taskId);
        dest.writeInt(this.isShare);
    }

    public RunGroupTaskBean(Parcel in) {
        this.id = in.readInt();
        this.start_time = in.readInt();
        this.end_time = in.readInt();
        this.title = in.readString();
        this.icon = in.readString();
        this.message = in.readString();
        this.task_form = in.readInt();
        this.task_type = in.readInt();
        this.complete_num = in.readInt();
        this.share_reward_type = in.readInt();
        this.share_reward_amount = in.readInt();
        this.pid = in.readInt();
        this.reward_type = in.readInt();
        this.reward_icon = in.readString();
        this.reward_amount = in.readInt();
        this.link = in.readString();
        this.created_at = in.readInt();
        this.sort = in.readInt();
        this.complete_status = in.readInt();
        this.share_status = in.readInt();
        this.receive_status = in.readInt();
        this.share_title = in.readString();
        this.share_content = in.readString();
        this.share_logo = in.readString();
        this.extra = in.readString();
        // This read must stay at this position. Reading it before or after the strings would
        // consume the wrong bytes and shift every later field.
        this.h5TaskBean = in.readParcelable(H5TaskBean.class.getClassLoader());
        this.task_extra = in.createTypedArrayList(RunGroupAiTask.CREATOR);
        this.taskId = in.readInt();
        this.isShare = in.readInt();
    }

    public static final Parcelable.Creator<RunGroupTaskBean> CREATOR = new Parcelable.Creator<RunGroupTaskBean>() {
        @Override
        public RunGroupTaskBean createFromParcel(Parcel source) {
            return new RunGroupTaskBean(source);
        }

        @Override
        public RunGroupTaskBean[] newArray(int size) {
            return new RunGroupTaskBean[size];
        }
    };
}
