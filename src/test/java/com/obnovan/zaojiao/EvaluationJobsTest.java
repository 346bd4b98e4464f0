/*
 * Runs the evaluation screens against the app's server: price tabs, the introduction page's bridge
 * calls, purchase, the mother-and-infant questionnaire, the evaluation with its report, and the
 * refusals and validation messages around them. Tests prepare state through NetApi calls and the
 * shared helpers buy, addBaby and signIn, build the intents the app would build (tabsIntent,
 * processIntent), open them, and wait with settle until no progress dialog shows. Reply objects
 * turn NetApi callbacks into a blocking await, so a test can read or write server state directly.
 * Several view ids are read and joined with spaces, so one assertion checks a whole card or
 * screen.
 */
package com.obnovan.zaojiao;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.obnovan.zaojiao.Activity.BuyEvaluateActivity;
import com.obnovan.zaojiao.Activity.EvaluateCostCompleteActivity;
import com.obnovan.zaojiao.Activity.EvaluatePrepareActivity;
import com.obnovan.zaojiao.Activity.EvaluateProcessActivity;
import com.obnovan.zaojiao.Activity.EvaluateStartBeforeActivity;
import com.obnovan.zaojiao.Activity.MainActivity;
import com.obnovan.zaojiao.Activity.MyBabyActivity;
import com.obnovan.zaojiao.Activity.OnlineEvaluateActivity;
import com.obnovan.zaojiao.Activity.WebDetailActivity;
import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.Datas.NetApi;
import com.obnovan.zaojiao.Datas.callback.ResultCallback;
import com.obnovan.zaojiao.Datas.model.net.GetEvaluateOutlinePocket;
import com.obnovan.zaojiao.Datas.model.net.GetEvaluationChargePocket;
import com.obnovan.zaojiao.Datas.model.net.SortableQuestionListResponse;
import com.obnovan.zaojiao.Datas.model.proxy.EvaluationChargeData;
import com.obnovan.zaojiao.Datas.model.proxy.MyBabyData;
import com.obnovan.zaojiao.Datas.model.proxy.SortableOption;
import com.obnovan.zaojiao.Datas.model.proxy.SortableQuestion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static com.obnovan.zaojiao.ServerApplication.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The evaluation jobs (price tabs, CanEvaluate routing, preparation, questions and report, start screen, resume),
 * then the rules and error paths they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApplication.class)
public class EvaluationJobsTest {

    /**
     * One phone number serves every test here, since login and buy both use it.
     */
    private static final String PHONE = "13800000011";
    /**
     * These question texts tell where the evaluation stands: the first two belong to the first
     * category, and the third opens the second.
     */
    private static final String Q101 = "宝宝能双脚并拢向前跳吗？";
    private static final String Q102 = "宝宝能独自上下楼梯吗？";
    private static final String Q201 = "宝宝能说出自己的名字吗？";

    @Test
    public void homeButtonShowsPriceTabs() throws Exception {
        login();
        Activity main = ServerApplication.open(new Intent(app(), MainActivity.class));
        main.findViewById(R.id.home_evaluate_btn).performClick();
        Activity tabs = ServerApplication.open(awaitNext(OnlineEvaluateActivity.class));
        TabLayout tabLayout = (TabLayout) tabs.findViewById(R.id.evaluate_tab);
        // Tab 2 is the third age band, and its custom view carries the title.
        assertEquals("4-6.5岁", texts(tabLayout.getTabAt(2).getCustomView(), R.id.tab_title));
        View card = tabs.findViewById(R.id.evaluate_t3_cont1);
        // The default tab's first card (ids with t3) joins its five fields in order: age range,
        // price, the ￥ figure, the end date and the scan count.
        assertEquals("1.5-3岁 29.9 ￥39.9 2030-12-31结束 1", texts(card, R.id.evaluate_content_adapter,
                R.id.evaluate_content_price, R.id.evaluate_content_pref_discount,
                R.id.evaluate_content_pref_infomation, R.id.evaluate_content_scan_count));
        tabLayout.getTabAt(2).select();
        // idle runs the main looper so the tab switch is applied before the card is read.
        idle();
        card = tabs.findViewById(R.id.evaluate_t6_cont1);
        assertEquals("4-6.5岁 59.9 2", texts(card, R.id.evaluate_content_adapter, R.id.evaluate_content_price,
                R.id.evaluate_content_scan_count));
        // This card's pref_cont block is not VISIBLE, unlike on the first card.
        assertFalse(shown(card, R.id.evaluate_content_pref_cont));
    }

