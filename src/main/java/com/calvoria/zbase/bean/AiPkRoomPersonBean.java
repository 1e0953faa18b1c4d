/*
 * Describes one participant with name, face, counters, rank and finish_time, and can be written to
 * and rebuilt from an Android Parcel. writeToParcel and the Parcel constructor handle all fifteen
 * fields in one matching order, and CREATOR builds instances through that constructor. compareTo
 * orders participants by the sum of number and score, highest first, and breaks a tie with the
 * earlier finish_time first.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AiPkRoomPersonBean implements Parcelable ,Comparable<AiPkRoomPersonBean> {

    public String real_name;
    public String face;
    public int status;
    public int number;
    public int score;
    public int user_id;
    public int last_number;
    public int last_score;
    public boolean isMine;
    public  int rank;
    public String user_name;
    public String username;
    public int ai_module_type;
    public int pk_count;
    public long finish_time;

    /**
     * Only real_name and face are set; the ints stay 0, isMine stays false and the other strings
     * stay null.
     */
    public AiPkRoomPersonBean(String real_name, String face) {
        this.real_name = real_name;
        this.face = face;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.real_name);
        dest.writeString(this.face);
        dest.writeInt(this.status);
        dest.writeInt(this.number);
        dest.writeInt(this.score);
        dest.writeInt(this.user_id);
        dest.writeInt(this.last_number);
        dest.writeInt(this.last_score);
        // isMine is written as byte 1 or 0, because the reader at the Parcel constructor treats
        // any nonzero byte as true.
        dest.writeByte(this.isMine ? (byte) 1 : (byte) 0);
        dest.writeInt(this.rank);
        dest.writeString(this.user_name);
        dest.writeString(this.username);
        dest.writeInt(this.ai_module_type);
        dest.writeInt(this.pk_count);
        dest.writeLong(this.finish_time);
    }

    /**
     * Reads in exactly the write order of writeToParcel; for example, finish_time is last and must
     * be read with readLong to match writeLong.
     */
    public AiPkRoomPersonBean(Parcel in) {
        this.real_name = in.readString();
        this.face = in.readString();
        this.status = in.readInt();
        this.number = in.readInt();
        this.score = in.readInt();
        this.user_id = in.readInt();
        this.last_number = in.readInt();
        this.last_score = in.readInt();
        this.isMine = in.readByte() != 0;
        this.rank = in.readInt();
        this.user_name = in.readString();
        this.username = in.readString();
        this.ai_module_type = in.readInt();
        this.pk_count = in.readInt();
        this.finish_time = in.readLong();
    }

    public static final Creator<AiPkRoomPersonBean> CREATOR = new Creator<AiPkRoomPersonBean>() {
        @Override
        public AiPkRoomPersonBean createFromParcel(Parcel source) {
            return new AiPkRoomPersonBean(source);
        }

        @Override
        public AiPkRoomPersonBean[] newArray(int size) {
            return new AiPkRoomPersonBean[size];
        }
    };

    @Override
    public int compareTo(AiPkRoomPersonBean aiPkRoomPersonBean) {
        // The other's total minus this total is negative when this total is larger, so a sort puts
        // the higher total first; for example, this 7+3=10 against the other's 5+2=7 gives
        // 7-10=-3.
        int score = aiPkRoomPersonBean.number + aiPkRoomPersonBean.score - (this.number + this.score);
        // Takes effect only when the totals tie: an earlier own finish_time gives a negative value
        // and sorts first, so 100 against 250 returns -1.
        int time = Long.compare(this.finish_time, aiPkRoomPersonBean.finish_time);
        if (score == 0) {
            return time;
        } else {
            return score;
        }
    }
}
