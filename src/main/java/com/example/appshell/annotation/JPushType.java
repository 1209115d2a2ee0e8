/*
 * Distinct integer codes numbered 1 through 15 with no gaps, grouped under a source-only
 * annotation type; interface constants are implicitly public static final.
 */
package com.example.appshell.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source retention drops the annotation from class files, so only the inlined int values reach
 * runtime.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface JPushType {

    int JPUSH_TYPE_HOME = 1;
    int JPUSH_TYPE_MINE = 2;
    int JPUSH_TYPE_PRODUCTLIST = 3;
    int JPUSH_TYPE_PRODUCTDETAIL = 4;
    int JPUSH_TYPE_NEWSLIST = 5;
    int JPUSH_TYPE_NEWSDETAIL = 6;
    int JPUSH_TYPE_MYCOUPONS = 7;//优惠券
    int JPUSH_TYPE_SHOPCART = 8;//购物车
    int JPUSH_TYPE_PRODUCT = 9;
    int JPUSH_TYPE_STORELIST = 10;
    int JPUSH_TYPE_STOREDETAIL = 11;
    int JPUSH_TYPE_TABLERECOMMEND = 12;
    int JPUSH_TYPE_POINTMALL = 13;//积分商城
    int JPUSH_TYPE_HOTNEWS = 14;//热点新闻列表
    int JPUSH_TYPE_ADVPAGE = 15;//广告页详情
}
