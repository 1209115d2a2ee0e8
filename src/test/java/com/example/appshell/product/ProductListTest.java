/*
 * Tests the product list reached from the products tab through the hot recommendations and men's
 * watches entries: its sort modes, filter drawer and paging. They also cover the list a brand
 * coupon opens and the filter dialog shown on its own. Orders are compared by names, which pulls
 * the product names out of the list's row texts. The server's catalogue is fixed: five men's
 * watches, whose display names are the constants below.
 */
package com.example.appshell.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import com.example.appshell.AppTestSupport;
import com.example.appshell.R;
import com.example.appshell.activity.MainActivity;
import com.example.appshell.activity.coupon.CouponProductsActivity;
import com.example.appshell.activity.product.ProductsActivity;
import com.example.appshell.activity.product.ProductsDetailActivity;
import com.example.appshell.dialog.ProductFilterDialog;
import com.example.appshell.entity.CBrandAttrOptionsVO;
import com.example.appshell.entity.CProductAttrOptionsVO;
import com.example.appshell.entity.ProductDetailRouteVO;
import com.example.appshell.entity.request.CacheProductParamVO;
import com.example.appshell.pulltorefresh.PullToRefreshBase;
import com.example.appshell.utils.gson.JsonUtils;
import com.google.gson.JsonElement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static com.example.appshell.AppTestSupport.pump;
import static com.example.appshell.AppTestSupport.screen;
import static com.example.appshell.AppTestSupport.waitUntil;
import static com.example.appshell.AppTestSupport.call;
import static com.example.appshell.product.ProdSupport.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The product list (sort, filter drawer, paging), the list of a coupon, the legacy filter dialog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductListTest {
    /**
     * Display names of the catalogue's watches. Every expected order is written with these, so a
     * renamed product changes them here only.
     */
    static final String AUR1 = "奥瑞尔经典自动机械男表 40mm", AUR2 = "奥瑞尔经典自动机械男表 42mm", AUR3 = "奥瑞尔航海潜水表",
            COR1 = "科尔文运动计时石英表", DEL2 = "德尔玛商务男士机械表";

    @Before
    public void setUp() {
        AppTestSupport.newUser();
    }

    /** The men's watches list, opened from the hot recommendations of the products tab. */
    static ProductsActivity mensWatches() throws Exception {
        // Two text taps on the products tab lead to the men's watches list. next(main) must be a
        // ProductsActivity, or the cast fails.
        MainActivity main = ProdSupport.productsTab();
        tap(main, "热门推荐");
        pump(1500);
        tap(main, "男士腕表");
        ProductsActivity list = (ProductsActivity) AppTestSupport.next(main);
        pump(2500);
        return list;
    }

    /** The product names of the list, in the order shown. */
    static List<String> names(Activity list) {
        // Only rows laid out as children of the list are read. Each row's visible texts come
        // joined by "|" and are split back.
        List<String> out = new ArrayList<>();
        for (String row : ProdSupport.rows((RecyclerView) list.findViewById(R.id.rv_watch))) {
            for (String name : row.split("\\|")) {
                // Keeps texts longer than six characters that contain either character in the
                // condition, which leaves product names and drops shorter texts such as prices. A
                // row with several matching texts adds each of them.
                if (name.length() > 6 && (name.contains("表") || name.contains("链"))) out.add(name);
            }
        }
        return out;
    }

    /**
     * A plain tap followed by a 1500 ms pump. The list screen needs no wait between taps, unlike
     * the detail.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        pump(1500);
    }

    /** A tap on the product's row opens its detail. */
    static void opensTheDetailOf(Activity list, String name, String code) {
        // The row is found by its name text, and the tap goes to its clickable row. The started
        // intent is checked for the detail class.
        ProdSupport.tap(list, name);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ProductsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The route extra is keyed by ProductDetailRouteVO's simple name, the same key
        // ProdSupport.detail uses.
        assertEquals(code, detail.<ProductDetailRouteVO>getParcelableExtra("ProductDetailRouteVO").getCode());
    }

    @Test
    public void sortsTheListAndOpensAProduct() throws Exception {
        ProductsActivity list = mensWatches();
        screen(list, "p13_list");
        assertEquals(Arrays.asList(AUR1, AUR2, AUR3, COR1, DEL2), names(list));
        click(list, R.id.ll_priceSort);
        // Tapping price once sorts ascending, so COR1 is cheapest. Tapping again gives the exact
        // reverse, with AUR3 first and COR1 last.
        assertEquals("price low to high", Arrays.asList(COR1, DEL2, AUR1, AUR2, AUR3), names(list));
        click(list, R.id.ll_priceSort);
        assertEquals("price high to low", Arrays.asList(AUR3, AUR2, AUR1, DEL2, COR1), names(list));
        click(list, R.id.fl_saleNumber);
        assertEquals("sales", Arrays.asList(COR1, AUR1, DEL2, AUR2, AUR3), names(list));
        click(list, R.id.ll_compositeSort);
        // The composite sort opens a popup, and its option is tapped inside the popup's own view.
        // The button then shows the short label, and only the first two names are checked.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ProdSupport.tap(list, "新品优先", popup.getContentView());
        pump(1500);
        assertEquals("新品", ((android.widget.TextView) list.findViewById(R.id.tv_compositeSort)).getText().toString());
        assertEquals("newest first", Arrays.asList(AUR2, AUR3), names(list).subList(0, 2));

        opensTheDetailOf(list, COR1, "COR-1001");
    }

    @Test
    public void filtersNarrowTheListAndResetClearsThem() throws Exception {
        ProductsActivity list = mensWatches();
        click(list, R.id.fl_watchFilter);
        screen(list, "p13_filter");
        // Two brands chosen in the drawer leave only their watches, COR1 and DEL2, after commit.
        tap(list, "科尔文");
        tap(list, "德尔玛");
        click(list, R.id.tv_productCommit);
        assertEquals(Arrays.asList(COR1, DEL2), names(list));

        click(list, R.id.fl_watchFilter);
        tap(list, "科尔文");
        ((EditText) list.findViewById(R.id.et_productFilterMinPrice)).setText("5000");
        ((EditText) list.findViewById(R.id.et_productFilterMaxPrice)).setText("1000");
        click(list, R.id.tv_productCommit);
        assertEquals("最低价不能高于最高价", ShadowToast.getTextOfLatestToast());
        ((EditText) list.findViewById(R.id.et_productFilterMaxPrice)).setText("20000");
        click(list, R.id.tv_productCommit);
        assertEquals("brand and price", Arrays.asList(DEL2), names(list));

        click(list, R.id.fl_watchFilter);
        // Reset followed by commit must bring back all five watches in the default order.
        click(list, R.id.tv_productReset);
        click(list, R.id.tv_productCommit);
        assertEquals(Arrays.asList(AUR1, AUR2, AUR3, COR1, DEL2), names(list));
    }

    @Test
    public void oneBrandShowsItsSeriesRowAndASeriesNarrowsTheList() throws Exception {
        ProductsActivity list = mensWatches();
        click(list, R.id.fl_watchFilter);
        screen(list, "p13_brand");
        tap(list, "奥瑞尔");
        // Choosing one brand adds a series row at filter index 1 with key series_code. It is
        // loaded asynchronously, so waitUntil polls for it before the series is tapped.
        waitUntil("the series row", () -> list.getFilterItemCount() > 1 && "series_code".equals(list.getFilterItemData(1).getProduct_attr_key()));
        pump(500);
        screen(list, "p13_series");
        tap(list, "航海系列");
        click(list, R.id.tv_productCommit);
        assertEquals(Arrays.asList(AUR3), names(list));
    }

    @Test
    public void pagingStopsAtTheEnd() throws Exception {
        ProductsActivity list = mensWatches();
        // The end marker is hidden while more pages may follow.
        View noMore = list.findViewById(R.id.ll_noMoreData);
        assertFalse(noMore.isShown());
        // what the list's pull-up does when the user drags past its end
        list.onPullUpToRefresh((PullToRefreshBase) list.findViewById(R.id.nestedSv_product));
        pump(1500);
        assertTrue("the end of the list is shown", noMore.isShown() && ProdSupport.shows(list, "没有更多数据了"));
        assertEquals(5, names(list).size());
    }

    @Test
    public void aBrandCouponListsThatBrandsWatches() throws Exception {
        String token = ProdSupport.signUp("13700000021");
        // The brand coupon CPAUR is issued at the gateway and read back. Its JSON text is what the
        // list screen receives as "data".
        call("Coupon/GenerateCustomerCoupon", "{\"TOKEN\":\"" + token + "\",\"COUPON_CODE\":\"CPAUR\"}");
        JsonElement coupon = call("Coupon/GetCustomerCoupons", "{\"TOKEN\":\"" + token + "\"}").getAsJsonObject().getAsJsonArray("COUPON_LIST").get(0);
        // what the "use" button of my coupons passes
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponProductsActivity.class).putExtra("data", coupon.toString());
        CouponProductsActivity list = Robolectric.buildActivity(CouponProductsActivity.class, intent).setup().get();
        pump(3000);
        screen(list, "p21_coupon");
        // The coupon's list holds only the three AUR watches, and AUR3's row opens product
        // AUR-2001.
        assertEquals(Arrays.asList(AUR1, AUR2, AUR3), names(list));
        opensTheDetailOf(list, AUR3, "AUR-2001");
    }

    /** Nothing in the app opens the legacy filter dialog: here it is shown over the main screen with the groups its pages read. */
    @Test
    public void legacyFilterDialogNarrowsTheCountAndCommitsTheCondition() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pump(1000);
        Bundle args = new Bundle();
        // Only these two groups are passed, under the argument keys the dialog reads: one movement
        // attribute with two options, and one brand group with two brands.
        args.putParcelable("CProductAttrOptionsVO", JsonUtils.toObject("{\"product_attr_key\":\"movement_type\",\"product_attr_name\":\"机芯\","
                + "\"tagVOs\":[{\"name\":\"自动机械\",\"code\":\"auto\"},{\"name\":\"石英\",\"code\":\"quartz\"}]}", CProductAttrOptionsVO.class));
        args.putSerializable("CBrandAttrOptionsVO", new ArrayList<>(Collections.singletonList(JsonUtils.toObject("{\"NAME\":\"热门\","
                + "\"propertyKey\":\"BRAND_CODE\",\"tagVOs\":[{\"name\":\"奥瑞尔\",\"code\":\"AUR\"},{\"name\":\"科尔文\",\"code\":\"COR\"}]}",
                CBrandAttrOptionsVO.class))));
        // A one-element array lets the anonymous listener store the committed condition; it stays
        // null until commit.
        final CacheProductParamVO[] committed = new CacheProductParamVO[1];
        final ProductFilterDialog dialog = ProductFilterDialog.newInstance(ProductFilterDialog.class, args)
                .setOnFilterCommitListener(new ProductFilterDialog.OnFilterCommitListener() {
                    @Override
                    public void onCommit(CacheProductParamVO paramVO) {
                        committed[0] = paramVO;
                    }
                });
        dialog.show(main.getSupportFragmentManager(), "filter");
        // show only queues the fragment transaction, so getDialog is polled until the dialog
        // exists.
        waitUntil("the dialog shows", () -> dialog.getDialog() != null);
        final View root = dialog.getDialog().getWindow().getDecorView();
        final ViewPager pager = root.findViewById(R.id.vp_productFilter);
        // the first count can come back before the pages exist to show it; the taps below count again
        waitUntil("the four pages", () -> pager.getChildCount() == 4);

        // Quartz is chosen on the first page, found by searching the whole dialog, and the count
        // then reads 2.
        tap(main, "石英", root);
        waitUntil("two quartz watches", () -> AppTestSupport.find(root, "(2款)") != null);
        pager.setCurrentItem(1, false);
        pump(300);
        // On the brand page, adding Aurel to quartz drops the count to 0, so both choices combine
        // in the count.
        tap(main, "奥瑞尔", pager.getChildAt(1));
        waitUntil("no Aurel quartz watch", () -> AppTestSupport.find(pager.getChildAt(1), "(0款)") != null);
        pager.setCurrentItem(3, false);
        pump(300);
        // The last page lists the chosen brand's series.
        assertNotNull("the series of the chosen brand", AppTestSupport.find(root, "经典系列"));

        pager.getChildAt(3).findViewById(R.id.tv_filterCommit).performClick();
        pump(300);
        assertEquals(Arrays.asList("AUR"), committed[0].getBrand_code());
        // The committed condition carries both choices: brand code AUR and movement_type quartz.
        assertEquals(Arrays.asList("quartz"), committed[0].getProduct_type_options().get("movement_type"));
    }
}
