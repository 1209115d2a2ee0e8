package com.example.appshell.home;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.appshell.R;
import com.example.appshell.activity.MainActivity;
import com.example.appshell.activity.home.AdvPageFragement;
import com.example.appshell.activity.home.AdvertisingPageActivity;
import com.example.appshell.activity.home.VideoActivity;
import com.example.appshell.activity.product.ProductsDetailActivity;
import com.example.appshell.entity.ProductDetailRouteVO;
import com.example.appshell.widget.videoplayer.VideoPlayerStandard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

import static com.example.appshell.AppTestSupport.pump;
import static com.example.appshell.AppTestSupport.screen;
import static com.example.appshell.AppTestSupport.waitUntil;
import static com.example.appshell.home.Ui.count;
import static com.example.appshell.home.Ui.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 6 and 8: the multi-tab ad page and the promotional video, both opened from the home tab strip. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdPageTest {

    @Before
    public void setUp() {
        Ui.newUser();
    }

    @Test
    public void theAdPageShowsATabPerPageWithItsRowsAndRoutesTaps() throws Exception {
        MainActivity main = Ui.home();
        Ui.tap(main, "活动");
        final AdvertisingPageActivity ads = Ui.open(opened(main, AdvertisingPageActivity.class), AdvertisingPageActivity.class);
        waitUntil("pages", () -> ((ViewPager) ads.findViewById(R.id.vp_adv_page)).getAdapter() != null);
        pump(2000);
        List<String> shown = screen(ads, "adpage");
        assertTrue(shown.containsAll(Arrays.asList("活动", "精选", "新品")));
        AdvPageFragement first = Ui.fragment(ads.getSupportFragmentManager(), AdvPageFragement.class);
        assertEquals(2, count(first.getView(), R.id.rv_adv_page));

        List<View> images = Ui.views(first.getView(), android.widget.ImageView.class);
        View single = null;
        for (View v : images) {
            if (v.getId() == R.id.iv_adv_item) single = v;
        }
        single.performClick();
        ProductDetailRouteVO route = opened(ads, ProductsDetailActivity.class).getParcelableExtra("ProductDetailRouteVO");
        assertEquals("COR-1001", route.getCode());

        Ui.tap(ads, "新品");
        assertEquals(1, ((ViewPager) ads.findViewById(R.id.vp_adv_page)).getCurrentItem());
    }

    @Test
    public void theVideoTabPlaysThePromotionalVideo() throws Exception {
        MainActivity main = Ui.home();
        Ui.tap(main, "视频");
        VideoActivity video = Ui.open(opened(main, VideoActivity.class), VideoActivity.class);
        VideoPlayerStandard player = video.findViewById(R.id.videoplayer);
        assertEquals("https://m.shop.example/video/promo.mp4", player.url);
        assertEquals("视频", player.titleTextView.getText().toString());
        screen(video, "video");
        Ui.tap(video, R.id.iv_back);
        assertTrue(video.isFinishing());
    }
}
