/*
 * Wraps the Address list of a shipping-address response, and getAddress returns the stored list
 * itself.
 */
package com.example.appshell.entity;

import java.util.List;

/**
 * 收货地址列表
 */
public class WAddressManageListVO {
    private List<WAddressManageVO> Address;

    public List<WAddressManageVO> getAddress() {
        return Address;
    }
}
