/*
 * Parcelable snapshot of a course playback session, so the whole state can be passed in one piece.
 * It holds course identity and totals, the full action and music lists, what still needs
 * downloading (music, actions, guides), the matching already-downloaded resource lists, playback
 * progress and per-action finish data. The long constructor sets everything except position,
 * index, tempTrainTime and actionFinishDataList, which start at 0 or null and are set later
 * through the public fields. writeToParcel and the Parcel constructor keep one positional order,
 * and every list is a typed list whose element type supplies a CREATOR.
 */
package com.calvoria.course.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvoria.zbase.bean.ActionFinishData;
import com.calvoria.zbase.bean.ActionGuideListBean;
import com.calvoria.zbase.bean.ActionListBean;
import com.calvoria.zbase.bean.DownLoadResourcesBean;

import java.util.List;

public class PlayCourseData implements Parcelable {

    public int id;
    public int state;
    public String path;
    public String name;
    public int currentTrainTimes;
    public int totalSize;

    public int totalAction;
    public String bgUrl;
    public int courseDuration;
    public String difficulty;

    public List<ActionListBean> allActionList;
    public List<MusicListBean> allMusicList;

    public List<MusicListBean> needDownloadMusicList;
    public List<ActionListBean> needDownloadActionList;
    public List<ActionGuideListBean> needDownloadGuideList;

    /**
     * The three already-downloaded lists share the DownLoadResourcesBean type, so only their
     * position in the parcel tells music, action and guide apart.
     */
    public List<DownLoadResourcesBean> alreadyDownloadMusicList;
    public List<DownLoadResourcesBean> alreadyDownloadActionList;
    public List<DownLoadResourcesBean> alreadyDownloadGuideList;

    /**
     * These progress values are not constructor parameters; they stay 0 until assigned and are
     * parcelled after all the lists.
     */
    public int position;
    public int index;
    public int tempTrainTime;


    /**
     * Null until assigned. It is written last, and a null list comes back as null.
     */
    public List<ActionFinishData> actionFinishDataList;

    /**
     * The lists are stored by reference, not copied, so later changes by the caller are visible
     * through this object.
     */
    public PlayCourseData(int id, int state, String path, String name, int currentTrainTimes, int totalSize,
                          int totalAction, String bgUrl, int courseDuration, String difficulty,
                          List<ActionListBean> allActionList, List<MusicListBean> allMusicList, List<MusicListBean> needDownloadMusicList, List<ActionListBean> needDownloadActionList, List<ActionGuideListBean> needDownloadGuideList,
                          List<DownLoadResourcesBean> alreadyDownloadMusicList, List<DownLoadResourcesBean> alreadyDownloadActionList, List<DownLoadResourcesBean> alreadyDownloadGuideList) {
        this.id = id;
        this.state = state;
        this.path = path;
        this.name = name;
        this.currentTrainTimes = currentTrainTimes;
        this.totalSize = totalSize;
        this.totalAction = totalAction;
        this.bgUrl = bgUrl;
        this.courseDuration = courseDuration;
        this.difficulty = difficulty;
        this.allActionList = allActionList;
        this.allMusicList = allMusicList;
        this.needDownloadMusicList = needDownloadMusicList;
        this.needDownloadActionList = needDownloadActionList;
        this.needDownloadGuideList = needDownloadGuideList;
        this.alreadyDownloadMusicList = alreadyDownloadMusicList;
        this.alreadyDownloadActionList = alreadyDownloadActionList;
        this.alreadyDownloadGuideList = alreadyDownloadGuideList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.state);
        dest.writeString(this.path);
        dest.writeString(this.name);
        dest.writeInt(this.currentTrainTimes);
        dest.writeInt(this.totalSize);
        dest.writeInt(this.totalAction);
        dest.writeString(this.bgUrl);
        dest.writeInt(this.courseDuration);
        dest.writeString(this.difficulty);
        // The list order must match the reads at the matching positions. Swapping two of the
        // DownLoadResourcesBean lists would go unnoticed at runtime and mix music, action and
        // guide entries.
        dest.writeTypedList(this.allActionList);
        dest.writeTypedList(this.allMusicList);
        dest.writeTypedList(this.needDownloadMusicList);
        dest.writeTypedList(this.needDownloadActionList);
        dest.writeTypedList(this.needDownloadGuideList);
        dest.writeTypedList(this.alreadyDownloadMusicList);
        dest.writeTypedList(this.alreadyDownloadActionList);
        dest.writeTypedList(this.alreadyDownloadGuideList);
        // The progress fields follow the eight lists in the stream, so they must also be read
        // after them.
        dest.writeInt(this.position);
        dest.writeInt(this.index);
        dest.writeInt(this.tempTrainTime);
        dest.writeTypedList(this.actionFinishDataList);
    }

    /**
     * Rebuilds every field in write order, including the progress fields and finish data that the
     * other constructor leaves unset.
     */
    public PlayCourseData(Parcel in) {
        this.id = in.readInt();
        this.state = in.readInt();
        this.path = in.readString();
        this.name = in.readString();
        this.currentTrainTimes = in.readInt();
        this.totalSize = in.readInt();
        this.totalAction = in.readInt();
        this.bgUrl = in.readString();
        this.courseDuration = in.readInt();
        this.difficulty = in.readString();
        this.allActionList = in.createTypedArrayList(ActionListBean.CREATOR);
        this.allMusicList = in.createTypedArrayList(MusicListBean.CREATOR);
        this.needDownloadMusicList = in.createTypedArrayList(MusicListBean.CREATOR);
        this.needDownloadActionList = in.createTypedArrayList(ActionListBean.CREATOR);
        this.needDownloadGuideList = in.createTypedArrayList(ActionGuideListBean.CREATOR);
        this.alreadyDownloadMusicList = in.createTypedArrayList(DownLoadResourcesBean.CREATOR);
        this.alreadyDownloadActionList = in.createTypedArrayList(DownLoadResourcesBean.CREATOR);
        this.alreadyDownloadGuideList = in.createTypedArrayList(DownLoadResourcesBean.CREATOR);
        this.position = in.readInt();
        this.index = in.readInt();
        this.tempTrainTime = in.readInt();
        this.actionFinishDataList = in.createTypedArrayList(ActionFinishData.CREATOR);
    }

    /**
     * Parcel uses this static CREATOR to rebuild PlayCourseData instances and arrays.
     */
    public static final Creator<PlayCourseData> CREATOR = new Creator<PlayCourseData>() {
        @Override
        public PlayCourseData createFromParcel(Parcel source) {
            return new PlayCourseData(source);
        }

        @Override
        public PlayCourseData[] newArray(int size) {
            return new PlayCourseData[size];
        }
    };
}