    @Test
    public void introductionStartsOrSellsByCanEvaluate() throws Exception {
        login();
        // Card t3 opens the introduction page at the URL that AppConfig gives for type 3.
        ServerApplication.open(tabsIntent()).findViewById(R.id.evaluate_t3_cont1).performClick();
        Intent intro = awaitNext(WebDetailActivity.class);
        assertEquals(AppConfig.getInstance().getEvaluationIntroductionPage("3"), intro.getStringExtra("url"));
        // Page 2 from the bridge asks to start; with nothing bought, it leads to buying, carrying
        // type 3 and the price 39.9.
        gotoPage(ServerApplication.open(intro), "2");
        Intent buy = awaitNext(BuyEvaluateActivity.class);
        assertEquals("3 39.9", buy.getStringExtra("type") + " "
                + ((EvaluationChargeData) buy.getSerializableExtra("chargeData")).getPrice());

        // After buy(PHONE, 2, "3"), the same page-2 request opens the preparation screen for type
        // 3 instead.
        buy(PHONE, 2, "3");
        gotoPage(ServerApplication.open(intro), "2");
        assertEquals("3", awaitNext(EvaluatePrepareActivity.class).getStringExtra("type"));
    }

    @Test
    public void afterPurchaseStartKeepsPriceData() throws Exception {
        login();
        Activity tabs = ServerApplication.open(tabsIntent());
        ((TabLayout) tabs.findViewById(R.id.evaluate_tab)).getTabAt(1).select();
        idle();
        tabs.findViewById(R.id.evaluate_t4_cont1).performClick();
        gotoPage(ServerApplication.open(awaitNext(WebDetailActivity.class)), "2");
        Activity buy = ServerApplication.open(awaitNext(BuyEvaluateActivity.class));
        Map<String, String> paid = new HashMap<String, String>();
        paid.put("resultStatus", "9000");
        // PayTask hands this result map to the next payment, so the pay button goes on to the
        // completion screen.
        PayTask.setNextResultForTest(paid);
        buy.findViewById(R.id.app_pay_btn).performClick();
        Intent done = awaitNext(EvaluateCostCompleteActivity.class);

        // Alipay said paid but the server has not confirmed it yet: 401 sells again, with the price.
        ServerApplication.open(done).findViewById(R.id.evaluate_start_btn).performClick();
        Intent again = awaitNext(BuyEvaluateActivity.class);
        assertEquals("4 49.9", again.getStringExtra("type") + " "
                + ((EvaluationChargeData) again.getSerializableExtra("chargeData")).getPrice());

        // Once the server marks the account's last pay code as paid, the same start button opens
        // preparation for type 4.
        ServerApplication.server.markPaid(ServerApplication.server.lastPayCode(PHONE));
        ServerApplication.open(done).findViewById(R.id.evaluate_start_btn).performClick();
        assertEquals("4", awaitNext(EvaluatePrepareActivity.class).getStringExtra("type"));
    }

