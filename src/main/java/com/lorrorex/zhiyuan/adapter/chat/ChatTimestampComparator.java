/*
 * Orders chat messages by ascending timestamp for the sort in
 * ChatMessageAdapter.refreshDisplayList; as a raw Comparator it casts both arguments to
 * ChatBodyInfo.
 */
package com.lorrorex.zhiyuan.adapter.chat;

import com.lorrorex.zhiyuan.chat.data.ChatBodyInfo;

import java.util.Comparator;

class ChatTimestampComparator implements Comparator {

    ChatTimestampComparator(ChatMessageAdapter owner) {
        this.owner = owner;
    }

    /**
     * Uses < and == rather than subtraction, so large timestamp gaps cannot overflow an int
     * result; for 5 and 9 it returns -1.
     */
    public int compareTimestamps(ChatBodyInfo l, ChatBodyInfo r) {
        return l.timestamp < r.timestamp ? -1 : ((l.timestamp == r.timestamp) ? 0 : 1);
    }

    @Override
    public int compare(Object l, Object r) {
        return compareTimestamps((ChatBodyInfo) l, (ChatBodyInfo) r);
    }

    final ChatMessageAdapter owner;
}
