/*
 * Chained, write-only parameters for reviewing one product in an order: order code and product id,
 * rating, anonymity flag, store, text and an image list. setIMAGES keeps the caller's list
 * reference, so changing that list afterwards changes what gets serialized.
 */
package com.example.appshell.entity.request;

import java.util.List;

/**
 * 晒单（商品评论）参数
 */
public class COrderCommentParamVO {
    private String TOKEN;
    private String ORDER_CODE;
    private long PRODUCT_ID;
    /**
     * A five-star rating becomes stars * 2, so 4 stars gives 8 and 5 stars gives 10. The setter
     * takes the value already doubled.
     */
    private int PERCENT; // 星级*2
    /**
     * Here 2, not 0, marks anonymous, so the default 0 matches neither noted value.
     */
    private int ANONYMOUS; // 2匿名 1不匿名
    private String STORE_CODE;
    private String STORE_NAME;
    private String DETAIL;
    private List<String> IMAGES;

    public COrderCommentParamVO setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
        return this;
    }

    public COrderCommentParamVO setORDER_CODE(String ORDER_CODE) {
        this.ORDER_CODE = ORDER_CODE;
        return this;
    }

    public COrderCommentParamVO setPRODUCT_ID(long PRODUCT_ID) {
        this.PRODUCT_ID = PRODUCT_ID;
        return this;
    }

    public COrderCommentParamVO setPERCENT(int PERCENT) {
        this.PERCENT = PERCENT;
        return this;
    }

    public COrderCommentParamVO setANONYMOUS(int ANONYMOUS) {
        this.ANONYMOUS = ANONYMOUS;
        return this;
    }

    public COrderCommentParamVO setSTORE_CODE(String STORE_CODE) {
        this.STORE_CODE = STORE_CODE;
        return this;
    }

    public COrderCommentParamVO setSTORE_NAME(String STORE_NAME) {
        this.STORE_NAME = STORE_NAME;
        return this;
    }

    public COrderCommentParamVO setDETAIL(String DETAIL) {
        this.DETAIL = DETAIL;
        return this;
    }

    public COrderCommentParamVO setIMAGES(List<String> IMAGES) {
        this.IMAGES = IMAGES;
        return this;
    }
}
