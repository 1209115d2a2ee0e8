/*
 * Fills in the home page's watch questionnaire and checks which watches the result page
 * recommends, and that tapping one opens its detail with the right product code. The test answers
 * step by step: sex, age, price, then profession. It checks along the way that the complete button
 * does nothing until enough is answered, then reads the result rows from the first list in the
 * result window. dragMaxPrice stands in for a finger on the price range bar.
 */
package com.example.appshell.product;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.appshell.AppTestSupport;
import com.example.appshell.R;
import com.example.appshell.activity.MainActivity;
import com.example.appshell.activity.home.TableReResultActivity;
import com.example.appshell.activity.home.TableRecommendActivity;
import com.example.appshell.activity.product.ProductsDetailActivity;
import com.example.appshell.entity.ProductDetailRouteVO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static com.example.appshell.AppTestSupport.pump;
import static com.example.appshell.AppTestSupport.screen;
import static com.example.appshell.product.ProdSupport.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The watch questionnaire from the home page and the watches it recommends. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TableRecommendTest {

    @Before
    public void setUp() {
        // Each test starts from the same fresh user.
        AppTestSupport.newUser();
    }

    /** Drags the price bar's upper thumb from its end to this fraction of the bar. */
    static void dragMaxPrice(View bar, float fraction) {
        // The touch stays 5 pixels above the bar's bottom and starts 2 pixels inside its right
        // edge, where the upper thumb rests. It ends at the given fraction of the width. For
        // example, with a 1000-pixel bar and 0.3, the finger goes down at x 998 and lifts at x
        // 300.
        float y = bar.getHeight() - 5, end = bar.getWidth() - 2, to = bar.getWidth() * fraction;
        long t = SystemClock.uptimeMillis();
        // All three events share the down time t, with event times 50 and 100 ms later, so the bar
        // treats them as one gesture.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, end, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, to, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, y, 0));
        // Lets the bar's change listeners and redraws run before the next answer.
        pump(200);
    }

    @Test
    public void theAnswersGiveRecommendedWatches() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Gives the home page time to load before its questionnaire entry is clicked.
        pump(2500);
        main.findViewById(R.id.ll_home_tableRecommend).performClick();
        Activity form = AppTestSupport.next(main);
        pump(500);
        assertTrue(form instanceof TableRecommendActivity);
        // The complete button's label counts the answers given, and its selected state shows
        // whether submitting is allowed.
        TextView complete = form.findViewById(R.id.tv_trComplete);

        form.findViewById(R.id.ll_trMen).performClick();
        complete.performClick();
        // With only a sex chosen, clicking complete must start nothing.
        assertNull("sex alone is not enough", shadowOf(form).getNextStartedActivity());
        tap(form, "80后");
        dragMaxPrice(form.findViewById(R.id.rsb_trPrice), 0.3f);
        tap(form, "金融");
        screen(form, "p20_form");
        // Four of the five questions are answered, and the button is already selected, so four
        // answers are enough to submit.
        assertEquals("完成专属定制(4/5)", complete.getText().toString());
        assertTrue(complete.isSelected());
        complete.performClick();
        Activity result = AppTestSupport.next(form);
        // The result page needs time to fetch its recommendations before its rows are read.
        pump(3000);
        assertTrue(result instanceof TableReResultActivity);
        screen(result, "p20_result");
        List<String> rows = ProdSupport.rows((RecyclerView) ProdSupport.firstList(result.getWindow().getDecorView()));
        // The joined rows serve both as the text searched and as the failure message, so a failed
        // check shows every recommended watch.
        String all = rows.toString();
        // men's business watches (金融 -> 商务) up to 30000, in the over-40 dial colours (white, black)
        assertTrue(all, all.contains("奥瑞尔经典自动机械男表 40mm") && all.contains("奥瑞尔经典自动机械男表 42mm"));
        assertFalse("no ladies' or sports watch", all.contains("女士") || all.contains("航海潜水") || all.contains("运动计时"));
        assertFalse("no blue dial for the 80s", all.contains("德尔玛商务男士机械表"));

        // Tapping a row starts ProductsDetailActivity with a ProductDetailRouteVO, whose code must
        // match the tapped watch.
        ProdSupport.tap(result, "奥瑞尔经典自动机械男表 42mm");
        Intent detail = shadowOf(result).getNextStartedActivity();
        assertEquals(ProductsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("AUR-1002", detail.<ProductDetailRouteVO>getParcelableExtra("ProductDetailRouteVO").getCode());
    }
}
