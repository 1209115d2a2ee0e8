/*
 * Read-only technician record made of an int id plus five display strings. The placeholder case in
 * the class comment is not checked here, so callers test getId() == 0 themselves.
 */
package com.example.appshell.entity;

/**
 * 维修技师（Id 为 0 且无内容时为占位）
 */
public class WRepairMasterVO {
    private int Id;
    private String Name;
    private String Job;
    private String Avatar;
    private String StoreName;
    private String Introduction;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getJob() {
        return Job;
    }

    public String getAvatar() {
        return Avatar;
    }

    public String getStoreName() {
        return StoreName;
    }

    public String getIntroduction() {
        return Introduction;
    }
}
