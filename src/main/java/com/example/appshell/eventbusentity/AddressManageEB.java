/*
 * Event that carries the address a delete or edit applies to; the two actions are told apart by
 * the BaseEB status passed to the constructor.
 */
package com.example.appshell.eventbusentity;

import com.example.appshell.entity.WAddressManageVO;

/**
 * 收货地址变更：requestCode1 删除，requestCode2 编辑
 */
public class AddressManageEB extends BaseEB {
    private WAddressManageVO wAddressManageVO;

    public AddressManageEB(int type, WAddressManageVO wAddressManageVO) {
        super(type);
        this.wAddressManageVO = wAddressManageVO;
    }

    public WAddressManageVO getWAddressManageVO() {
        return wAddressManageVO;
    }
}
