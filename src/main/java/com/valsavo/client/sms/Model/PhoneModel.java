/*
 * One phone entry of the list reply, filled by Gson through the SerializedName keys. It also
 * implements Parcelable, so it can be carried in an Intent or Bundle. The parcel form is one array
 * of six strings in a fixed order, which writeToParcel and the Parcel constructor must both keep.
 */
package com.valsavo.client.sms.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PhoneModel implements Parcelable {

    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("for_cs")
    @Expose
    private String forCs;
    @SerializedName("for_sn")
    @Expose
    private String forSn;
    @SerializedName("for_sn2")
    @Expose
    private String forSn2;
    @SerializedName("for_scn")
    @Expose
    private String forScn;
    @SerializedName("lang_code")
    @Expose
    private String langCode;

    /**
     * No-argument constructor for Gson and for building an entry by hand.
     */
    public PhoneModel() {

    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getForCs() {
        return forCs;
    }

    public void setForCs(String forCs) {
        this.forCs = forCs;
    }

    public String getForSn() {
        return forSn;
    }

    public void setForSn(String forSn) {
        this.forSn = forSn;
    }

    public String getForSn2() {
        return forSn2;
    }

    public void setForSn2(String forSn2) {
        this.forSn2 = forSn2;
    }

    public String getForScn() {
        return forScn;
    }

    public void setForScn(String forScn) {
        this.forScn = forScn;
    }

    public String getLangCode() {
        return langCode;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }


    public PhoneModel(Parcel in) {

        // The length must equal the written array length, because readStringArray throws on a
        // mismatch; a new field must be added to both sides at the same index.
        String[] data = new String[6];
        in.readStringArray(data);
        this.phone = data[0];
        this.forCs = data[1];
        this.forSn = data[2];
        this.forSn2 = data[3];
        this.forScn = data[4];
        this.langCode = data[5];
    }


    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(new String[]{this.phone,
                this.forCs,
                this.forSn,
                this.forSn2,
                this.forScn,
                this.langCode});
    }

    /**
     * Android uses CREATOR to rebuild entries and arrays from a parcel.
     */
    public static final Parcelable.Creator<PhoneModel> CREATOR = new Parcelable
            .Creator<PhoneModel>() {
        public PhoneModel createFromParcel(Parcel in) {
            return new PhoneModel(in);
        }

        public PhoneModel[] newArray(int size) {
            return new PhoneModel[size];
        }
    };
}
