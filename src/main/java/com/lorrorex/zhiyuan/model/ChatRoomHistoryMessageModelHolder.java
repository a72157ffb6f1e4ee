/*
 * Holds the ChatRoomHistoryMessageModel singleton, and reset replaces it with a fresh one.
 */
package com.lorrorex.zhiyuan.model;

class ChatRoomHistoryMessageModelHolder {
    public static ChatRoomHistoryMessageModel instance = new ChatRoomHistoryMessageModel();

    private ChatRoomHistoryMessageModelHolder() {
    }

    public static void reset() {
        if (instance != null) {
            // Clears the old instance's messages and counters before the new instance replaces it.
            instance.clear();
            instance = new ChatRoomHistoryMessageModel();
        }
    }
}
