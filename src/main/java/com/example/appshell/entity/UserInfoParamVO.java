/*
 * Holds ten user profile strings that are filled through chained setters and passed between
 * Android components as a Parcelable. writeToParcel writes them in a fixed sequence. The Parcel
 * constructor, reached through CREATOR, reads them back in that same sequence.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfoParamVO implements Parcelable {

    private String Nickname;
    private String Name;
    private String Gender;
    /**
     * Email, QQ and Webchat start as empty strings rather than null, so an instance built with the
     * no-arg constructor returns "" for them until they are set. The other fields start as null.
     */
    private String Email="";
    private String Province;
    private String City;
    private String District;
    private String Dob;
    private String QQ="";
    private String Webchat="";

    public String getNickname() {
        return Nickname;
    }

    /**
     * Each setter returns this, so a value can be built in one expression, such as new
     * UserInfoParamVO().setNickname(a).setCity(b).
     */
    public UserInfoParamVO setNickname(String nickname) {
        Nickname = nickname;
        return this;
    }

    public String getName() {
        return Name;
    }

    public UserInfoParamVO setName(String name) {
        Name = name;
        return this;
    }

    public String getGender() {
        return Gender;
    }

    public UserInfoParamVO setGender(String gender) {
        Gender = gender;
        return this;
    }

    public String getEmail() {
        return Email;
    }

    public UserInfoParamVO setEmail(String email) {
        Email = email;
        return this;
    }

    public String getProvince() {
        return Province;
    }

    public UserInfoParamVO setProvince(String province) {
        Province = province;
        return this;
    }

    public String getCity() {
        return City;
    }

    public UserInfoParamVO setCity(String city) {
        City = city;
        return this;
    }

    public String getDistrict() {
        return District;
    }

    public UserInfoParamVO setDistrict(String district) {
        District = district;
        return this;
    }

    public String getDob() {
        return Dob;
    }

    public UserInfoParamVO setDob(String dob) {
        Dob = dob;
        return this;
    }

    public String getQQ() {
        return QQ;
    }

    public UserInfoParamVO setQQ(String QQ) {
        this.QQ = QQ;
        return this;
    }

    public String getWebchat() {
        return Webchat;
    }

    public UserInfoParamVO setWebchat(String webchat) {
        Webchat = webchat;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Nickname);
        dest.writeString(this.Name);
        dest.writeString(this.Gender);
        dest.writeString(this.Email);
        dest.writeString(this.Province);
        dest.writeString(this.City);
        dest.writeString(this.District);
        dest.writeString(this.Dob);
        dest.writeString(this.QQ);
        dest.writeString(this.Webchat);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public UserInfoParamVO() {
    }

    /**
     * Reads the ten strings in the order writeToParcel wrote them. Changing the order on one side
     * only shifts each later value into the wrong field. Values read here replace the empty-string
     * defaults.
     */
    protected UserInfoParamVO(Parcel in) {
        this.Nickname = in.readString();
        this.Name = in.readString();
        this.Gender = in.readString();
        this.Email = in.readString();
        this.Province = in.readString();
        this.City = in.readString();
        this.District = in.readString();
        this.Dob = in.readString();
        this.QQ = in.readString();
        this.Webchat = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<UserInfoParamVO> CREATOR = new Creator<UserInfoParamVO>() {
        @Override
        public UserInfoParamVO createFromParcel(Parcel source) {
            return new UserInfoParamVO(source);
        }

        @Override
        public UserInfoParamVO[] newArray(int size) {
            return new UserInfoParamVO[size];
        }
    };
}
