/*
 * Drives the search screen under Robolectric the way a user would and checks what each action
 * opens and what the history list shows. searchScreen opens a screen and waits for its hot words,
 * search types a word and fires the keyboard's search action, and history reads the listed words
 * back. Opened screens are read through Ui.opened one started intent at a time, so each check has
 * to follow the action that started that screen.
 */
package com.example.appshell.home;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.example.appshell.AppTestSupport;
import com.example.appshell.R;
import com.example.appshell.activity.MainActivity;
import com.example.appshell.activity.home.HSearchActivity;
import com.example.appshell.activity.home.NewsDetailActivity;
import com.example.appshell.activity.home.NewsSearchResultActivity;
import com.example.appshell.activity.home.RetailStoreActivity;
import com.example.appshell.activity.product.ProductsActivity;
import com.example.appshell.entity.CHotKeyWordVO;
import com.example.appshell.entity.CSNewsItemVO;
import com.example.appshell.entity.LocalHistorySearchVO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.example.appshell.AppTestSupport.screen;
import static com.example.appshell.AppTestSupport.texts;
import static com.example.appshell.AppTestSupport.waitUntil;
import static com.example.appshell.home.Ui.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Searching products, stores and news, with hot words, suggestions and the local history. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchTest {

    @Before
    public void setUp() {
        AppTestSupport.newUser();
    }

    /**
     * Waits for 潜水表 as the sign that the hot words have loaded; the tests reopen a screen after
     * each search to see the history as a newly opened screen shows it.
     */
    private static HSearchActivity searchScreen() throws Exception {
        final HSearchActivity s = Robolectric.buildActivity(HSearchActivity.class).setup().get();
        waitUntil("hot words", () -> texts(s).contains("潜水表"));
        return s;
    }

    /**
     * Sets the text, then sends IME_ACTION_SEARCH as the keyboard's search key would; Ui.type only
     * sets the text, which the first test uses to get suggestions without searching.
     */
    private static void search(HSearchActivity s, String word) {
        ((EditText) s.findViewById(R.id.et_hSearch)).setText(word);
        ((EditText) s.findViewById(R.id.et_hSearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Empty while the history block is hidden; otherwise the texts of the visible TextViews in the
     * history container, in layout order.
     */
    private static List<String> history(HSearchActivity s) {
        List<String> words = new ArrayList<>();
        if (s.findViewById(R.id.ll_hSearchHistory).getVisibility() != View.VISIBLE) return words;
        for (View v : Ui.views(s.findViewById(R.id.fl_hSearchHistory), TextView.class)) words.add(((TextView) v).getText().toString());
        return words;
    }

    @Test
    public void searchFromHomeWithHotWordsAndSuggestions() throws Exception {
        MainActivity main = Ui.home();
        Ui.tap(main, R.id.iv_home_search);
        final HSearchActivity s = Ui.open(opened(main, HSearchActivity.class), HSearchActivity.class);
        waitUntil("hot words", () -> texts(s).containsAll(Arrays.asList("机械表", "奥瑞尔", "女表", "潜水表")));
        assertEquals("机械表", ((EditText) s.findViewById(R.id.et_hSearch)).getHint().toString());

        Ui.type(s, R.id.et_hSearch, "奥瑞");
        // Suggestions count as shown once the list holds more than one item and is visible.
        waitUntil("suggestions", () -> Ui.count(s.getWindow().getDecorView(), R.id.rv_hSearch) > 1
                && s.findViewById(R.id.rv_hSearch).getVisibility() == View.VISIBLE);
        screen(s, "search");
        Ui.tapItem(s.getWindow().getDecorView(), R.id.rv_hSearch, 0);
        assertEquals("奥瑞尔", opened(s, ProductsActivity.class).<LocalHistorySearchVO>getParcelableExtra("LocalHistorySearchVO").getName());

        HSearchActivity again = searchScreen();
        assertEquals(Arrays.asList("奥瑞尔"), history(again));
        // A tapped hot word goes out as a CHotKeyWordVO, and the last history check shows that it
        // is not recorded.
        Ui.tap(again, "潜水表");
        assertEquals("潜水表", opened(again, ProductsActivity.class).<CHotKeyWordVO>getParcelableExtra("CHotKeyWordVO").getKEY_WORD());
        // an empty box searches the hot word shown as its hint
        search(searchScreen(), "");
        // The suggestion 奥瑞尔 comes first, then the hint 机械表 from the empty search; 潜水表 stays out.
        assertEquals(Arrays.asList("奥瑞尔", "机械表"), history(searchScreen()));
    }

    @Test
    public void historyKeepsEachWordOnceInTheOrderSearchedPerTypeUpToTwenty() throws Exception {
        // The repeated 奥瑞尔 keeps its first place; it neither moves nor appears twice.
        for (String word : new String[]{"奥瑞尔", "德尔玛", "奥瑞尔"}) search(searchScreen(), word);
        HSearchActivity s = searchScreen();
        assertEquals(Arrays.asList("奥瑞尔", "德尔玛"), history(s));
        Ui.tap(s, "德尔玛");
        assertEquals("德尔玛", opened(s, ProductsActivity.class).<LocalHistorySearchVO>getParcelableExtra("LocalHistorySearchVO").getName());

        s = searchScreen();
        // The store type keeps its own history, empty here, and a store search opens
        // RetailStoreActivity.
        Ui.tap(s, R.id.ll_hSearchTypeStore);
        assertTrue(history(s).isEmpty());
        search(s, "上海");
        assertEquals("上海", opened(s, RetailStoreActivity.class).<LocalHistorySearchVO>getParcelableExtra("LocalHistorySearchVO").getName());
        s = searchScreen();
        assertEquals(Arrays.asList("奥瑞尔", "德尔玛"), history(s));
        Ui.tap(s, R.id.ll_hSearchTypeStore);
        assertEquals(Arrays.asList("上海"), history(s));

        s = searchScreen();
        // Twenty-one searches on one screen: with 奥瑞尔 and 德尔玛 already kept, that makes 23 entries,
        // so the oldest three (奥瑞尔, 德尔玛, w0) are dropped and w1 to w20 remain, oldest first.
        for (int i = 0; i <= 20; i++) search(s, "w" + i);
        List<String> kept = history(searchScreen());
        assertEquals(20, kept.size());
        assertEquals("w1", kept.get(0));
        assertEquals("w20", kept.get(19));
    }

    @Test
    public void newsSearchListsMatchingArticlesThatOpen() throws Exception {
        HSearchActivity s = searchScreen();
        Ui.tap(s, R.id.ll_hSearchTypeNews);
        search(s, "机械表");
        final NewsSearchResultActivity results = Ui.open(opened(s, NewsSearchResultActivity.class), NewsSearchResultActivity.class);
        waitUntil("results", () -> texts(results).contains("如何挑选第一块机械表"));
        screen(results, "news_search");
        // An article that does not match the word must not be listed.
        assertTrue(!texts(results).contains("奥瑞尔发布年度新款"));
        Ui.tap(results, "如何挑选第一块机械表");
        Intent detail = opened(results, NewsDetailActivity.class);
        assertEquals(2, detail.getIntExtra("type", 0));
        assertEquals("2", detail.<CSNewsItemVO>getParcelableExtra("CSNewsItemVO").getId());
    }
}