    @Test
    public void preparationSavesQuestionnaireAndOpensEvaluation() throws Exception {
        login();
        Calendar born = Calendar.getInstance();
        born.add(Calendar.YEAR, -2);
        born.add(Calendar.MONTH, -3);
        // The birthday is two years and three months before today, so the age shown is 2岁3个月 on
        // whatever day the test runs.
        addBaby("nickName", "小明", "sex", "女", "birthday", new SimpleDateFormat("yyyy-MM-dd").format(born.getTime()));
        buy(PHONE, 2, "3");
        Activity prepare = openPrepare();
        assertEquals("小明 女 2岁3个月", texts(prepare, R.id.evaluate_prepare_baby_nickname,
                R.id.evaluate_prepare_baby_sex, R.id.evaluate_prepare_baby_age));
        ((EditText) prepare.findViewById(R.id.evaluate_prepare_input_owner)).setText("王芳");
        ((EditText) prepare.findViewById(R.id.evaluate_prepare_relationship_kid)).setText("妈妈");
        RecyclerView list = (RecyclerView) prepare.findViewById(R.id.evaluate_prepare_content_list);
        // Rows 1 to 3 of the list are questions and row 4 holds the notes; these ticks choose
        // option 0 of question 1, option 1 of question 2, and options 0 and 2 of question 3.
        tickMother(list, 1, 0);
        tickMother(list, 2, 1);
        tickMother(list, 3, 0);
        tickMother(list, 3, 2);
        ((EditText) row(list, 4).findViewById(R.id.evaluate_prepare_other_note_edit)).setText("早产一周");
        prepare.findViewById(R.id.evaluate_prepare_next_btn).performClick();
        // Next asks for confirmation, and the 确定 button, found by its text, sends the answers and
        // moves on to the evaluation.
        find(decor(ShadowDialog.getLatestDialog()), "确定").performClick();
        Intent process = awaitNext(EvaluateProcessActivity.class);
        assertEquals(babyId(), process.getStringExtra("babyId"));
        assertEquals(4, outline(process).getQuestionTypes().size());

        // Stored: opened again, the form and the ticks come back from the server.
        Activity again = openPrepare();
        assertEquals("王芳 妈妈 早产一周", texts(again, R.id.evaluate_prepare_input_owner,
                R.id.evaluate_prepare_relationship_kid) + " "
                + texts(row((RecyclerView) again.findViewById(R.id.evaluate_prepare_content_list), 4),
                R.id.evaluate_prepare_other_note_edit));
        Reply<SortableQuestionListResponse> answers = new Reply<SortableQuestionListResponse>();
        // The stored answers are read back through NetApi rather than from the screen.
        NetApi.getMotherInfantQuestion(babyId(), answers);
        StringBuilder checked = new StringBuilder();
        for (SortableQuestion q : answers.await().getQuestions()) {
            for (SortableOption o : q.getOptions()) {
                checked.append(o.getChecked());
            }
        }
        // The checked flags are joined per option: question 1 has two options with the first
        // ticked, question 2 has three with the second, and question 3 has three with the first
        // and third.
        assertEquals("10" + "010" + "101", checked.toString());
    }

