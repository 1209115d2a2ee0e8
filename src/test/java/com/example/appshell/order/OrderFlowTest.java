/*
 * Drives the order screens in Robolectric against the server that AppTestSupport reaches. It mixes
 * API requests through call, taps on real activities and direct reads or edits of the server's raw
 * state. setUp registers a fresh member by SMS, stores its token in SPManage so the screens act as
 * that member, and saves a default address. Each test fills the cart through the API and then
 * walks the UI: openConfirm reaches the confirm screen, and settleFromCart submits it.
 * openForResult must run before handBack, because it records in the asked field the request that
 * handBack answers.
 */
package com.example.appshell.order;

import android.app.Activity;
import android.content.ClipData;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.appshell.AppTestSupport;
import com.example.appshell.R;
import com.example.appshell.activity.MainActivity;
import com.example.appshell.activity.mine.ConfirmOrderActivity;
import com.example.appshell.activity.mine.OrderCommentListActivity;
import com.example.appshell.activity.mine.OrderDetailActivity;
import com.example.appshell.activity.mine.OrderLogisticsActivity;
import com.example.appshell.activity.mine.PayTypeChooseActivity;
import com.example.appshell.common.SPManage;
import com.example.appshell.entity.CMyOrderVO;
import com.example.appshell.entity.UserInfoVO;
import com.example.appshell.utils.gson.JsonUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.util.List;

