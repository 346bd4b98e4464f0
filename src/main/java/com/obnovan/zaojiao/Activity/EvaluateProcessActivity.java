/*
 * Runs the evaluation questionnaire for one baby, one question at a time. It takes an outline of
 * question categories from the launching intent or from saved state, draws a header badge for each
 * category, and fetches the questions of the current category over the network. Navigation uses
 * two cursors: currentCategoryIndex into the outline's categories and currentQuestionIndex into
 * questionList. The next and previous methods move these cursors and update the header counters,
 * while separate listener and callback classes call them. Answers are shown in fifteen fixed
 * checkbox rows, each visible box tagged with its QuestionOption. Selections are read back from
 * the options' checked flags.
 */
package com.obnovan.zaojiao.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnovan.zaojiao.Datas.NetApi;
import com.obnovan.zaojiao.Datas.model.net.GetEvaluateOutlinePocket;
import com.obnovan.zaojiao.Datas.model.proxy.Question;
import com.obnovan.zaojiao.Datas.model.proxy.QuestionCategoryInfoData;
import com.obnovan.zaojiao.Datas.model.proxy.QuestionOption;
import com.obnovan.zaojiao.R;
import com.cyralor.common.base.BaseActivity;
import com.cyralor.common.component.view.RoundProgressBar;
import com.cyralor.common.util.DensityUtil;
import com.cyralor.common.util.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluateProcessActivity extends BaseActivity {
    private LinearLayout headContainer;
    private RoundProgressBar progressBar;
    private TextView currentTypeText;
    TextView questionText;
    ImageView playButton;
    ImageView stopButton;
    TextView finishTipText;
    View answerContainer;
    // 返回按钮图标
    ImageView backIcon;
    Button backButton;
    Button nextButton;

    /**
     * The fifteen fixed answer rows, in the order initViews adds them; row i shows option i of the
     * current question.
     */
    private List<View> answerViews = new ArrayList<View>();
    /**
     * Holds the categories, the current category id and the record id sent with each question
     * request. Together with babyId it must be non-null for initViews to get past building the
     * header.
     */
    GetEvaluateOutlinePocket evaluateOutline = null;
    String babyId = null;
    /**
     * Sum of all category amounts, recomputed by buildCategoryViews; for example, amounts 5, 8 and
     * 3 give 16.
     */
    private long questionTotal = 0;
    // 当前所在类型
    int currentCategoryIndex = 0;
    // 当前类型题
    int currentQuestionIndex = 0;
    // 本题最多可选项数
    int maxChoices = 0;
    /**
     * Questions of the current category; currentQuestionIndex indexes into this list, and it stays
     * null until questions arrive.
     */
    List<Question> questionList = null;
    boolean answerLocked = false;
    Map<QuestionCategoryInfoData, CategoryViewHolder> categoryViews = new HashMap<QuestionCategoryInfoData, CategoryViewHolder>();
    MediaPlayer mediaPlayer = null;
    /**
     * Monitor that onDestroy holds while it stops, releases and clears mediaPlayer.
     */
    Object playerLock = new Object();


    @Override
    protected void onDestroy() {
        super.onDestroy();
        synchronized (playerLock) {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.evaluate_process_content);
        findViewById(R.id.app_back_btn).setOnClickListener(new FinishClickListener(this));
        findViewById(R.id.app_home_btn).setOnClickListener(new GoHomeClickListener(this));
        // A fresh launch reads the outline and baby id from the intent; a recreated activity reads
        // them, plus the question total, from the bundle written by onSaveInstanceState.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                evaluateOutline = (GetEvaluateOutlinePocket) intent.getSerializableExtra("evaluateOutline");
                babyId = intent.getStringExtra("babyId");
            }
        } else {
            evaluateOutline = (GetEvaluateOutlinePocket) savedInstanceState.getSerializable("evaluateOutline");
            babyId = savedInstanceState.getString("babyId");
            questionTotal = savedInstanceState.getLong("questionTotal");
        }
        answerContainer = findViewById(R.id.evaluate_process_answer_cont);
        questionText = findViewById(R.id.evaluate_process_question);
        currentTypeText = findViewById(R.id.evaluate_process_current_type_content);
        finishTipText = findViewById(R.id.evaluate_process_question_finish_tip);
        playButton = findViewById(R.id.evaluate_process_play_btn);
        stopButton = findViewById(R.id.evaluate_process_play_stop_btn);
        backButton = findViewById(R.id.evaluate_process_back_btn);
        backIcon = findViewById(R.id.evaluate_process_back_icon);
        nextButton = findViewById(R.id.evaluate_process_next_btn);
        findViewById(R.id.evaluate_process_back_cont).setOnClickListener(new BackButtonDelegateClickListener(this));
        findViewById(R.id.evaluate_process_next_cont).setOnClickListener(new NextButtonDelegateClickListener(this));

        playButton.setVisibility(View.GONE);
        stopButton.setVisibility(View.GONE);
        playButton.setOnClickListener(new PlayAudioClickListener(this));
        stopButton.setOnClickListener(new StopAudioClickListener(this));
        backButton.setOnClickListener(new EvaluateProcessBackClickListener(this));
        nextButton.setOnClickListener(new EvaluateProcessSubmitClickListener(this));

        // Row order fixes what showAnswers displays: the first row shows option 0 and the
        // fifteenth shows option 14, so any further options are not displayed.
        addAnswerView(findViewById(R.id.layout_evaluate_process_answer_cont_1));
        addAnswerView(findViewById(R.id.layout_evaluate_process_answer_cont_2));
        addAnswerView(findViewById(R.id.layout_evaluate_process_answer_cont_3));
        addAnswerView(findViewById(R.id.layout_evaluate_process_answer_cont_4));
        addAnswerView(findViewById(R.id.layout_evaluate_process_answer_cont_5));
        addAnswerView(findViewById(R.id.layout_evaluate_process_answer_cont_6));
        addAnswerView(findViewById(R.id.layout_evaluate_process_answer_cont_7));
        addAnswerView(findViewById(R.id.layout_evaluate_process_answer_cont_8));
        addAnswerView(findViewById(R.id.layout_evaluate_process_answer_cont_9));
        addAnswerView(findViewById(R.id.layout_evaluate_process_answer_cont_10));
        addAnswerView(findViewById(R.id.layout_evaluate_process_answer_cont_11));
        addAnswerView(findViewById(R.id.layout_evaluate_process_answer_cont_12));
        addAnswerView(findViewById(R.id.layout_evaluate_process_answer_cont_13));
        addAnswerView(findViewById(R.id.layout_evaluate_process_answer_cont_14));
        addAnswerView(findViewById(R.id.layout_evaluate_process_answer_cont_15));

        progressBar = findViewById(R.id.evaluate_process_progress_view);
        headContainer = findViewById(R.id.evaluate_process_head_content_cont);
        // The header is built before the null check below, and buildCategoryViews itself tolerates
        // a null outline, so the layout still appears when the extras are missing.
        buildCategoryViews();
        if (this.evaluateOutline == null || this.babyId == null) {
            return;
        }
        List<QuestionCategoryInfoData> qcs = evaluateOutline.getQuestionTypes();
        // Walks the categories up to the one whose id equals the outline's current type. Each
        // earlier category has its counter set to its full amount, and the match sets
        // currentCategoryIndex and the type title before the loop stops. Null categories and null
        // ids are skipped.
        for (int i = 0; i < qcs.size(); i++) {
            QuestionCategoryInfoData qc = qcs.get(i);
            if (qc == null || qc.getId() == null) {
                continue;
            }
            if (qc.getId().intValue() == evaluateOutline.getCurrentQuestionType().intValue()) {
                this.currentCategoryIndex = i;
                this.currentTypeText.setText(qc.getTypeName());
                break;
            } else {
                CategoryViewHolder holder = this.categoryViews.get(qc);
                if (holder != null) {
                    holder.currentView.setText(String.valueOf(qc.getAmount()));
                }
            }
        }
        // The colors depend on currentCategoryIndex, so this call must come after the loop has set
        // it.
        refreshCategoryColors();
        // Requests the current category's questions with backward false and reload true.
        loadEvaluate(String.valueOf(evaluateOutline.getCurrentQuestionType()), false, true);
    }

    /**
     * 是否为最后一题
     */
    public boolean isLastQuestion() {
        // True only at the final question of the final category. For example, with 3 categories
        // and 5 loaded questions, only category index 2 with question index 4 qualifies. It is
        // false while questionList is still null.
        List<QuestionCategoryInfoData> qcs = this.evaluateOutline.getQuestionTypes();
        return qcs != null && (questionList != null) && (qcs.size() - 1 == this.currentCategoryIndex) && (questionList.size() - 1 == this.currentQuestionIndex);
    }

    /**
     * 获取当前类型
     */
    public QuestionCategoryInfoData currentCategory() {
        List<QuestionCategoryInfoData> qcs = this.evaluateOutline.getQuestionTypes();
        // Returns null when the outline has no category list or the index is past its end.
        if (qcs == null || qcs.size() <= this.currentCategoryIndex) {
            return null;
        }
        return qcs.get(this.currentCategoryIndex);
    }

    /**
     * 获取下一题的类型
     */
    public QuestionCategoryInfoData nextCategory() {
        List<QuestionCategoryInfoData> qcs = this.evaluateOutline.getQuestionTypes();
        // At the last category this returns null and changes nothing. Otherwise it advances the
        // index, shows "1" in the new category's counter and puts its name in the title;
        // currentQuestionIndex is left unchanged.
        if (qcs == null || qcs.size() <= this.currentCategoryIndex + 1) {
            return null;
        }
        this.currentCategoryIndex++;
        QuestionCategoryInfoData qc = qcs.get(this.currentCategoryIndex);
        if (qc != null) {
            CategoryViewHolder holder = this.categoryViews.get(qc);
            if (holder != null) {
                holder.currentView.setText("1");
            }
            currentTypeText.setText(qc.getTypeName());
        }
        return qc;
    }

    /**
     * 获取上一提类型
     */
    public QuestionCategoryInfoData previousCategory() {
        List<QuestionCategoryInfoData> qcs = this.evaluateOutline.getQuestionTypes();
        // Returns null at index 0. Otherwise the counter of the category being left is reset to
        // "0", then the index steps back and the title shows the earlier category;
        // currentQuestionIndex is left unchanged.
        if (qcs == null || qcs.size() <= this.currentCategoryIndex - 1 || this.currentCategoryIndex - 1 < 0) {
            return null;
        }
        QuestionCategoryInfoData qc = currentCategory();
        if (qc != null) {
            CategoryViewHolder holder = this.categoryViews.get(qc);
            if (holder != null) {
                holder.currentView.setText("0");
            }
        }
        this.currentCategoryIndex--;
        qc = qcs.get(this.currentCategoryIndex);
        if (qc != null) {
            currentTypeText.setText(qc.getTypeName());
        }
        return qc;
    }

    /**
     * 获取当前题
     */
    public Question currentQuestion() {
        // Null until questions are loaded, or when the index is past the end of the list.
        if (questionList == null || questionList.size() <= this.currentQuestionIndex) {
            return null;
        }
        return questionList.get(this.currentQuestionIndex);
    }

    /**
     * 获取下一题
     */
    public Question nextQuestion() {
        // Returns null at the last question and leaves the index alone. The header counter is
        // 1-based, so moving from index 2 to index 3 shows "4".
        if (questionList == null || questionList.size() <= this.currentQuestionIndex + 1) {
            return null;
        }
        this.currentQuestionIndex++;
        // 修改页面
        QuestionCategoryInfoData qc = currentCategory();
        if (qc != null) {
            CategoryViewHolder holder = this.categoryViews.get(qc);
            if (holder != null) {
                holder.currentView.setText(String.valueOf(this.currentQuestionIndex + 1));
            }
        }
        return questionList.get(this.currentQuestionIndex);
    }

    /**
     * 获取上一题
     */
    public Question previousQuestion() {
        // Returns null at the first question. Otherwise it steps back and shows the 1-based
        // position, so moving from index 3 to index 2 shows "3".
        if (questionList == null || questionList.size() <= this.currentQuestionIndex - 1 || this.currentQuestionIndex - 1 < 0) {
            return null;
        }

        this.currentQuestionIndex--;
        // 修改页面
        QuestionCategoryInfoData qc = currentCategory();
        if (qc != null) {
            CategoryViewHolder holder = this.categoryViews.get(qc);
            if (holder != null) {
                holder.currentView.setText(String.valueOf(this.currentQuestionIndex + 1));
            }
        }
        return questionList.get(this.currentQuestionIndex);
    }

    /**
     * 加载题目
     */
    final void loadEvaluate(String qId, boolean backward, boolean reload) {
        // Shows the loading dialog, then requests the questions of category qId for this baby and
        // the outline's record. QuestionListLoadCallback receives this activity and the backward
        // and reload flags.
        LoadingDialog.show(this);
        NetApi.getEvaluateQuestionByType(this.babyId, qId, String.valueOf(this.evaluateOutline.getRecordId()), new QuestionListLoadCallback(this, backward, reload));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the outline, baby id and total are saved; initViews derives the category index
        // again from the outline's current type.
        outState.putSerializable("evaluateOutline", evaluateOutline);
        outState.putString("babyId", babyId);
        outState.putLong("questionTotal", questionTotal);
    }

    /**
     * 创建头部类型试图
     */
    private void buildCategoryViews() {
        // With a null outline or a null category list, nothing is built and questionTotal keeps
        // its value.
        if (this.evaluateOutline != null) {
            List<QuestionCategoryInfoData> qcs = this.evaluateOutline.getQuestionTypes();
            if (qcs != null) {
                // Counted afresh here, so a total restored from saved state is not added to.
                this.questionTotal = 0;
                int index = 0;
                View contentView = null;
                // Lays out categories four per row. Index 1 inflates a new row into headContainer
                // and binds slot c1; indexes 2 to 4 fill c2 to c4; after the fourth the index
                // resets so the next category starts a new row. For example, six categories give
                // two rows, the second using only c1 and c2.
                for (QuestionCategoryInfoData qc : qcs) {
                    index++;
                    this.questionTotal += qc.getAmount();
                    switch (index) {
                        case 1:
                            contentView = LayoutInflater.from(this).inflate(R.layout.layout_evaluate_type_content, null);
                            headContainer.addView(contentView);
                            bindCategoryView(contentView, R.id.evaluate_process_type_c1, qc.getShortName(), String.valueOf(qc.getAmount()), qc);
                            break;
                        case 2:
                            bindCategoryView(contentView, R.id.evaluate_process_type_c2, qc.getShortName(), String.valueOf(qc.getAmount()), qc);
                            break;
                        case 3:
                            bindCategoryView(contentView, R.id.evaluate_process_type_c3, qc.getShortName(), String.valueOf(qc.getAmount()), qc);
                            break;
                        case 4:
                            bindCategoryView(contentView, R.id.evaluate_process_type_c4, qc.getShortName(), String.valueOf(qc.getAmount()), qc);
                            index = 0;
                            contentView = null;
                            break;
                    }
                }
            }
        }

    }

    /**
     * 绑定题目分类
     */
    private void bindCategoryView(View contentView, int resId, String icon, String amount, QuestionCategoryInfoData qc) {
        // Fills one header slot with the short name on a grey 40dp circle and the category amount
        // as the title, then makes the slot visible. The holder is stored under the category
        // object, so later lookups depend on QuestionCategoryInfoData's equals and hashCode.
        View view = contentView.findViewById(resId);
        TextView iconView = view.findViewById(R.id.evaluate_process_type_ico);
        iconView.setText(icon);
        // From API 16, setBackground is available and an oval drawable is used; older versions get
        // a flat grey rectangle instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
            int viewSize = DensityUtil.dpToPx(40.0F);
            shapeDrawable.setIntrinsicHeight(viewSize);
            shapeDrawable.setIntrinsicWidth(viewSize);
            shapeDrawable.setBounds(new Rect(0, 0, viewSize, viewSize));
            shapeDrawable.getPaint().setColor(Color.parseColor("#DCDCDC"));
            iconView.setBackground(shapeDrawable);
        } else {
            iconView.setBackgroundColor(Color.parseColor("#DCDCDC"));
        }
        TextView countView = view.findViewById(R.id.evaluate_process_type_title);
        TextView currentView = view.findViewById(R.id.evaluate_process_type_current);
        countView.setText(amount);
        view.setVisibility(View.VISIBLE);
        CategoryViewHolder holder = new CategoryViewHolder();
        holder.iconView = iconView;
        holder.currentView = currentView;
        // Only the first category bound starts its counter at "1"; the others keep the layout's
        // default text.
        if (this.categoryViews.size() == 0) {
            currentView.setText("1");
        }
        this.categoryViews.put(qc, holder);
    }


    public void refreshCategoryColors() {
        // Categories up to and including the current one take their own color, and the rest stay
        // grey. A color that is null or lacks a leading "#" falls back to grey. For example, with
        // current index 1, categories 0 and 1 are colored.
        List<QuestionCategoryInfoData> qcs = this.evaluateOutline.getQuestionTypes();
        for (int i = 0; i < qcs.size(); i++) {
            QuestionCategoryInfoData qc = qcs.get(i);
            String color = "#DCDCDC";
            if (i <= this.currentCategoryIndex) {
                color = qc.getColor();
                if (color == null || !color.startsWith("#")) {
                    color = "#DCDCDC";
                }
            }
            CategoryViewHolder holder = this.categoryViews.get(qc);
            if (holder != null && holder.iconView != null) {
                TextView iconView = holder.iconView;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
                    int viewSize = DensityUtil.dpToPx(40.0F);
                    shapeDrawable.setIntrinsicHeight(viewSize);
                    shapeDrawable.setIntrinsicWidth(viewSize);
                    shapeDrawable.setBounds(new Rect(0, 0, viewSize, viewSize));
                    shapeDrawable.getPaint().setColor(Color.parseColor(color));
                    iconView.setBackground(shapeDrawable);
                } else {
                    iconView.setBackgroundColor(Color.parseColor(color));
                }
            }
        }
    }

    /**
     * 显示答案
     */
    public void showAnswers(List<QuestionOption> answers) {
        // Rows beyond the option count, or every row when the list is null or empty, are hidden
        // and have their tags cleared, so clearSelections skips them.
        if (answers != null && answers.size() > 0) {
            for (int i = 0; i < answerViews.size(); i++) {
                View answerView = answerViews.get(i);
                CheckBox optionView = answerView.findViewById(R.id.evaluate_process_answer_1);
                if (answers.size() > i) {
                    QuestionOption option = answers.get(i);
                    optionView.setChecked(option.getChecked() == 1);
                    optionView.setText(option.getOptionContent());
                    // The tag links the checkbox to its option, so click handling and
                    // clearSelections can update the option's checked flag.
                    optionView.setTag(option);
                    optionView.setVisibility(View.VISIBLE);
                    answerView.setVisibility(View.VISIBLE);
                } else {
                    optionView.setTag(null);
                    optionView.setVisibility(View.GONE);
                    answerView.setVisibility(View.GONE);
                }
            }
        } else {
            for (int i = 0; i < answerViews.size(); i++) {
                View answerView = answerViews.get(i);
                answerView.setVisibility(View.GONE);
                CheckBox optionView = answerView.findViewById(R.id.evaluate_process_answer_1);
                optionView.setVisibility(View.GONE);
                optionView.setTag(null);
            }
        }
    }

    /**
     * 获取选中答案
     */
    public String getSelectedAnswerIds() {
        // Reads the checked flags from the current question's options, not from the checkboxes,
        // and joins the ids with commas. For example, options 12 and 15 checked give "12,15", and
        // none checked gives an empty string.
        StringBuilder answerIds = new StringBuilder();
        Question question = this.currentQuestion();
        if (question != null) {
            List<QuestionOption> options = question.getOptions();
            if (options != null) {
                for (QuestionOption option : options) {
                    if (option.getChecked() == 1) {
                        if (answerIds.length() == 0) {
                            answerIds.append(String.valueOf(option.getId()));
                        } else {
                            answerIds.append(",").append(String.valueOf(option.getId()));
                        }
                    }
                }
            }
        }
        return answerIds.toString();
    }

    /**
     * 获取选中选项数量
     */
    public int getSelectedCount() {
        // Counts the current question's options whose checked flag is 1; the count is zero when no
        // question is loaded.
        int count = 0;
        Question question = this.currentQuestion();
        if (question != null) {
            List<QuestionOption> options = question.getOptions();
            if (options != null) {
                for (QuestionOption option : options) {
                    if (option.getChecked() == 1) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    public void clearSelections() {
        // Resets only rows whose checkbox carries an option tag, clearing both the model flag and
        // the box.
        for (View answerView : answerViews) {
            CheckBox optionView = answerView.findViewById(R.id.evaluate_process_answer_1);
            QuestionOption option = (QuestionOption) optionView.getTag();
            if (option != null) {
                option.setChecked(0);
                optionView.setChecked(false);
            }
        }
    }

    private void addAnswerView(View answerView) {
        answerViews.add(answerView);
        CheckBox optionView = answerView.findViewById(R.id.evaluate_process_answer_1);
        bindAnswerBox(optionView);
    }

    private CheckBox bindAnswerBox(CheckBox optionView) {
        // Each checkbox gets its own listener holding this activity and that box.
        optionView.setOnClickListener(new OptionCheckClickListener(this, optionView));
        return optionView;
    }


    @Override
    public void onBackPressed() {
        // At the very first question, back leaves the screen; anywhere else it acts as a tap on
        // the on-screen back button.
        if (this.currentCategoryIndex == 0 && this.currentQuestionIndex == 0) {
            super.onBackPressed();
        } else {
            this.backButton.performClick();
        }
    }

    /**
     * Header views for one category: iconView is the colored circle with the short name, and
     * currentView shows the 1-based position within that category.
     */
    class CategoryViewHolder {
        TextView iconView;
        TextView currentView;

        private CategoryViewHolder() {}
    }
}
