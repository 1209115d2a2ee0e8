/*
 * Builds styled text for prices and points. formatPrice shrinks the currency sign. The point
 * overloads all go through pointAndPrice, which joins the point count, the points unit and an
 * optional "+¥" cash part, and colors only the point number gold. The number text comes from
 * NumberUtils.
 */
package com.example.appshell.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.example.appshell.R;

/**
 * 价格、积分的富文本
 */
public class SpanUtils {

    private static final String PRICE_UNIT = "¥";
    private static final String POINT_UNIT = "积分";

    /**
     * "¥12,345.00"，¥ 字号略小
     */
    public static SpannableString formatPrice(double price) {
        SpannableString span = new SpannableString(PRICE_UNIT + NumberUtils.formatPriceWithComma(price));
        // The size span covers only the one-character sign.
        span.setSpan(new RelativeSizeSpan(0.8f), 0, PRICE_UNIT.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * "1000积分"，积分数字用主题金色
     */
    public static SpannableString formatPointColor(Context context, double points) {
        return pointAndPrice(context, points, null);
    }

    /**
     * "1000积分+¥99.00"，现金为0时只有积分
     */
    public static SpannableString formatPointColor(Context context, double points, double price) {
        // This is an exact zero test: 0.001 keeps the cash part as "+¥0.00".
        return pointAndPrice(context, points, price == 0 ? null : price);
    }

    /**
     * "1000积分+¥99.00"，总是带现金部分
     */
    public static SpannableString formatPointPriceColor(Context context, double points, double price) {
        return pointAndPrice(context, points, price);
    }

    private static SpannableString pointAndPrice(Context context, double points, Double price) {
        // String.valueOf(1000.0) is "1000.0", which strips to "1000". Large values print in
        // exponent form, "1.0E7", which BigDecimal turns into "10000000".
        String point = NumberUtils.removeZeroBehindPoint(String.valueOf(points));
        String text = point + POINT_UNIT + (price == null ? "" : "+" + PRICE_UNIT + NumberUtils.formatPriceWithComma(price));
        SpannableString span = new SpannableString(text);
        // The color spans only the number: for "1000积分+¥99.00" that is characters 0 to 3.
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at its edges unstyled.
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimaryGold)),
                0, point.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
