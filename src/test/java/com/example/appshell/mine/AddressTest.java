package com.example.appshell.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.example.appshell.AppTestSupport.next;
import static com.example.appshell.AppTestSupport.pump;
import static com.example.appshell.AppTestSupport.screen;
import static com.example.appshell.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 42: delivery addresses, from the list that the mine tab (and the order screen, as a picker) opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddressTest {

    @Before
    public void setUp() throws Exception {
        MineSupport.setUp();
        MineSupport.newMember();
    }

    @Test
    public void addEditSetDefaultAndDelete() throws Exception {
        AddressManageActivity list = Robolectric.buildActivity(AddressManageActivity.class,
                new Intent().setClassName("com.example.appshell", AddressManageActivity.class.getName())).setup().get();
        pump(800);
        assertTrue(visibleTexts(list).contains("您还没有添加收货地址"));

        // add two addresses through the form and its area picker; the first one becomes the default
        add(list, "张三", "13512345678", 1, "西长安街100号");
        add(list, "李四", "13612345678", 2, "建国门外大街8号");
        JsonArray addr = addresses();
        assertEquals(2, addr.size());
        assertEquals("西城区", addr.get(0).getAsJsonObject().get("District").getAsString());
        assertEquals(1, defaults(addr));
        waitUntil("two rows", () -> rows(list).getChildCount() == 2);
        screen(list, "address_list");

        // set the second one as default: still one default, and it moves to the top
        View second = row(list, "李四");
        assertEquals("设为默认", ((TextView) second.findViewById(R.id.tv_addressDefault)).getText().toString());
        second.findViewById(R.id.tv_addressDefault).performClick();
        waitUntil("李四 default", () -> "李四".equals(((TextView) rows(list).getChildAt(0).findViewById(R.id.tv_addressName)).getText().toString())
                && "默认地址".equals(((TextView) rows(list).getChildAt(0).findViewById(R.id.tv_addressDefault)).getText().toString()));
        assertEquals(1, defaults(addresses()));
        assertEquals("李四", addresses().get(0).getAsJsonObject().get("Name").getAsString());

        // edit 张三: the form comes filled in, the change is saved under the same id
        row(list, "张三").findViewById(R.id.tv_addressEdit).performClick();
        Intent edit = shadowOf(list).peekNextStartedActivity();
        AddressAddOrEditActivity form = (AddressAddOrEditActivity) next(list);
        assertEquals("张三", ((EditText) form.findViewById(R.id.et_address_name)).getText().toString());
        assertEquals("北京市北京市西城区", ((TextView) form.findViewById(R.id.tv_address_province)).getText().toString());
        ((EditText) form.findViewById(R.id.et_address_detail)).setText("西长安街200号");
        screen(form, "address_edit");
        save(list, edit, form);
        waitUntil("edited", () -> visibleTexts(list).contains("北京市北京市西城区西长安街200号"));
        assertEquals(2, addresses().size());

        // delete the default after confirming: the other one becomes the default
        row(list, "李四").findViewById(R.id.tv_addressDelete).performClick();
        MineSupport.clickInDialog("确定");
        waitUntil("deleted", () -> rows(list).getChildCount() == 1);
        addr = addresses();
        assertEquals(1, addr.size());
        assertEquals("张三", addr.get(0).getAsJsonObject().get("Name").getAsString());
        assertEquals(1, defaults(addr));
    }

    @Test
    public void pickingForAnOrderReturnsTheTappedAddress() throws Exception {
        MineSupport.data("Member/SaveDeliveryAddress", "{\"Token\":\"@t\",\"AddressData\":{\"AddressId\":\"0\",\"Name\":\"王五\","
                + "\"Telephone\":\"13712345678\",\"Region\":\"上海市\",\"RegionId\":\"310000\",\"City\":\"上海市\",\"CityId\":\"310100\","
                + "\"District\":\"黄浦区\",\"DistrictId\":\"310101\",\"Street\":\"南京东路1号\",\"Is_Default_Address\":0}}");
        // ConfirmOrderActivity opens the list with int "type" 1 and waits for the result
        AddressManageActivity list = Robolectric.buildActivity(AddressManageActivity.class,
                new Intent().setClassName("com.example.appshell", AddressManageActivity.class.getName()).putExtra("type", 1))
                .setup().get();
        waitUntil("one row", () -> rows(list).getChildCount() == 1);
        rows(list).getChildAt(0).performClick();
        pump(100);
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        WAddressManageVO picked = shadowOf(list).getResultIntent().getParcelableExtra(WAddressManageVO.class.getSimpleName());
        assertEquals("王五", picked.getName());
        assertEquals(310101, picked.getDistrictId());
    }

    @Test
    public void formWithAnEmptyOrMalformedFieldIsRefused() throws Exception {
        AddressAddOrEditActivity form = Robolectric.buildActivity(AddressAddOrEditActivity.class).setup().get();
        pump(800);
        String[][] cases = {
                {"", "13512345678", "x", "西长安街100号", "收件人不能为空"},
                {"张三", "1351234567", "x", "西长安街100号", "手机号格式不正确"},
                {"张三", "10512345678", "x", "西长安街100号", "手机号格式不正确"},
                {"张三", "13512345678", "", "西长安街100号", "省市区不能为空"},
                {"张三", "13512345678", "x", "长安街", "详细地址不能少于5个字"},
        };
        for (String[] c : cases) {
            ((EditText) form.findViewById(R.id.et_address_name)).setText(c[0]);
            ((EditText) form.findViewById(R.id.et_address_phone)).setText(c[1]);
            ((TextView) form.findViewById(R.id.tv_address_province)).setText(c[2]);
            ((EditText) form.findViewById(R.id.et_address_detail)).setText(c[3]);
            form.findViewById(R.id.tv_title_right).performClick();
            pump(300);
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
            assertFalse(form.isFinishing());
        }
        assertEquals(0, addresses().size());
    }

    /** Adds one address through the toolbar's 添加, the form and the area picker (Beijing, district index). */
    private void add(AddressManageActivity list, String name, String phone, int district, String street) throws Exception {
        list.findViewById(R.id.tv_title_right).performClick();
        Intent request = shadowOf(list).peekNextStartedActivity();
        AddressAddOrEditActivity form = (AddressAddOrEditActivity) next(list);
        waitUntil("areas", () -> {
            form.findViewById(R.id.ll_address_province).performClick();
            pump(100);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        ArrayList<View> wheels = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        ((NumberPicker) wheels.get(2)).setValue(district);
        MineSupport.clickInDialog("确定");
        ((EditText) form.findViewById(R.id.et_address_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_address_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.et_address_detail)).setText(street);
        save(list, request, form);
        WAddressManageVO back = shadowOf(form).getResultIntent().getParcelableExtra(WAddressManageVO.class.getSimpleName());
        assertTrue(back.getAddressId() > 0);
    }

    /** Taps 保存, waits for the form to close and hands its result back to the list. */
    private static void save(AddressManageActivity list, Intent request, AddressAddOrEditActivity form) throws Exception {
        form.findViewById(R.id.tv_title_right).performClick();
        waitUntil("saved", form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        shadowOf(list).receiveResult(request, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        pump(500);
    }

    private static void collect(View v, ArrayList<View> wheels) {
        if (v instanceof NumberPicker) wheels.add(v);
        else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), wheels);
        }
    }

    private static JsonArray addresses() throws Exception {
        return MineSupport.data("Member/GetDeliveryAddress", "{\"Token\":\"@t\"}").getAsJsonArray("Address");
    }

    private static int defaults(JsonArray addr) {
        int n = 0;
        for (int i = 0; i < addr.size(); i++) n += ((JsonObject) addr.get(i)).get("Is_Default_Address").getAsInt();
        return n;
    }

    private static RecyclerView rows(AddressManageActivity list) {
        list.findViewById(android.R.id.content).measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.findViewById(android.R.id.content).layout(0, 0, 720, 1280);
        ArrayList<View> rvs = new ArrayList<>();
        findRv(list.getWindow().getDecorView(), rvs);
        return (RecyclerView) rvs.get(0);
    }

    private static void findRv(View v, ArrayList<View> out) {
        if (v instanceof RecyclerView) out.add(v);
        else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) findRv(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }

    private static View row(AddressManageActivity list, String name) {
        RecyclerView rv = rows(list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (name.equals(((TextView) rv.getChildAt(i).findViewById(R.id.tv_addressName)).getText().toString())) return rv.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }

    private static java.util.List<String> visibleTexts(Activity a) {
        return com.example.appshell.AppTestSupport.texts(a);
    }
}
