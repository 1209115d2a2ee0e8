/*
 * Read-only holder that adds eight string fields to what UserInfoVO carries. No setter or
 * constructor in the class assigns them, so each getter returns null unless something outside the
 * class fills the private fields, such as a JSON mapper that writes fields by reflection.
 */
package com.example.appshell.entity;

/**
 * 用户信息（旧版）：在 UserInfoVO 之外还带推荐人、证件、职业、收入、婚姻和购买意向等资料
 */
public class UserInfoVOOld extends UserInfoVO {
    private String Introducer;
    /**
     * Keep this name exactly as written, because a field-name-based mapper matches incoming keys
     * against the field name letter for letter.
     */
    private String IntroducerCardMumber;
    private String TypeOfCertificate;
    private String IdentityNumber;
    private String Industry;
    private String AnnualIncomeRange;
    private String MaritalStatus;
    private String PurchaseMotive;

    public String getIntroducer() {
        return Introducer;
    }

    public String getIntroducerCardMumber() {
        return IntroducerCardMumber;
    }

    public String getTypeOfCertificate() {
        return TypeOfCertificate;
    }

    public String getIdentityNumber() {
        return IdentityNumber;
    }

    public String getIndustry() {
        return Industry;
    }

    public String getAnnualIncomeRange() {
        return AnnualIncomeRange;
    }

    public String getMaritalStatus() {
        return MaritalStatus;
    }

    public String getPurchaseMotive() {
        return PurchaseMotive;
    }
}
