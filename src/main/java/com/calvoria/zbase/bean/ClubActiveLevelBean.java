/*
 * Holds one level or type entry with its nested club list, and lets it travel between Android
 * components as a Parcelable. writeToParcel writes the fields in a fixed order. The Parcel
 * constructor reads them back in that same order, and so does readFromParcel, which refills an
 * instance that already exists. CREATOR calls the Parcel constructor, and the nested list is
 * rebuilt through ClubTypeListClubBean's own CREATOR. A field added, removed or reordered in one
 * of these three methods must be changed the same way in the other two. If not, every later read
 * takes the wrong value.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ClubActiveLevelBean implements Parcelable {

    /**
     * Marks whether the entry is shown expanded. It is written to the parcel along with the other
     * fields, so the expanded state stays the same across a round trip.
     */
    public boolean expend;//是否展开

    public ClubActiveLevelBean() {
    }

    /**
     * Fills this existing object from a parcel instead of making a new one. It reads exactly the
     * sequence that writeToParcel wrote, starting with id and ending with join_activity.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.name = source.readString();
        this.icon = source.readString();
        this.sort = source.readInt();
        this.status = source.readInt();
        this.created = source.readInt();
        this.level_select = source.readString();
        this.club_id = source.readString();
        this.levels = source.readString();
        this.type_id = source.readInt();
        this.num = source.readInt();
        // The boolean is stored as a byte. Any value other than 0 reads back as true, which
        // matches the 1 or 0 that writeToParcel writes.
        this.expend = source.readByte() != 0;
        this.avg_level = source.readString();
        // Rebuilds the list with the element type's CREATOR. If writeTypedList wrote a null list,
        // this gives null back rather than an empty list.
        this.club_list = source.createTypedArrayList(ClubTypeListClubBean.CREATOR);
        this.has = source.readInt();
        this.join_activity = source.readInt();
    }

    /**
     * Used by CREATOR when the system rebuilds the object. The read order here must stay the same
     * as in writeToParcel and readFromParcel.
     */
    public ClubActiveLevelBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.icon = in.readString();
        this.sort = in.readInt();
        this.status = in.readInt();
        this.created = in.readInt();
        this.level_select = in.readString();
        this.club_id = in.readString();
        this.levels = in.readString();
        this.type_id = in.readInt();
        this.num = in.readInt();
        this.expend = in.readByte() != 0;
        this.avg_level = in.readString();
        this.club_list = in.createTypedArrayList(ClubTypeListClubBean.CREATOR);
        this.has = in.readInt();
        this.join_activity = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of the writes here is the parcel layout. For example, id goes first as an int,
        // so the readers must also start with readInt for id.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        dest.writeInt(this.sort);
        dest.writeInt(this.status);
        dest.writeInt(this.created);
        dest.writeString(this.level_select);
        dest.writeString(this.club_id);
        dest.writeString(this.levels);
        dest.writeInt(this.type_id);
        dest.writeInt(this.num);
        dest.writeByte(this.expend ? (byte) 1 : (byte) 0);
        dest.writeString(this.avg_level);
        // Writes a length followed by each element, or a marker for null, so the matching
        // createTypedArrayList call can restore the list or null.
        dest.writeTypedList(this.club_list);
        dest.writeInt(this.has);
        dest.writeInt(this.join_activity);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Needed by the Parcelable contract. The system uses it to rebuild single instances and to
     * size arrays of this type.
     */
    public static final Creator<ClubActiveLevelBean> CREATOR = new Creator<ClubActiveLevelBean>() {
        @Override
        public ClubActiveLevelBean createFromParcel(Parcel source) {
            return new ClubActiveLevelBean(source);
        }

        @Override
        public ClubActiveLevelBean[] newArray(int size) {
            return new ClubActiveLevelBean[size];
        }
    };

    /**
     * id : 20
     * name : 股份
     * icon :
     * sort : 0
     * status : 1
     * created : 1542349487
     * level_select :
     * club_id :
     * levels :
     * type_id : 1
     * num : 5
     * expend : false
     * avg_level
     * club_list : [{"id":40,"club_id":80,"name":"","icon":"","type_id":0,"type_club_id":20},{"id":41,"club_id":65,"name":"","icon":"","type_id":0,"type_club_id":20}]
     */



    public int id;
    public String name;
    public String icon;
    public int sort;
    public int status;
    public int created;
    public String level_select;
    public String club_id;
    public String levels;
    public int type_id;
    public int num;

    /**
     * Kept as a string, not a number, so it reaches the parcel and back unchanged.
     */
    public String avg_level;//综合等级

    public List<ClubTypeListClubBean> club_list;

    public int has;

    public int join_activity;


}