    @Test
    public void evaluationRunsToTheReport() throws Exception {
        readyToEvaluate();
        // Every audio source must be preparable, or the second category's audio could not reach
        // the playing state.
        playableAudio();
        Activity process = openProcess();
        assertEquals(Q101 + " 大运动能力 运动", texts(process, R.id.evaluate_process_question,
                R.id.evaluate_process_current_type_content, R.id.evaluate_process_type_ico));
        // c1, the current category, shows #F5A623 and c2 shows #DCDCDC; once the second category
        // is current c2 turns #4A90E2, and going back to the first category greys it again.
        assertEquals(Color.parseColor("#F5A623"), iconColor(process, R.id.evaluate_process_type_c1));
        assertEquals(Color.parseColor("#DCDCDC"), iconColor(process, R.id.evaluate_process_type_c2));
        // Box 2 of a single-choice question reads 做不到.
        assertEquals("做不到", ((TextView) answer(process, 2)).getText().toString());

        pick(process, 0);                                   // single choice: moves on by itself
        assertEquals(Q102, texts(process, R.id.evaluate_process_question));
        pick(process, 1);
        assertEquals(Q201 + " 语言表达能力", texts(process, R.id.evaluate_process_question,
                R.id.evaluate_process_current_type_content));
        assertEquals(Color.parseColor("#4A90E2"), iconColor(process, R.id.evaluate_process_type_c2));
        idle();                                             // its audio starts by itself
        // While audio plays, the stop button shows; tapping it brings back the play button and
        // hides the stop button.
        assertTrue(shown(process, R.id.evaluate_process_play_stop_btn));
        process.findViewById(R.id.evaluate_process_play_stop_btn).performClick();
        assertTrue(shown(process, R.id.evaluate_process_play_btn));
        assertFalse(shown(process, R.id.evaluate_process_play_stop_btn));

        pick(process, 0);
        pick(process, 0);
        // The multiple-choice question stays on screen after each tick, and next submits both
        // answers.
        assertEquals("宝宝能认出哪些颜色？（可多选）", texts(process, R.id.evaluate_process_question));
        pick(process, 0);                                   // several choices: stays until next
        pick(process, 2);
        process.findViewById(R.id.evaluate_process_next_btn).performClick();
        settle();
        // Three more single-choice answers reach the end, where the answer boxes hide, the finish
        // tip shows and the buttons change their labels.
        for (int i = 0; i < 3; i++) {
            pick(process, 0);
        }
        assertFalse(shown(process, R.id.evaluate_process_answer_cont));
        assertTrue(shown(process, R.id.evaluate_process_question_finish_tip));
        assertEquals("返回修改 生成报告",
                texts(process, R.id.evaluate_process_back_btn, R.id.evaluate_process_next_btn));

        process.findViewById(R.id.evaluate_process_next_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent main = awaitNext(MainActivity.class);
        assertEquals("生成报告成功", ShadowToast.getTextOfLatestToast());
        String reportUrl = main.getStringExtra("reportUrl");
        assertTrue(reportUrl, reportUrl.contains("/app/public/web/evaluation/report?recordId="));
        // MainActivity, given reportUrl, opens a WebDetailActivity at that same URL.
        ServerApplication.open(main);
        assertEquals(reportUrl, awaitNext(WebDetailActivity.class).getStringExtra("url"));
    }

    @Test
    public void startScreenShowsSuggestionAndStarts() throws Exception {
        readyToEvaluate();
        Activity start = openStartScreen();
        assertTrue(texts(start, R.id.evaluate_start_before_suggest_content).startsWith("测评前请确保宝宝"));
        start.findViewById(R.id.evaluate_start_before_next_btn).performClick();
        // The start button opens the evaluation, and after settle it shows the first question.
        Activity process = ServerApplication.open(awaitNext(EvaluateProcessActivity.class));
        settle();
        assertEquals(Q101, texts(process, R.id.evaluate_process_question));
    }

    @Test
    public void reopenedEvaluationResumesWhereItStopped() throws Exception {
        readyToEvaluate();
        playableAudio();
        Activity process = openProcess();
        pick(process, 0);
        // Two answers leave the evaluation at Q201, and the back button finishes the screen.
        pick(process, 0);
        assertEquals(Q201, texts(process, R.id.evaluate_process_question));
        process.findViewById(R.id.app_back_btn).performClick();
        assertTrue(process.isFinishing());

        openStartScreen().findViewById(R.id.evaluate_start_before_next_btn).performClick();
        process = ServerApplication.open(awaitNext(EvaluateProcessActivity.class));
        settle();
        // Reopened through the start screen, it resumes at Q201 in the second category, and the
        // first category's type_current view reads 2.
        assertEquals(Q201 + " 语言表达能力 2", texts(process, R.id.evaluate_process_question,
                R.id.evaluate_process_current_type_content) + " "
                + texts(process.findViewById(R.id.evaluate_process_type_c1), R.id.evaluate_process_type_current));
        assertEquals(Color.parseColor("#4A90E2"), iconColor(process, R.id.evaluate_process_type_c2));
        // The back button shows because this is not the first question.
        assertTrue(shown(process, R.id.evaluate_process_back_btn));
    }

    // ---- rules and error paths ----

    @Test
    public void vipFreeCountReplacesThePrice() throws Exception {
        login();
        buy(PHONE, 1, null);                                    // VIP
        View card = ServerApplication.open(tabsIntent()).findViewById(R.id.evaluate_t3_cont1);
        // For this account the card hides its price block and shows the count block, which reads
        // 3.
        assertFalse(shown(card, R.id.evaluate_content_price_cont));
        assertTrue(shown(card, R.id.evaluate_content_count_cont));
        assertEquals("3", texts(card, R.id.evaluate_content_evaluate_count));
    }

    @Test
    public void aSecondTabScreenLeavesTheFirstItsTabs() throws Exception {
        login();
        Intent intent = tabsIntent();
        // Both screens are opened from one intent, and the first is changed after the second so
        // that the two can't share tab views unnoticed.
        TabLayout first = (TabLayout) ServerApplication.open(intent).findViewById(R.id.evaluate_tab);
        TabLayout second = (TabLayout) ServerApplication.open(intent).findViewById(R.id.evaluate_tab);
        second.getTabAt(1).select();
        first.getTabAt(2).select();
        for (TabLayout tabs : new TabLayout[]{first, second}) {
            for (int i = 0; i < 3; i++) {
                View tab = tabs.getTabAt(i).getCustomView();
                // Each custom view sits three parents below its own TabLayout, and its title is
                // #2aa8db only on that layout's selected tab and black on the others.
                assertSame(tabs, tab.getParent().getParent().getParent());   // shown in its own tab row
                TextView title = (TextView) tab.findViewById(R.id.tab_title);
                assertEquals(tabs.getSelectedTabPosition() == i ? Color.parseColor("#2aa8db") : Color.BLACK,
                        title.getCurrentTextColor());
            }
        }
    }

    @Test
    public void gotoPageNeedsATypeAndPageOneReopensTheTabs() throws Exception {
        login();
        Activity web = ServerApplication.open(new Intent(app(), WebDetailActivity.class));
        // Without a type extra, page 2 only shows a toast and starts nothing.
        gotoPage(web, "2");
        assertEquals("未指定测评类型", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
        // Page 1 reopens the price tabs with price data in evaluatePriceData and finishes the
        // page.
        gotoPage(web, "1");
        assertNotNull(awaitNext(OnlineEvaluateActivity.class).getSerializableExtra("evaluatePriceData"));
        assertTrue(web.isFinishing());
    }

    @Test
    public void preparationWithoutBabyAsksToAddOne() throws Exception {
        login();
        Activity prepare = openPrepare();
        // With no baby the nickname is empty, and the add button leads to MyBabyActivity with a
        // toast asking for one.
        assertEquals("", texts(prepare, R.id.evaluate_prepare_baby_nickname));
        prepare.findViewById(R.id.evaluate_prepare_baby_add_btn).performClick();
        awaitNext(MyBabyActivity.class);
        assertEquals("您还没有添加宝宝，请先添加宝宝", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void preparationTakesAnotherBaby() throws Exception {
        login();
        addBaby("nickName", "小明", "sex", "男", "birthday", "2015-03-10");
        addBaby("nickName", "小红", "sex", "女", "birthday", "2016-05-01");
        // Each baby gets different remarks before the screen opens, so the notes row shows which
        // baby is selected.
        remarks(0, "早产一周");
        remarks(1, "过敏体质");
        Activity prepare = openPrepare();
        RecyclerView list = (RecyclerView) prepare.findViewById(R.id.evaluate_prepare_content_list);
        // The first baby's remarks fill row 4, and the add button is hidden while a baby is shown.
        assertEquals("早产一周", texts(row(list, 4), R.id.evaluate_prepare_other_note_edit));
        assertFalse(shown(prepare, R.id.evaluate_prepare_baby_add_btn));
        // Removing the baby cuts the list to two items, hides the baby block and leaves row 1's
        // note field empty.
        prepare.findViewById(R.id.evaluate_prepare_delete_baby_btn).performClick();
        assertEquals(2, list.getAdapter().getItemCount());
        assertFalse(shown(prepare, R.id.evaluate_prepare_baby_cont));
        assertEquals("", texts(row(list, 1), R.id.evaluate_prepare_other_note_edit));

        prepare.findViewById(R.id.evaluate_prepare_baby_add_btn).performClick();
        settle();
        // The add button now offers a picker dialog; value 1 chooses 小红, and button1 confirms it.
        View picker = decor(ShadowDialog.getLatestDialog());
        ((NumberPicker) find(picker, NumberPicker.class)).setValue(1);
        picker.findViewById(android.R.id.button1).performClick();
        settle();
        assertEquals("小红 女", texts(prepare, R.id.evaluate_prepare_baby_nickname, R.id.evaluate_prepare_baby_sex));
        // With a baby chosen, the list is back to five items and row 4 shows that baby's remarks.
        assertEquals(5, list.getAdapter().getItemCount());
        assertTrue(shown(prepare, R.id.evaluate_prepare_baby_cont));
        assertEquals("过敏体质", texts(row(list, 4), R.id.evaluate_prepare_other_note_edit));

        // next with the last question unanswered, below the fold, scrolls the list to it
        tickMother(list, 1, 0);
        tickMother(list, 2, 0);
        list.scrollToPosition(0);
        idle();
        // Row 3 is scrolled out of view before next is tapped.
        assertFalse(onScreen(list, 3));
        prepare.findViewById(R.id.evaluate_prepare_next_btn).performClick();
        // The scroll to the unanswered row runs on the main looper, so two seconds of the paused
        // clock are run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(onScreen(list, 3));
        tickMother(list, 3, 0);
        prepare.findViewById(R.id.evaluate_prepare_next_btn).performClick();
        find(decor(ShadowDialog.getLatestDialog()), "确定").performClick();
        settle();
        List<MyBabyData> saved = babies();
        // Saving for the second baby leaves both babies' remarks as they were stored.
        assertEquals("早产一周 过敏体质", saved.get(0).getRemarks() + " " + saved.get(1).getRemarks());
    }

    @Test
    public void preparationPanelAndRatingExplanation() throws Exception {
        login();
        Activity prepare = openPrepare();
        View panel = prepare.findViewById(R.id.evaluate_prepare_attach_info);
        // The attach panel starts hidden; more shows it and hides itself, and less reverses both.
        assertFalse(panel.isShown());
        prepare.findViewById(R.id.evaluate_prepare_more_btn).performClick();
        assertTrue(panel.isShown() && !shown(prepare, R.id.evaluate_prepare_more_btn));
        prepare.findViewById(R.id.evaluate_prepare_less_btn).performClick();
        assertTrue(!panel.isShown() && shown(prepare, R.id.evaluate_prepare_more_btn));

        // The rating explanation link opens the scale description page with the title 评分说明.
        prepare.findViewById(R.id.evaluate_prepare_introduction).performClick();
        Intent page = awaitNext(WebDetailActivity.class);
        assertEquals(AppConfig.getInstance().getScaleDescriptionPage(), page.getStringExtra("url"));
        assertEquals("评分说明", page.getStringExtra("title"));
    }

    @Test
    public void preparationChecksAnswersAndPickLimits() throws Exception {
        login();
        addBaby("nickName", "小明", "sex", "男", "birthday", "2015-03-10");
        Activity prepare = openPrepare();
        RecyclerView list = (RecyclerView) prepare.findViewById(R.id.evaluate_prepare_content_list);
        tickMother(list, 1, 0);
        tickMother(list, 1, 1);
        // Question 1 allows one tick and question 3 two; a tick over the limit shows a toast and
        // is not kept.
        assertEquals("最多只能选择1项", ShadowToast.getTextOfLatestToast());
        tickMother(list, 3, 0);
        tickMother(list, 3, 1);
        tickMother(list, 3, 2);
        assertEquals("最多只能选择2项", ShadowToast.getTextOfLatestToast());
        assertFalse(((CheckBox) row(list, 3).findViewById(R.id.evaluate_prepare_question_cont_2)
                .findViewById(R.id.evaluate_prepare_mother_question_1)).isChecked());

        // The latest dialog is kept so that the check below can show no confirmation dialog
        // appeared.
        Object loading = ShadowDialog.getLatestDialog();
        prepare.findViewById(R.id.evaluate_prepare_next_btn).performClick();
        // Question 2 has no tick, so next only shows a toast.
        assertEquals("还有题目未作答", ShadowToast.getTextOfLatestToast());
        assertSame(loading, ShadowDialog.getLatestDialog());   // no confirmation
    }

    @Test
    public void preparationShowsTheOutlineRefusalInADialog() throws Exception {
        login();
        addBaby("nickName", "小明", "sex", "男", "birthday", "2015-03-10");   // nothing bought
        Activity prepare = openPrepare();
        RecyclerView list = (RecyclerView) prepare.findViewById(R.id.evaluate_prepare_content_list);
        for (int position = 1; position <= 3; position++) {
            tickMother(list, position, 0);
        }
        prepare.findViewById(R.id.evaluate_prepare_next_btn).performClick();
        find(decor(ShadowDialog.getLatestDialog()), "确定").performClick();
        settle();
        // The outline is refused because nothing was bought; the refusal text stays in an open
        // dialog and no activity starts.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(find(decor(ShadowDialog.getLatestDialog()), "请先购买测评"));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void evaluationNeedsAnAnswerAndGoesBack() throws Exception {
        readyToEvaluate();
        playableAudio();
        Activity process = openProcess();
        // On the first question the back button is hidden, and next with no answer shows the toast
        // 请选择答案.
        assertFalse(shown(process, R.id.evaluate_process_back_btn));
        process.findViewById(R.id.evaluate_process_next_btn).performClick();
        assertEquals("请选择答案", ShadowToast.getTextOfLatestToast());

        pick(process, 1);
        process.onBackPressed();                                // not the first question: acts as the back button
        assertEquals(Q101, texts(process, R.id.evaluate_process_question));
        // Going back keeps the earlier tick on box 1 and hides the back button again.
        assertTrue(((CheckBox) answer(process, 1)).isChecked());
        assertFalse(shown(process, R.id.evaluate_process_back_btn));

        pick(process, 2);                                       // another single choice replaces the tick
        assertEquals(Q102, texts(process, R.id.evaluate_process_question));
        pick(process, 0);
        // Answering Q102 moved into the second category; back returns to that category's last
        // question with its tick kept and c2 grey again.
        process.findViewById(R.id.evaluate_process_back_btn).performClick();
        settle();
        assertEquals(Q102 + " 大运动能力", texts(process, R.id.evaluate_process_question,
                R.id.evaluate_process_current_type_content));   // previous category, its last question
        assertEquals(Color.parseColor("#DCDCDC"), iconColor(process, R.id.evaluate_process_type_c2));
        assertTrue(((CheckBox) answer(process, 0)).isChecked());
    }

    @Test
    public void reviewRetryEditReopensTheLastQuestion() throws Exception {
        readyToEvaluate();
        String babyId = babyId();
        // The outline's record id lets answers be committed straight through NetApi, one id string
        // per question, with ids joined by a comma for multiple choice.
        Long recordId = outline(processIntent()).getRecordId();
        for (String ids : new String[]{"1011", "1021", "2011", "2021", "3011,3012", "3021", "4011"}) {
            Reply reply = new Reply();
            NetApi.commitEvaluate(babyId, String.valueOf(recordId), ids, reply);
            reply.await();
        }
        // Reopened, the screen lands on the one question not committed above, the last one, so a
        // single answer reaches the end.
        Activity process = openProcess();
        assertEquals("宝宝会主动打招呼吗？", texts(process, R.id.evaluate_process_question));
        pick(process, 2);
        assertTrue(shown(process, R.id.evaluate_process_question_finish_tip));

        // Back from the end screen shows the last question again, with the buttons labelled 上一题
        // and 下一题.
        process.findViewById(R.id.evaluate_process_back_btn).performClick();
        assertTrue(shown(process, R.id.evaluate_process_answer_cont));
        assertFalse(shown(process, R.id.evaluate_process_question_finish_tip));
        assertEquals("宝宝会主动打招呼吗？ 上一题 下一题", texts(process,
                R.id.evaluate_process_question, R.id.evaluate_process_back_btn, R.id.evaluate_process_next_btn));
    }

    // ---- helpers ----

    private static View decor(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    /** The texts of the views with these ids under root (an activity or a view), joined by spaces. */
    private static String texts(Object root, int... ids) {
        StringBuilder joined = new StringBuilder();
        for (int id : ids) {
            // Each id is looked up through view(), so root may be an Activity or a View; only the
            // first text gets no leading space.
            joined.append(joined.length() > 0 ? " " : "").append(((TextView) view(root, id)).getText());
        }
        return joined.toString();
    }

    private static View view(Object root, int id) {
        return root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
    }

    private static boolean shown(Object root, int id) {
        return view(root, id).getVisibility() == View.VISIBLE;
    }

    /** Runs the main looper until no loading dialog shows: every request made so far has its reply. */
    private static void settle() throws Exception {
        ServerApplication.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // Only a dialog holding the progress_type view counts as loading, so a picker or a
                // confirmation dialog lets the wait end.
                return d == null || !d.isShowing() || d.findViewById(com.cyralor.common.R.id.progress_type) == null;
            }
        });
    }

    /** The answer box k (0-based) of the evaluation screen. */
    private static View answer(Activity process, int k) {
        int[] rows = {R.id.layout_evaluate_process_answer_cont_1, R.id.layout_evaluate_process_answer_cont_2,
                R.id.layout_evaluate_process_answer_cont_3};
        // Each of the three containers holds the clickable view evaluate_process_answer_1; k
        // chooses the container, so only k from 0 to 2 is valid.
        return process.findViewById(rows[k]).findViewById(R.id.evaluate_process_answer_1);
    }

    /** Ticks answer k and waits for what it sends. */
    private static void pick(Activity process, int k) throws Exception {
        answer(process, k).performClick();
        settle();
    }

    private static int iconColor(Activity process, int category) {
        View icon = process.findViewById(category).findViewById(R.id.evaluate_process_type_ico);
        // The icon background is a ShapeDrawable, and its paint colour is what shows a category's
        // state.
        return ((ShapeDrawable) icon.getBackground()).getPaint().getColor();
    }

    /** The questionnaire row at an adapter position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // Scrolling then idling binds the holder; findViewHolderForAdapterPosition returns null
        // for a row that is not laid out.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Whether the row at an adapter position shows on the screen. */
    private static boolean onScreen(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A bound holder can still lie outside the visible area, so the visible-rect check
        // decides.
        return holder != null && holder.itemView.getGlobalVisibleRect(new Rect());
    }

    /** Stores a baby's remarks as the preparation form does (SaveMotherInfantAnswer). */
    private static void remarks(int baby, String text) throws Exception {
        Map<String, Object> form = new HashMap<String, Object>();
        form.put("babyId", String.valueOf(babies().get(baby).getId()));
        form.put("remarks", text);
        // The answer is an empty string, so only the remarks are given for that baby id.
        form.put("answer", "");
        Reply reply = new Reply();
        NetApi.saveMotherInfantAnswer(form, reply);
        reply.await();
    }

    /** Ticks option k (0-based) of the questionnaire question at an adapter position. */
    private static void tickMother(RecyclerView list, int position, int k) {
        int[] pairs = {R.id.evaluate_prepare_question_cont_1, R.id.evaluate_prepare_question_cont_2};
        // Options sit two to a container: k / 2 picks the container and k % 2 the box, so k = 2 is
        // the first box of the second container.
        row(list, position).findViewById(pairs[k / 2]).findViewById(k % 2 == 0
                ? R.id.evaluate_prepare_mother_question_1 : R.id.evaluate_prepare_mother_question_2).performClick();
    }

    /** Lets the stand-in player prepare any audio URL (it plays for a minute of the paused clock). */
    private static void playableAudio() {
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                // Robolectric's MediaInfo takes the duration in milliseconds and then a
                // preparation delay, which is 0 here.
                return new ShadowMediaPlayer.MediaInfo(60000, 0);
            }
        });
    }

    /** The price tabs as the home button opens them. */
    private static Intent tabsIntent() throws Exception {
        Reply<GetEvaluationChargePocket> charge = new Reply<GetEvaluationChargePocket>();
        NetApi.getEvaluationCharge(charge);
        // The charge data is fetched first and passed as evaluatePriceData.
        return new Intent(app(), OnlineEvaluateActivity.class).putExtra("evaluatePriceData", charge.await());
    }

    /** Sends jswv_gotoPage from the page of a WebDetailActivity. */
    private static void gotoPage(Activity web, String page) {
        ((BridgeWebView) web.findViewById(R.id.app_web_detail_content)).handleMessageFromPage(
                "{\"handlerName\":\"jswv_gotoPage\",\"data\":\"{\\\"page\\\":\\\"" + page + "\\\"}\","
                        + "\"callbackId\":\"js_cb_1\"}");
    }

    /** The preparation screen for age type 3 as CanEvaluate 200 opens it, with its replies in. */
    private static Activity openPrepare() throws Exception {
        Activity prepare = ServerApplication.open(
                new Intent(app(), EvaluatePrepareActivity.class).putExtra("type", "3"));
        settle();
        return prepare;
    }

    /** The evaluation screen as the preparation opens it (GetEvaluateOutline, type 3, first baby), loaded. */
    private static Activity openProcess() throws Exception {
        Activity process = ServerApplication.open(processIntent());
        settle();
        return process;
    }

    private static Intent processIntent() throws Exception {
        String babyId = babyId();
        Outline outline = new Outline();
        // The outline for type 3 and the first baby travels in evaluateOutline, together with
        // babyId.
        NetApi.getEvaluateOutline("3", babyId, outline);
        return new Intent(app(), EvaluateProcessActivity.class)
                .putExtra("evaluateOutline", outline.await()).putExtra("babyId", babyId);
    }

    /** The start screen, started directly (nothing in the app opens it), with its suggestion in. */
    private static Activity openStartScreen() throws Exception {
        Activity start = ServerApplication.open(new Intent(app(), EvaluateStartBeforeActivity.class)
                .putExtra("type", "3").putExtra("babyId", babyId()));
        settle();
        return start;
    }

    private static GetEvaluateOutlinePocket outline(Intent process) {
        return (GetEvaluateOutlinePocket) process.getSerializableExtra("evaluateOutline");
    }

    private static String babyId() throws Exception {
        // The first baby that babies() returns is the one every evaluation here uses.
        return String.valueOf(babies().get(0).getId());
    }

    /**
     * On failure the response is also kept in Reply's got field, so a refused outline still
     * reaches the caller.
     */
    private static class Outline extends Reply<GetEvaluateOutlinePocket>
            implements ResultCallback<GetEvaluateOutlinePocket> {
        @Override
        public void handleFailure(GetEvaluateOutlinePocket response) {
            got = response;
        }
    }

    /** A logged-in account with a baby and one bought evaluation of age type 3. */
    private static void readyToEvaluate() throws Exception {
        login();
        addBaby("nickName", "小明", "sex", "男", "birthday", "2015-03-10");
        // buy is called with 2 and type "3", while the VIP test calls it with 1 and no type.
        buy(PHONE, 2, "3");
    }

    /** Registers and logs in PHONE through the app's own calls. */
    private static void login() throws Exception {
        signIn(PHONE, "pw1234", "测试家长");
    }
}
