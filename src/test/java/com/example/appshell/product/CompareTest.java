package com.example.appshell.product;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;

import com.example.appshell.AppTestSupport;
import com.example.appshell.R;
import com.example.appshell.activity.product.CompareActivity;
import com.example.appshell.activity.product.CompareResultActivity;
import com.example.appshell.activity.product.ProductsDetailActivity;
import com.example.appshell.entity.CacheProductDetailVO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.example.appshell.AppTestSupport.pump;
import static com.example.appshell.AppTestSupport.screen;
import static com.example.appshell.product.ProdSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 16: products put on the compare list from their detail, two of them compared side by side. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompareTest {

    @Before
    public void setUp() {
        ProdSupport.setUp();
    }

    /** Taps the compare icon of a product's detail; returns the detail. */
    static ProductsDetailActivity addToCompare(String code) throws Exception {
        ProductsDetailActivity detail = ProdSupport.detail(code, "1");
        detail.findViewById(R.id.iv_pdVs).performClick();
        pump(300);
        return detail;
    }

    static RecyclerView rows(Activity compare) {
        return compare.findViewById(R.id.rv_compare);
    }

    static void check(Activity compare, int row) {
        rows(compare).getChildAt(row).findViewById(R.id.iv_compare).performClick();
        pump(200);
    }

    @Test
    public void twoOfTheListedProductsAreCompared() throws Exception {
        ProductsDetailActivity first = addToCompare("AUR-1001");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("成功添加商品到对比列表"));
        assertNull("one product: no compare screen yet", shadowOf(first).getNextStartedActivity());
        addToCompare("COR-1001");
        ProductsDetailActivity third = addToCompare("DEL-1001");
        Activity compare = AppTestSupport.next(third);
        pump(2000);
        assertTrue(compare instanceof CompareActivity);
        screen(compare, "p16_compare");
        assertEquals(3, rows(compare).getAdapter().getItemCount());

        compare.findViewById(R.id.tv_compareCommit).performClick();
        assertEquals("请选择两个您要对比的商品", ShadowToast.getTextOfLatestToast());
        check(compare, 0);
        check(compare, 1);
        check(compare, 2);
        assertFalse("a third choice drops the first", rows(compare).getChildAt(0).findViewById(R.id.iv_compare).isSelected());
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
        rows(compare).getChildAt(0).findViewById(R.id.btn_compareDelete).performClick();
        pump(200);
        ProdSupport.tap(compare, "确定", ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals(2, rows(compare).getAdapter().getItemCount());
        assertEquals(2, com.example.appshell.db.CompareDaoManage.getInstance(compare).getTotalCountByChannel("1"));
    }
}
