package com.example.appshell.product;

import android.content.Intent;

import com.example.appshell.activity.coupon.CouponProductsActivity;
import com.example.appshell.activity.product.ProductsDetailActivity;
import com.example.appshell.entity.ProductDetailRouteVO;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import static com.example.appshell.AppTestSupport.pump;
import static com.example.appshell.AppTestSupport.screen;
import static com.example.appshell.product.ProdSupport.call;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 21: the products one of my coupons can be used on, opened from the coupon's "use" button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CouponProductsTest {

    @Before
    public void setUp() {
        ProdSupport.setUp();
    }

    @Test
    public void aBrandCouponListsThatBrandsWatches() throws Exception {
        String token = ProdSupport.signUp("13700000021");
        call("Coupon/GenerateCustomerCoupon", "{\"TOKEN\":\"" + token + "\",\"COUPON_CODE\":\"CPAUR\"}");
        JsonElement coupon = call("Coupon/GetCustomerCoupons", "{\"TOKEN\":\"" + token + "\",\"STATUS\":1}")
                .getAsJsonObject().getAsJsonArray("COUPON_LIST").get(0);
        // what the "use" button of my coupons passes
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponProductsActivity.class).putExtra("data", coupon.toString());
        CouponProductsActivity list = Robolectric.buildActivity(CouponProductsActivity.class, intent).setup().get();
        pump(3000);
        screen(list, "p21_coupon");
        assertEquals(Arrays.asList(ProductListTest.AUR1, ProductListTest.AUR2, ProductListTest.AUR3), ProductListTest.names(list));
        ProdSupport.tap(list, ProductListTest.AUR3);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ProductsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("AUR-2001", detail.<ProductDetailRouteVO>getParcelableExtra("ProductDetailRouteVO").getCode());
    }
}
