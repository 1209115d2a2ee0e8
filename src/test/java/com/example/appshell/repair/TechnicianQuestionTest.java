/*
 * Each test builds one screen directly with Robolectric after setUp has given it a new user and a
 * Beijing position, then checks what loads from the local server and which intent a tap records on
 * that screen's shadow. Nothing that is started is run, so each check stops at the recorded
 * intent.
 */
package com.example.appshell.repair;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.example.appshell.R;
import com.example.appshell.activity.home.NewsDetailActivity;
import com.example.appshell.activity.home.UrlConfigurationActivity;
import com.example.appshell.activity.mine.AppointManageActivity;
import com.example.appshell.activity.mine.MaintainFormActivity;
import com.example.appshell.activity.repair.MasterRecommendActivity;
import com.example.appshell.activity.repair.QuestionActivity;
import com.example.appshell.entity.CSNewsItemVO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.example.appshell.AppTestSupport.pump;
import static com.example.appshell.AppTestSupport.screen;
import static com.example.appshell.AppTestSupport.waitUntil;
import static com.example.appshell.repair.RepairSupport.column;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Recommended technicians, the repair question search and the appointment hub: screens the first
 * commit opens from nowhere that loads (RepairFragment never calls its deprecated technician
 * request) or from nowhere at all, so each is started the way its would-be caller starts it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TechnicianQuestionTest {

    @Before
    public void setUp() {
        // Every screen here needs a user and a location in place before it is built.
        RepairSupport.setUp(39.913, 116.375);
    }

    @Test
    public void recommendedTechniciansAndConsult() throws Exception {
        // as RepairMasterAdapter's "all" item opens it: no extras
        Activity masters = Robolectric.buildActivity(MasterRecommendActivity.class).setup().get();
        RecyclerView rv = masters.findViewById(R.id.common_Rv);
        // Exactly two technicians load, in server order.
        waitUntil("technicians", () -> rv.getChildCount() == 2);
        assertEquals(Arrays.asList("张师傅", "刘师傅"), column(rv, R.id.tv_masterName));
        screen(masters, "repair_masters");
        // Row 1's technician belongs to the Shanghai centre.
        assertEquals("上海维修服务中心", column(rv, R.id.tv_masterServiceName).get(1));
        rv.getChildAt(0).findViewById(R.id.tv_masterConsult).performClick();
        Intent consult = shadowOf(masters).getNextStartedActivity();
        assertEquals(UrlConfigurationActivity.class.getName(), consult.getComponent().getClassName());
        // The consult intent must carry flags equal to exactly 4.
        assertEquals(4, consult.getFlags());
    }

    @Test
    public void searchRepairQuestionsAndOpenOne() throws Exception {
        Activity questions = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        RecyclerView rv = questions.findViewById(R.id.common_Rv);
        // Before any search, all four questions are shown.
        waitUntil("all questions", () -> rv.getChildCount() == 4);
        EditText search = questions.findViewById(R.id.et_search);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty search only shows a toast and leaves the list as it was.
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        search.setText("进水");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching 进水 narrows the list to the one matching question.
        waitUntil("one question", () -> rv.getChildCount() == 1);
        assertEquals(Arrays.asList("腕表进水如何处理？"), column(rv, R.id.tv_question));
        screen(questions, "repair_questions");
        rv.getChildAt(0).performClick();
        Intent open = shadowOf(questions).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), open.getComponent().getClassName());
        Bundle b = open.getExtras();
        // The detail intent carries type 1 and the question as a CSNewsItemVO keyed by its simple
        // class name, with id "3".
        assertEquals(1, b.getInt("type"));
        assertEquals("3", ((CSNewsItemVO) b.getParcelable(CSNewsItemVO.class.getSimpleName())).getId());
    }

    @Test
    public void appointmentHubOpensMyAppointments() throws Exception {
        Activity hub = Robolectric.buildActivity(AppointManageActivity.class).setup().get();
        hub.findViewById(R.id.tv_customization).performClick();
        // The pump lets any posted start run before the null check, so a null really means the tap
        // started nothing.
        pump(100);
        assertNull("custom orders go nowhere", shadowOf(hub).getNextStartedActivity());
        hub.findViewById(R.id.tv_maintain).performClick();
        // The maintain entry opens the same appointment list that RepairTest reaches from the
        // member tab.
        assertEquals(MaintainFormActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }
}
