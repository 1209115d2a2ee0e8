package com.example.appshell.product;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.appshell.R;
import com.example.appshell.activity.MainActivity;
import com.example.appshell.dialog.ProductFilterDialog;
import com.example.appshell.entity.CBrandAttrOptionsVO;
import com.example.appshell.entity.CProductAttrOptionsVO;
import com.example.appshell.entity.request.CacheProductParamVO;
import com.example.appshell.utils.gson.JsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static com.example.appshell.AppTestSupport.pump;
import static com.example.appshell.product.ProdSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 22: the legacy watch filter dialog. Nothing in the app opens it, so it is shown here over the
 * main screen with the option groups its spec and brand pages read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterDialogTest {

    @Before
    public void setUp() {
        ProdSupport.setUp();
    }

    @Test
    public void specAndBrandNarrowTheCountAndCommitTheCondition() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pump(1000);
        Bundle args = new Bundle();
        args.putParcelable("CProductAttrOptionsVO", JsonUtils.toObject("{\"product_attr_key\":\"movement_type\",\"product_attr_name\":\"机芯\","
                + "\"tagVOs\":[{\"name\":\"自动机械\",\"code\":\"auto\"},{\"name\":\"石英\",\"code\":\"quartz\"}]}", CProductAttrOptionsVO.class));
        args.putSerializable("CBrandAttrOptionsVO", new ArrayList<>(Collections.singletonList(JsonUtils.toObject("{\"NAME\":\"热门\","
                + "\"propertyKey\":\"BRAND_CODE\",\"tagVOs\":[{\"name\":\"奥瑞尔\",\"code\":\"AUR\"},{\"name\":\"科尔文\",\"code\":\"COR\"}]}",
                CBrandAttrOptionsVO.class))));
        final CacheProductParamVO[] committed = new CacheProductParamVO[1];
        ProductFilterDialog dialog = ProductFilterDialog.newInstance(ProductFilterDialog.class, args)
                .setOnFilterCommitListener(new ProductFilterDialog.OnFilterCommitListener() {
                    @Override
                    public void onCommit(CacheProductParamVO paramVO) {
                        committed[0] = paramVO;
                    }
                });
        dialog.show(main.getSupportFragmentManager(), "filter");
        pump(1500);
        View root = dialog.getDialog().getWindow().getDecorView();
        ViewPager pager = root.findViewById(R.id.vp_productFilter);
        assertTrue(ProdSupport.rows(ProdSupport.firstList(root)).toString(), ProdSupport.text(root, "(7款)") != null);

        tap(main, "石英", root);
        pump(1000);
        assertTrue("two quartz watches", ProdSupport.text(root, "(2款)") != null);
        pager.setCurrentItem(1, false);
        pump(300);
        tap(main, "奥瑞尔", pager.getChildAt(1));
        pump(1500);
        assertTrue("no Aurel quartz watch", ProdSupport.text(pager.getChildAt(1), "(0款)") != null);
        pager.setCurrentItem(3, false);
        pump(300);
        assertTrue("the series of the chosen brand", ProdSupport.text(root, "经典系列") != null);

        pager.getChildAt(3).findViewById(R.id.tv_filterCommit).performClick();
        pump(300);
        assertEquals(Arrays.asList("AUR"), committed[0].getBrand_code());
        assertEquals(Arrays.asList("quartz"), committed[0].getProduct_type_options().get("movement_type"));
    }
}
