/*
 * Runs a personality test in pages of ten questions. Questions come from the shared
 * QuestionTestModel singleton, which reports back through EventBus events filtered by this
 * screen's event key. The Refresh result resets progress and shows page 0. The footer moves
 * between pages, and on the last page it shows a submit button. Submitting joins all answers into
 * one request URL, saves the returned result in preferences and opens it in a web view. Sign-in
 * and network events retry loads that failed earlier.
 */
package com.lorrorex.zhiyuan.activity.paper;

import android.content.Intent;
import android.content.res.Resources;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.activity.webkit.CustomWebViewActivity;
import com.lorrorex.zhiyuan.adapter.paper.PaperListItem;
import com.lorrorex.zhiyuan.adapter.paper.PersonalityTestAdapter;
import com.lorrorex.zhiyuan.bean.NetworkChangeEvent;
import com.lorrorex.zhiyuan.bean.PaperTestResultChangeEvent;
import com.lorrorex.zhiyuan.bean.SignInEvent;
import com.lorrorex.zhiyuan.fragment.recommend.RecommendFragment;
import com.lorrorex.zhiyuan.model.QuestionTestModel;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataErrorEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataType;
import com.lorrorex.zhiyuan.model.contact.PaperTestResult;
import com.lorrorex.zhiyuan.model.contact.QuestionInfo;
import com.lorrorex.zhiyuan.model.contact.QuestionSetPaper;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.prefs.CommonPreferences;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ScoreUtil;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.error.ErrorType;
import com.lorrorex.zhiyuan.view.widget.HeadBar;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生类型测试
 */
public class PersonalityTestActivity extends BaseActivity {
    /**
     * Intent extra for the test type. onCreate falls back to 1 when it is missing; 1 is titled the
     * professional version and 2 the simple version.
     */
    public static final String PAPER_TEST_ID_KEY = "paper_test_id";
    /**
     * showPage uses a literal 10 for the adapter's start number, which matches this value.
     */
    private static final int QUESTIONS_PER_PAGE = 10;
    /**
     * The model's latest result, replaced on each completed load. It stays null until the first
     * one.
     */
    QuestionSetPaper paper;
    private HeadBar headBar;
    private TextView currentQuestionText;
    private TextView totalQuestionText;
    private ProgressBar progressBar;
    private int paperTestId;
    ExpandableListView questionListView;
    PersonalityTestAdapter adapter;
    TextView submitAnswerView;
    private TextView preQuestionView;
    private TextView nextPageView;
    View loadingContainer;
    //当前问题组的下标
    int currentPage = 0;
    int currentProgress = 0;

    //回答了的问题组下标
    List<Integer> answeredPages = new ArrayList<>();

    //控制是否加载
    boolean retryOnSignIn = false;
    /**
     * Set only by a failed load-more. The next CONNECTED network event clears it and retries.
     */
    private boolean retryOnNetwork = false;

    /**
     * Built by a field initializer, so it already exists when initFooter attaches it to the footer
     * buttons.
     */
    private View.OnClickListener footerClickListener = new PersonalityTestClickListener(this);

    //完成测试时跳转
    void showTestResult(PaperTestResult result) {
        Intent intent = new Intent(this, CustomWebViewActivity.class);
        intent.putExtra("BUNDLE_CUSTOM_WEBKIT_TITLE", ScoreUtil.getPaperTestTitle(paperTestId));
        intent.putExtra("BUNDLE_CUSTOM_PAPER_TEST", true);
        PaperListItem item = new PaperListItem(paperTestId, getPaperTypeName(paperTestId), System.currentTimeMillis(), result.result_url, result.share_url);
        CommonPreferences.getInstance(getApplicationContext()).savePaperTestResult(item, paperTestId);
        if (result.result_url != null) {
            intent.putExtra("BUNDLE_CUSTOM_WEBKIT_URL", result.result_url);
        }
        if (result.share_url != null) {
            intent.putExtra("BUNDLE_CUSTOM_SHARE_URL", result.share_url);
        }
        intent.putExtra("BUNDLE_CUSTOM_PAPERTEST_ID", paperTestId);
        startActivity(intent);
        EventBus.getDefault().post(new PaperTestResultChangeEvent());
        finish();
    }

