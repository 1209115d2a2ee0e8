/*
 * Holds the list of network payment methods returned for payment selection. Each entry has a code,
 * name, message, valid value and sort key. Entries compare by sort ascending, so sorting the list
 * puts lower sort values first.
 */
package com.example.appshell.entity;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * 可支持的支付方式
 */
public class AvailablePayTypeVo {

    /**
     * Null until the setter is called, and the getter returns the list as is without copying.
     */
    private List<NetPayListBean> NetPayList;

    public List<NetPayListBean> getNetPayList() {
        return NetPayList;
    }

    public void setNetPayList(List<NetPayListBean> NetPayList) {
        this.NetPayList = NetPayList;
    }

    public static class NetPayListBean implements Comparable<NetPayListBean>{

        private String message;
        private String netpaycode;
        private String netpayname;
        private int sort;
        private String valid;

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getNetpaycode() {
            return netpaycode;
        }

        public void setNetpaycode(String netpaycode) {
            this.netpaycode = netpaycode;
        }

        public String getNetpayname() {
            return netpayname;
        }

        public void setNetpayname(String netpayname) {
            this.netpayname = netpayname;
        }

        public String getValid() {
            return valid;
        }

        public void setValid(String valid) {
            this.valid = valid;
        }

        @Override
        public int compareTo(@NonNull NetPayListBean o) {
            // Example: sort 1 against 3 gives -2, so sort 1 orders first. The result stays correct
            // only while the difference fits in an int.
            return this.sort - o.sort;
        }
    }
}
