/*
 * Request payload for saving a delivery address. It is filled by chained setters and has no
 * getters. Each setter returns the same instance, so a whole address can be built in one
 * expression. The field names are kept exactly as declared, because any reflection-based
 * serializer would write them as keys.
 */
package com.example.appshell.entity;

/**
 * 收货地址保存参数（Member/SaveDeliveryAddress 的 AddressData）
 */
public class CAddressManageParamVO {
    /**
     * The ID is held as a string, so a new address sends the text "0", not a number.
     */
    private String AddressId;       //地址ID，新增时为 "0"
    private String Name;            //收货人
    private String Telephone;       //手机号
    private String RegionId;        //省ID
    private String Region;          //省
    private String CityId;          //市ID
    private String City;            //市
    private String DistrictId;      //区ID
    private String District;        //区
    private String Street;          //详细地址
    /**
     * This is an int flag, not a boolean. If setIs_Default_Address is never called it stays 0, so
     * the address is not marked as default.
     */
    private int Is_Default_Address; //是否默认地址 1=是

    /**
     * Returns this to allow chaining, for example new
     * CAddressManageParamVO().setAddressId("0").setName(n).setTelephone(t).
     */
    public CAddressManageParamVO setAddressId(String AddressId) {
        this.AddressId = AddressId;
        return this;
    }

    public CAddressManageParamVO setName(String Name) {
        this.Name = Name;
        return this;
    }

    public CAddressManageParamVO setTelephone(String Telephone) {
        this.Telephone = Telephone;
        return this;
    }

    public CAddressManageParamVO setRegionId(String RegionId) {
        this.RegionId = RegionId;
        return this;
    }

    public CAddressManageParamVO setRegion(String Region) {
        this.Region = Region;
        return this;
    }

    public CAddressManageParamVO setCityId(String CityId) {
        this.CityId = CityId;
        return this;
    }

    public CAddressManageParamVO setCity(String City) {
        this.City = City;
        return this;
    }

    public CAddressManageParamVO setDistrictId(String DistrictId) {
        this.DistrictId = DistrictId;
        return this;
    }

    public CAddressManageParamVO setDistrict(String District) {
        this.District = District;
        return this;
    }

    public CAddressManageParamVO setStreet(String Street) {
        this.Street = Street;
        return this;
    }

    public CAddressManageParamVO setIs_Default_Address(int Is_Default_Address) {
        this.Is_Default_Address = Is_Default_Address;
        return this;
    }
}