    /**
     * Appends the version label for test type 1 or 2; any other type gets the plain title.
     */
    private String getTitleForType(int type) {
        final Resources resources = getResources();
        String title = resources.getString(R.string.view_shared_headbar_personality_test_enter_title);

        switch (type) {
            case 1:
                title += "（专业版）";
                break;
            case 2:
                title += "（简易版）";
                break;
        }
        return title;
    }

    private void initViews() {
        currentQuestionText = (TextView) findViewById(R.id.current_question_num);
        totalQuestionText = (TextView) findViewById(R.id.total_question_num);
        progressBar = (ProgressBar) findViewById(R.id.question_progress);
        questionListView = (ExpandableListView) findViewById(R.id.question_list_view);
        headBar = (HeadBar) findViewById(R.id.personality_test_headbar);
        HeadBar headBar = (HeadBar) findViewById(R.id.personality_test_headbar);
        final OnHeadBarClickListener headBarClickListener = new PersonalityTestBackListener(this);
        headBar.setOnHeadBarClickListener(headBarClickListener);
        loadingContainer = findViewById(R.id.loading_container);

        // The footer is added before setAdapter, because older Android versions accept ListView
        // footers only before an adapter is set.
        initFooter();

        adapter = new PersonalityTestAdapter(this);
        questionListView.setAdapter(adapter);
        questionListView.setOnGroupExpandListener(new CollapseOtherGroupsListener(this));
        questionListView.setOnGroupClickListener(new PersonalityTestGroupClickListener(this));
        questionListView.setOnChildClickListener(new PersonalityTestChildClickListener(this));


    }

    /**
     * 展示第page页的内容
     */
    final void showPage(int page) {
        //加载第page页的内容
        if (paper != null && page < getPageCount()) {

            // Returns null when the page's questions are not all loaded yet. The else branch then
            // asks the model for more and shows a network toast.
            List<QuestionInfo> pageQuestions = getQuestionsForPage(page);
            if (pageQuestions != null && pageQuestions.size() >= 1) {
                currentPage = page;
                adapter.setStartNumber(currentPage * 10 + 1);
                adapter.setQuestions(pageQuestions);

                // This runs after setQuestions, so the checked state applies to the new page's
                // rows.
                refreshCheckedState();

                //展示第一组
                if (adapter.getGroupCount() > 0) {
                    questionListView.expandGroup(0);
                    questionListView.setSelection(0);
                }
                //更新前一页按钮
                preQuestionView.setEnabled(currentPage > 0);

                if (page == getPageCount() - 1) {
                    submitAnswerView.setVisibility(View.VISIBLE);
                    nextPageView.setVisibility(View.GONE);
                } else {
                    submitAnswerView.setVisibility(View.GONE);
                    nextPageView.setVisibility(View.VISIBLE);
                }
            } else {
                // Clearing retryOnSignIn here keeps a sign-in event from starting a second load
                // while this loadDataMore runs.
                retryOnSignIn = false;
                if (getTestModel().hasMore() && !getTestModel().isLoading()) {
                    getTestModel().loadDataMore();
                }
                showToast(R.string.no_internet_available, ToastType.ERROR);
            }
        } else {
            // For a page past the end this is the last page index. With no paper it becomes -1.
            currentPage = getPageCount() - 1;
        }
    }

    //获取第page页包含的问题
    private List<QuestionInfo> getQuestionsForPage(int page) {
        List<QuestionInfo> questions = new ArrayList<>();
        int start = page * QUESTIONS_PER_PAGE;
        int end = page * QUESTIONS_PER_PAGE + QUESTIONS_PER_PAGE - 1;

        if (end >= paper.getTotalCount()) {
            end = paper.getTotalCount() - 1;
        }

        if (end < start || end >= paper.getCurrentSize()) {
            return null;
        }

        for (int i = start; i <= end; i++) {
            questions.add(paper.questions.get(i));
        }
        return questions;
    }

