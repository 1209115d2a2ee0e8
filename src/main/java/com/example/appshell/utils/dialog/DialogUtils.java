/*
 * Builds and shows AlertView dialogs and pickerview selectors. Every AlertView helper passes
 * through show, which displays the view and returns it so callers can keep a reference, and the
 * alert variants put fixed messages on showAlertDialog. Each picker is built with a title and an
 * initial selection, filled with its option lists and then shown; the date picker limits its range
 * to the years from 1900 up to now.
 */
package com.example.appshell.utils.dialog;

import android.app.Activity;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 应用中的AlertView(提示框、底部选项)和选择器(省市区、日期)
 */
public class DialogUtils {

    /**
     * Also used as the first ordinary button in confirm dialogs, not only as the action sheet's
     * cancel button.
     */
    private static final String CANCEL = "取消";
    private static final String CONFIRM = "确定";

    /**
     * 底部选项列表：items 依次为位置0..n-1，"取消"为 AlertView.CANCELPOSITION
     */
    public static AlertView showActionSheetDialog(Activity activity, OnItemClickListener listener, String... items) {
        // CANCEL is passed in the cancel slot here, so tapping it reports AlertView.CANCELPOSITION
        // rather than an item index.
        return show(new AlertView(null, null, CANCEL, null, items, activity, AlertView.Style.ActionSheet, listener));
    }

    /**
     * 选择头像来源：0 拍照，1 从相册选择，取消为 AlertView.CANCELPOSITION
     */
    public static AlertView showImageDialog(Activity activity, OnItemClickListener listener) {
        return showActionSheetDialog(activity, listener, "拍照", "从相册选择");
    }

    /**
     * 确认框：0 取消，1 确定
     */
    public static AlertView showAlertDialog(Activity activity, String msg, OnItemClickListener listener) {
        // Both buttons are passed as ordinary items with no cancel slot, which is why cancel
        // reports position 0 and confirm position 1.
        return show(new AlertView("提示", msg, null, null, new String[]{CANCEL, CONFIRM}, activity,
                AlertView.Style.Alert, listener).setCancelable(true));
    }

    /**
     * 取消订单确认：0 取消，1 确定
     */
    public static AlertView showAlertCancelDialog(Activity activity, OnItemClickListener listener) {
        return showAlertDialog(activity, "确定要取消订单吗？", listener);
    }

    /**
     * 删除确认：0 取消，1 确定
     */
    public static AlertView showAlertDeleteDialog(Activity activity, OnItemClickListener listener) {
        return showAlertDialog(activity, "确定要删除吗？", listener);
    }

    /**
     * 说明框：只有一个关闭按钮
     */
    public static AlertView showAlertDialog(Activity activity, String title, String msg, String button) {
        // Passes a null listener, so the single button reports no position to the caller.
        return show(new AlertView(title, msg, null, null, new String[]{button}, activity,
                AlertView.Style.Alert, null).setCancelable(true));
    }

    private static AlertView show(AlertView alertView) {
        alertView.show();
        return alertView;
    }

    /**
     * 省市两级联动选择器，从第一项开始
     *
     * @param isLinkage 第二级随第一级联动(本选择器总是联动)
     */
    public static void showTwoLinkage(Activity activity, String title, ArrayList<String> options1,
                                      ArrayList<ArrayList<String>> options2, boolean isLinkage,
                                      OptionsPickerView.OnOptionsSelectListener listener) {
        showTwoLinkage(activity, title, options1, options2, 0, 0, isLinkage, listener);
    }

    /**
     * 省市两级联动选择器，初始选中 option1/option2
     */
    public static void showTwoLinkage(Activity activity, String title, ArrayList<String> options1,
                                      ArrayList<ArrayList<String>> options2, int option1, int option2,
                                      boolean isLinkage, OptionsPickerView.OnOptionsSelectListener listener) {
        OptionsPickerView picker = new OptionsPickerView.Builder(activity, listener)
                .setTitleText(title).setSelectOptions(option1, option2).build();
        // setPicker fills the columns after build; options2 is a list of lists, with one inner
        // list for each first-column entry.
        picker.setPicker(options1, options2);
        picker.show();
    }

    /**
     * 省市区三级联动选择器，初始选中 option1/option2/option3
     */
    public static void showTreeLinkage(Activity activity, String title, ArrayList<String> options1,
                                       ArrayList<ArrayList<String>> options2,
                                       ArrayList<ArrayList<ArrayList<String>>> options3,
                                       int option1, int option2, int option3, boolean isLinkage,
                                       OptionsPickerView.OnOptionsSelectListener listener) {
        OptionsPickerView picker = new OptionsPickerView.Builder(activity, listener)
                .setTitleText(title).setSelectOptions(option1, option2, option3).build();
        // The same nesting one level deeper: options3 holds, for each first-column entry, one list
        // per second-column entry.
        picker.setPicker(options1, options2, options3);
        picker.show();
    }

    /**
     * 年月日选择器(生日)：1900-01-01 到今天，初始为今天
     */
    public static void showDateDialog(Activity activity, TimePickerView.OnTimeSelectListener listener) {
        Calendar start = Calendar.getInstance();
        // Only the date is changed, so start keeps the current time of day.
        start.set(1900, Calendar.JANUARY, 1);
        new TimePickerView.Builder(activity, listener)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(start, Calendar.getInstance())
                .build().show();
    }
}
