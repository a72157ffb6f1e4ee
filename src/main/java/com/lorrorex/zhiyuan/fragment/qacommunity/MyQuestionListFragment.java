/*
 * Lists the user's own questions, answers or followed questions on top of QuestionListFragment's
 * refresh, load-more and error-view handling. The list type chooses the query passed to the base
 * class, the empty-state image and the code sent when a highlighted post is marked read. Data
 * comes from a QAMyRealiveModel built from that query, and completion events are matched through a
 * key built from it. The FOCUS list also adds or drops posts on follow changes without reloading.
 */
package com.lorrorex.zhiyuan.fragment.qacommunity;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.bean.QuestionFocusStateChangedEvent;
import com.lorrorex.zhiyuan.model.QAMyRealiveModel;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.ModelBase;
import com.lorrorex.zhiyuan.model.contact.Post;
import com.lorrorex.zhiyuan.model.contact.PostListData;
import com.lorrorex.zhiyuan.util.AppLifecycleUtil;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.error.ErrorType;

public class MyQuestionListFragment extends QuestionListFragment {

    private QuestionListType listType;

    public MyQuestionListFragment() {
        this(QuestionListType.QUESTION);
    }

    /**
     * The query has to exist before super runs, so it comes from a static helper rather than from
     * listType.
     */
    @SuppressLint("ValidFragment")
    public MyQuestionListFragment(QuestionListType type) {
        super(buildTypeQuery(type));
        this.listType = type;

    }

    private static String buildTypeQuery(final QuestionListType type) {
        String tab = "";
        switch (type) {
            case QUESTION:
                tab = "0";
                break;
            case ANSWER:
                tab = "1";
                break;
            case FOCUS:
                tab = "2";
                break;
            default:
                tab = "0";
                break;
        }
        return "type=" + tab;
    }

    private int getEmptyImageResId(final QuestionListType type) {
        int resId = R.drawable.communitypage_ask_empty_status;
        switch (type) {
            case ANSWER:
                resId = R.drawable.communitypage_answer_empty_status;
                break;
            case FOCUS:
                resId = R.drawable.communitypage_follow_empty_status;
                break;
        }
        return resId;
    }

    /**
     * Uses the same numbers as the query: ANSWER 1, FOCUS 2, QUESTION and anything else 0.
     */
    private int getTypeCode(final QuestionListType type) {
        int resId = 0;
        switch (type) {
            case ANSWER:
                resId = 1;
                break;
            case FOCUS:
                resId = 2;
                break;
        }
        return resId;
    }

    @Override
    protected void addErrorView(final ViewGroup viewgroup, final ViewGroup.LayoutParams params) {
        // The base creates and attaches the view; this override only retunes it, replacing the
        // base's no-data listener and adding a refresh-button listener and text.
        super.addErrorView(viewgroup, params);
        if (errorView == null) {
            return;
        }
        errorView.setOnRefreshButnClickListener(new MyQuestionRefreshClickListener(this));
        errorView.setOnNoDataClickListener(new MyQuestionNoDataClickListener(this));
        errorView.setEmptyDataImageResId(getEmptyImageResId(listType));
        errorView.setRefreshButtonTextID(R.string.qa_go_to_home_page);
    }

    @Override
    protected ModelBase<PostListData> getModel() {
        if (model == null) {
            model = QAMyRealiveModel.createInstance(query);
        }
        return model;
    }

    @Override
    protected void initViews() {
        // Same lazy creation as getModel, so whichever runs first builds the model; it then gets
        // this fragment's event key.
        if (model == null) {
            model = QAMyRealiveModel.createInstance(query);
        }
        model.setEventKey(getEventKey());
    }

    @Override
    protected boolean shouldLoadFromCache() {
        return false;
    }

    @Override
    protected String getEventKey() {
        // The prefix keeps these lists apart from the home tabs: the ANSWER list's key is
        // MyQuestionListFragmenttype=1, not QuestionListFragmenttype=1.
        return "MyQuestionListFragment" + query;
    }

    /**
     * Only the FOCUS list reacts: an unfollowed post is removed by post_id, a followed one is
     * added, and removing the last post then shows the empty view.
     */
    public void onEvent(QuestionFocusStateChangedEvent event) {
        if (event == null || event.post == null) {
            return;
        }
        if (listType != QuestionListType.FOCUS) {
            return;
        }
        if (!event.post.followed) {
            adapter.removeByPostId(event.post.post_id);
        } else {
            adapter.addPost(event.post);

        }
        updateEmptyState();

    }

    @Override
    public void onEvent(LoadDataCompletedEvent event) {
        if (event == null || event.getEventKey() == null
                || !event.getEventKey().equals(getEventKey())) {
            return;
        }

        if (listView != null) {
            switch (event.getType()) {
                case LoadMore:
                    listView.setHas(getModel().hasMore() ? 1 : 0);
                    break;
                case Refresh:
                    listView.onRefreshComplete();
                    listView.setHas(getModel().hasMore() ? 1 : 0);
                    break;
                default:
                    break;
            }
        }

        PostListData result = getModel().getResult();
        // Unlike the base class this shows NoData2, whose image and button text were set in
        // addErrorView.
        if (result == null || result.posts == null || result.posts.size() <= 0) {
            showError(ErrorType.NoData2);
        } else {
            hideError();
            adapter.setItems(result.posts);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Post post = (Post) parent.getAdapter().getItem(position);
        // A highlighted post is marked read with this list's type code and its flag cleared
        // locally; the detail page opens either way.
        if (post != null) {
            // 去掉高亮
            if (post.high_light) {
                AppLifecycleUtil.markPostRead(getActivity(), post.getPostID(),
                        getTypeCode(listType), new MyQuestionCallback(this));
                post.high_light = false;
            }

            AppNavigator.openQuestionDetail(getHostActivity(), post);
        }
    }

    @Override
    protected void updateEmptyState() {
        // Shows NoData2 when empty; otherwise hides the error view only while it shows NoData2, so
        // other states such as a network error stay visible.
        if (adapter.getCount() <= 0) {
            showError(ErrorType.NoData2);
        } else {
            if (errorView != null
                    && errorView.getErrorType() == ErrorType.NoData2) {
                hideError();
            }
        }
    }
}