    //初始化列表页底部的上一页、下一页以及提交答案
    private void initFooter() {
        // Inflated without a parent because the list adds it as a footer.
        View footer = LayoutInflater.from(this).inflate(R.layout.question_list_footer_view, null);
        preQuestionView = (TextView) footer.findViewById(R.id.pre_question);
        preQuestionView.setOnClickListener(footerClickListener);
        nextPageView = (TextView) footer.findViewById(R.id.next_page);
        nextPageView.setOnClickListener(footerClickListener);
        submitAnswerView = (TextView) footer.findViewById(R.id.submit_answer);
        submitAnswerView.setOnClickListener(footerClickListener);

        questionListView.addFooterView(footer);

        // Start state: Previous is disabled and Submit is hidden until showPage reaches the last
        // page.
        preQuestionView.setEnabled(false);
        submitAnswerView.setVisibility(View.GONE);
    }

    /**
     * Same ids as getTitleForType. The name is stored with the saved result in showTestResult.
     */
    private String getPaperTypeName(int type) {
        if (type == 1) {
            return "专业版";
        } else if (type == 2) {
            return "简易版";
        } else {
            return "";
        }
    }

    //更新答题进度
    final void updateProgress() {
        currentQuestionText.setText(String.valueOf(currentProgress));
        progressBar.setProgress(currentProgress);
    }

    private int getPageCount() {
        if (paper == null) {
            return 0;
        }
        // The float division is rounded up, so 25 questions give 2.5 and then 3 pages, and 20 give
        // 2. A null paper gives 0.
        return (int) Math.ceil(paper.getTotalCount() * 1.0f / QUESTIONS_PER_PAGE);
    }

    @Override
    protected void reloadData() {
        getTestModel().loadDataRefresh();
    }

    @Override
    public void onBackPressed() {
        // The transition is set before super.onBackPressed so it applies to this screen's closing
        // animation.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personality_test);
        initViews();
        EventBus.getDefault().register(this);
        paperTestId = getIntent().getIntExtra(PAPER_TEST_ID_KEY, 1);
        headBar.setTitle(getTitleForType(paperTestId));
        // The model is a shared singleton, so it is reset before the paper id and event key are
        // set, and only then loaded. This stops another test's state from being used.
        getTestModel().reset();
        getTestModel().setPaperId(paperTestId);
        getTestModel().setEventKey(getEventKey());
        getTestModel().loadDataRefresh();

        // The error view is set up and cleared, then shows Loading until the first completed or
        // error event.
        setupErrorView((ViewGroup) findViewById(android.R.id.content), null);
        hideErrorView();
        showErrorView(ErrorType.Loading);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops the singleton's later events from reaching this closed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEvent(NetworkChangeEvent event) {
        // Only retries a failed load-more. If the model has no data yet it returns, leaving that
        // case to a refresh.
        if (NetworkInfo.State.CONNECTED.equals(event.state) && retryOnNetwork) {
            retryOnNetwork = false;
            if (getTestModel().hasMore() && !getTestModel().isLoading()) {
                if (getTestModel().getCurrentSize() <= 0) {
                    return;
                }
                getTestModel().loadDataMore();
            }
        }
    }

    public void onEvent(SignInEvent event) {
        // With no data yet it does a full refresh; otherwise it continues with loadDataMore.
        if (retryOnSignIn) {
            retryOnSignIn = false;
            //说明此时没有数据
            if (getTestModel().getCurrentSize() < 1) {
                getTestModel().loadDataRefresh();
            } else {
                getTestModel().loadDataMore();
            }
        }
    }

    public void onEvent(LoadDataCompletedEvent event) {
        // The model is shared, so results for another event key are ignored. For type 2 the key is
        // "RecommendFragment2".
        if (event == null || getEventKey() == null || !getEventKey().equals(event.getEventKey()) || getTestModel().getResult() == null) {
            return;
        }
        final QuestionSetPaper response = getTestModel().getResult();
        retryOnSignIn = false;
        // When handleStatus returns true the response is not used as the paper, and a later
        // sign-in retries the load.
        if (CommonResponseHandler.handleStatus(this, response.getStatus(), response.getErrorInfo())) {
            retryOnSignIn = true;
            return;
        }
        paper = getTestModel().getResult();
        switch (event.getType()) {
            case Refresh:
                answeredPages.clear();
                if (paper != null) {
                    int totalCount = paper.getTotalCount();
                    //设置进度条
                    totalQuestionText.setText(String.valueOf(totalCount));
                    // setMax is skipped for a count of 0.
                    if (totalCount > 0) {
                        progressBar.setMax(paper.getTotalCount());
                    }
                    currentProgress = 0;
                    updateProgress();
                    //展示第一页的内容
                    showPage(0);
                    hideErrorView();
                } else {
                    showErrorView(ErrorType.NoData);
                }
                break;
            case LoadMore:
                hideErrorView();
                break;
            default:
                hideErrorView();
                break;
        }
    }

