/*
 * Outer wrapper whose single object field holds the address-save result.
 */
package com.example.appshell.entity;

/**
 * 保存收货地址的原始返回：{object:{RESULT}}
 */
public class WAddressAddObjVO {
    private WAddressAddVO object;

    public WAddressAddVO getObject() {
        return object;
    }
}
