/*
 * Holds a third-party login's open id, union id, social type, nickname and avatar URL, and
 * implements Parcelable so it can pass between Android components in an Intent or Bundle.
 * writeToParcel and the Parcel constructor must handle the five fields in the same order and with
 * the same types, because a Parcel is read back in sequence with no field names.
 */
package com.example.appshell.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 第三方登录用户信息（QQ、微信、新浪）
 */
public class CThirdUserInfoParamVO implements Parcelable {
    private String openId;
    private String unionId;
    private int socialType; // 1-微信,2-qq,3-微博(新浪)
    private String nickName;
    private String headImgUrl;

    public String getOpenId() {
        return openId;
    }

    public CThirdUserInfoParamVO setOpenId(String openId) {
        this.openId = openId;
        return this;
    }

    public String getUnionId() {
        return unionId;
    }

    public CThirdUserInfoParamVO setUnionId(String unionId) {
        this.unionId = unionId;
        return this;
    }

    public int getSocialType() {
        return socialType;
    }

    public CThirdUserInfoParamVO setSocialType(int socialType) {
        this.socialType = socialType;
        return this;
    }

    public String getNickName() {
        return nickName;
    }

    public CThirdUserInfoParamVO setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public CThirdUserInfoParamVO setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
        return this;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is openId, unionId, socialType, nickName, headImgUrl; a new field must
        // be added at the same position in the Parcel constructor.
        dest.writeString(this.openId);
        dest.writeString(this.unionId);
        dest.writeInt(this.socialType);
        dest.writeString(this.nickName);
        dest.writeString(this.headImgUrl);
    }

    public CThirdUserInfoParamVO() {
    }

    /**
     * Fields are read back in the order they were written, and a null string survives the round
     * trip because writeString and readString both handle null.
     */
    protected CThirdUserInfoParamVO(Parcel in) {
        this.openId = in.readString();
        this.unionId = in.readString();
        this.socialType = in.readInt();
        this.nickName = in.readString();
        this.headImgUrl = in.readString();
    }

    /**
     * When unparcelling, Android looks up this public static field named CREATOR to rebuild
     * instances and arrays.
     */
    public static final Creator<CThirdUserInfoParamVO> CREATOR = new Creator<CThirdUserInfoParamVO>() {
        @Override
        public CThirdUserInfoParamVO createFromParcel(Parcel source) {
            return new CThirdUserInfoParamVO(source);
        }

        @Override
        public CThirdUserInfoParamVO[] newArray(int size) {
            return new CThirdUserInfoParamVO[size];
        }
    };
}
