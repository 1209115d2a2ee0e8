/*
 * Carries the result of an app version check: a version string, text, a download location and a
 * force flag. It implements Parcelable so it can travel in an Intent or Bundle. writeToParcel and
 * the Parcel constructor must write and read the same fields in the same order, because a Parcel
 * holds no field names.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 版本更新信息
 */
public class VersionUpdateVO implements Parcelable {
    private String versionNum;
    private String content;
    private String downAddress;
    /**
     * Kept as an int, and this class gives no meaning to any value other than the noted 0, so
     * callers decide how a nonzero value is handled.
     */
    private int forceUpdate; // 0 可取消

    public String getVersionNum() {
        return versionNum;
    }

    public String getContent() {
        return content;
    }

    public String getDownAddress() {
        return downAddress;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.versionNum);
        dest.writeString(this.content);
        dest.writeString(this.downAddress);
        dest.writeInt(this.forceUpdate);
    }

    public VersionUpdateVO() {
    }

    /**
     * Reads back in exactly the order writeToParcel wrote: three strings, then the int. Adding a
     * field to one method and not the other shifts every later read.
     */
    protected VersionUpdateVO(Parcel in) {
        this.versionNum = in.readString();
        this.content = in.readString();
        this.downAddress = in.readString();
        this.forceUpdate = in.readInt();
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances, and it
     * delegates to the protected constructor.
     */
    public static final Creator<VersionUpdateVO> CREATOR = new Creator<VersionUpdateVO>() {
        @Override
        public VersionUpdateVO createFromParcel(Parcel source) {
            return new VersionUpdateVO(source);
        }

        @Override
        public VersionUpdateVO[] newArray(int size) {
            return new VersionUpdateVO[size];
        }
    };
}
