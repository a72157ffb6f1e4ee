/*
 * Loads a paper's questions in pages through RefreshLoadMoreModel, which calls getRefreshRequest
 * and getLoadMoreRequest and passes each reply to commitAddMore. Both requests build their URL
 * from one helper that turns the number of questions held into a page number. The instance lives
 * in a nested holder, and reset cancels and clears the current one before installing a fresh
 * instance. References taken earlier therefore keep pointing at the emptied old object, and
 * paperId must be set again after each reset.
 */
package com.lorrorex.zhiyuan.model;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.base.RefreshLoadMoreModel;
import com.lorrorex.zhiyuan.model.contact.QuestionSetPaper;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.response.UrlConstants;

import java.util.Map;

/**
 * 测评题目（paperAnalysisUrl），按页加载：刷新取第1页，加载更多按已加载题数取下一页，直到取满total道题。
 * 单例，由答题页在开始时reset，再设置测评id和事件key。
 */
public class QuestionTestModel extends RefreshLoadMoreModel<QuestionSetPaper> {

    /**
     * 每次请求的题数，答题页一页显示10题，这里一次取两页
     */
    private static final int PAGE_SIZE = 20;

    /**
     * This default is used until setPaperId is called on the current instance.
     */
    private int paperId = 1;

    static class QuestionTestModelHolder {
        static QuestionTestModel instance = new QuestionTestModel();

        private QuestionTestModelHolder() {
        }

        /**
         * 取消旧实例的请求并清空，然后换成新实例
         */
        static void reset() {
            // Requests are cancelled before clearing, so Volley does not deliver a late reply into
            // the discarded model.
            instance.cancel();
            instance.clear();
            instance = new QuestionTestModel();
        }
    }

    QuestionTestModel() {
    }

    public static QuestionTestModel getInstance() {
        return QuestionTestModelHolder.instance;
    }

    /**
     * 虽是实例方法，但替换的是共享的单例
     */
    public void reset() {
        QuestionTestModelHolder.reset();
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    /**
     * 例如已加载20题时请求第2页
     */
    protected String getAPIUrl(int currentIndex) {
        // Integer division maps the count held to a page, so 40 held gives 40 / 20 + 1 = 3.
        int page = currentIndex / PAGE_SIZE + 1;
        return UrlConstants.paperAnalysisUrl + "id=" + paperId
                + "&sid=" + SignInUser.getInstance().getSessionId()
                + "&page=" + page + "&page_size=" + PAGE_SIZE;
    }

    @Override
    public void clear() {
        if (result != null) {
            result.clear();
        }
    }

    @Override
    protected void commitAddMore(QuestionSetPaper more) {
        // Null or empty pages are dropped, so the current size stops growing and the total stays
        // as last received.
        if (more == null || more.questions == null || more.questions.size() == 0) {
            return;
        }
        if (result == null) {
            result = more;
        } else {
            result.addMore(more);
        }
    }

    @Override
    public int getCurrentSize() {
        // Size and total both come from the QuestionSetPaper held and read 0 before the first page
        // arrives.
        return result == null ? 0 : result.getCurrentSize();
    }

    @Override
    public int getTotalCount() {
        return result == null ? 0 : result.getTotalCount();
    }

    @Override
    public boolean isEmpty() {
        return getCurrentSize() <= 0;
    }

    @Override
    protected void loadDataFromDB() {
    }

    @Override
    protected GsonRequest<QuestionSetPaper> getLoadMoreRequest(int currentIndex, Map<String, String> headers,
                                                               Response.Listener<QuestionSetPaper> listener,
                                                               Response.ErrorListener errorListener) {
        return new GsonRequest<QuestionSetPaper>(Request.Method.GET, getAPIUrl(currentIndex), QuestionSetPaper.class,
                headers, listener, errorListener);
    }

    @Override
    protected GsonRequest<QuestionSetPaper> getRefreshRequest(Map<String, String> headers,
                                                              Response.Listener<QuestionSetPaper> listener,
                                                              Response.ErrorListener errorListener) {
        // Refresh always passes 0, so it asks for page 1.
        return new GsonRequest<QuestionSetPaper>(Request.Method.GET, getAPIUrl(0), QuestionSetPaper.class,
                headers, listener, errorListener);
    }
}
