/*
 * Runs a paged questionnaire on top of the shared QuestionTestModel, which loads questions in
 * batches and reports back through EventBus. Completed-load events carrying this screen's key are
 * stored as paper, and a refresh resets progress and shows page 0. Each page is a PAGE_SIZE slice
 * of paper.questions. The navigation, list and dialog listener classes call back into
 * goToNextPage, loadPage and submitAnswers. Submitting joins every answered question into the
 * upload URL and sends the request, and network and sign-in events retry loads that stalled.
 */
package com.lorrorex.zhiyuan.activity.paper;

import android.content.Intent;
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
import com.lorrorex.zhiyuan.adapter.question.QuestionAdapter;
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
import com.lorrorex.zhiyuan.prefs.SettingPreferences;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ScoreUtil;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.error.ErrorType;
import com.lorrorex.zhiyuan.view.widget.HeadBar;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PersonalityVIPTestActivity extends BaseActivity {

    /**
     * Intent extra with the paper id; onCreate falls back to 1 when it is absent.
     */
    public static final String EXTRA_PAPER_TEST_ID = "paper_test_id";

    /**
     * Questions per page, so page n covers indices n*10 to n*10+9 of paper.questions.
     */
    private final static int PAGE_SIZE = 10;

    private TextView currentQuestionNum, totalQuestionNum;

    private ProgressBar questionProgress;

    ExpandableListView questionListView;

    View loadingContainer;

    private TextView preQuestion, nextPage;

    TextView submitAnswer;

    private HeadBar headBar;

    private int paperTestId;

    /**
     * Zero-based page on screen; loadPage changes it only after finding the page's questions, or
     * clamps it when the page is out of range.
     */
    int currentPage = 0;

    /**
     * Value shown in currentQuestionNum and the progress bar; a refresh sets it to 0 before
     * calling updateProgress.
     */
    int progress = 0;

    /**
     * Latest result from the question model; it stays null until the first accepted completed
     * load, and the paging methods check for that.
     */
    QuestionSetPaper paper;

    QuestionAdapter adapter;

    /**
     * Pages recorded by goToNextPage; updateVisitedState tells the adapter whether currentPage is
     * among them, and a refresh clears the list.
     */
    List<Integer> visitedPages = new ArrayList<Integer>();

    /**
     * Set when handleStatus intercepts a load result, so the next SignInEvent retries the load.
     */
    boolean needsReload = false;

    /**
     * Set when a non-refresh load fails; the next CONNECTED network event clears it and retries
     * loadDataMore.
     */
    private boolean pendingNetworkLoad = false;

    private View.OnClickListener pageClickListener = new TestNavigationClickListener(this);

    private OnHeadBarClickListener headBarClickListener = new BackConfirmListener(this);

    /**
     * Passes the title, paper id and any result and share URLs to the report screen, posts
     * PaperTestResultChangeEvent, then finishes so the test leaves the back stack.
     */
    void startReportActivity(PaperTestResult paperTestResult) {
        Intent i = new Intent(this, ProfessionalTestReportActivity.class);
        i.putExtra("BUNDLE_CUSTOM_WEBKIT_TITLE", ScoreUtil.getTitle(paperTestId));
        i.putExtra("BUNDLE_CUSTOM_PAPER_TEST", true);
        // Each URL extra is only put when the server returned that URL.
        if (paperTestResult.result_url != null) {
            i.putExtra("BUNDLE_CUSTOM_WEBKIT_URL", paperTestResult.result_url);
        }
        if (paperTestResult.share_url != null) {
            i.putExtra("BUNDLE_CUSTOM_SHARE_URL", paperTestResult.share_url);
        }
        i.putExtra("BUNDLE_CUSTOM_PAPERTEST_ID", paperTestId);
        startActivity(i);
        EventBus.getDefault().post(new PaperTestResultChangeEvent());
        finish();

    }

    /**
     * Appends a version suffix for ids 1 and 2; any other id gets the bare resource title.
     */
    private String buildTitle(int id) {
        String title = getResources().getString(R.string.view_shared_headbar_personality_test_enter_title);
        switch (id) {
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
        currentQuestionNum = (TextView) findViewById(R.id.current_question_num);
        totalQuestionNum = (TextView) findViewById(R.id.total_question_num);
        questionProgress = (ProgressBar) findViewById(R.id.question_progress);
        questionListView = (ExpandableListView) findViewById(R.id.question_list_view);

        // The layout is inflated twice because one View cannot be both header and footer; the same
        // inflate result cannot have two parents.
        View questionsFooter = LayoutInflater.from(this)
                .inflate(R.layout.activity_personality_vip_test_headerfooter, null);
        questionListView.addHeaderView(questionsFooter);

        questionsFooter = LayoutInflater.from(this)
                .inflate(R.layout.activity_personality_vip_test_headerfooter, null);
        questionListView.addFooterView(questionsFooter);

        headBar = (HeadBar) findViewById(R.id.personality_test_headbar);
        headBar.setLeftButtonType(4);
        headBar.setLeftText("退出");
        ((HeadBar) findViewById(R.id.personality_test_headbar)).setOnHeadBarClickListener(headBarClickListener);

        loadingContainer = findViewById(R.id.loading_container);

        bindPageButtons();

        adapter = new QuestionAdapter(this);
        questionListView.setAdapter(adapter);
        // All three list listeners receive this activity and call back into it.
        questionListView.setOnGroupExpandListener(new ExclusiveGroupExpandListener(this));
        questionListView.setOnGroupClickListener(new GroupToggleClickListener(this));
        questionListView.setOnChildClickListener(new QuestionChildClickListener(this));
    }

    /**
     * Out-of-range pages, and a null paper, only clamp currentPage to the last page index, which
     * is -1 when paper is null.
     */
    final void loadPage(int page) {
        if (paper == null || page >= getPageCount()) {
            currentPage = getPageCount() - 1;
            return;
        }
        List<QuestionInfo> questions = getPageQuestions(page);
        if (questions == null || questions.size() < 1) {
            // no data in the page
            needsReload = false;
            if (getQuestionModel().hasMore() && !getQuestionModel().isLoading()) {
                getQuestionModel().loadDataMore();
            }
            showToast(R.string.no_internet_available, ToastType.ERROR);
            return;
        }
        currentPage = page;
        // Numbers questions continuously across pages; for example page 2 starts at 2*10+1 = 21.
        adapter.setStartNumber(currentPage * PAGE_SIZE + 1);
        adapter.setData(questions);
        updateVisitedState();
        if (adapter.getGroupCount() > 0) {
            questionListView.expandGroup(0);
            questionListView.setSelection(0);
        }
        // The final page per getPageCount swaps the next button for the submit button.
        if (page == getPageCount() - 1) {
            // last page, show the submit button
            submitAnswer.setVisibility(View.VISIBLE);
            submitAnswer.setText(getResources().getString(R.string.test_vip_submit));
            nextPage.setVisibility(View.GONE);
        } else {
            submitAnswer.setVisibility(View.GONE);
            nextPage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns null when the page starts past the end or is not fully loaded. For example, with 25
     * questions in total, page 2 spans 20 to 29, which is clipped to 24. If only 20 questions are
     * loaded, 24 >= 20 gives null and loadPage requests more.
     */
    private List<QuestionInfo> getPageQuestions(int page) {
        List<QuestionInfo> result = new ArrayList<QuestionInfo>();
        int startIndex = page * PAGE_SIZE;
        int endIndex = startIndex + PAGE_SIZE - 1;
        if (endIndex >= paper.getTotalCount()) {
            // last page
            endIndex = paper.getTotalCount() - 1;
        }
        // endIndex < startIndex happens when the page starts at or past the total.
        if (endIndex < startIndex || endIndex >= paper.getCurrentSize()) {
            // current data are not enough to load the page
            return null;
        }
        for (int i = startIndex; i <= endIndex; i++) {
            result.add(paper.questions.get(i));
        }
        return result;
    }

    private void bindPageButtons() {
        preQuestion = (TextView) findViewById(R.id.pre_question);
        preQuestion.setOnClickListener(pageClickListener);
        nextPage = (TextView) findViewById(R.id.next_page);
        nextPage.setOnClickListener(pageClickListener);
        submitAnswer = (TextView) findViewById(R.id.submit_answer);
        submitAnswer.setOnClickListener(pageClickListener);
        submitAnswer.setVisibility(View.GONE);
    }

    /**
     * Same version mapping as buildTitle without brackets; any other version gives an empty label.
     */
    private String getVersionLabel(int version) {
        String label = "";
        if (version == 1) {
            label = "专业版";
        } else if (version == 2) {
            label = "简易版";
        }
        return label;
    }

    final void updateProgress() {
        currentQuestionNum.setText(String.valueOf(progress));
        questionProgress.setProgress(progress);
    }

    /**
     * Rounds up partial pages; for example 25 questions give ceil(2.5) = 3 pages, and 0 questions
     * give 0.
     */
    private int getPageCount() {
        if (paper == null) {
            return 0;
        }
        return (int) Math.ceil(paper.getTotalCount() * 1.0f / PAGE_SIZE);
    }

    /**
     * The same key is given to the model in onCreate and compared in both load event handlers, so
     * events tagged for another paper id are ignored.
     */
    private String getEventKey() {
        return RecommendFragment.class.getSimpleName() + paperTestId;
    }

    /**
     * Expands and scrolls to whichever group index the adapter returns from getNextGroupIndex.
     */
    final void expandCurrentGroup() {
        int index = adapter.getNextGroupIndex();
        questionListView.expandGroup(index);
        questionListView.setSelection(index);
    }

    final void updateVisitedState() {
        if (adapter != null) {
            boolean isVisited = visitedPages.contains(currentPage);
            adapter.setVisited(isVisited);
        }
    }

    /**
     * When the adapter allows it, loads the next page and records whatever page is current
     * afterwards. If the data was missing, that is still the old page. Otherwise it marks this
     * page visited, refreshes the adapter flag, focuses the adapter's next group and shows a
     * warning toast.
     */
    final void goToNextPage() {
        if (adapter.canGoNext()) {
            loadPage(currentPage + 1);
            if (!visitedPages.contains(currentPage)) {
                visitedPages.add(currentPage);
            }
        } else {
            visitedPages.add(currentPage);
            updateVisitedState();
            expandCurrentGroup();
            showToast(R.string.cannot_next_page, ToastType.ATTENTION);
        }
    }

    /**
     * Back opens the quit confirmation instead of closing at once.
     */
    @Override
    public void onBackPressed() {
        showQuitDialog();
    }

    /**
     * The model is a process-wide singleton, which is why onCreate resets it first.
     */
    final QuestionTestModel getQuestionModel() {
        return QuestionTestModel.getInstance();
    }

    /**
     * Joins answered questions as id:answer pairs separated by commas, skipping empty answers. For
     * example, question 5 answered A and question 6 answered B give "5:A,6:B". It returns an empty
     * string when there is no paper or no answer.
     */
    private String buildAnswersParam() {
        String answers = "";
        if (paper == null || paper.questions == null || paper.getTotalCount() < 1) {
            // no data to upload
            return answers;
        }
        StringBuilder sb = new StringBuilder("");
        boolean isFirst = true;
        for (QuestionInfo info : paper.questions) {
            if (TextUtils.isEmpty(info.user_answer)) {
                continue;
            }
            if (isFirst) {
                isFirst = false;
                sb.append(info.question_id + ":" + info.user_answer);
            } else {
                sb.append("," + info.question_id + ":" + info.user_answer);
            }
        }
        answers = sb.toString();
        return answers;
    }

    /**
     * Sends nothing when no question is answered or the network is down. Otherwise it shows the
     * loading overlay and queues a PaperTestResult request whose outcome goes to
     * TestResultListener or TestErrorListener.
     */
    final void submitAnswers() {
        String answers = buildAnswersParam();
        if (TextUtils.isEmpty(answers)) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getInstance())) {
            showToast(R.string.no_internet_available, ToastType.ERROR);
            return;
        }
        loadingContainer.setVisibility(View.VISIBLE);
        TestResultListener listener = new TestResultListener(this);
        TestErrorListener errorListener = new TestErrorListener(this);
        // Format arguments are, in order, paper id, answer string, session id and paper version;
        // the VIP service id from preferences is appended as an extra query parameter.
        String url = String.format(UrlConstants.paperUpAnalysisUrl, String.valueOf(paperTestId), answers,
                SignInUser.getInstance().getSessionId(), String.valueOf(paper.version));
        url += "&vip_service_id="
                + SettingPreferences.getInstance(getApplicationContext()).getVipServiceId();
        // Disabled before the request is queued, so another tap cannot send it a second time.
        submitAnswer.setEnabled(false);
        GsonRequest<PaperTestResult> request = new GsonRequest<PaperTestResult>(1, url,
                PaperTestResult.class, null, listener, errorListener);
        RequestManager.addRequest(request, this);
    }

    final void showUploadFailed() {
        showToast("上传答案失败", ToastType.ERROR);
    }

    final void showQuitDialog() {
        String msg = getResources().getString(R.string.test_dialog_vip_quit_title);
        String okushou = getResources().getString(R.string.ok_text);
        String cancel = getResources().getString(R.string.cancel_text);
        // BackOutConfirmListener receives this activity and handles the user's choice.
        DialogHelper.showFourButtonDialog(this, "", msg, okushou, cancel,
                new BackOutConfirmListener(this));
    }

    @Override
    protected void reloadData() {
        // Retrying from the error view reloads from the first batch.
        getQuestionModel().loadDataRefresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personality_vip_test);
        initViews();
        EventBus.getDefault().register(this);
        paperTestId = getIntent().getIntExtra(EXTRA_PAPER_TEST_ID, 1);

        headBar.setTitle(buildTitle(paperTestId));

        // Reset comes before setting the paper id and key because the singleton may still hold
        // another paper's state.
        getQuestionModel().reset();
        getQuestionModel().setPaperId(paperTestId);
        getQuestionModel().setEventKey(getEventKey());
        getQuestionModel().loadDataRefresh();

        // error view
        addErrorView((ViewGroup) findViewById(android.R.id.content), null);
        hideError();
        showError(ErrorType.Loading);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Retries a failed batch once connectivity returns, but only if some data is loaded, more
     * remains and no load is running.
     */
    public void onEvent(NetworkChangeEvent event) {
        if (NetworkInfo.State.CONNECTED.equals(event.state) && pendingNetworkLoad) {
            pendingNetworkLoad = false;
            if (getQuestionModel().hasMore() && !getQuestionModel().isLoading()
                    && getQuestionModel().getCurrentSize() > 0) {
                getQuestionModel().loadDataMore();
            }
        }
    }

    /**
     * Retries a load flagged by needsReload: a full refresh if nothing is loaded yet, otherwise
     * the next batch.
     */
    public void onEvent(SignInEvent event) {
        if (needsReload) {
            needsReload = false;
            if (getQuestionModel().getCurrentSize() < 1) {
                getQuestionModel().loadDataRefresh();
            } else {
                getQuestionModel().loadDataMore();
            }
        }
    }

    /**
     * Ignores events with a null result or another key.
     */
    public void onEvent(final LoadDataCompletedEvent event) {
        if (event == null || getEventKey() == null || !getEventKey().equals(event.getEventKey())
                || getQuestionModel().getResult() == null) {
            return;
        }
        needsReload = false;
        // A true result from handleStatus stops processing and leaves needsReload set for the next
        // sign-in.
        if (CommonResponseHandler.handleStatus(this, getQuestionModel().getResult().getStatus(),
                getQuestionModel().getResult().getErrorInfo())) {
            needsReload = true;
            return;
        }

        paper = getQuestionModel().getResult();
        switch (event.getType()) {
            case LoadMore:
                hideError();
                break;
            // A refresh rebuilds everything. It clears visited pages, shows the total, sets the
            // progress maximum only for a positive total, resets progress and shows page 0.
            case Refresh:
                visitedPages.clear();
                if (paper != null) {
                    int total = paper.getTotalCount();
                    totalQuestionNum.setText(String.valueOf(total));
                    if (total > 0) {
                        questionProgress.setMax(paper.getTotalCount());
                    }
                    progress = 0;
                    updateProgress();
                    loadPage(0);
                    hideError();
                } else {
                    showError(ErrorType.NoData);
                }
                break;
            default:
                hideError();
                break;
        }

    }

    /**
     * A failed refresh shows the full error view, while other failures wait for the next network
     * change.
     */
    public void onEvent(LoadDataErrorEvent event) {
        if (event == null || getEventKey() == null || !getEventKey().equals(event.getEventKey())) {
            return;
        }
        if (event.getType() == LoadDataType.Refresh) {
            showError(ErrorType.Error);
        } else {
            pendingNetworkLoad = true;
        }
    }

}
