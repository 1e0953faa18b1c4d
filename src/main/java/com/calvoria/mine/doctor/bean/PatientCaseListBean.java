/*
 * A tree of Parcelable value objects lets one patient-case message, with its nested records, be
 * passed whole through an Android Parcel. PatientCaseListBean holds message-level strings and a
 * BodyBean. The BodyBean holds a list of MedicrecordsBean, and each record holds a summary (with a
 * doctor, ICD entries and medications) and an examine-data list of strings. Each class writes its
 * fields in writeToParcel and reads them back in its Parcel constructor in the same order. Nested
 * objects are handled by recursive writeParcelable/readParcelable or typed-list calls, so the
 * whole tree is flattened depth-first and rebuilt the same way.
 */
package com.calvoria.mine.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The top-level object has thirteen public String fields and one nested body; all nested case data
 * lives under body.
 */
public class PatientCaseListBean implements Parcelable{

    /**
     * This field may be null: writeParcelable writes a null marker, and readParcelable then gives
     * null back instead of a BodyBean.
     */
    public BodyBean body;
    public String command;
    public String fromAccount;
    public String fromName;
    public String fromPic;
    /**
     * The timestamp is kept as a String and goes through the parcel unchanged; nothing here parses
     * it.
     */
    public String msgTimestamp;
    public String msgType;
    public String msgid;
    public String resendFlag;
    public String sdkProductId;
    public String source;
    public String to;
    public String toUserToken;
    public String videoTime;

    /**
     * The body level holds patient fields plus the list of records; it is parcelled by
     * writeParcelable from the outer class.
     */
    public static class BodyBean implements Parcelable{

        public String age;
        /**
         * This long is written with writeLong and read with readLong, so its full 64-bit value
         * survives the round trip.
         */
        public long birthday;
        public String id;
        public String name;
        public String photourl;
        public String sex;
        /**
         * Null and empty are kept apart: a null list is written as length -1 and read back as
         * null, while an empty list is read back as a new empty list.
         */
        public List<MedicrecordsBean> medicrecords;

        /**
         * One record entry; its summary and examine data are separate nested Parcelables, and
         * either may be null.
         */
        public static class MedicrecordsBean implements Parcelable{

            public String age;
            public long createTime;
            public long medicRecordId;
            public MedicRecordSummaryDataBean medicRecordSummaryData;
            public String orderId;

            public MedicRecordExamineData medicRecordExamineData;

            /**
             * medicineCard, show and state are plain ints copied as-is; no range is checked or
             * enforced.
             */
            public int medicineCard;
            public String patientId;
            public String patientName;
            public String sex;
            public int show;
            public String source;
            public int state;

            /**
             * The summary holds free-text strings, one doctor object and two typed lists,
             * parcelled in the order set by writeToParcel below.
             */
            public static class MedicRecordSummaryDataBean implements Parcelable{

                public String age;
                public String allergy;
                public String consultContent;
                public String diagnose;
                public String diseaseDescn;
                public String famHis;
                public String liverHis;
                public String mainSuit;
                public MedicRecordDoctorDataBean medicRecordDoctorData;
                public String name;
                public String pastHis;
                public String renalHis;
                public String suckleHis;
                public String summary;
                public String waitCheckContent;
                public List<IcdsBean> icds;
                public List<MedicationsBean> medications;

                /**
                 * The innermost object holds four strings, written and read in the order dept,
                 * doctorId, headlogo, name.
                 */
                public static class MedicRecordDoctorDataBean implements Parcelable{

                    public String dept;
                    public String doctorId;
                    public String headlogo;
                    public String name;

                    /**
                     * Returning 0 says the object holds no file descriptors; every
                     * describeContents in this tree does the same.
                     */
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    /**
                     * The read order in the Parcel constructor must match this write order
                     * exactly. Swapping two writeString calls would silently swap the two values
                     * on read.
                     */
                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(this.dept);
                        dest.writeString(this.doctorId);
                        dest.writeString(this.headlogo);
                        dest.writeString(this.name);
                    }

                    /**
                     * The no-arg constructor leaves every field at its Java default (null for
                     * strings and references) so callers can fill fields by assignment.
                     */
                    public MedicRecordDoctorDataBean() {
                    }

