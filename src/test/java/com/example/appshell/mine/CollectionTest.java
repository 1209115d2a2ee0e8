/*
 * Checks the favourites screen's product and store tabs for a freshly registered member. Two
 * favourites are created first through Member/DoCollection, the same calls the product and store
 * detail screens make. For each tab the test waits for its one row, checks the row's name, checks
 * that tapping it starts the right detail screen with the right extra, then cancels it and
 * confirms both the empty text on screen and an empty list on the server through
 * Member/GetCollection.
 */
package com.example.appshell.mine;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.appshell.AppTestSupport;
import com.example.appshell.R;
import com.example.appshell.activity.mine.CollectionActivity;
import com.example.appshell.activity.product.ProductsDetailActivity;
import com.example.appshell.activity.repair.StoreDetailActivity;
import com.example.appshell.entity.ProductDetailRouteVO;
import com.example.appshell.entity.WRetailStoreVO;
import com.example.appshell.fragment.mine.ProductCollectionFragment;
import com.example.appshell.fragment.mine.StoreCollectionFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static com.example.appshell.AppTestSupport.pump;
import static com.example.appshell.mine.MineSupport.text;
import static com.example.appshell.AppTestSupport.screen;
import static com.example.appshell.AppTestSupport.texts;
import static com.example.appshell.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The favourites screen of the mine tab, products and stores. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollectionTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.newUser();
        MineSupport.newMember();
        // favourites as the product and store detail screens make them
        MineSupport.data("Member/DoCollection", "{\"TOKEN\":\"@t\",\"CODE\":\"AUR-1001\",\"CHANNEL_ID\":1,\"TYPE\":1,\"ACTION\":1}");
        // TYPE 1 is a product favourite, here AUR-1001 on channel 1; TYPE 2 is a store, here S001.
        // The store call sends no channel.
        MineSupport.data("Member/DoCollection", "{\"TOKEN\":\"@t\",\"CODE\":\"S001\",\"TYPE\":2,\"ACTION\":1}");
    }

    @Test
    public void openAndUnfavouriteProductsAndStores() throws Exception {
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        // Rows are read from the RecyclerView inside the tab's own fragment, since both tabs hold
        // a list.
        waitUntil("product row", () -> rows(activity, ProductCollectionFragment.class).getChildCount() == 1);
        View product = rows(activity, ProductCollectionFragment.class).getChildAt(0);
        // Only the start of the name is compared, so any suffix the server adds does not matter.
        assertTrue(text(product, R.id.tv_collection_name).startsWith("奥瑞尔经典自动机械男表"));
        screen(activity, "collection_products");
        // tap clicks the row's ll_collection and returns the next started intent, or null if none.
        Intent open = MineSupport.tap(activity, product, R.id.ll_collection);
        assertEquals(ProductsDetailActivity.class.getName(), open.getComponent().getClassName());
        ProductDetailRouteVO route = open.getParcelableExtra(ProductDetailRouteVO.class.getSimpleName());
        assertEquals("AUR-1001", route.getCode());
        // The route carries the channel as the string "1", made from the numeric CHANNEL_ID 1.
        assertEquals("1", route.getChannelId());
        product.findViewById(R.id.btn_cancelCollection).performClick();
        waitUntil("product gone", () -> texts(activity).contains("您还没有收藏商品"));
        // The server must also have dropped the product, not just the screen.
        assertEquals(0, favourites(1));

        ((TabLayout) activity.findViewById(R.id.tl_collection)).getTabAt(1).select();
        // Selecting the store tab creates or shows its fragment; the pump gives it time before its
        // rows are polled.
        pump(300);
        waitUntil("store row", () -> rows(activity, StoreCollectionFragment.class).getChildCount() == 1);
        View store = rows(activity, StoreCollectionFragment.class).getChildAt(0);
        assertEquals("北京王府井店", text(store, R.id.tv_collection_name));
        screen(activity, "collection_stores");
        open = MineSupport.tap(activity, store, R.id.ll_collection);
        assertEquals(StoreDetailActivity.class.getName(), open.getComponent().getClassName());
        // The store detail intent carries the store under WRetailStoreVO's simple class name.
        assertEquals("S001", ((WRetailStoreVO) open.getParcelableExtra(WRetailStoreVO.class.getSimpleName())).getStoreCode());
        store.findViewById(R.id.btn_cancelCollection).performClick();
        waitUntil("store gone", () -> texts(activity).contains("您还没有收藏门店"));
        assertEquals(0, favourites(2));
    }

    private static int favourites(int type) throws Exception {
        // Reads the first page of ten favourites of this type: ProductCollections when type is 1,
        // StoreCollections otherwise.
        return MineSupport.data("Member/GetCollection", "{\"Token\":\"@t\",\"TYPE\":" + type + ",\"PAGE_INDEX\":1,\"PAGE_SIZE\":10}")
                .getAsJsonArray(type == 1 ? "ProductCollections" : "StoreCollections").size();
    }

    private static RecyclerView rows(CollectionActivity activity, Class<?> tab) {
        // The first fragment of the given class is used, and find lays out the whole window before
        // searching that fragment's view.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return MineSupport.find(f.getView(), RecyclerView.class).get(0);
        }
        // Reached when the tab's fragment has not been added yet.
        throw new AssertionError("no tab " + tab.getSimpleName());
    }
}
