/*
 * Holds the parameters for paying an order; each setter returns this, so all four fields can be
 * set in one chained expression.
 */
package com.example.appshell.entity.request;

/**
 * 订单支付参数（Payment/Pay）
 */
public class COrderPayParamVO {
    private String OrderNo;
    private int Channel; // 3支付宝 9微信 4银联 13掌上生活
    private String ClientIp;
    private String SuccessUrl;

    /**
     * Only the order number can be read back, because the other three fields have setters alone.
     */
    public String getOrderNo() {
        return OrderNo;
    }

    public COrderPayParamVO setOrderNo(String OrderNo) {
        this.OrderNo = OrderNo;
        return this;
    }

    public COrderPayParamVO setChannel(int Channel) {
        this.Channel = Channel;
        return this;
    }

    public COrderPayParamVO setClientIp(String ClientIp) {
        this.ClientIp = ClientIp;
        return this;
    }

    public COrderPayParamVO setSuccessUrl(String SuccessUrl) {
        this.SuccessUrl = SuccessUrl;
        return this;
    }
}
