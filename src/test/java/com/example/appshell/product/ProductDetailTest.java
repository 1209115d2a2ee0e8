/*
 * Drives the product detail screen under Robolectric against the test server, opening it for a
 * product code and channel. Tests tap its buttons and then check toasts, started activities and
 * dialogs looked up by fragment tag. They also read server state back through the gateway helpers
 * coupons, favourites and cart. Login-gated actions are checked by signing up in the middle of a
 * test, so the stored token changes while the detail is already open. The compare tests open
 * several details in turn; the compare list outlives each screen and is checked at the end in the
 * local compare store.
 */
package com.example.appshell.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import com.example.appshell.AppTestSupport;
import com.example.appshell.R;
import com.example.appshell.activity.home.UrlConfigurationActivity;
import com.example.appshell.activity.login.LoginActivity;
import com.example.appshell.activity.mine.ModifyNameActivity;
import com.example.appshell.activity.mine.PayTypeChooseActivity;
import com.example.appshell.activity.product.CompareActivity;
import com.example.appshell.activity.product.CompareResultActivity;
import com.example.appshell.activity.product.ProductCommentActivity;
import com.example.appshell.activity.product.ProductDetailsImgsActivity;
import com.example.appshell.activity.product.ProductsDetailActivity;
import com.example.appshell.activity.product.ScanBigImageActivity;
import com.example.appshell.dialog.ProductWith360Dialog;
import com.example.appshell.entity.CacheProductDetailVO;
import com.example.appshell.entity.UserInfoVO;
import com.example.appshell.eventbusentity.UserInfoEB;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.example.appshell.AppTestSupport.pump;
import static com.example.appshell.AppTestSupport.screen;
import static com.example.appshell.AppTestSupport.call;
import static com.example.appshell.product.ProdSupport.shows;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The product detail, its coupons, compare list, comments and pictures. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductDetailTest {

    /**
     * Runs before every test, so each test begins from the state AppTestSupport.newUser sets up.
     */
    @Before
    public void setUp() {
        AppTestSupport.newUser();
    }

    /**
     * The 900 ms wait is real time, 100 ms past the window in which the detail ignores a tap, so
     * consecutive click calls are all honoured. The pump afterwards gives the tap's request and
     * screen update time to finish.
     */
    static void click(Activity a, int id) throws InterruptedException {
        Thread.sleep(900); // the detail's buttons drop taps that follow another within 800 ms
        a.findViewById(id).performClick();
        pump(1200);
    }

    /**
     * Returns the dialog window's decor view so that findViewById and text taps search inside the
     * sheet rather than the activity. A missing fragment fails with the tag as message, and a
     * non-dialog fragment under the tag throws ClassCastException.
     */
    static View dialog(ProductsDetailActivity a, String tag) {
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, d);
        return d.getDialog().getWindow().getDecorView();
    }

    /**
     * Consumes the next started intent and gives its class name, so it can be compared with
     * Class.getName(); it returns null when nothing was started.
     */
    static String opened(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void detailShowsTheWatchItsCommentsAndPictures() throws Exception {
        // Product AUR-1001 in channel 1 is the watch whose texts, two comments, four pictures and
        // coupon the assertions below expect.
        ProductsDetailActivity detail = ProdSupport.detail("AUR-1001", "1");
        screen(detail, "p14_detail");
        // The comment count shown in the header, 2, matches the two comment texts checked on the
        // comments screen further down.
        assertTrue(shows(detail, "奥瑞尔经典自动机械男表 40mm") && shows(detail, "11,800.00") && shows(detail, "评价(2)"));
        assertTrue(shows(detail, "全部4张") && shows(detail, "满1000减100"));

        // The 360 view is checked only as a fragment of type ProductWith360Dialog. It is dismissed
        // and pumped so it does not cover the buttons tapped next.
        click(detail, R.id.iv_pd360);
        assertTrue(detail.getSupportFragmentManager().findFragmentByTag("") instanceof ProductWith360Dialog);
        ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("")).dismiss();
        pump(300);

        // The first tap must show the channel price popup. The view is tapped once more before
        // moving on, and only the first tap's popup is asserted.
        click(detail, R.id.ll_pdMutliPrice);
        assertTrue("the prices of the channels", shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        click(detail, R.id.ll_pdMutliPrice);

        // Only the started intent is checked here; the online service screen itself is never
        // built.
        click(detail, R.id.fl_pdOnline);
        Intent online = shadowOf(detail).getNextStartedActivity();
        assertEquals(UrlConfigurationActivity.class.getName(), online.getComponent().getClassName());

        click(detail, R.id.ll_commentMore);
        // next yields the activity the tap started. The extra pump lets its comment request finish
        // before the texts are read.
        Activity comments = AppTestSupport.next(detail);
        pump(2000);
        assertTrue(comments instanceof ProductCommentActivity);
        screen(comments, "p17_comments");
        assertTrue(shows(comments, "做工精致，走时准确。") && shows(comments, "包装很好，物流快。"));

        // The picture box opens a grid whose adapter must hold 4 items, the same count as the
        // "全部4张" label checked at the top.
        click(detail, R.id.rl_pd_imgs_count);
        Activity pictures = AppTestSupport.next(detail);
        pump(2000);
        assertTrue(pictures instanceof ProductDetailsImgsActivity);
        screen(pictures, "p18_pictures");
        RecyclerView grid = ProdSupport.firstList(pictures.getWindow().getDecorView());
        assertEquals(4, grid.getAdapter().getItemCount());
        // The cell at index 1 is the second picture, so the big-image screen must show the
        // position 2 of 4, that is, index plus one over the grid's count.
        grid.getChildAt(1).performClick();
        pump(300);
        Activity big = AppTestSupport.next(pictures);
        pump(1000);
        assertTrue(big instanceof ScanBigImageActivity);
        screen(big, "p18_big");
        // The failure message lists every text on the screen, so a wrong indicator shows what was
        // there instead.
        assertTrue(AppTestSupport.texts(big).toString(), shows(big, "2/4"));
    }

    @Test
    public void favouriteAddToCartAndStoreAppointmentNeedALogin() throws Exception {
        ProductsDetailActivity detail = ProdSupport.detail("AUR-1001", "1");
        // Before any sign-up, the favourite button opens LoginActivity instead of favouriting.
        click(detail, R.id.fl_pdCollection);
        assertEquals("logged out: the login screen", LoginActivity.class.getName(), opened(detail));

        // The new token is stored while this detail stays open, so its next tap acts as that
        // member.
        String token = ProdSupport.signUp("13700000011");
        click(detail, R.id.fl_pdCollection);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Server state is read after each toast. The first tap leaves one favourite, and the
        // second tap on the same button removes it, leaving none.
        assertEquals(1, favourites(token).size());
        click(detail, R.id.fl_pdCollection);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, favourites(token).size());

        // buy now: the group sheet, 42mm, two pieces, into the online cart
        click(detail, R.id.tv_pdImmediateBuy);
        // Choosing the 42mm option inside the group sheet switches the product being bought. The
        // sheet is looked up again after the pump before its controls are used.
        ProdSupport.tap(detail, "42mm", dialog(detail, "ProductBottomGroupDialog"));
        pump(2500);
        View sheet = dialog(detail, "ProductBottomGroupDialog");
        // One tap on the add control brings the quantity to the 2 asserted below, and button2 then
        // puts the line into the online cart.
        sheet.findViewById(R.id.rl_pdg_group_add).performClick();
        sheet.findViewById(R.id.ll_bpg_dialog_button2).performClick();
        pump(2000);
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        // The chosen variant is saved as code AUR-1002 with BUY_NUM 2 in cart type 1, the online
        // cart.
        JsonObject line = cart(token).get(0).getAsJsonObject();
        assertEquals("AUR-1002", line.get("CODE").getAsString());
        assertEquals("2", line.get("BUY_NUM").getAsString());
        assertEquals("1", line.get("CART_TYPE").getAsString());

        // store appointment goes to the appointment cart
        click(detail, R.id.ll_pdStoreBuy);
        // button1 of the same sheet makes a store appointment line. Because cart flattens every
        // cart type, the total grows from 1 to 2.
        dialog(detail, "ProductBottomGroupDialog").findViewById(R.id.ll_bpg_dialog_button1).performClick();
        pump(2000);
        assertEquals(2, cart(token).size());
    }

    @Test
    public void aFavouriteStaysWhenTheNicknameIsChangedLater() throws Exception {
        // Signing up before opening the detail means the detail starts with a logged-in member.
        String token = ProdSupport.signUp("13700000012");
        ProductsDetailActivity detail = ProdSupport.detail("AUR-1001", "1");
        click(detail, R.id.fl_pdCollection);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        // 我的 → 个人信息 → 昵称, with the detail still in the back stack
        Bundle bundle = new Bundle();
        // The name screen is built straight from an intent carrying type 1 and the current
        // nickname; the detail it is built from stays alive behind it.
        bundle.putInt("type", 1);
        bundle.putParcelable(UserInfoVO.class.getSimpleName(), new UserInfoVO().setNickname("小明"));
        Activity name = Robolectric.buildActivity(ModifyNameActivity.class,
                new Intent(detail, ModifyNameActivity.class).putExtras(bundle)).setup().get();
        ((EditText) name.findViewById(R.id.et_name)).setText("小红");
        name.findViewById(R.id.tv_submit).performClick();
        // The save is done when the name screen finishes itself. The pump then lets any follow-up
        // work run before the favourite on the server is counted.
        AppTestSupport.waitUntil("name saved", name::isFinishing);
        pump(2000);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, favourites(token).size());
    }

    @Test
    public void aFavouriteTappedBeforeLoginStaysWhenTheAccountHasItAlready() throws Exception {
        // The logged-out tap only opens the login screen; nothing is favourited yet.
        ProductsDetailActivity detail = ProdSupport.detail("AUR-1001", "1");
        click(detail, R.id.fl_pdCollection);
        assertEquals(LoginActivity.class.getName(), opened(detail));
        String token = ProdSupport.signUp("13700000014");
        // The account is given the favourite directly at the gateway with ACTION 1, so the server
        // already holds it before the detail learns of the login.
        call("Member/DoCollection", "{\"TOKEN\":\"" + token + "\",\"CODE\":\"AUR-1001\",\"CHANNEL_ID\":\"1\",\"TYPE\":1,\"ACTION\":1}");
        // what the login screen tells the open screens once the user is in
        EventBus.getDefault().post(new UserInfoEB(UserInfoEB.requestCode1));
        // After the detail reacts to the login event, exactly one favourite must remain; a second
        // toggle would leave zero.
        pump(2000);
        assertEquals(1, favourites(token).size());
    }

    @Test
    public void aVirtualPointsProductIsOrderedAtOnce() throws Exception {
        ProdSupport.signUp("13700000012");
        // P-2002 in channel 2 is bought from the group sheet's button2. The detail must go
        // straight to PayTypeChooseActivity rather than to a cart.
        ProductsDetailActivity detail = ProdSupport.detail("P-2002", "2");
        click(detail, R.id.tv_pdImmediateBuy);
        dialog(detail, "ProductBottomGroupDialog").findViewById(R.id.ll_bpg_dialog_button2).performClick();
        pump(2000);
        assertEquals(PayTypeChooseActivity.class.getName(), opened(detail));
    }

    @Test
    public void aClaimedCouponCannotBeClaimedTwice() throws Exception {
        String token = ProdSupport.signUp("13700000013");
        ProductsDetailActivity detail = ProdSupport.detail("AUR-1001", "1");
        click(detail, R.id.btn_click_to_get_coupon);
        // The coupon sheet lists two coupons, and the row at index 1 is the one claimed.
        RecyclerView rows = dialog(detail, "ProductBottomCouponDialog").findViewById(R.id.rv_pd_coupon2);
        assertEquals(2, rows.getAdapter().getItemCount());
        TextView get = rows.getChildAt(1).findViewById(R.id.btn_pd_bottom_coupon_get);
        assertEquals("立即领取", get.getText().toString());
        get.performClick();
        pump(2000);
        // The claim is checked on the server: the member then holds exactly one coupon.
        assertEquals(1, coupons(token));
        // The list and button are looked up again after the claim, so the changed label is read
        // from the rebuilt row.
        rows = dialog(detail, "ProductBottomCouponDialog").findViewById(R.id.rv_pd_coupon2);
        get = rows.getChildAt(1).findViewById(R.id.btn_pd_bottom_coupon_get);
        assertNotEquals("立即领取", get.getText().toString());
        get.performClick();
        pump(1500);
        // Tapping the changed button again must leave the member's coupon count at one.
        assertEquals(1, coupons(token));
    }

    static int coupons(String token) throws Exception {
        // AppTestSupport.call's result is read as an object holding COUPON_LIST; the count is that
        // list's size.
        return call("Coupon/GetCustomerCoupons", "{\"TOKEN\":\"" + token + "\"}").getAsJsonObject().getAsJsonArray("COUPON_LIST").size();
    }

    static JsonArray favourites(String token) throws Exception {
        // Reads only the first page of up to 10 product favourites (TYPE 1), which covers the
        // single favourite these tests create.
        return call("Member/GetCollection", "{\"TOKEN\":\"" + token + "\",\"TYPE\":1,\"PAGE_INDEX\":1,\"PAGE_SIZE\":10}")
                .getAsJsonObject().getAsJsonArray("ProductCollections");
    }

    /** The cart lines of each cart type (online 1, store appointment 3). */
    static JsonArray cart(String token) throws Exception {
        // CART_LIST holds one group per cart type. Each group's CART_GOODS lines are appended to
        // one array, and no groups give an empty array.
        JsonArray lines = new JsonArray();
        for (JsonElement g : call("Member/GetCartData", "{\"TOKEN\":\"" + token + "\"}").getAsJsonObject().getAsJsonArray("CART_LIST")) {
            lines.addAll(g.getAsJsonObject().getAsJsonArray("CART_GOODS"));
        }
        return lines;
    }

    /**
     * Each call opens a new detail and taps the compare button at once. Unlike click, there is no
     * wait, since every tap lands on a fresh screen.
     */
    static ProductsDetailActivity addToCompare(String code) throws Exception {
        ProductsDetailActivity detail = ProdSupport.detail(code, "1");
        detail.findViewById(R.id.iv_pdVs).performClick();
        pump(300);
        return detail;
    }

    @Test
    public void twoOfTheListedProductsAreCompared() throws Exception {
        ProductsDetailActivity first = addToCompare("AUR-1001");
        // After the first product, the compare screen is not opened yet: only a toast confirms the
        // addition.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("成功添加商品到对比列表"));
        assertNull("one product: no compare screen yet", shadowOf(first).getNextStartedActivity());
        addToCompare("COR-1001");
        // The third addition's detail starts CompareActivity. The second addition's started screen
        // is not checked.
        ProductsDetailActivity third = addToCompare("DEL-1001");
        Activity compare = AppTestSupport.next(third);
        pump(2000);
        assertTrue(compare instanceof CompareActivity);
        screen(compare, "p16_compare");
        RecyclerView rows = compare.findViewById(R.id.rv_compare);
        assertEquals(3, rows.getAdapter().getItemCount());

        // Committing with nothing selected is refused with the toast asking for two products.
        compare.findViewById(R.id.tv_compareCommit).performClick();
        assertEquals("请选择两个您要对比的商品", ShadowToast.getTextOfLatestToast());
        // Rows 0, 1 and 2 are selected in turn. Since a third choice drops the first, rows 1 and 2
        // (COR-1001 and DEL-1001) stay selected and become product1 and product2.
        for (int i = 0; i < 3; i++) {
            rows.getChildAt(i).findViewById(R.id.iv_compare).performClick();
            pump(200);
        }
        assertFalse("a third choice drops the first", rows.getChildAt(0).findViewById(R.id.iv_compare).isSelected());
        compare.findViewById(R.id.tv_compareCommit).performClick();
        Activity result = AppTestSupport.next(compare);
        pump(1500);
        assertTrue(result instanceof CompareResultActivity);
        assertEquals("COR-1001", result.getIntent().<CacheProductDetailVO>getParcelableExtra("product1").getCode());
        assertEquals("DEL-1001", result.getIntent().<CacheProductDetailVO>getParcelableExtra("product2").getCode());
        screen(result, "p16_result");
        assertTrue(shows(result, "科尔文运动计时石英表") && shows(result, "德尔玛优雅女士机械表"));
        RecyclerView attrs = ProdSupport.firstList(result.getWindow().getDecorView());
        int all = attrs.getAdapter().getItemCount();
        ((CompoundButton) result.findViewById(R.id.cb_compare)).performClick();
        pump(300);
        assertTrue("only the differences", attrs.getAdapter().getItemCount() < all && attrs.getAdapter().getItemCount() > 0);

        // deleting a product from the list, confirmed in the dialog
        rows.getChildAt(0).findViewById(R.id.btn_compareDelete).performClick();
        pump(200);
        ProdSupport.tap(compare, "确定", ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(2, com.example.appshell.db.CompareDaoManage.getInstance(compare).getTotalCountByChannel("1"));
    }
}
