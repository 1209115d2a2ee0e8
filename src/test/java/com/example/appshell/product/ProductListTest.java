package com.example.appshell.product;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.example.appshell.AppTestSupport;
import com.example.appshell.R;
import com.example.appshell.activity.MainActivity;
import com.example.appshell.activity.product.ProductsActivity;
import com.example.appshell.activity.product.ProductsDetailActivity;
import com.example.appshell.entity.ProductDetailRouteVO;
import com.example.appshell.pulltorefresh.PullToRefreshBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.example.appshell.AppTestSupport.pump;
import static com.example.appshell.AppTestSupport.screen;
import static com.example.appshell.product.ProdSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: the product list, its sort bar and sort popup, the filter drawer and paging. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductListTest {
    static final String AUR1 = "奥瑞尔经典自动机械男表 40mm", AUR2 = "奥瑞尔经典自动机械男表 42mm", AUR3 = "奥瑞尔航海潜水表",
            COR1 = "科尔文运动计时石英表", DEL2 = "德尔玛商务男士机械表";

    @Before
    public void setUp() {
        ProdSupport.setUp();
    }

    /** The men's watches list, opened from the hot recommendations of the products tab. */
    static ProductsActivity mensWatches() throws Exception {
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
        List<String> out = new ArrayList<>();
        for (String row : ProdSupport.rows((RecyclerView) list.findViewById(R.id.rv_watch))) {
            for (String name : row.split("\\|")) {
                if (name.length() > 6 && (name.contains("表") || name.contains("链"))) out.add(name);
            }
        }
        return out;
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        pump(1500);
    }

    @Test
    public void sortsTheListAndOpensAProduct() throws Exception {
        ProductsActivity list = mensWatches();
        screen(list, "p13_list");
        assertEquals(Arrays.asList(AUR1, AUR2, AUR3, COR1, DEL2), names(list));
        click(list, R.id.ll_priceSort);
        assertEquals("price low to high", Arrays.asList(COR1, DEL2, AUR1, AUR2, AUR3), names(list));
        click(list, R.id.ll_priceSort);
        assertEquals("price high to low", Arrays.asList(AUR3, AUR2, AUR1, DEL2, COR1), names(list));
        click(list, R.id.fl_saleNumber);
        assertEquals("sales", Arrays.asList(COR1, AUR1, DEL2, AUR2, AUR3), names(list));
        click(list, R.id.ll_compositeSort);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ProdSupport.tap(list, "新品优先", popup.getContentView());
        pump(1500);
        screen(list, "p13_sorted");
        assertEquals("新品", ((android.widget.TextView) list.findViewById(R.id.tv_compositeSort)).getText().toString());
        assertEquals("newest first", Arrays.asList(AUR2, AUR3), names(list).subList(0, 2));

        ProdSupport.tap(list, COR1);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ProductsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("COR-1001", detail.<ProductDetailRouteVO>getParcelableExtra("ProductDetailRouteVO").getCode());
    }

    @Test
    public void filtersNarrowTheListAndResetClearsThem() throws Exception {
        ProductsActivity list = mensWatches();
        click(list, R.id.fl_watchFilter);
        screen(list, "p13_filter");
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
        click(list, R.id.tv_productReset);
        click(list, R.id.tv_productCommit);
        assertEquals(Arrays.asList(AUR1, AUR2, AUR3, COR1, DEL2), names(list));
    }

    @Test
    public void pagingStopsAtTheEnd() throws Exception {
        ProductsActivity list = mensWatches();
        View noMore = list.findViewById(R.id.ll_noMoreData);
        assertFalse(noMore.isShown());
        // what the list's pull-up does when the user drags past its end
        list.onPullUpToRefresh((PullToRefreshBase) list.findViewById(R.id.nestedSv_product));
        pump(1500);
        assertTrue("the end of the list is shown", noMore.isShown());
        assertTrue(ProdSupport.shows(list, "没有更多数据了"));
        assertEquals(5, names(list).size());
    }
}
