/*
 * A member's phone number and the ids of linked WeChat, QQ and Weibo accounts. It is Parcelable,
 * so it can be written into and rebuilt from an Android Parcel as four strings in a fixed order.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 会员绑定的手机号和第三方账号
 */
public class CSocialAccountVO implements Parcelable {
    /**
     * Any of the four values may be null; writeString and readString carry a null through the
     * Parcel unchanged.
     */
    private String PHONE;
    private String WECHAT_UNIONID;
    private String QQ_UNIONID;
    private String WEIBO_OPENID;

    public String getPHONE() {
        return PHONE;
    }

    public String getWECHAT_UNIONID() {
        return WECHAT_UNIONID;
    }

    public String getQQ_UNIONID() {
        return QQ_UNIONID;
    }

    public String getWEIBO_OPENID() {
        return WEIBO_OPENID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this same order.
        dest.writeString(this.PHONE);
        dest.writeString(this.WECHAT_UNIONID);
        dest.writeString(this.QQ_UNIONID);
        dest.writeString(this.WEIBO_OPENID);
    }

    public CSocialAccountVO() {
    }

    /**
     * All four values are strings, so a wrong read order would not fail; it would silently put,
     * for example, the QQ id into the WeChat field.
     */
    protected CSocialAccountVO(Parcel in) {
        this.PHONE = in.readString();
        this.WECHAT_UNIONID = in.readString();
        this.QQ_UNIONID = in.readString();
        this.WEIBO_OPENID = in.readString();
    }

    /**
     * Parcel readers find this public static field to rebuild instances; newArray only allocates
     * an array of nulls.
     */
    public static final Creator<CSocialAccountVO> CREATOR = new Creator<CSocialAccountVO>() {
        @Override
        public CSocialAccountVO createFromParcel(Parcel source) {
            return new CSocialAccountVO(source);
        }

        @Override
        public CSocialAccountVO[] newArray(int size) {
            return new CSocialAccountVO[size];
        }
    };
}
