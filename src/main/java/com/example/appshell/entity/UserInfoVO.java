/*
 * Holds a user record of twenty-four fields: a token, a login type and numeric id, profile and
 * contact strings, membership details, a point count, region names with matching region ids, and
 * further personal details. The record is read from JSON by Gson or filled through chained
 * setters, and it is passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor, reached through CREATOR, handle the fields in one shared sequence. The int
 * and the two longs are written as primitives, and every other field is written as a nullable
 * string.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserInfoVO implements Parcelable {
    private String Token;
    /**
     * This is the only field whose name starts in lower case. Under Gson's default naming its JSON
     * key is therefore "loginType", while the other unannotated fields map to capitalised keys
     * such as "Token".
     */
    private int loginType;
    /**
     * A primitive long, so it defaults to 0 and can never be null, unlike the string fields.
     */
    private long UserId;
    private String Nickname;
    private String Head;

    private String Name;
    /**
     * Gson maps the JSON key "Mobile" to this field, so the Java name phone differs from the wire
     * name. Renaming the field keeps parsing intact. Without the annotation, default naming would
     * look for a "phone" key instead.
     */
    @SerializedName("Mobile")
    private String phone;
    private String Gender;
    private String Email;

    //会员信息
    private String MemberEndTime;
    private String MemberNo;
    private String MemberLevel;
    private String MemberLevelText;
    /**
     * Parcelled with writeLong, so an unset value travels as 0 rather than null.
     */
    private long Intergral;//积分
    //自己的信息
    private String Province;
    private String City;
    private String District;
    //省市区接口id
    private String ProvinceId;
    private String CityId;
    private String DistrictId;
    //个人生活圈
    private String Area;
    //个人其他信息
    private String Dob;
    private String QQ;
    private String Webchat;

    public String getToken() {
        return Token;
    }

    /**
     * Setters return this, so a record can be assembled in one chained expression.
     */
    public UserInfoVO setToken(String token) {
        Token = token;
        return this;
    }

    public int getLoginType() {
        return loginType;
    }

    public UserInfoVO setLoginType(int loginType) {
        this.loginType = loginType;
        return this;
    }

    public long getUserId() {
        return UserId;
    }

    public UserInfoVO setUserId(long userId) {
        UserId = userId;
        return this;
    }

    public String getNickname() {
        return Nickname;
    }

    public UserInfoVO setNickname(String nickname) {
        Nickname = nickname;
        return this;
    }

    public String getHead() {
        return Head;
    }

    public UserInfoVO setHead(String head) {
        Head = head;
        return this;
    }

    public String getName() {
        return Name;
    }

    public UserInfoVO setName(String name) {
        Name = name;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public UserInfoVO setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getGender() {
        return Gender;
    }

    public UserInfoVO setGender(String gender) {
        Gender = gender;
        return this;
    }

    public String getEmail() {
        return Email;
    }

    public UserInfoVO setEmail(String email) {
        Email = email;
        return this;
    }

    public String getMemberEndTime() {
        return MemberEndTime;
    }

    public UserInfoVO setMemberEndTime(String memberEndTime) {
        MemberEndTime = memberEndTime;
        return this;
    }

    public String getMemberNo() {
        return MemberNo;
    }

    public UserInfoVO setMemberNo(String memberNo) {
        MemberNo = memberNo;
        return this;
    }

    public String getMemberLevel() {
        return MemberLevel;
    }

    public UserInfoVO setMemberLevel(String memberLevel) {
        MemberLevel = memberLevel;
        return this;
    }

    public String getMemberLevelText() {
        return MemberLevelText;
    }

    public UserInfoVO setMemberLevelText(String memberLevelText) {
        MemberLevelText = memberLevelText;
        return this;
    }

    public long getIntergral() {
        return Intergral;
    }

    public UserInfoVO setIntergral(long intergral) {
        Intergral = intergral;
        return this;
    }

    public String getProvince() {
        return Province;
    }

    public UserInfoVO setProvince(String province) {
        Province = province;
        return this;
    }

    public String getCity() {
        return City;
    }

    public UserInfoVO setCity(String city) {
        City = city;
        return this;
    }

    public String getDistrict() {
        return District;
    }

    public UserInfoVO setDistrict(String district) {
        District = district;
        return this;
    }

    public String getProvinceId() {
        return ProvinceId;
    }

    public UserInfoVO setProvinceId(String provinceId) {
        ProvinceId = provinceId;
        return this;
    }

    public String getCityId() {
        return CityId;
    }

    public UserInfoVO setCityId(String cityId) {
        CityId = cityId;
        return this;
    }

    public String getDistrictId() {
        return DistrictId;
    }

    public UserInfoVO setDistrictId(String districtId) {
        DistrictId = districtId;
        return this;
    }

    public String getArea() {
        return Area;
    }

    public UserInfoVO setArea(String area) {
        Area = area;
        return this;
    }

    public String getDob() {
        return Dob;
    }

    public UserInfoVO setDob(String dob) {
        Dob = dob;
        return this;
    }

    public String getQQ() {
        return QQ;
    }

    public UserInfoVO setQQ(String QQ) {
        this.QQ = QQ;
        return this;
    }

    public String getWebchat() {
        return Webchat;
    }

    public UserInfoVO setWebchat(String webchat) {
        Webchat = webchat;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Token);
        dest.writeInt(this.loginType);
        dest.writeLong(this.UserId);
        dest.writeString(this.Nickname);
        dest.writeString(this.Head);
        dest.writeString(this.Name);
        dest.writeString(this.phone);
        dest.writeString(this.Gender);
        dest.writeString(this.Email);
        dest.writeString(this.MemberEndTime);
        dest.writeString(this.MemberNo);
        dest.writeString(this.MemberLevel);
        dest.writeString(this.MemberLevelText);
        dest.writeLong(this.Intergral);
        dest.writeString(this.Province);
        dest.writeString(this.City);
        dest.writeString(this.District);
        dest.writeString(this.ProvinceId);
        dest.writeString(this.CityId);
        dest.writeString(this.DistrictId);
        dest.writeString(this.Area);
        dest.writeString(this.Dob);
        dest.writeString(this.QQ);
        dest.writeString(this.Webchat);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public UserInfoVO() {
    }

    /**
     * Each read must match its write in both position and type. Calling readInt where a long was
     * written, or dropping one read, shifts every later field. A string written as null comes back
     * as null.
     */
    protected UserInfoVO(Parcel in) {
        this.Token = in.readString();
        this.loginType = in.readInt();
        this.UserId = in.readLong();
        this.Nickname = in.readString();
        this.Head = in.readString();
        this.Name = in.readString();
        this.phone = in.readString();
        this.Gender = in.readString();
        this.Email = in.readString();
        this.MemberEndTime = in.readString();
        this.MemberNo = in.readString();
        this.MemberLevel = in.readString();
        this.MemberLevelText = in.readString();
        this.Intergral = in.readLong();
        this.Province = in.readString();
        this.City = in.readString();
        this.District = in.readString();
        this.ProvinceId = in.readString();
        this.CityId = in.readString();
        this.DistrictId = in.readString();
        this.Area = in.readString();
        this.Dob = in.readString();
        this.QQ = in.readString();
        this.Webchat = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild UserInfoVO objects and arrays when
     * unparcelling.
     */
    public static final Creator<UserInfoVO> CREATOR = new Creator<UserInfoVO>() {
        @Override
        public UserInfoVO createFromParcel(Parcel source) {
            return new UserInfoVO(source);
        }

        @Override
        public UserInfoVO[] newArray(int size) {
            return new UserInfoVO[size];
        }
    };
}
