/*
 * Exercises the points mall tab, index 2 of MainActivity, with its range filter, category popup
 * and search screen. Products arrive from the server, so tests wait on list text for STRAP and
 * VOUCHER rather than on fixed delays. The two products differ in price and category, so a filter
 * is shown to work when one of them stays and the other disappears. Search runs through
 * HPointSearchActivity, which records the term with SearchDaoManage and starts PointMallActivity
 * with the intent whose list is then checked.
 */
package com.example.appshell.point;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.appshell.AppTestSupport;
import com.example.appshell.R;
import com.example.appshell.activity.MainActivity;
import com.example.appshell.activity.home.HPointSearchActivity;
import com.example.appshell.activity.point.PointMallActivity;
import com.example.appshell.adapter.products.PointMallAdapter;
import com.example.appshell.db.SearchDaoManage;
import com.example.appshell.fragment.PointMallFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.example.appshell.AppTestSupport.pump;
import static com.example.appshell.AppTestSupport.screen;
import static com.example.appshell.AppTestSupport.texts;
import static com.example.appshell.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The points mall tab, its points range filter and its search. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PointMallTest {
    /**
     * Display texts of the two marker products; the range test notes the strap at 2000 points and
     * the voucher at 3000.
     */
    private static final String STRAP = "积分兑换 科尔文表带", VOUCHER = "积分兑换 腕表保养券";

    @Before
    public void setUp() throws Exception {
        AppTestSupport.newUser();
    }

    @Test
    public void tabListsPointsProductsAndSearchOpensTheMall() throws Exception {
        Pts.login("13800000001", "123456");
        MainActivity main = Pts.tab(2);
        waitUntil("points products", () -> texts(main).contains(STRAP));
        List<String> t = screen(main, "pointmall_tab");
        assertTrue(t.toString(), t.contains(VOUCHER) && t.contains("2000积分"));

        // a row bound again for a product without pictures drops the picture that it showed
        RecyclerView list = Pts.fragment(main, PointMallFragment.class).getView().findViewById(R.id.rv_watch);
        // Takes the first row's holder and lets its picture load, so there is a drawable to
        // compare against.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        ImageView picture = row.itemView.findViewById(R.id.iv_watchImg);
        pump(1500);
        // The adapter's own first item then loses its images and the same holder is bound again at
        // position 0, so a reused row must drop the picture it showed.
        Drawable shown = picture.getDrawable();
        ((PointMallAdapter) list.getAdapter()).getData().get(0).setImages(new ArrayList<>());
        list.getAdapter().bindViewHolder(row, 0);
        pump(500);
        assertNotSame(shown, picture.getDrawable());

        Intent search = Pts.tap(main, Pts.fragment(main, PointMallFragment.class).getView().findViewById(R.id.iv_home_search_version332));
        assertEquals(HPointSearchActivity.class.getName(), search.getComponent().getClassName());
        Activity s = Robolectric.buildActivity(HPointSearchActivity.class, search).setup().get();
        pump(500);
        EditText et = s.findViewById(R.id.et_hSearch);
        et.setText("表带");
        pump(500);
        // The keyboard's search action submits the term; the search screen finishes and starts the
        // mall.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        pump(200);
        assertTrue(s.isFinishing());
        Intent mall = org.robolectric.Shadows.shadowOf(s).getNextStartedActivity();
        assertEquals(PointMallActivity.class.getName(), mall.getComponent().getClassName());
        // The term is stored once in the search history under kind 2.
        assertEquals(1, SearchDaoManage.getInstance(s).findProductByName("表带", 2).size());

        Activity a = Robolectric.buildActivity(PointMallActivity.class, mall).setup().get();
        waitUntil("search result", () -> texts(a).contains(STRAP));
        t = screen(a, "pointmall_search");
        // The mall opened from the search lists the strap and not the voucher.
        assertFalse(t.toString(), t.contains(VOUCHER));
    }

    @Test
    public void pointsRangeFilterKeepsProductsInsideTheRange() throws Exception {
        MainActivity main = Pts.tab(2);
        waitUntil("points products", () -> texts(main).contains(VOUCHER));
        View f = Pts.fragment(main, PointMallFragment.class).getView();
        // The filter panel opens inside the fragment, so its fields are found on the fragment's
        // view.
        f.findViewById(R.id.fl_watchFilter).performClick();
        pump(500);
        EditText min = f.findViewById(R.id.et_productFilterMinPrice), max = f.findViewById(R.id.et_productFilterMaxPrice);
        // a minimum above the maximum is refused
        min.setText("2500");
        max.setText("100");
        // 2500 above 100 must be refused with a toast.
        f.findViewById(R.id.tv_productCommit).performClick();
        pump(300);
        assertEquals("最低价不能高于最高价", ShadowToast.getTextOfLatestToast());
        // 0..2500 points keeps the 2000 points strap, drops the 3000 points voucher
        min.setText("0");
        max.setText("2500");
        f.findViewById(R.id.tv_productCommit).performClick();
        // Polls until the reloaded list no longer shows the voucher and still shows the strap.
        waitUntil("filtered list", () -> !texts(main).contains(VOUCHER) && texts(main).contains(STRAP));
        screen(main, "pointmall_range");
    }

    @Test
    public void aCategoryPickedInThePopupNarrowsTheList() throws Exception {
        MainActivity main = Pts.tab(2);
        waitUntil("points products", () -> texts(main).contains(VOUCHER) && texts(main).contains(STRAP));
        View f = Pts.fragment(main, PointMallFragment.class).getView();
        f.findViewById(R.id.tv_pointMall_title).performClick();
        pump(500);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The tap goes to the row that is a direct child of the popup's RecyclerView, found by
        // climbing up from the category's text.
        View item = AppTestSupport.find(popup.getContentView(), "保养服务");
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        item.performClick();
        waitUntil("care products only", () -> texts(main).contains(VOUCHER) && !texts(main).contains(STRAP));
        screen(main, "pointmall_category");
        assertEquals("保养服务", ((TextView) f.findViewById(R.id.tv_pointMall_title)).getText().toString());
        // Picking a category closes the popup and puts the category's name in the title.
        assertFalse(popup.isShowing());
    }
}
