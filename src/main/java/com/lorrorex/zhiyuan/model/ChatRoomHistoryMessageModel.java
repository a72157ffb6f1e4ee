/*
 * Pages through a chat room's history messages. The first request asks for the newest page. Each
 * later request asks for the page before the timestamp of the last message held, divided by 1000.
 * serverMessageSize keeps the size of the last batch and drives hasMore. A batch that is empty or
 * missing sets it to 0, which stops paging. The room id and role filter must be set before a
 * request is built.
 */
package com.lorrorex.zhiyuan.model;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.lorrorex.zhiyuan.chat.data.ChatBodyInfo;
import com.lorrorex.zhiyuan.model.base.RefreshLoadMoreModel;
import com.lorrorex.zhiyuan.model.contact.HistoryMessageData;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.response.UrlConstants;

import java.util.List;
import java.util.Map;

/**
 * 聊天历史记录加载
 *
 */
public class ChatRoomHistoryMessageModel extends
        RefreshLoadMoreModel<HistoryMessageData> {
    private String chatRoomId;
    /**
     * Size of the last batch received, whether from the server or from addData. Zero means the
     * last batch was empty or the model was cleared.
     */
    private int serverMessageSize = 0;// 单个server消息条数
    private int filterRole = 0;
    /**
     * Passed to the server as the page size, and used in hasMore to spot a full page.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Once the result's total count reaches this cap, hasMore returns false.
     */
    private static final int MAX_MSG_COUNT = 1000;

    ChatRoomHistoryMessageModel() {
    }

    public static ChatRoomHistoryMessageModel getInstance() {
        return ChatRoomHistoryMessageModelHolder.instance;
    }

    public static void reset() {
        ChatRoomHistoryMessageModelHolder.reset();
    }

    /**
     * 插入聊天室data
     *
     * @param data
     */
    public void addData(List<ChatBodyInfo> data) {
        // An empty or null list still sets serverMessageSize to 0, so hasMore becomes false.
        if (data == null || data.size() == 0) {
            serverMessageSize = 0;
            return;
        }
        if (result == null) {
            result = new HistoryMessageData();
            result.addMore(data);
        } else {
            result.addMore(data);
        }
        serverMessageSize = data.size();
    }

    @Override
    public boolean hasMore() {
        // Example: after batches of 20 and 20, the current size is 40 and 40 % 20 == 0, so more is
        // offered if the total is under 1000. If the second batch had 13, the size 33 is not a
        // multiple of 20, so paging stops.
        return serverMessageSize != 0
                && (getCurrentSize() % PAGE_SIZE == 0)
                && (getTotalCount() < MAX_MSG_COUNT);
    }

    @Override
    public int getCurrentSize() {
        return result == null ? 0 : result.getCurrentSize();
    }

    @Override
    public boolean isEmpty() {
        return getCurrentSize() <= 0;
    }

    @Override
    protected void loadDataFromDB() {

    }

    protected String getAPIUrl() {
        String url;
        // With nothing loaded, the first-page URL is used. It has session id, room id, page size
        // and role filter, and no time cursor.
        if (isEmpty()) {
            url = String.format(UrlConstants.consultHistoryUrl,
                    SignInUser.getInstance().getSessionId(), chatRoomId,
                    PAGE_SIZE, filterRole);
        } else {
            // The cursor is the timestamp of the last message in the result, divided by 1000. For
            // example, 123456789 gives 123456.
            long index = result
                    .getResult()
                    .get(result.getResult().size() - 1).timestamp / 1000;
            url = String.format(UrlConstants.consultHistoryTimeUrl,
                    SignInUser.getInstance().getSessionId(), chatRoomId, index,
                    PAGE_SIZE, filterRole);
        }
        return url;
    }

    @Override
    protected GsonRequest<HistoryMessageData> getRefreshRequest(
            Map<String, String> params, Listener<HistoryMessageData> listener,
            ErrorListener errorListener) {
        // The refresh request is kept in the inherited loadDataRefreshRequest field. The load-more
        // request is returned without being stored.
        loadDataRefreshRequest = new GsonRequest<HistoryMessageData>(
                Method.GET, getAPIUrl(), HistoryMessageData.class,

                params, listener, errorListener);
        return loadDataRefreshRequest;
    }

    @Override
    protected GsonRequest<HistoryMessageData> getLoadMoreRequest(int offset,
                                                                 Map<String, String> params,
                                                                 Listener<HistoryMessageData> listener,
                                                                 ErrorListener errorListener) {
        // The offset is not used here. Paging depends on the timestamp cursor that getAPIUrl reads
        // from the current result.
        return new GsonRequest<HistoryMessageData>(Method.GET,
                getAPIUrl(), HistoryMessageData.class,
                params, listener, errorListener);
    }

    @Override
    protected void commitAddMore(HistoryMessageData data) {
        // An empty response sets serverMessageSize to 0 and leaves the result as it is.
        if (data == null || data.getResult() == null
                || data.getResult().size() == 0) {
            serverMessageSize = 0;
            return;
        }
        if (result == null) {
            // The first batch becomes the result object itself. Later batches are appended to it.
            result = data;
        } else {
            result.addMore(data);
        }
        serverMessageSize = data.getResult().size();
    }

    @Override
    public void loadDataCompleted(HistoryMessageData dataObject) {
        // Empty pages return before super.loadDataCompleted, so the base class's completion
        // handling does not run for them.
        if (dataObject == null || dataObject.getResult() == null
                || dataObject.getResult().size() == 0) {
            serverMessageSize = 0;
            return;
        }
        serverMessageSize = dataObject.getResult().size();
        super.loadDataCompleted(dataObject);
    }

    @Override
    public int getTotalCount() {
        return result == null ? 0 : result.getTotalCount();
    }

    @Override
    public void clear() {
        // The result object is kept but emptied. isEmpty then returns true, so the next URL is the
        // first-page URL again.
        serverMessageSize = 0;
        if (result != null) {
            result.clear();
        }
    }

    /**
     * 获取历史消息时的chatRoomId
     *
     * @param chatRoomId
     */
    public void setChatRoomId(String chatRoomId) {
        // Must be set before a request is built, because getAPIUrl puts it into the URL.
        this.chatRoomId = chatRoomId;
    }

    /**
     * 获取历史记录时的角色过滤
     *
     * @param filterRole
     */
    public void setFilterRole(int filterRole) {
        // Passed as the last URL argument on both the first-page and the cursor requests. The
        // default is 0.
        this.filterRole = filterRole;
    }

}
