/*
 * Parcels a club id, a photo id, a from code and two flags. The three ints go first, then isOrg
 * and needShowDlg as single bytes. Both the Parcel constructor and readFromParcel read in exactly
 * that order. Each public constructor sets only some fields and leaves the rest at Java defaults,
 * which are still written.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartMiniClubPhotoDetailActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.rungroup.miniclub.MiniClubPhotoDetailActivity";

    public int club_id;
    public int photo_id;
    public int from;//传一个默认0
    public boolean isOrg;//传一个默认false

    public boolean needShowDlg;

    /**
     * from stays 0 and both flags stay false with this constructor.
     */
    public StartMiniClubPhotoDetailActivity(int club_id, int photo_id) {
        this.club_id = club_id;
        this.photo_id = photo_id;
    }

    /**
     * from stays 0 and isOrg stays false; only needShowDlg is set here.
     */
    public StartMiniClubPhotoDetailActivity(int club_id, int photo_id, boolean needShowDlg) {
        this.club_id = club_id;
        this.photo_id = photo_id;
        this.needShowDlg = needShowDlg;
    }

    /**
     * needShowDlg is left false by this constructor.
     */
    public StartMiniClubPhotoDetailActivity(int club_id, int photo_id, int from,  boolean isOrg) {
        this.club_id = club_id;
        this.photo_id = photo_id;
        this.from = from;
        this.isOrg = isOrg;
    }

    public StartMiniClubPhotoDetailActivity(Parcel in) {
        club_id = in.readInt();
        photo_id = in.readInt();
        from = in.readInt();
        // Any nonzero byte decodes as true, although writeToParcel only produces 1 or 0.
        isOrg = in.readByte() != 0;
        needShowDlg = in.readByte() != 0;
    }

    public static final Creator<StartMiniClubPhotoDetailActivity> CREATOR = new Creator<StartMiniClubPhotoDetailActivity>() {
        @Override
        public StartMiniClubPhotoDetailActivity createFromParcel(Parcel in) {
            return new StartMiniClubPhotoDetailActivity(in);
        }

        @Override
        public StartMiniClubPhotoDetailActivity[] newArray(int size) {
            return new StartMiniClubPhotoDetailActivity[size];
        }
    };

    /**
     * Same five reads as the Parcel constructor, overwriting all fields on an existing instance.
     */
    public void readFromParcel(Parcel in) {
        club_id = in.readInt();
        photo_id = in.readInt();
        from = in.readInt();
        isOrg = in.readByte() != 0;
        needShowDlg = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(club_id);
        dest.writeInt(photo_id);
        dest.writeInt(from);
        // Booleans go out as bytes. For example, isOrg=true and needShowDlg=false write 1 and then
        // 0 after the three ints.
        dest.writeByte((byte) (isOrg ? 1 : 0));
        dest.writeByte((byte) (needShowDlg ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