                    public MedicRecordDoctorDataBean(Parcel in) {
                        this.dept = in.readString();
                        this.doctorId = in.readString();
                        this.headlogo = in.readString();
                        this.name = in.readString();
                    }

                    /**
                     * Android finds this static CREATOR by reflection when it unmarshals the
                     * class, and createFromParcel simply hands the Parcel to the constructor
                     * above.
                     */
                    public static final Creator<MedicRecordDoctorDataBean> CREATOR = new Creator<MedicRecordDoctorDataBean>() {
                        @Override
                        public MedicRecordDoctorDataBean createFromParcel(Parcel source) {
                            return new MedicRecordDoctorDataBean(source);
                        }

                        @Override
                        public MedicRecordDoctorDataBean[] newArray(int size) {
                            return new MedicRecordDoctorDataBean[size];
                        }
                    };
                }

                /**
                 * An ICD entry is four strings parcelled in field order. It works as an element of
                 * the typed list in the summary, so it goes through writeTypedList and
                 * createTypedArrayList, not writeParcelable.
                 */
                public static class IcdsBean implements Parcelable {

                    public String code;
                    public String code_add;
                    public String id;
                    public String title;

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(this.code);
                        dest.writeString(this.code_add);
                        dest.writeString(this.id);
                        dest.writeString(this.title);
                    }

                    public IcdsBean() {
                    }

                    public IcdsBean(Parcel in) {
                        this.code = in.readString();
                        this.code_add = in.readString();
                        this.id = in.readString();
                        this.title = in.readString();
                    }

                    public static final Creator<IcdsBean> CREATOR = new Creator<IcdsBean>() {
                        @Override
                        public IcdsBean createFromParcel(Parcel source) {
                            return new IcdsBean(source);
                        }

                        @Override
                        public IcdsBean[] newArray(int size) {
                            return new IcdsBean[size];
                        }
                    };
                }

                /**
                 * The medication entry mixes booleans, ints and strings; the byte and int slots
                 * must stay in the same places on both sides, or every later field is misread.
                 */
                public static class MedicationsBean implements Parcelable {

                    public boolean canSell;
                    public int count;
                    public String drugThirdId;
                    public String factory;
                    public String id;
                    public boolean isAntibiotics;
                    public String name;
                    public int price;
                    public String productName;
                    public String remark;
                    public boolean rx;
                    public String source;
                    public String spec;

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // Parcel has no boolean writer here, so each boolean is stored as one
                        // byte: true becomes 1 and false becomes 0.
                        dest.writeByte(this.canSell ? (byte) 1 : (byte) 0);
                        dest.writeInt(this.count);
                        dest.writeString(this.drugThirdId);
                        dest.writeString(this.factory);
                        dest.writeString(this.id);
                        dest.writeByte(this.isAntibiotics ? (byte) 1 : (byte) 0);
                        dest.writeString(this.name);
                        // The price is an int copied as-is; its unit is not set or checked in this
                        // code.
                        dest.writeInt(this.price);
                        dest.writeString(this.productName);
                        dest.writeString(this.remark);
                        dest.writeByte(this.rx ? (byte) 1 : (byte) 0);
                        dest.writeString(this.source);
                        dest.writeString(this.spec);
                    }

                    public MedicationsBean() {
                    }

                    public MedicationsBean(Parcel in) {
                        // Any non-zero byte reads back as true, so canSell=true writes 1 and
                        // returns true; a byte of 2 would also give true.
                        this.canSell = in.readByte() != 0;
                        this.count = in.readInt();
                        this.drugThirdId = in.readString();
                        this.factory = in.readString();
                        this.id = in.readString();
                        this.isAntibiotics = in.readByte() != 0;
                        this.name = in.readString();
                        this.price = in.readInt();
                        this.productName = in.readString();
                        this.remark = in.readString();
                        this.rx = in.readByte() != 0;
                        this.source = in.readString();
                        this.spec = in.readString();
                    }

