/*
 * Tests the news screens from the home tab onward: hot news and its categories dialog, a
 * category's list, an article with its web content, related watch and nearby stores, and
 * commenting behind a login that uses the SMS code LocalServer records. It also covers the share
 * sheet and the paging of a category list. Most tests reach a screen as a user would, tapping and
 * then building the started activity with Ui.open, and they wait for loaded text with waitUntil
 * before checking it. The paging test instead grows the news array from
 * AppTestSupport.serverState() and then builds NewsActivity directly.
 */
package com.example.appshell.home;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.appshell.AppTestSupport;
import com.example.appshell.R;
import com.example.appshell.activity.MainActivity;
import com.example.appshell.activity.home.HotNewsActivity;
import com.example.appshell.activity.home.NewsActivity;
import com.example.appshell.activity.home.NewsCommentActivity;
import com.example.appshell.activity.home.NewsDetailActivity;
import com.example.appshell.activity.login.LoginActivity;
import com.example.appshell.entity.CSNewsItemVO;
import com.example.appshell.stubserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.example.appshell.AppTestSupport.pump;
import static com.example.appshell.AppTestSupport.screen;
import static com.example.appshell.AppTestSupport.texts;
import static com.example.appshell.AppTestSupport.waitUntil;
import static com.example.appshell.home.Ui.opened;
import static com.example.appshell.home.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Hot news, a category's list, an article with comments, and sharing it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsTest {

    @Before
    public void setUp() {
        AppTestSupport.newUser();
    }

    /** The first hot news article of the home tab, opened as a user taps it. */
    private static NewsDetailActivity article() throws Exception {
        MainActivity main = Ui.home();
        Ui.tapItem(Ui.homePage(main).getView(), R.id.homes_news_rv, 0);
        final NewsDetailActivity d = Ui.open(opened(main, NewsDetailActivity.class), NewsDetailActivity.class);
        // The article counts as loaded once both its title and its existing comment are shown.
        waitUntil("article", () -> texts(d).contains("奥瑞尔发布年度新款") && texts(d).contains("期待到店试戴！"));
        return d;
    }

    @Test
    public void hotNewsLeadsToCategoriesAndTheirArticles() throws Exception {
        MainActivity main = Ui.home();
        tap(main, "资讯");
        final HotNewsActivity hot = Ui.open(opened(main, HotNewsActivity.class), HotNewsActivity.class);
        waitUntil("hot news", () -> texts(hot).containsAll(Arrays.asList("更多", "德尔玛优雅系列上市")));
        List<String> shown = screen(hot, "hotnews");
        assertTrue(shown.containsAll(Arrays.asList("热门资讯", "品牌资讯", "腕表知识", "展会活动")));
        // 腕表文化 is not among the categories shown on the page; it is reached only through the 更多
        // dialog below.
        assertFalse(shown.contains("腕表文化"));
        tap(hot, "德尔玛优雅系列上市");
        opened(hot, NewsDetailActivity.class);

        tap(hot, "更多");
        // The 更多 tap shows a DialogFragment tagged news, and its window's decor view is searched
        // for the category texts.
        View dialog = ((DialogFragment) hot.getSupportFragmentManager().findFragmentByTag("news")).getDialog().getWindow().getDecorView();
        Ui.text(dialog, "腕表文化");
        tap(dialog, "腕表知识");
        final NewsActivity list = Ui.open(opened(hot, NewsActivity.class), NewsActivity.class);
        waitUntil("category list", () -> texts(list).contains("潜水表的防水等级解读"));
        shown = screen(list, "newslist");
        assertTrue(shown.containsAll(Arrays.asList("腕表知识", "如何挑选第一块机械表")));
        // The category list holds only that category's articles, so the hot article is absent.
        assertFalse(shown.contains("奥瑞尔发布年度新款"));
        tap(list, "潜水表的防水等级解读");
        assertEquals("5", opened(list, NewsDetailActivity.class).<CSNewsItemVO>getParcelableExtra("CSNewsItemVO").getId());
    }

    @Test
    public void anArticleShowsItsDetailAndTakesACommentAfterLogin() throws Exception {
        final NewsDetailActivity d = article();
        List<String> shown = screen(d, "article");
        assertTrue(shown.containsAll(Arrays.asList("奥瑞尔", "新品", "2018-03-10", "1")));
        // The article body goes into the com.tencent.smtt WebView wrapper; its getView() gives the
        // platform WebView that Robolectric shadows, whose last loadDataWithBaseURL call holds the
        // HTML.
        WebView content = (WebView) ((com.tencent.smtt.sdk.WebView) d.findViewById(R.id.wv_newsDetail_content)).getView();
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("经典系列迎来新成员"));
        // One related watch is listed; nearby stores arrive later, so the test waits for more than
        // one store row.
        assertEquals(1, Ui.count(d.getWindow().getDecorView(), R.id.rv_newsDetailWatch));
        waitUntil("nearby stores", () -> Ui.count(d.getWindow().getDecorView(), R.id.rv_newsDetailStore) > 1);

        EditText box = d.findViewById(R.id.et_newsDetailComment);
        // The box gets focus and text before the submit; without a login, the submit opens
        // LoginActivity.
        box.requestFocus();
        box.setText("做工精致");
        tap(d, R.id.tv_newsDetailCommentSubmit);
        final LoginActivity login = Ui.open(opened(d, LoginActivity.class), LoginActivity.class);
        final LocalServer server = AppTestSupport.server();
        Ui.type(login, R.id.et_phone, "13800000001");
        // Asking for a code makes the server record it, and the test types back the last code
        // recorded for that phone.
        tap(login, R.id.tv_messageCode);
        waitUntil("sms", () -> server.getLastSmsCode("13800000001") != null);
        Ui.type(login, R.id.et_MessageCode, server.getLastSmsCode("13800000001"));
        tap(login, R.id.tv_login);
        // The login screen finishing marks the login as done.
        waitUntil("login", login::isFinishing);

        // back on the article the box is tapped again: the text typed before the login comes back
        box.clearFocus();
        box.requestFocus();
        assertEquals("做工精致", box.getText().toString());
        Thread.sleep(900); // the button takes one tap per 800 ms of real time
        tap(d, R.id.tv_newsDetailCommentSubmit);
        // The comment count goes from 1 to 2 once the comment is accepted.
        waitUntil("comment", () -> "2".equals(((TextView) d.findViewById(R.id.tv_newsDetailCommentCount)).getText().toString()));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(d).contains("做工精致"));

        tap(d, "查看全部");
        final NewsCommentActivity all = Ui.open(opened(d, NewsCommentActivity.class), NewsCommentActivity.class);
        waitUntil("all comments", () -> texts(all).containsAll(Arrays.asList("做工精致", "期待到店试戴！")));
        shown = screen(all, "comments");
        // Comments are listed newest first, so the new one appears above the earlier one.
        assertTrue(shown.indexOf("做工精致") < shown.indexOf("期待到店试戴！"));
    }

    @Test
    public void anArticleIsSharedThroughTheShareSheet() throws Exception {
        final NewsDetailActivity d = article();
        // The share icon shows a DialogFragment tagged share, whose window is checked for the four
        // targets.
        d.findViewById(R.id.iv_newsDetailShare).performClick();
        pump(500);
        final DialogFragment share = (DialogFragment) d.getSupportFragmentManager().findFragmentByTag("share");
        View sheet = share.getDialog().getWindow().getDecorView();
        for (String target : new String[]{"朋友圈", "微信", "微博", "QQ"}) Ui.text(sheet, target);
        tap(sheet, "微博");
        // Choosing a target dismisses the sheet, so the fragment is no longer added.
        assertFalse(share.isAdded());
        // the Weibo client answers the article (absent here: cancelled)
        waitUntil("weibo answer", () -> {
            Intent answer = shadowOf(d).peekNextStartedActivity();
            // peekNextStartedActivity leaves the intent queued, so the wait can check it again and
            // again; it ends when the queued intent targets NewsDetailActivity.
            return answer != null && NewsDetailActivity.class.getName().equals(answer.getComponent().getClassName());
        });
    }

    @Test
    public void aRefreshAfterTheSecondPageShowsTheFirstPageAgain() throws Exception {
        com.google.gson.JsonArray news = AppTestSupport.serverState().getAsJsonArray("news");
        for (int i = 0; i < 8; i++) { // the editors publish eight more articles: 13 in all
            com.google.gson.JsonObject more = news.get(0).getAsJsonObject().deepCopy();
            // Each copy of the first article gets a fresh id and title, so the copies count as
            // separate rows.
            more.addProperty("id", "9" + i);
            more.addProperty("title", "快讯" + i);
            news.add(more);
        }
        final NewsActivity list = org.robolectric.Robolectric.buildActivity(NewsActivity.class).setup().get();
        final android.support.v7.widget.RecyclerView rv = list.findViewById(R.id.common_Rv);
        // A page holds 10 articles, so 13 articles give a first page of 10 and a second page of 3.
        waitUntil("first page", () -> rv.getAdapter().getItemCount() == 10);
        com.example.appshell.pulltorefresh.PullToRefreshBase pull = list.findViewById(R.id.common_pullrefreshNestedSv);
        // Pull-up and pull-down are called directly on the activity with the pull view, without
        // any gesture.
        list.onPullUpToRefresh(pull);
        waitUntil("second page", () -> rv.getAdapter().getItemCount() == 13);
        pump(300);
        list.onPullDownToRefresh(pull);
        // Pulling down reloads only the first page, so the count falls from 13 back to 10.
        waitUntil("first page again", () -> rv.getAdapter().getItemCount() == 10);
        pump(500);
        // childCount checks that the RecyclerView laid out exactly 10 rows, with none left over
        // from the second page.
        assertEquals(10, rv.getChildCount());
    }
}
