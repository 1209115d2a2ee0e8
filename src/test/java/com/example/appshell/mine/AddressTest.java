/*
 * Exercises the delivery address list and its add/edit form against the stub server, each test for
 * a member it has just registered, so the address book starts empty. When the list starts the
 * form, the test peeks at that intent, starts the form with next(), and after saving hands the
 * form's result back to the list with receiveResult, as the system would. What the screens saved
 * is checked on the server itself through Member/GetDeliveryAddress. The tests cover adding,
 * setting the default, editing and deleting; returning a picked address when the list is opened
 * with "type" 1; and the form's field checks.
 */
package com.example.appshell.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;

import com.example.appshell.AppTestSupport;
import com.example.appshell.R;
import com.example.appshell.activity.mine.AddressAddOrEditActivity;
import com.example.appshell.activity.mine.AddressManageActivity;
import com.example.appshell.entity.WAddressManageVO;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.example.appshell.AppTestSupport.next;
import static com.example.appshell.AppTestSupport.pump;
import static com.example.appshell.mine.MineSupport.set;
import static com.example.appshell.mine.MineSupport.text;
import static com.example.appshell.AppTestSupport.screen;
import static com.example.appshell.AppTestSupport.texts;
import static com.example.appshell.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Delivery addresses, from the list that the mine tab (and the order screen, as a picker) opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddressTest {

    @Before
    public void setUp() throws Exception {
        // newMember registers a new number by SMS and stores its token, which later fills "@t" in
        // server calls.
        AppTestSupport.newUser();
        MineSupport.newMember();
    }

    @Test
    public void addEditSetDefaultAndDelete() throws Exception {
        AddressManageActivity list = Robolectric.buildActivity(AddressManageActivity.class).setup().get();
        waitUntil("empty list", () -> texts(list).contains("您还没有添加收货地址"));

        // add two addresses through the form and its area picker; the first one becomes the default
        add(list, "张三", "13512345678", 1, "西长安街100号");
        // The last argument is an index in the district picker; the first address used 1, and the
        // next assertion expects that to be 西城区.
        add(list, "李四", "13612345678", 2, "建国门外大街8号");
        JsonArray addr = addresses();
        assertEquals(2, addr.size());
        assertEquals("西城区", addr.get(0).getAsJsonObject().get("District").getAsString());
        // defaults sums the Is_Default_Address flags, so exactly one default means a sum of 1.
        assertEquals(1, defaults(addr));
        waitUntil("two rows", () -> rows(list).getChildCount() == 2);
        screen(list, "address_list");

        // set the second one as default: still one default, and it moves to the top
        View second = row(list, "李四");
        assertEquals("设为默认", text(second, R.id.tv_addressDefault));
        second.findViewById(R.id.tv_addressDefault).performClick();
        // Setting the default reloads the list, and the test expects the new default to move to
        // row 0 with the 默认地址 label.
        waitUntil("李四 default", () -> "李四".equals(text(rows(list).getChildAt(0), R.id.tv_addressName))
                && "默认地址".equals(text(rows(list).getChildAt(0), R.id.tv_addressDefault)));
        assertEquals(1, defaults(addresses()));
        assertEquals("李四", addresses().get(0).getAsJsonObject().get("Name").getAsString());

        // edit 张三: the form comes filled in, the change is saved under the same id
        row(list, "张三").findViewById(R.id.tv_addressEdit).performClick();
        // The intent is peeked, not taken, so it can be passed to receiveResult in save while
        // next() still starts the form from it.
        Intent edit = shadowOf(list).peekNextStartedActivity();
        AddressAddOrEditActivity form = (AddressAddOrEditActivity) next(list);
        assertEquals("张三", text(form, R.id.et_address_name));
        // The area field shows province, city and district joined together; for Beijing the
        // province and city both read 北京市.
        assertEquals("北京市北京市西城区", text(form, R.id.tv_address_province));
        set(form, R.id.et_address_detail, "西长安街200号");
        screen(form, "address_edit");
        save(list, edit, form);
        waitUntil("edited", () -> texts(list).contains("北京市北京市西城区西长安街200号"));
        // The count stays at 2, so the edit updated the address under its id instead of adding
        // one.
        assertEquals(2, addresses().size());

        // delete the default after confirming: the other one becomes the default
        row(list, "李四").findViewById(R.id.tv_addressDelete).performClick();
        // Deleting asks for confirmation first; clickInDialog taps the 确定 view of the latest
        // showing dialog.
        MineSupport.clickInDialog("确定");
        waitUntil("deleted", () -> rows(list).getChildCount() == 1);
        addr = addresses();
        assertEquals(1, addr.size());
        assertEquals("张三", addr.get(0).getAsJsonObject().get("Name").getAsString());
        // With 李四 gone, the remaining address must have become the default.
        assertEquals(1, defaults(addr));
    }

    @Test
    public void pickingForAnOrderReturnsTheTappedAddress() throws Exception {
        // The address is saved straight through the gateway, with "@t" replaced by the stored
        // token, so the list has one row when it opens.
        MineSupport.data("Member/SaveDeliveryAddress", "{\"Token\":\"@t\",\"AddressData\":{\"Name\":\"王五\","
                + "\"Telephone\":\"13712345678\",\"RegionId\":310000,\"CityId\":310100,\"DistrictId\":310101,\"Street\":\"南京东路1号\"}}");
        // ConfirmOrderActivity opens the list with int "type" 1 and waits for the result
        AddressManageActivity list = Robolectric.buildActivity(AddressManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressManageActivity.class).putExtra("type", 1)).setup().get();
        waitUntil("one row", () -> rows(list).getChildCount() == 1);
        // In picker mode a row tap finishes the list with RESULT_OK and the address as the result,
        // instead of opening the form.
        rows(list).getChildAt(0).performClick();
        pump(100);
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // The result extra is keyed by WAddressManageVO's simple class name.
        WAddressManageVO picked = shadowOf(list).getResultIntent().getParcelableExtra(WAddressManageVO.class.getSimpleName());
        assertEquals("王五", picked.getName());
        assertEquals(310101, picked.getDistrictId());
    }

    @Test
    public void formWithAnEmptyOrMalformedFieldIsRefused() throws Exception {
        AddressAddOrEditActivity form = Robolectric.buildActivity(AddressAddOrEditActivity.class).setup().get();
        // The form is built with no intent, so it is in add mode; the pump lets its startup work
        // settle before fields are set.
        pump(800);
        // Each row holds a name, phone, area text, street and the toast expected. The cases are an
        // empty name, a 10-digit phone, an 11-digit phone starting 10, an empty area, and a street
        // of only 3 characters.
        String[][] cases = {
                {"", "13512345678", "x", "西长安街100号", "收件人不能为空"},
                {"张三", "1351234567", "x", "西长安街100号", "手机号格式不正确"},
                {"张三", "10512345678", "x", "西长安街100号", "手机号格式不正确"},
                {"张三", "13512345678", "", "西长安街100号", "省市区不能为空"},
                {"张三", "13512345678", "x", "长安街", "详细地址不能少于5个字"},
        };
        for (String[] c : cases) {
            set(form, R.id.et_address_name, c[0]);
            set(form, R.id.et_address_phone, c[1]);
            set(form, R.id.tv_address_province, c[2]);
            set(form, R.id.et_address_detail, c[3]);
            form.findViewById(R.id.tv_title_right).performClick();
            pump(300);
            // A refused form shows its toast and stays open.
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
            assertFalse(form.isFinishing());
        }
        // No case may have reached the server.
        assertEquals(0, addresses().size());
    }

    /** Adds one address through the toolbar's 添加, the form and the area picker (Beijing, district index). */
    private void add(AddressManageActivity list, String name, String phone, int district, String street) throws Exception {
        // On the list, tv_title_right opens the add form; on the form, the same id saves.
        list.findViewById(R.id.tv_title_right).performClick();
        Intent request = shadowOf(list).peekNextStartedActivity();
        AddressAddOrEditActivity form = (AddressAddOrEditActivity) next(list);
        // The area row is tapped again on every poll until a dialog is showing, so the tap takes
        // effect once the picker can open.
        waitUntil("areas", () -> {
            form.findViewById(R.id.ll_address_province).performClick();
            pump(100);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        // Only the third NumberPicker (the district) is moved; the test expects the first two to
        // start on Beijing.
        MineSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class).get(2).setValue(district);
        MineSupport.clickInDialog("确定");
        set(form, R.id.et_address_name, name);
        set(form, R.id.et_address_phone, phone);
        set(form, R.id.et_address_detail, street);
        save(list, request, form);
        WAddressManageVO back = shadowOf(form).getResultIntent().getParcelableExtra(WAddressManageVO.class.getSimpleName());
        // A saved address comes back carrying the id the server gave it.
        assertTrue(back.getAddressId() > 0);
    }

    /** Taps 保存, waits for the form to close and hands its result back to the list. */
    private static void save(AddressManageActivity list, Intent request, AddressAddOrEditActivity form) throws Exception {
        form.findViewById(R.id.tv_title_right).performClick();
        waitUntil("saved", form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // Without this hand-off the list would not reload; the same request intent lets the list
        // match its result.
        shadowOf(list).receiveResult(request, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        pump(500);
    }

    private static JsonArray addresses() throws Exception {
        return MineSupport.data("Member/GetDeliveryAddress", "{\"Token\":\"@t\"}").getAsJsonArray("Address");
    }

    private static int defaults(JsonArray addr) {
        int n = 0;
        // For example, flags 1 and 0 give 1. Each flag is read as an int, so the field must be
        // present on every address.
        for (int i = 0; i < addr.size(); i++) n += ((JsonObject) addr.get(i)).get("Is_Default_Address").getAsInt();
        return n;
    }

    private static RecyclerView rows(AddressManageActivity list) {
        // find lays the whole window out at 720x1280 first; the list is taken to be the first
        // RecyclerView found.
        return MineSupport.find(list.getWindow().getDecorView(), RecyclerView.class).get(0);
    }

    private static View row(AddressManageActivity list, String name) {
        RecyclerView rv = rows(list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (name.equals(text(rv.getChildAt(i), R.id.tv_addressName))) return rv.getChildAt(i);
        }
        // Failing here names the row that was missing, instead of a null view failing later.
        throw new AssertionError("no row " + name);
    }
}
