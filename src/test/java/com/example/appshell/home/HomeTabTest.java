/*
 * Covers the home tab of MainActivity through the Ui helpers. Each test reaches the tab with
 * Ui.home(), acts on views by id or by shown text, and uses opened to read the intent a tap
 * started, checking its flags or parcelable extras. The first test checks what the sections show
 * and how the watch feed pages on scroll, and the second checks where each kind of item routes.
 * The last two open the ad page and the video screen and check their content. Screens are saved
 * with screen, and the texts it returns back several assertions.
 */
package com.example.appshell.home;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.view.ViewPager;
import com.example.appshell.activity.home.AdvPageFragement;
import com.example.appshell.widget.videoplayer.VideoPlayerStandard;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.appshell.AppTestSupport;
import com.example.appshell.R;
import com.example.appshell.activity.MainActivity;
import com.example.appshell.activity.home.AdvertisingPageActivity;
import com.example.appshell.activity.home.HSearchActivity;
import com.example.appshell.activity.home.HWebViewActivity;
import com.example.appshell.activity.home.HotNewsActivity;
import com.example.appshell.activity.home.NewsActivity;
import com.example.appshell.activity.home.NewsDetailActivity;
import com.example.appshell.activity.home.RetailStoreActivity;
import com.example.appshell.activity.home.TableRecommendActivity;
import com.example.appshell.activity.home.UrlConfigurationActivity;
import com.example.appshell.activity.home.VideoActivity;
import com.example.appshell.activity.product.ProductsActivity;
import com.example.appshell.activity.product.ProductsDetailActivity;
import com.example.appshell.base.callback.ProductDataManage;
import com.example.appshell.entity.CSNewsItemVO;
import com.example.appshell.entity.CSNewsTypeVO;
import com.example.appshell.entity.HAdvertisementVO;
import com.example.appshell.entity.HBrandVO;
import com.example.appshell.entity.HClassifyVO;
import com.example.appshell.entity.ProductDetailRouteVO;
import com.example.appshell.entity.request.CacheProductParamVO;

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
import static com.example.appshell.home.Ui.tap;
import static com.example.appshell.home.Ui.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home tab's sections, paged watch feed and shortcuts, where its items lead, its ad page and video. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTabTest {

    @Before
    public void setUp() {
        AppTestSupport.newUser();
    }

    /** The first page of the menu banner: up to six image buttons. */
    private static RecyclerView menu(View root) {
        // Takes the first RecyclerView found under the banner view, so the banner's first page
        // must already be laid out when this is called.
        return (RecyclerView) Ui.views(root.findViewById(R.id.homes_menu_cbanner), RecyclerView.class).get(0);
    }

    @Test
    public void homeTabShowsItsSectionsAndPagesTheWatchFeed() throws Exception {
        MainActivity main = Ui.home();
        final View root = Ui.homePage(main).getView();
        List<String> shown = screen(main, "home");
        assertEquals("机械表", ((TextView) main.findViewById(R.id.iv_home_search)).getHint().toString());
        assertTrue(shown.containsAll(Arrays.asList("首页", "活动", "资讯", "视频")));
        assertTrue(shown.containsAll(Arrays.asList("奥瑞尔发布年度新款", "男表", "女表")));
        // The watch feed's first page holds six items; the next page adds two, which gives the
        // eight awaited below.
        assertEquals(6, menu(root).getAdapter().getItemCount());
        assertEquals(3, count(root, R.id.homes_recommend_rv));
        assertEquals(6, count(root, R.id.homes_watch_rv));

        // scrolling to the end loads the rest of the feed, then shows that there is no more
        final NestedScrollView scroll = (NestedScrollView) Ui.views(root, NestedScrollView.class).get(0);
        // Scrolling far past the end clamps to the bottom, which makes the feed ask for its next
        // page.
        scroll.scrollTo(0, 100000);
        waitUntil("second page", () -> count(root, R.id.homes_watch_rv) == 8);
        screen(main, "home_end");
        // Scrolling back up and then down again asks for another page; with none left, the feed
        // shows its no-more text, which Ui.text looks for.
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, 100000);
        Ui.text(root, "没有更多了");

        tap(main, R.id.iv_home_search);
        opened(main, HSearchActivity.class);
        tap(main, R.id.iv_home_online);
        assertEquals(1, opened(main, UrlConfigurationActivity.class).getFlags());
        tap(main, R.id.ll_home_retailStore);
        assertEquals(1, opened(main, RetailStoreActivity.class).getFlags());
        tap(main, R.id.ll_home_tableRecommend);
        opened(main, TableRecommendActivity.class);
        tap(main, R.id.ll_home_Outlets);
        // The outlets shortcut reuses the product list screen; only the parameters object, carried
        // under its class name as key, sets it apart.
        CacheProductParamVO outlets = opened(main, ProductsActivity.class).getParcelableExtra(CacheProductParamVO.class.getName());
        assertEquals("3", outlets.getChannel_id());
        assertEquals("outlets", outlets.getCategory_code());
    }

    @Test
    public void homeItemsOpenWhatTheyPromote() throws Exception {
        MainActivity main = Ui.home();
        View root = Ui.homePage(main).getView();

        // Each tap below is followed by opened, which checks the intent for the expected screen
        // before the next tap is made.
        tapItem(root, R.id.homes_watch_rv, 0);
        ProductDetailRouteVO watch = opened(main, ProductsDetailActivity.class).getParcelableExtra("ProductDetailRouteVO");
        assertEquals("AUR-1001", watch.getCode());
        assertEquals("1", watch.getChannelId());
        tapItem(root, R.id.homes_news_rv, 0);
        Intent news = opened(main, NewsDetailActivity.class);
        // The int extra is read with 0 as its default, so a missing type would fail the check for
        // 2.
        assertEquals(2, news.getIntExtra("type", 0));
        assertEquals("1", news.<CSNewsItemVO>getParcelableExtra("CSNewsItemVO").getId());
        tapItem(root, R.id.homes_brandWatch_rv, 0);
        assertEquals("AUR", opened(main, ProductsActivity.class).<HBrandVO>getParcelableExtra("HBrandVO").getId());
        // The 女表 category button opens the product list with that category's attribute value.
        tap(root, "女表");
        assertEquals("women", opened(main, ProductsActivity.class).<HClassifyVO>getParcelableExtra("HClassifyVO").getAttr_value());
        // a classify item that comes without its attribute key still opens the product list
        ProductDataManage.handlerClassifyRoute(Ui.homePage(main), new HClassifyVO().setAttr_value("men"));
        // The started intent is also opened as a ProductsActivity, so the list has to come up from
        // a classify item that carries only a value.
        Ui.open(opened(main, ProductsActivity.class), ProductsActivity.class);
        tapItem(root, R.id.homes_activity_rv, 0);
        assertEquals("https://m.shop.example/act1", opened(main, HWebViewActivity.class).<HAdvertisementVO>getParcelableExtra("HAdvertisementVO").getLinkurl());

        // the menu: a news category and the store list
        menu(root).getChildAt(0).performClick();
        // The buttons are clicked through the RecyclerView's children, so they must be laid out:
        // child 0 opens news category 25, and child 1 opens the store list.
        assertEquals("25", opened(main, NewsActivity.class).<CSNewsTypeVO>getParcelableExtra("CSNewsTypeVO").getCat());
        menu(root).getChildAt(1).performClick();
        assertEquals(1, opened(main, RetailStoreActivity.class).getFlags());

        // the tabs beside 首页 are links: back on 首页 each time
        tap(main, "活动");
        Intent adPage = opened(main, AdvertisingPageActivity.class);
        // The ad page receives its data as a JSON string under AdvAppData, and the tab's text as
        // its title.
        assertEquals("{\"id\":\"1\"}", adPage.getStringExtra("AdvAppData"));
        assertEquals("活动", adPage.getStringExtra("title"));
        tap(main, "资讯");
        opened(main, HotNewsActivity.class);
        tap(main, "视频");
        opened(main, VideoActivity.class);
        // Index 0 is 首页, so the linked tabs open their screens without moving the tab selection.
        assertEquals(0, ((com.flyco.tablayout.SlidingTabLayout) main.findViewById(R.id.stl_home)).getCurrentTab());
    }

    @Test
    public void theAdPageShowsATabPerPageWithItsRowsAndRoutesTaps() throws Exception {
        MainActivity main = Ui.home();
        tap(main, "活动");
        final AdvertisingPageActivity ads = Ui.open(opened(main, AdvertisingPageActivity.class), AdvertisingPageActivity.class);
        // The pager has no adapter until its pages are set, so the test waits for one.
        waitUntil("pages", () -> ((ViewPager) ads.findViewById(R.id.vp_adv_page)).getAdapter() != null);
        final AdvPageFragement first = Ui.fragment(ads.getSupportFragmentManager(), AdvPageFragement.class);
        // The first page's fragment lists two rows.
        assertEquals(2, count(first.getView(), R.id.rv_adv_page));
        // each row shows once its first picture has come (its size sets the row's height)
        waitUntil("rows", () -> first.getView().findViewById(R.id.iv_adv_item) != null);
        pump(1000);
        List<String> shown = screen(ads, "adpage");
        assertTrue(shown.containsAll(Arrays.asList("活动", "精选", "新品")));
        // Tapping the first row's picture routes to the product detail of that item.
        first.getView().findViewById(R.id.iv_adv_item).performClick();
        assertEquals("COR-1001", opened(ads, ProductsDetailActivity.class).<ProductDetailRouteVO>getParcelableExtra("ProductDetailRouteVO").getCode());

        tap(ads, "新品");
        // 精选 is page 0 and 新品 is page 1, so tapping 新品 moves the pager to item 1, after which the
        // waterfall list is awaited.
        assertEquals(1, ((ViewPager) ads.findViewById(R.id.vp_adv_page)).getCurrentItem());

        // the page's waterfall sizes each cell to its picture, and a cell bound again keeps that
        waitUntil("waterfall sized", () -> sizedHeight(ads) > 0);
        screen(ads, "adpage_waterfall");
        ((RecyclerView) ads.findViewById(R.id.rv_adv_page_waterfall)).getAdapter().notifyItemChanged(0);
        pump(1000);
        // notifyItemChanged(0) above binds the first cell again, and the height set when it was
        // first sized must survive that rebind.
        assertTrue(sizedHeight(ads) > 0);
    }

    /** The picture height that the first waterfall cell was given (wrap_content until it is sized). */
    private static int sizedHeight(AdvertisingPageActivity ads) {
        RecyclerView fall = ads.findViewById(R.id.rv_adv_page_waterfall);
        // A missing list or a first cell not yet laid out gives 0, and a cell still at
        // wrap_content gives LayoutParams.WRAP_CONTENT (-2), so either case fails the > 0 check.
        View cell = fall == null ? null : fall.getLayoutManager().findViewByPosition(0);
        return cell == null ? 0 : cell.findViewById(R.id.iv_adv_page_waterfall_item).getLayoutParams().height;
    }

    @Test
    public void theVideoTabPlaysThePromotionalVideo() throws Exception {
        MainActivity main = Ui.home();
        tap(main, "视频");
        // Ui.open builds the VideoActivity from the intent that the 视频 tab started, so the player
        // checked here is the one that tab set up.
        VideoActivity video = Ui.open(opened(main, VideoActivity.class), VideoActivity.class);
        VideoPlayerStandard player = video.findViewById(R.id.videoplayer);
        assertEquals("https://m.shop.example/video/promo.mp4", player.url);
        assertEquals("视频", player.titleTextView.getText().toString());
        screen(video, "video");
        tap(video, R.id.iv_back);
        assertTrue(video.isFinishing());
    }
}