                    public static final Creator<MedicationsBean> CREATOR = new Creator<MedicationsBean>() {
                        @Override
                        public MedicationsBean createFromParcel(Parcel source) {
                            return new MedicationsBean(source);
                        }

                        @Override
                        public MedicationsBean[] newArray(int size) {
                            return new MedicationsBean[size];
                        }
                    };
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.age);
                    dest.writeString(this.allergy);
                    dest.writeString(this.consultContent);
                    dest.writeString(this.diagnose);
                    dest.writeString(this.diseaseDescn);
                    dest.writeString(this.famHis);
                    dest.writeString(this.liverHis);
                    dest.writeString(this.mainSuit);
                    // writeParcelable writes the class name first and then the object's own
                    // fields. A null doctor is written as a null marker, which readParcelable
                    // turns back into null.
                    dest.writeParcelable(this.medicRecordDoctorData, flags);
                    dest.writeString(this.name);
                    dest.writeString(this.pastHis);
                    dest.writeString(this.renalHis);
                    dest.writeString(this.suckleHis);
                    dest.writeString(this.summary);
                    dest.writeString(this.waitCheckContent);
                    // Each typed list writes its size and then each element through its
                    // writeToParcel. For example, two ICD entries give size 2 followed by 2 × 4
                    // strings, and medications follow only after that.
                    dest.writeTypedList(this.icds);
                    dest.writeTypedList(this.medications);
                }

                public MedicRecordSummaryDataBean() {
                }

                public MedicRecordSummaryDataBean(Parcel in) {
                    this.age = in.readString();
                    this.allergy = in.readString();
                    this.consultContent = in.readString();
                    this.diagnose = in.readString();
                    this.diseaseDescn = in.readString();
                    this.famHis = in.readString();
                    this.liverHis = in.readString();
                    this.mainSuit = in.readString();
                    // The class loader passed here is used to resolve the class name stored by
                    // writeParcelable, so the nested class must be loadable from it.
                    this.medicRecordDoctorData = in.readParcelable(MedicRecordDoctorDataBean.class.getClassLoader());
                    this.name = in.readString();
                    this.pastHis = in.readString();
                    this.renalHis = in.readString();
                    this.suckleHis = in.readString();
                    this.summary = in.readString();
                    this.waitCheckContent = in.readString();
                    // createTypedArrayList rebuilds a new ArrayList through IcdsBean.CREATOR, so
                    // the list after the round trip is a new instance and not the one that was
                    // written.
                    this.icds = in.createTypedArrayList(IcdsBean.CREATOR);
                    this.medications = in.createTypedArrayList(MedicationsBean.CREATOR);
                }

                public static final Creator<MedicRecordSummaryDataBean> CREATOR = new Creator<MedicRecordSummaryDataBean>() {
                    @Override
                    public MedicRecordSummaryDataBean createFromParcel(Parcel source) {
                        return new MedicRecordSummaryDataBean(source);
                    }

                    @Override
                    public MedicRecordSummaryDataBean[] newArray(int size) {
                        return new MedicRecordSummaryDataBean[size];
                    }
                };
            }

            /**
             * The examine data holds only a list of picture strings.
             */
            public static class MedicRecordExamineData implements Parcelable{

                public List<String> checkPics;

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // writeStringList writes the size and then each string, and a null list is
                    // written as -1.
                    dest.writeStringList(this.checkPics);
                }

                public MedicRecordExamineData() {
                }

                public MedicRecordExamineData(Parcel in) {
                    // createStringArrayList returns null for a list written as null and a new
                    // ArrayList otherwise, matching the write above.
                    this.checkPics = in.createStringArrayList();
                }

                public static final Creator<MedicRecordExamineData> CREATOR = new Creator<MedicRecordExamineData>() {
                    @Override
                    public MedicRecordExamineData createFromParcel(Parcel source) {
                        return new MedicRecordExamineData(source);
                    }

                    @Override
                    public MedicRecordExamineData[] newArray(int size) {
                        return new MedicRecordExamineData[size];
                    }
                };
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The parcel order here differs from the field declaration order (orderId is
                // written after medicineCard), so only this write order and the constructor's read
                // order have to agree.
                dest.writeString(this.age);
                dest.writeLong(this.createTime);
                dest.writeLong(this.medicRecordId);
                // The two nested objects are written one after another, each with its class name,
                // and they are read back in the same sequence.
                dest.writeParcelable(this.medicRecordSummaryData, flags);
                dest.writeParcelable(this.medicRecordExamineData, flags);
                dest.writeInt(this.medicineCard);
                dest.writeString(this.orderId);
                dest.writeString(this.patientId);
                dest.writeString(this.patientName);
                dest.writeString(this.sex);
                dest.writeInt(this.show);
                dest.writeString(this.source);
                dest.writeInt(this.state);
            }

            public MedicrecordsBean() {
            }

            public MedicrecordsBean(Parcel in) {
                this.age = in.readString();
                this.createTime = in.readLong();
                this.medicRecordId = in.readLong();
                // Each readParcelable uses its own target class's loader, so a record whose
                // summary is null still reads its examine data correctly.
                this.medicRecordSummaryData = in.readParcelable(MedicRecordSummaryDataBean.class.getClassLoader());
                this.medicRecordExamineData = in.readParcelable(MedicRecordExamineData.class.getClassLoader());
                this.medicineCard = in.readInt();
                this.orderId = in.readString();
                this.patientId = in.readString();
                this.patientName = in.readString();
                this.sex = in.readString();
                this.show = in.readInt();
                this.source = in.readString();
                this.state = in.readInt();
            }

            public static final Creator<MedicrecordsBean> CREATOR = new Creator<MedicrecordsBean>() {
                @Override
                public MedicrecordsBean createFromParcel(Parcel source) {
                    return new MedicrecordsBean(source);
                }

                @Override
                public MedicrecordsBean[] newArray(int size) {
                    return new MedicrecordsBean[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.age);
            dest.writeLong(this.birthday);
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.photourl);
            dest.writeString(this.sex);
            // The records list is written last in the body, so any change to the fields above
            // shifts where the list starts on read.
            dest.writeTypedList(this.medicrecords);
        }

        public BodyBean() {
        }

        public BodyBean(Parcel in) {
            this.age = in.readString();
            this.birthday = in.readLong();
            this.id = in.readString();
            this.name = in.readString();
            this.photourl = in.readString();
            this.sex = in.readString();
            // The records are rebuilt through MedicrecordsBean.CREATOR; a list written as null
            // (size -1) comes back as null.
            this.medicrecords = in.createTypedArrayList(MedicrecordsBean.CREATOR);
        }

        public static final Creator<BodyBean> CREATOR = new Creator<BodyBean>() {
            @Override
            public BodyBean createFromParcel(Parcel source) {
                return new BodyBean(source);
            }

            @Override
            public BodyBean[] newArray(int size) {
                return new BodyBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The body is written first, ahead of all the message strings, which is why the
        // constructor must read it first too.
        dest.writeParcelable(this.body, flags);
        dest.writeString(this.command);
        dest.writeString(this.fromAccount);
        dest.writeString(this.fromName);
        dest.writeString(this.fromPic);
        dest.writeString(this.msgTimestamp);
        dest.writeString(this.msgType);
        dest.writeString(this.msgid);
        dest.writeString(this.resendFlag);
        dest.writeString(this.sdkProductId);
        dest.writeString(this.source);
        dest.writeString(this.to);
        dest.writeString(this.toUserToken);
        dest.writeString(this.videoTime);
    }

    public PatientCaseListBean() {
    }

    public PatientCaseListBean(Parcel in) {
        // BodyBean's loader resolves the class name written by writeParcelable; the whole nested
        // tree is rebuilt here before any message string is read.
        this.body = in.readParcelable(BodyBean.class.getClassLoader());
        this.command = in.readString();
        this.fromAccount = in.readString();
        this.fromName = in.readString();
        this.fromPic = in.readString();
        this.msgTimestamp = in.readString();
        this.msgType = in.readString();
        this.msgid = in.readString();
        this.resendFlag = in.readString();
        this.sdkProductId = in.readString();
        this.source = in.readString();
        this.to = in.readString();
        this.toUserToken = in.readString();
        this.videoTime = in.readString();
    }

    /**
     * This is the entry point for unmarshalling the whole tree: it rebuilds the top object, which
     * in turn reads body and everything beneath it.
     */
    public static final Creator<PatientCaseListBean> CREATOR = new Creator<PatientCaseListBean>() {
        @Override
        public PatientCaseListBean createFromParcel(Parcel source) {
            return new PatientCaseListBean(source);
        }

        @Override
        public PatientCaseListBean[] newArray(int size) {
            return new PatientCaseListBean[size];
        }
    };
}
