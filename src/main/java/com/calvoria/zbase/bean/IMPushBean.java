/*
 * Models a push payload made of two parts: EntityDTO for the message and TimPushFeaturesDTO for
 * fcm push settings. All three classes are Parcelable, so the whole bean can be passed through a
 * Parcel. The outer bean writes each part with writeParcelable and reads it back with
 * readParcelable, using that part's class loader. Each part writes its own fields as a fixed
 * sequence of ints and strings. Each Creator builds through the Parcel constructor, while
 * readFromParcel repeats the same reads into an existing instance, so every read path must keep
 * the field order of writeToParcel.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IMPushBean implements Parcelable {


    public EntityDTO entity;
    public TimPushFeaturesDTO timPushFeatures;

    /**
     * Message part of the payload; its eight fields go into the Parcel in declaration order: four
     * ints and four strings, interleaved.
     */
    public static class EntityDTO implements Parcelable {

        public int action;
        public int chatType;
        public String content;
        public String faceUrl;
        public String nickname;
        public int sendTime;
        public String sender;
        public int version;

        public EntityDTO() {
        }

        /**
         * Reads the fields in the same order writeToParcel wrote them and overwrites the current
         * values in place rather than returning a new object.
         */
        public void readFromParcel(Parcel source){
            action = source.readInt();
            chatType = source.readInt();
            content = source.readString();
            faceUrl = source.readString();
            nickname = source.readString();
            sendTime = source.readInt();
            sender = source.readString();
            version = source.readInt();
        }

        /**
         * createFromParcel goes through the Parcel constructor, not through readFromParcel, so
         * both read paths have to be kept in step.
         */
        public static final Creator<EntityDTO> CREATOR = new Creator<EntityDTO>() {
            @Override
            public EntityDTO createFromParcel(Parcel in) {
                return new EntityDTO(in);
            }

            @Override
            public EntityDTO[] newArray(int size) {
                return new EntityDTO[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Values are stored by position with no names, so a new field must be added at the
            // same spot here, in the Parcel constructor and in readFromParcel.
            dest.writeInt(action);
            dest.writeInt(chatType);
            dest.writeString(content);
            dest.writeString(faceUrl);
            dest.writeString(nickname);
            dest.writeInt(sendTime);
            dest.writeString(sender);
            dest.writeInt(version);
        }

        public EntityDTO(Parcel source){
            action = source.readInt();
            chatType = source.readInt();
            content = source.readString();
            faceUrl = source.readString();
            nickname = source.readString();
            sendTime = source.readInt();
            sender = source.readString();
            version = source.readInt();
        }
    }

    public static class TimPushFeaturesDTO implements Parcelable {

        public int fcmNotificationType;
        public int fcmPushType;

        public TimPushFeaturesDTO() {
        }

        /**
         * Reads fcmNotificationType first, then fcmPushType, which is the order writeToParcel
         * writes them.
         */
        public void readFromParcel(Parcel source){
            fcmNotificationType = source.readInt();
            fcmPushType = source.readInt();
        }

        public static final Creator<TimPushFeaturesDTO> CREATOR = new Creator<TimPushFeaturesDTO>() {
            @Override
            public TimPushFeaturesDTO createFromParcel(Parcel in) {
                return new TimPushFeaturesDTO(in);
            }

            @Override
            public TimPushFeaturesDTO[] newArray(int size) {
                return new TimPushFeaturesDTO[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(fcmNotificationType);
            dest.writeInt(fcmPushType);
        }

        public TimPushFeaturesDTO(Parcel source){
            fcmNotificationType = source.readInt();
            fcmPushType = source.readInt();
        }
    }


    public IMPushBean() {

    }

    /**
     * Refills both parts of an existing bean; each part is rebuilt by its own Creator, so the
     * previous entity and timPushFeatures objects are replaced, not updated.
     */
    public void readFromParcel(Parcel source){
        entity = source.readParcelable(EntityDTO.class.getClassLoader());
        timPushFeatures = source.readParcelable(TimPushFeaturesDTO.class.getClassLoader());
    }

    public static final Creator<IMPushBean> CREATOR = new Creator<IMPushBean>() {
        @Override
        public IMPushBean createFromParcel(Parcel in) {
            return new IMPushBean(in);
        }

        @Override
        public IMPushBean[] newArray(int size) {
            return new IMPushBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the content, and a null part is written as
        // a null marker, so readParcelable gives back null for that part.
        dest.writeParcelable(entity,flags);
        dest.writeParcelable(timPushFeatures,flags);
    }

    public IMPushBean(Parcel source){
        // Reads entity first and then timPushFeatures, with each class's own loader; this order
        // must match writeToParcel.
        entity = source.readParcelable(EntityDTO.class.getClassLoader());
        timPushFeatures = source.readParcelable(TimPushFeaturesDTO.class.getClassLoader());
    }
}
