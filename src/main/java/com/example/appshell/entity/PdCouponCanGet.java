/*
 * Holds the claim-status reply for coupons as a list of code and result pairs, both kept as
 * strings.
 */
package com.example.appshell.entity;

import java.util.List;

/**
 * 优惠券领取状态：每个优惠券编码的 RESULT 为 1 表示可领取
 */
public class PdCouponCanGet {
    private List<CodeListBean> CodeList;

    public List<CodeListBean> getCodeList() {
        return CodeList;
    }

    public static class CodeListBean {
        private String CODE;
        /**
         * A string, so check it against the text "1" rather than as a number.
         */
        private String RESULT;

        public String getCODE() {
            return CODE;
        }

        public String getRESULT() {
            return RESULT;
        }
    }
}