    //处理refresh和loadMore错误事件
    public void onEvent(LoadDataErrorEvent event) {
        if (event == null || getEventKey() == null || !getEventKey().equals(event.getEventKey())) {
            return;
        }
        // A failed Refresh leaves nothing to show, so it shows the error view. A failed load-more
        // keeps the current page and waits for the network.
        if (event.getType() == LoadDataType.Refresh) {
            showErrorView(ErrorType.Error);
        } else {
            retryOnNetwork = true;
        }
    }

    /**
     * Includes the paper id, so the two test types use different keys.
     */
    private String getEventKey() {
        return RecommendFragment.class.getSimpleName() + paperTestId;
    }

    /**
     * Expands the group the adapter reports as next and scrolls the list to it.
     */
    final void scrollToGroup() {
        int next = adapter.getNextGroupIndex();
        questionListView.expandGroup(next);
        questionListView.setSelection(next);
    }

    //刷新回答状态
    final void refreshCheckedState() {
        if (adapter != null) {
            boolean isCurrentPageAnswered = answeredPages.contains(currentPage);
            adapter.setChecked(isCurrentPageAnswered);
        }
    }

    //处理转入下一页事件
    final void goToNextPage() {
        //如果当前页面问题都回答完毕，可以放行，否则需要做提醒
        if (adapter.isCurrentPageAnswered()) {
            showPage(currentPage + 1);
            if (!answeredPages.contains(currentPage)) {
                answeredPages.add(currentPage);
            }
        } else {
            // When the page is incomplete, the checked state is turned on for this page and the
            // list scrolls to the adapter's next group before the toast.
            answeredPages.add(currentPage);
            refreshCheckedState();
            scrollToGroup();
            showToast(R.string.cannot_next_page, ToastType.ATTENTION);
        }
    }

    final QuestionTestModel getTestModel() {
        return QuestionTestModel.getInstance();
    }

    //提交时，组装答案
    private String collectAnswers() {
        if (paper == null || paper.questions == null || paper.getTotalCount() < 1) {
            return "";
        }

        StringBuilder builder = new StringBuilder("");
        boolean firstAnswer = true;
        for (QuestionInfo question : paper.questions) {
            if (TextUtils.isEmpty(question.user_answer)) {
                continue;
            }
            if (firstAnswer) {
                builder.append(question.question_id + ":" + question.user_answer);
                firstAnswer = false;
            } else {
                builder.append("," + question.question_id + ":" + question.user_answer);
            }
        }

        return builder.toString();
    }

    /**
     * Returns without a message when there are no answers, and with a toast when offline.
     */
    final void submitAnswers() {
        String answers = collectAnswers();
        if (TextUtils.isEmpty(answers)) {
            return;
        }

        //检查网络
        if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
            showToast(R.string.no_internet_available, ToastType.ERROR);
            return;
        }

        loadingContainer.setVisibility(View.VISIBLE);

        //上传答案，获取结果url
        PersonalityTestResultListener resultListener = new PersonalityTestResultListener(this);

        PersonalityTestErrorListener errorListener = new PersonalityTestErrorListener(this);

        // The URL holds the test id, the answer string, the session id and the paper version.
        String url = String.format(UrlConstants.paperUpAnalysisUrl, String.valueOf(paperTestId), answers, SignInUser.getInstance().getSessionId(), String.valueOf(paper.version));


        // Submit is disabled before the request is queued, so a second tap cannot send it again.
        // The request is tagged with this activity, and the two listeners handle its response.
        submitAnswerView.setEnabled(false);
        RequestManager.addRequest(new GsonRequest(1, url, PaperTestResult.class, null, resultListener, errorListener), this);
    }

    /**
     * Shows a fixed error toast about the failed answer upload.
     */
    final void showUploadError() {
        showToast("上传答案失败", ToastType.ERROR);
    }
}
