/*
 * Describes a location by coordinates, region names and an image, and carries it across Android
 * Parcels. Seven fields are marked @Expose for Gson, while realSelected and isCurrent are not.
 * writeToParcel, the Parcel constructor and readFromParcel share one field order, and equals and
 * hashCode use the same eight fields.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.Objects;

public class PersonLocationImgBean implements Parcelable {

    /**
     * When Gson is built with excludeFieldsWithoutExposeAnnotation, only annotated fields are read
     * from or written to JSON; with a default Gson the annotation has no effect.
     */
    @Expose
    public double lat;
    @Expose
    public double lon;
    @Expose
    public String province;
    @Expose
    public String city;
    @Expose
    public String area;
    @Expose
    public String img;
    @Expose
    public int selected;
    public boolean realSelected;
    public boolean isCurrent;

    public PersonLocationImgBean() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PersonLocationImgBean)) return false;
        PersonLocationImgBean that = (PersonLocationImgBean) o;
        // Double.compare makes NaN equal to NaN and 0.0 differ from -0.0, which agrees with the
        // boxed hashing below. img is not compared, so two beans that differ only in img are
        // equal.
        return Double.compare(lat, that.lat) == 0 &&
                Double.compare(lon, that.lon) == 0 &&
                selected == that.selected &&
                realSelected == that.realSelected &&
                isCurrent == that.isCurrent &&
                Objects.equals(province, that.province) &&
                Objects.equals(city, that.city) &&
                Objects.equals(area, that.area);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal beans get equal hashes;
        // changing realSelected or isCurrent while the bean is a HashSet element or HashMap key
        // changes its hash.
        return Objects.hash(lat, lon, province, city, area, selected, realSelected, isCurrent);
    }


    /**
     * 需要实现的Parcelable类的核心代码
     */
    public static final Parcelable.Creator<PersonLocationImgBean> CREATOR
            = new Parcelable.Creator<PersonLocationImgBean>() {
        @Override
        public PersonLocationImgBean createFromParcel(Parcel parcel) {
            return new PersonLocationImgBean(parcel);
        }

        @Override
        public PersonLocationImgBean[] newArray(int i) {
            return new PersonLocationImgBean[i];
        }
    };

    /**
     * 序列化方法：将JavaBean对象转换成Parcel对象
     *
     * @param parcel
     * @param i
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeDouble(this.lat);
        parcel.writeDouble(this.lon);
        parcel.writeString(this.province);
        parcel.writeString(this.city);
        parcel.writeString(this.area);
        parcel.writeString(this.img);
        parcel.writeInt(this.selected);
        // Each boolean goes as one byte, 1 for true and 0 for false, and the readers treat any
        // nonzero byte as true.
        parcel.writeByte(this.realSelected ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isCurrent ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 反序列化：把parcel中的数据读取给JavaBean中的属性
     *
     * @param parcel
     */
    public void readFromParcel(Parcel parcel) {
        // Refills an existing instance just as the Parcel constructor does: two doubles, four
        // strings, an int, then two bytes, in writeToParcel's order.
        this.lat = parcel.readDouble();
        this.lon = parcel.readDouble();
        this.province = parcel.readString();
        this.city = parcel.readString();
        this.area = parcel.readString();
        this.img = parcel.readString();
        this.selected = parcel.readInt();
        this.realSelected = parcel.readByte() != 0;
        this.isCurrent = parcel.readByte() != 0;
    }

    public PersonLocationImgBean(Parcel parcel) {
        this.lat = parcel.readDouble();
        this.lon = parcel.readDouble();
        this.province = parcel.readString();
        this.city = parcel.readString();
        this.area = parcel.readString();
        this.img = parcel.readString();
        this.selected = parcel.readInt();
        this.realSelected = parcel.readByte() != 0;
        this.isCurrent = parcel.readByte() != 0;
    }

    /**
     * Builds a bean from coordinates and names only: img stays null, selected is 0 and both flags
     * are false.
     */
    public PersonLocationImgBean(double lat, double lon, String province, String city, String area) {
        this.lat = lat;
        this.lon = lon;
        this.province = province;
        this.city = city;
        this.area = area;
    }
}