import static com.example.appshell.AppTestSupport.call;
import static com.example.appshell.AppTestSupport.next;
import static com.example.appshell.AppTestSupport.pump;
import static com.example.appshell.AppTestSupport.screen;
import static com.example.appshell.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cart → confirm order → pay (unpaid) and the order's follow-ups, from the cart tab, against the local server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderFlowTest {
    /**
     * Token of the member registered in setUp; every API request in this class sends it, as TOKEN
     * or Token depending on the endpoint.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        // Runs before the registration, so each test begins from a new user state and not from the
        // previous test's login.
        AppTestSupport.newUser();
        // nextInt(89999999) gives 0..89999998, so the suffix is 10000000..99999998 and always has
        // eight digits; nextInt returning 5 gives 13610000005, an eleven-digit number that differs
        // from run to run with high odds.
        String phone = "136" + (10000000 + new java.util.Random().nextInt(89999999));
        call("Common/SendSms", "{\"Mobile\":\"" + phone + "\",\"ACTION\":1}");
        // The verification code is read back from the server's record of the last SMS sent to that
        // phone, so SendSms must come first; FastRegistration answers with the token as a bare
        // string.
        token = call("Member/FastRegistration", "{\"Mobile\":\"" + phone + "\",\"VerifyCode\":\""
                + AppTestSupport.server().getLastSmsCode(phone) + "\"}").getAsString();
        // Saving the token as the logged-in user lets the activities built later load this
        // member's cart, orders and coupons.
        SPManage.getInstance(RuntimeEnvironment.getApplication()).setUserInfo(new UserInfoVO().setToken(token).setLoginType(1));
        // Marked as the default address, so the confirm screen fills it in without a picker.
        call("Member/SaveDeliveryAddress", "{\"Token\":\"" + token + "\",\"AddressData\":{\"AddressId\":\"\",\"Name\":\"张三\","
                + "\"Telephone\":\"13700000000\",\"Region\":\"广东\",\"RegionId\":\"440000\",\"City\":\"深圳\",\"CityId\":\"440300\",\"District\":\"南山\",\"DistrictId\":\"440305\",\"Street\":\"科技路1号\",\"Is_Default_Address\":1}}");
    }

    /**
     * Adds to the ordinary cart with CART_TYPE 1; the points-only and store tests call AddCart
     * directly with types 2 and 3.
     */
    private void addToCart(String code, int n) throws Exception {
        call("Member/AddCart", "{\"TOKEN\":\"" + token + "\",\"PRODUCT_CODE\":\"" + code + "\",\"BUY_NUM\":" + n + ",\"CART_TYPE\":1}");
    }

    /**
     * First page of up to 20 orders as the app sees them through the API; serverOrders gives the
     * raw records instead.
     */
    private JsonArray orders() throws Exception {
        return call("Order/GetOrderByCond", "{\"TOKEN\":\"" + token + "\",\"PAGE_INDEX\":1,\"PAGE_SIZE\":20,\"ORDER_TYPE\":0}")
                .getAsJsonObject().getAsJsonArray("ORDER_LIST");
    }

    /** Cart tab → select all → settle; returns the confirm screen with the default address. */
    private Activity openConfirm() throws Exception {
        // The cart is the tab at index 3; each pump lets the main screen and then the cart list
        // load before the next tap.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pump(1000);
        ((TabLayout) main.findViewById(R.id.main_tabLayout)).getTabAt(3).select();
        pump(2000);
        screen(main, "order_cart");
        // Select all, then settle; the settle tap starts the confirm screen, which next(main)
        // yields.
        main.findViewById(R.id.tv_shoppingCartAll).performClick();
        pump(100);
        main.findViewById(R.id.tv_shoppingCartPay).performClick();
        pump(1500);
        Activity confirm = next(main);
        assertTrue(confirm instanceof ConfirmOrderActivity);
        // Gives the confirm screen time to load the default address and the totals.
        pump(2000);
        return confirm;
    }

    /** {@link #openConfirm} then submit; returns the confirm screen. */
    private Activity settleFromCart() throws Exception {
        Activity confirm = openConfirm();
        screen(confirm, "order_confirm");
        // Submitting creates the order on the server; the 2.5 s pump covers the request and the
        // start of the payment screen, which callers fetch with next.
        confirm.findViewById(R.id.tv_orderConfirmSubmit).performClick();
        pump(2500);
        return confirm;
    }

    /**
     * Set by openForResult and read by handBack; each openForResult overwrites it, so the two
     * calls must come in pairs without interleaving.
     */
    private ShadowActivity.IntentForResult asked;

    /** Starts the screen that {@code from} opened for a result. */
    private Activity openForResult(Activity from) throws Exception {
        // Takes the intent that the last tap started for a result and builds that activity class
        // by name with the same intent, as the system would launch it.
        asked = shadowOf(from).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(Class.forName(asked.intent.getComponent().getClassName())
                .asSubclass(Activity.class), asked.intent).setup().get();
        pump(500);
        return picker;
    }

    /** Hands the finished picker's result back to {@code from}, as the system would. */
    private void handBack(Activity from, Activity picker) {
        // The picker must already have finished itself; its result code and data are then
        // delivered to from through the recorded request.
        assertTrue(picker.isFinishing());
        shadowOf(from).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        pump(300);
    }

    /** Taps the confirm button of the alert that is showing. */
    private static void confirmAlert() {
        // Finds the button by its text in the newest dialog's window, so it only reaches an alert
        // that is already showing; the pump lets the request the confirm triggers finish.
        AppTestSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        pump(2000);
    }

    /** {pieces, lines} in my cart on the server. */
    private int[] cart() throws Exception {
        // Sums over the cart groups the server returns: NUMBER counts pieces and CART_GOODS_COUNT
        // counts lines; an empty CART_LIST gives {0, 0}.
        int pieces = 0, lines = 0;
        for (com.google.gson.JsonElement g : call("Member/GetCartData", "{\"TOKEN\":\"" + token + "\",\"CART_TYPE\":0}")
                .getAsJsonObject().getAsJsonArray("CART_LIST")) {
            pieces += g.getAsJsonObject().get("NUMBER").getAsInt();
            lines += g.getAsJsonObject().get("CART_GOODS_COUNT").getAsInt();
        }
        return new int[]{pieces, lines};
    }

    @Test
    public void cartChangesQuantityDeletesALineAndClears() throws Exception {
        // Three products with one piece each, so the cart starts at 3 pieces on 3 lines.
        addToCart("AUR-1001", 1);
        addToCart("AUR-1002", 1);
        addToCart("AUR-2001", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pump(1000);
        ((TabLayout) main.findViewById(R.id.main_tabLayout)).getTabAt(3).select();
        pump(2000);
        // findViewById returns the first row's buttons, so plus and minus act on one line: 3
        // pieces become 4, then go back to 3.
        main.findViewById(R.id.iv_shoppingCartAdd).performClick();
        pump(1000);
        assertEquals("plus", 4, cart()[0]);
        main.findViewById(R.id.iv_shoppingCartDelete).performClick();
        pump(1000);
        assertEquals("minus", 3, cart()[0]);
        // That line is at one piece again, so a further minus leaves the total at 3.
        main.findViewById(R.id.iv_shoppingCartDelete).performClick();
        pump(1000);
        assertEquals("minus stops at one", 3, cart()[0]);

        // the delete button behind a swiped row
        main.findViewById(R.id.btn_shoppingCartDelete).performClick();
        // Removing one line leaves 2 lines, and the screen then lists two product names starting
        // with 奥瑞尔.
        confirmAlert();
        assertEquals(2, cart()[1]);
        assertEquals(2, AppTestSupport.texts(main).stream().filter(t -> t.startsWith("奥瑞尔")).count());

        // edit mode: select all, delete all
        main.findViewById(R.id.tv_title_right).performClick();
        pump(300);
        // The title's right button switches to edit mode, where the settle button reads 删除商品 and
        // deletes the selected lines instead of settling.
        assertEquals("删除商品", ((TextView) main.findViewById(R.id.tv_shoppingCartPay)).getText().toString());
        main.findViewById(R.id.tv_shoppingCartAll).performClick();
        pump(300);
        main.findViewById(R.id.tv_shoppingCartPay).performClick();
        confirmAlert();
        screen(main, "order_cartCleared");
        assertEquals(0, cart()[1]);
    }

    @Test
    public void cartToConfirmToPayStaysUnpaid() throws Exception {
        // Two pieces at 11800 each, so the order must total 2 × 11800 = 23600.
        addToCart("AUR-1001", 2);
        Activity pay = next(settleFromCart());
        assertTrue(pay instanceof PayTypeChooseActivity);
        pump(2000);
        screen(pay, "order_pay");
        // The settled order is read back through the API, and settling must also have emptied the
        // cart.
        JsonObject o = orders().get(0).getAsJsonObject();
        assertEquals("price × quantity", 2 * 11800, o.get("PAY_PRICE").getAsDouble(), 0.001);
        assertEquals(0, call("Member/GetCartData", "{\"TOKEN\":\"" + token + "\",\"CART_TYPE\":0}").getAsJsonObject()
                .getAsJsonArray("CART_LIST").size());
        // Submitting the payment ends with the failure panel showing, and the order keeps
        // WEB_STATUS 1.
        pay.findViewById(R.id.tv_payTypeSubmit).performClick();
        pump(3000);
        screen(pay, "order_payUnpaid");
        assertEquals("the stand-in answers unpaid", View.VISIBLE, pay.findViewById(R.id.ll_payFailure).getVisibility());
        assertEquals(1, orders().get(0).getAsJsonObject().get("WEB_STATUS").getAsInt());
    }

    @Test
    public void couponAndInvoiceChosenAtConfirmReachTheOrder() throws Exception {
        // Issues coupon CPAUR to the member before the confirm screen loads, so its discount list
        // can offer it.
        call("Coupon/GenerateCustomerCoupon", "{\"TOKEN\":\"" + token + "\",\"COUPON_CODE\":\"CPAUR\"}");
        addToCart("AUR-1001", 1);
        Activity confirm = openConfirm();
        TextView total = confirm.findViewById(R.id.tv_orderConfirmTotalPrice);
        // The total is checked as displayed text with a thousands separator: 11,800 before the
        // coupon and 11,300 after, 500 off.
        assertTrue(total.getText().toString(), total.getText().toString().contains("11,800"));
        confirm.findViewById(R.id.ll_OrderDiscount).performClick();
        Activity coupons = openForResult(confirm);
        ((RecyclerView) coupons.findViewById(R.id.rv_orderCoupons)).getChildAt(0).performClick();
        // The first coupon was tapped; the coupon screen finishes with that choice, which is
        // delivered back to the confirm screen.
        handBack(confirm, coupons);
        assertTrue(total.getText().toString(), total.getText().toString().contains("11,300"));

        confirm.findViewById(R.id.rl_OrderInvoice).performClick();
        Activity invoice = openForResult(confirm);
        // Choosing the first invoice type and then the company title shows the name and number
        // fields that the submit reads.
        invoice.findViewById(R.id.tv_invoiceType1).performClick();
        pump(100);
        invoice.findViewById(R.id.tv_invoiceType1Company).performClick();
        pump(100);
        ((EditText) invoice.findViewById(R.id.et_invoiceType1CompanyName)).setText("深圳某某科技有限公司");
        ((EditText) invoice.findViewById(R.id.et_invoiceType1CompanyNumber)).setText("91440300MA5ABCDE1X");
        invoice.findViewById(R.id.tv_invoiceSubmit).performClick();
        handBack(confirm, invoice);
        screen(confirm, "order_confirmCoupon");
        confirm.findViewById(R.id.tv_orderConfirmSubmit).performClick();
        pump(2500);
        // The test takes the last entry of the server's orders array as the order just submitted.
        JsonObject order = serverOrders().get(serverOrders().size() - 1).getAsJsonObject();
        assertEquals("the coupon comes off the total", 11300, order.get("PAY_PRICE").getAsDouble(), 0.001);
        assertEquals("深圳某某科技有限公司", order.getAsJsonObject("INVOICE_INFO").get("INVOICE_TITLE").getAsString());
        // Choosing the company title records INVOICE_TYPE 2 on the order.
        assertEquals(2, order.getAsJsonObject("INVOICE_INFO").get("INVOICE_TYPE").getAsInt());
    }

    @Test
    public void pointsOnlyOrderIsPaidWithPoints() throws Exception {
        // Reaches the server's private tokens map by reflection to get the member object behind
        // this token and give it 5000 points directly; the same object is read again at the end,
        // so the server's deduction shows in it.
        java.lang.reflect.Field tokens = AppTestSupport.server().getClass().getDeclaredField("tokens");
        tokens.setAccessible(true);
        JsonObject member = (JsonObject) ((java.util.Map<?, ?>) tokens.get(AppTestSupport.server())).get(token);
        member.addProperty("Intergral", 5000); // earned before
        // CART_TYPE 2 puts the points product in the cart, so settling leads to a payment in
        // points.
        call("Member/AddCart", "{\"TOKEN\":\"" + token + "\",\"PRODUCT_CODE\":\"P-2001\",\"BUY_NUM\":1,\"CART_TYPE\":2}");
        Activity pay = next(settleFromCart());
        assertTrue(pay instanceof PayTypeChooseActivity);
        pump(1500);
        pay.findViewById(R.id.tv_payTypeSubmit).performClick();
        pump(2500);
        screen(pay, "order_payPoints");
        assertEquals(View.VISIBLE, pay.findViewById(R.id.ll_paySuccess).getVisibility());
        assertEquals("paid", 2, orders().get(0).getAsJsonObject().get("WEB_STATUS").getAsInt());
        // 5000 − 3000 = 2000 points were taken for the order.
        assertEquals("the points were taken", 3000, member.get("Intergral").getAsInt());
    }

    @Test
    public void storeOrderIsPickedUpAtTheChosenStore() throws Exception {
        // Sets the device location before any screen loads, so the store picker has a position to
        // list stores from.
        AppTestSupport.locateAt(39.913, 116.375);
        // CART_TYPE 3 makes this a store pickup, so the confirm screen hides the courier address
        // block.
        call("Member/AddCart", "{\"TOKEN\":\"" + token + "\",\"PRODUCT_CODE\":\"AUR-1001\",\"BUY_NUM\":1,\"CART_TYPE\":3}");
        Activity confirm = openConfirm();
        assertEquals("no address for a pickup", View.GONE, confirm.findViewById(R.id.fl_odDeliveryTypeCourier).getVisibility());
        // Submitting before a store is chosen is refused with a toast.
        confirm.findViewById(R.id.tv_orderConfirmSubmit).performClick();
        pump(300);
        assertEquals("请选择门店", ShadowToast.getTextOfLatestToast());

        confirm.findViewById(R.id.fl_odStoreInfo).performClick();
        Activity stores = openForResult(confirm);
        RecyclerView rv = stores.findViewById(R.id.common_Rv);
        // The second row is tapped below, so at least two rows must be bound first.
        waitUntil("pickup stores", () -> rv.getChildCount() > 1);
        pump(300);
        rv.getChildAt(1).performClick();
        handBack(confirm, stores);
        ((EditText) confirm.findViewById(R.id.et_odStoreUserName)).setText("李四");
        ((EditText) confirm.findViewById(R.id.et_odStoreUserMobile)).setText("13700000009");
        screen(confirm, "order_confirmPickup");
        assertTrue(AppTestSupport.texts(confirm).contains("北京国贸店"));
        Thread.sleep(2100); // the button takes one tap per two seconds of real time
        confirm.findViewById(R.id.tv_orderConfirmSubmit).performClick();
        pump(2500);
        JsonObject order = serverOrders().get(serverOrders().size() - 1).getAsJsonObject();
        // Only one order exists, so the refused submit made none; DELIVERY_WAY 1 and store S002
        // come from the chosen row.
        assertEquals(1, orders().size());
        assertEquals(1, order.get("DELIVERY_WAY").getAsInt());
        assertEquals("S002", order.get("STORE_CODE").getAsString());
    }

    @Test
    public void outOfStockItemStopsTheOrder() throws Exception {
        addToCart("AUR-2001", 2);
        // someone else buys the last pieces meanwhile
        JsonObject product = productOf("AUR-2001");
        // productOf returns the live product object in the server state, so lowering stock to 1,
        // below the two pieces in the cart, takes effect at once.
        int stock = product.get("stock").getAsInt();
        product.addProperty("stock", 1);
        try {
            Activity confirm = settleFromCart();
            // No next screen, a toast naming the product and no order together show that the
            // submit stopped before anything was created.
            assertEquals(null, shadowOf(confirm).getNextStartedActivity());
            assertTrue(ShadowToast.getTextOfLatestToast().contains("奥瑞尔航海潜水表"));
            assertEquals(0, orders().size());
        } finally {
            // The server state outlives this test, so the original stock is put back even when an
            // assertion fails.
            product.addProperty("stock", stock);
        }
    }

    @Test
    public void cancelledOrderCannotBePaid() throws Exception {
        addToCart("AUR-1001", 1);
        settleFromCart();
        // The order is closed through the API and then paid directly, without the app.
        String code = orders().get(0).getAsJsonObject().get("CODE").getAsString();
        call("Order/Close", "{\"TOKEN\":\"" + token + "\",\"CODE\":\"" + code + "\"}");
        try {
            // call throws AssertionError when the server rejects a request; if the payment went
            // through, the IllegalStateException is not caught and the test fails.
            call("Payment/Pay", "{\"OrderNo\":\"" + code + "\",\"Channel\":\"alipay_app\"}");
            throw new IllegalStateException("paid a cancelled order");
        } catch (AssertionError expected) {
            // The order is still at WEB_STATUS 5 after the refused payment.
            assertEquals(5, orders().get(0).getAsJsonObject().get("WEB_STATUS").getAsInt());
        }
    }

    @Test
    public void receivedOrderShowsLogisticsAndTakesAReview() throws Exception {
        addToCart("AUR-1001", 1);
        settleFromCart();
        // Edits the server record in place to WEB_STATUS 3 with a carrier and a tracking number,
        // so the logistics and review screens have a shipped order.
        JsonObject order = serverOrders().get(serverOrders().size() - 1).getAsJsonObject();
        order.addProperty("WEB_STATUS", 3);
        order.addProperty("DELIVERER_NAME", "顺丰");
        order.addProperty("DELIVER_CODE", "SF123");
        Bundle b = new Bundle();
        // orders() is read after the edit, so the parcelled CMyOrderVO carries the new fields; the
        // extra's key is the class's simple name.
        b.putParcelable(CMyOrderVO.class.getSimpleName(), JsonUtils.toObject(orders().get(0).toString(), CMyOrderVO.class));
        Activity logistics = Robolectric.buildActivity(OrderLogisticsActivity.class,
                new android.content.Intent().putExtras(b)).setup().get();
        pump(1500);
        screen(logistics, "order_logistics");
        List<String> texts = AppTestSupport.texts(logistics);
        assertTrue(texts.toString(), texts.contains("SF123") && texts.contains("已签收"));

        Activity list = Robolectric.buildActivity(OrderCommentListActivity.class, new android.content.Intent().putExtras(b)).setup().get();
        pump(1500);
        screen(list, "order_commentList");
        assertTrue(AppTestSupport.texts(list).toString().contains("奥瑞尔"));

        // The review button opens the review screen for a result from the comment list.
        AppTestSupport.find(list.getWindow().getDecorView(), "去评价").performClick();
        Activity review = openForResult(list);
        ((EditText) review.findViewById(R.id.et_OrderCommentContent)).setText("表很漂亮，走时准确");
        review.findViewById(R.id.tv_OrderCommentAnonymous).performClick();
        screen(review, "order_review");
        // The upload button starts an image picker; the test answers that started intent with two
        // file URIs in ClipData, as a multi-select gallery would.
        review.findViewById(R.id.iv_OrderCommentUpload).performClick();
        pump(300);
        ClipData photos = ClipData.newRawUri("photos", Uri.fromFile(photo("a.jpg")));
        photos.addItem(new ClipData.Item(Uri.fromFile(photo("b.jpg"))));
        android.content.Intent picked = new android.content.Intent();
        picked.setClipData(photos);
        shadowOf(review).receiveResult(shadowOf(review).getNextStartedActivity(), Activity.RESULT_OK, picked);
        pump(300);
        review.findViewById(R.id.tv_OrderCommentSubmit).performClick();
        // Submitting uploads the photos and saves the review, and the screen finishes when done;
        // the test waits for that instead of a fixed pump.
        waitUntil("the review is saved", review::isFinishing);
        JsonObject saved = AppTestSupport.serverState().getAsJsonArray("productComments").get(AppTestSupport.serverState().getAsJsonArray("productComments").size() - 1).getAsJsonObject();
        assertEquals("表很漂亮，走时准确", saved.get("DETAIL").getAsString());
        // Tapping the anonymous toggle stores ANONYMOUS 2, and the saved review moves the order
        // from WEB_STATUS 3 to 4.
        assertEquals("anonymous", 2, saved.get("ANONYMOUS").getAsInt());
        assertEquals("both photos uploaded", 2, saved.getAsJsonArray("IMAGES_LIST").size());
        assertEquals(4, order.get("WEB_STATUS").getAsInt());
    }

    /** A small photo on the device, as the gallery would hand it over. */
    private static File photo(String name) throws Exception {
        // Written to the app's cache dir; a second call with the same name overwrites the file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A 40 × 30 bitmap filled with one colour and compressed at JPEG quality 90 gives a real,
        // decodable image to upload.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 160, 60));
        try (OutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void myOrdersCancelDeleteAndFilterByType() throws Exception {
        // Two separate settles give two orders; the earlier one stays unpaid and the later one is
        // forced to WEB_STATUS 4 on the server.
        addToCart("AUR-1001", 1);
        settleFromCart();
        addToCart("AUR-1001", 1);
        settleFromCart();
        JsonObject unpaid = serverOrders().get(serverOrders().size() - 2).getAsJsonObject();
        JsonObject done = serverOrders().get(serverOrders().size() - 1).getAsJsonObject();
        done.addProperty("WEB_STATUS", 4);
        // Extra 0 opens the list on the tab whose fragment argument is 0, which the loop below
        // treats as the all tab.
        Activity mine = Robolectric.buildActivity(com.example.appshell.activity.mine.MyOrderActivity.class,
                new android.content.Intent().putExtra("MyOrderActivity", 0)).setup().get();
        pump(2500);
        screen(mine, "order_myOrders");
        assertTrue(AppTestSupport.texts(mine).toString(), AppTestSupport.texts(mine).contains(unpaid.get("CODE").getAsString()));
        View root = mine.getWindow().getDecorView();
        // find returns the first view with that text; the unpaid object then reads WEB_STATUS 5
        // because it is the server's own record.
        AppTestSupport.find(root, "取消订单").performClick();
        confirmAlert();
        assertEquals("cancelled", 5, unpaid.get("WEB_STATUS").getAsInt());
        AppTestSupport.find(root, "删除订单").performClick();
        confirmAlert();
        // One order is deleted, leaving one, and the all tab's adapter still holds one row without
        // the screen being reopened.
        assertEquals(1, orders().size());
        for (android.support.v4.app.Fragment tab : ((android.support.v4.app.FragmentActivity) mine).getSupportFragmentManager().getFragments()) {
            if (tab instanceof com.example.appshell.fragment.mine.MyOrderFragment && tab.getArguments().getInt("MyOrderFragment") == 0) {
                assertEquals("the all tab keeps the cancelled order", 1,
                        ((RecyclerView) tab.getView().findViewById(R.id.common_Rv)).getAdapter().getItemCount());
            }
        }

        // the title's type filter: points orders only
        mine.findViewById(R.id.midTitle).performClick();
        pump(300);
        // The popup is read from the application's shadow; the text view in it is not the click
        // target, so its parent row is tapped.
        android.widget.PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((View) AppTestSupport.find(types.getContentView(), "积分订单").getParent()).performClick();
        pump(2000);
        assertEquals("积分订单", ((TextView) mine.findViewById(R.id.midTitle)).getText().toString());
        // With the points filter on, the unpaid order's code is no longer listed.
        assertTrue(AppTestSupport.texts(mine).toString(), !AppTestSupport.texts(mine).contains(unpaid.get("CODE").getAsString()));

    }

    @Test
    public void myCouponsShowRulesAndUseOne() throws Exception {
        // Issues coupon CP100 before the screen loads, so the list can show it.
        call("Coupon/GenerateCustomerCoupon", "{\"TOKEN\":\"" + token + "\",\"COUPON_CODE\":\"CP100\"}");
        android.support.v4.app.FragmentActivity coupons = Robolectric.buildActivity(
                com.example.appshell.activity.mine.MyCouponsActivity.class).setup().get();
        waitUntil("my coupon", () -> AppTestSupport.texts(coupons).contains("满1000减100"));
        screen(coupons, "order_myCoupons");
        AppTestSupport.find(coupons.getWindow().getDecorView(), "使用说明").performClick();
        pump(500);
        // The rules dialog is a DialogFragment found by its tag, and its own window is searched
        // for the rule text.
        android.support.v4.app.DialogFragment rules = (android.support.v4.app.DialogFragment)
                coupons.getSupportFragmentManager().findFragmentByTag("CouponsDescriptionDialog");
        assertTrue(AppTestSupport.find(rules.getDialog().getWindow().getDecorView(), "全场腕表可用") != null);
        rules.dismiss();
        pump(300);
        AppTestSupport.find(coupons.getWindow().getDecorView(), "立即使用").performClick();
        // Using a coupon starts the coupon products screen, with the coupon passed in the string
        // extra data, which holds its code.
        android.content.Intent use = shadowOf(coupons).getNextStartedActivity();
        assertEquals(com.example.appshell.activity.coupon.CouponProductsActivity.class.getName(), use.getComponent().getClassName());
        assertTrue(use.getStringExtra("data").contains("CP100"));
    }

    @Test
    public void orderDetailCountsDownThePayTime() throws Exception {
        addToCart("AUR-1001", 1);
        settleFromCart();
        Bundle b = new Bundle();
        b.putParcelable(CMyOrderVO.class.getSimpleName(), JsonUtils.toObject(orders().get(0).toString(), CMyOrderVO.class));
        Activity detail = Robolectric.buildActivity(OrderDetailActivity.class, new android.content.Intent().putExtras(b)).setup().get();
        pump(1500);
        screen(detail, "order_detail");
        TextView left = detail.findViewById(R.id.tv_orderDetailPayTime);
        // A new order has about half an hour left, so the label shows 29 or 30 minutes and
        // two-digit seconds.
        assertTrue(left.getText().toString(), left.getText().toString().matches("剩余支付时间 (29|30)分\\d\\d秒"));
        String before = left.getText().toString();
        pump(3000);
        // The format is fixed and the seconds always have two digits, so less time left sorts
        // lower: 30分00秒 becomes 29分57秒 after 3 s, which compares lower.
        assertTrue(before + " → " + left.getText(), left.getText().toString().compareTo(before) < 0);
        // the half hour runs out: the detail says so
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(31));
        // The 31 minutes advanced on the main looper run the countdown past zero, and the detail
        // screen then shows the OrderDetail_countDownTimer text as a toast.
        pump(2500);
        assertEquals(detail.getString(R.string.OrderDetail_countDownTimer), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOrderDeletedFromItsDetailLeavesTheDoneTab() throws Exception {
        addToCart("COR-1001", 1);
        settleFromCart();
        // Forcing WEB_STATUS 4 puts the new order under the tab opened with extra 4.
        serverOrders().get(serverOrders().size() - 1).getAsJsonObject().addProperty("WEB_STATUS", 4);
        android.support.v4.app.FragmentActivity mine = Robolectric.buildActivity(com.example.appshell.activity.mine.MyOrderActivity.class,
                new android.content.Intent().putExtra("MyOrderActivity", 4)).setup().get();
        pump(2500);
        // The done list is found by the fragment's MyOrderFragment argument, not by its position
        // in the fragment manager.
        RecyclerView done = null;
        for (android.support.v4.app.Fragment tab : mine.getSupportFragmentManager().getFragments()) {
            if (tab instanceof com.example.appshell.fragment.mine.MyOrderFragment && tab.getArguments().getInt("MyOrderFragment") == 4) {
                done = tab.getView().findViewById(R.id.common_Rv);
            }
        }
        assertEquals(1, done.getAdapter().getItemCount());
        Bundle b = new Bundle();
        b.putParcelable(CMyOrderVO.class.getSimpleName(), JsonUtils.toObject(orders().get(0).toString(), CMyOrderVO.class));
        Activity detail = Robolectric.buildActivity(OrderDetailActivity.class, new android.content.Intent().putExtras(b)).setup().get();
        pump(1500);
        // The second operate button deletes the order after the alert; the done list, still held
        // by the other activity, then drops to zero rows.
        detail.findViewById(R.id.tv_orderOperate2).performClick();
        confirmAlert();
        assertEquals(0, orders().size());
        assertEquals(0, done.getAdapter().getItemCount());
    }

    /**
     * Raw server records, read again on each call; objects taken from it are live, so edits change
     * what the server answers.
     */
    private static JsonArray serverOrders() throws Exception {
        return AppTestSupport.serverState().getAsJsonArray("orders");
    }

    /**
     * Linear search of the server's products by code; a missing code fails the test with that code
     * as the message.
     */
    private static JsonObject productOf(String code) throws Exception {
        for (com.google.gson.JsonElement e : AppTestSupport.serverState().getAsJsonArray("products")) {
            if (code.equals(e.getAsJsonObject().get("code").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError(code);
    }

}
