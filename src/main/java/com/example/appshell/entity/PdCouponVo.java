/*
 * Holds the coupons offered on a product detail page: a heading, a total count and a list of
 * coupon entries whose amounts, limits and validity times all arrive as text. Each entry also
 * carries a local canGet flag, the only field with a setter.
 */
package com.example.appshell.entity;

import java.util.List;

/**
 * 商品详情可领优惠券：标题、总数和优惠券列表（数字均按文本接收）
 */
public class PdCouponVo {
    private String TOP_TITLE;
    /**
     * A string, so it must be parsed before it is used as a number.
     */
    private String TOTAL_COUNT;
    private List<COUPONSBean> COUPONS;

    public String getTOP_TITLE() {
        return TOP_TITLE;
    }

    public String getTOTAL_COUNT() {
        return TOTAL_COUNT;
    }

    public List<COUPONSBean> getCOUPONS() {
        return COUPONS;
    }

    public static class COUPONSBean {
        private String CODE;
        private String TYPE;
        private String DISPLAY_AMOUNT;
        private String DISPLAY_DESCRIPTION;
        private String DISPLAY_MIN_AMOUNT;
        private String DISPLAY_TYPE_NAME;
        private String USE_START_TIME;
        private String USE_END_TIME;
        /**
         * Defaults to false, so an entry counts as not claimable until setCanGet is called.
         */
        private boolean canGet; // 是否可领取，由领取状态接口填写

        public String getCODE() {
            return CODE;
        }

        public String getTYPE() {
            return TYPE;
        }

        public String getDISPLAY_AMOUNT() {
            return DISPLAY_AMOUNT;
        }

        public String getDISPLAY_DESCRIPTION() {
            return DISPLAY_DESCRIPTION;
        }

        public String getDISPLAY_MIN_AMOUNT() {
            return DISPLAY_MIN_AMOUNT;
        }

        public String getDISPLAY_TYPE_NAME() {
            return DISPLAY_TYPE_NAME;
        }

        public String getUSE_START_TIME() {
            return USE_START_TIME;
        }

        public String getUSE_END_TIME() {
            return USE_END_TIME;
        }

        public boolean isCanGet() {
            return canGet;
        }

        public void setCanGet(boolean canGet) {
            this.canGet = canGet;
        }
    }
}
