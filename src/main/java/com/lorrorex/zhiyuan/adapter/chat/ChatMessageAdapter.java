/*
 * Backs a chat list with ChatBodyInfo messages, choosing a row view class by message type,
 * direction and subtype and binding the message into it. Messages live in the inherited item list,
 * which is the display source in normal mode; when teacherMode is on, teacherMessages becomes the
 * source instead. teacherMessages is filtered through isTeacherSendMsg and isSystemMsg.
 * addMessage, appendMessages, prependHistory, prependHistoryToTeacherList and setTeacherMode
 * update the lists, call refreshDisplayList to recompute which messages show a time label, then
 * notify. getView checks that label set for each row, and voice rows report playback stops back
 * here through onStop, which posts a deferred refresh.
 */
package com.lorrorex.zhiyuan.adapter.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.adapter.photoalbum.SingleItemAdapter;
import com.lorrorex.zhiyuan.chat.data.ChatBodyInfo;
import com.lorrorex.zhiyuan.chat.data.ChatUserProfileInfo;
import com.lorrorex.zhiyuan.chat.view.JoinStatusMessageView;
import com.lorrorex.zhiyuan.chat.view.NewImageMessageReceivedView;
import com.lorrorex.zhiyuan.chat.view.NewImageMessageSentView;
import com.lorrorex.zhiyuan.chat.view.NewMessageView;
import com.lorrorex.zhiyuan.chat.view.NewTextMessageReceivedView;
import com.lorrorex.zhiyuan.chat.view.NewTextMessageSentView;
import com.lorrorex.zhiyuan.chat.view.NewVoiceMessageReceivedView;
import com.lorrorex.zhiyuan.chat.view.NewVoiceMessageSentView;
import com.lorrorex.zhiyuan.chat.view.PlaybackStopListener;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.util.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 聊天消息适配器
 * 
 */
public class ChatMessageAdapter extends SingleItemAdapter<List<ChatBodyInfo>> implements PlaybackStopListener {

    public static final String IMAGE_PATH_PREFIX = "chat/image/";

    public static final String AUDIO_PATH_PREFIX = "chat/audio/";
    
    public static final String VIDEO_PATH = "chat/video";

    /**
     * View type ids returned by getItemViewType. They run from 0 to 6, within the 10 types
     * getViewTypeCount reports, and -1 is returned for messages that match none of them.
     */
    private static final int VIEW_TYPE_TEXT_RECEIVED = 0;

    private static final int VIEW_TYPE_TEXT_SENT = 1;

    private static final int VIEW_TYPE_PICTURE_SENT = 2;

    private static final int VIEW_TYPE_PICTURE_RECEIVED = 3;

    private static final int VIEW_TYPE_OTHER = 4;

    private static final int VIEW_TYPE_VOICE_RECEIVED = 5;

    private static final int VIEW_TYPE_JOIN_STATUS = 6;

    private LayoutInflater inflater;
    
    /**
     * When true, getCount and getMessageAt read teacherMessages instead of item, and time labels
     * are computed over teacherMessages.
     */
    private boolean teacherMode;
    
    /**
     * Text, picture and voice messages copied from item, re-sorted by timestamp in
     * refreshDisplayList; in normal mode the time labels are computed over this list.
     */
    private List<ChatBodyInfo> allMessages;
    
    /**
     * Messages whose rows show a time label, rebuilt by fillTimestamps; getView tests membership
     * with contains.
     */
    private List<ChatBodyInfo> timestampedMessages;
    
    /**
     * Teacher-sent messages, plus system messages when added outside teacher mode. New messages
     * are appended at the end and history is inserted at the front.
     */
    private List<ChatBodyInfo> teacherMessages;
    
    public ChatMessageAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        // The inherited item list is created here so addMessage and appendMessages can add to it
        // right away.
        item = new ArrayList<ChatBodyInfo>();
        allMessages = new ArrayList<ChatBodyInfo>();
        timestampedMessages = new ArrayList<ChatBodyInfo>();
        teacherMessages = new ArrayList<ChatBodyInfo>();
    }

    @Override
    public int getCount() {
        // Teacher mode counts teacherMessages; otherwise it counts the inherited item list,
        // treating null as empty.
        return teacherMode ? teacherMessages.size() : (item == null ? 0 : item.size());
    }

    @Override
    public Object getItem(int position) {
        return getMessageAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 10;
    }

    /**
     * Mapping, traced case by case. msg_type 0 with subtype 4 gives VOICE_RECEIVED when direct is
     * 2 and OTHER otherwise. Any other msg_type 0 gives TEXT_RECEIVED or TEXT_SENT by direct.
     * msg_type 1 gives PICTURE_RECEIVED or PICTURE_SENT. -1111, 2, 3 and 5 give JOIN_STATUS, and
     * anything else gives -1.
     */
    @Override
    public int getItemViewType(int position) {
        ChatBodyInfo object = (ChatBodyInfo) getMessageAt(position);
        // getMessageAt returns null for a position at or past the end of the active list.
        if (object == null) {
            return -1;
        }

        // 设置当前view的类型。
        if (object.msg_type == 0) {
            if (object.subtype == 4) {
                if (object.direct == 2) {
                    return VIEW_TYPE_VOICE_RECEIVED;
                } else {
                    return VIEW_TYPE_OTHER;
                }
            } else {
                return object.direct == 2 ? VIEW_TYPE_TEXT_RECEIVED : VIEW_TYPE_TEXT_SENT;
            }
        } else if (object.msg_type == 1) {
            return object.direct == 2 ? VIEW_TYPE_PICTURE_RECEIVED : VIEW_TYPE_PICTURE_SENT;
        } else if (object.msg_type == -1111 || object.msg_type == 2
                || object.msg_type == 3 || object.msg_type == 5) {
            return VIEW_TYPE_JOIN_STATUS;
        }
        return -1;
    }

    /**
     * Builds or recycles the row view for one message. Each branch reuses convertView only when it
     * is already an instance of the wanted view class; otherwise it inflates the matching layout
     * with no parent. It then binds the message using the flag from isSelectionMode. A null
     * message takes the last branch and is bound to a sent-text row.
     */
    private View createItemView(View convertView, ChatBodyInfo object) {
        View view = null;
        if (object != null) {
            switch (object.msg_type) {

            case 0:

                // Voice messages: direct 2 uses the received voice row and any other direction
                // uses the sent one. Both register this adapter as their PlaybackStopListener.
                if (object.subtype == 4) {
                    if (object.direct == 2) {
                        NewVoiceMessageReceivedView voicenew = null;
                        if (convertView != null && convertView instanceof NewVoiceMessageReceivedView) {
                            voicenew = (NewVoiceMessageReceivedView) convertView;
                            view = voicenew;
                        } else {
                            voicenew = (NewVoiceMessageReceivedView) inflater.inflate(
                                    R.layout.view_chat_new_message_row_received_voice, null);
                            view = voicenew;
                        }
                        boolean showCheckbox = isSelectionMode();
                        voicenew.bind(object, showCheckbox);
                        voicenew.setOnVoiceDataChengeListener(this);
                        // This break leaves the outer switch, so voice messages never reach the
                        // text handling below.
                        break;
                    } else {
                        NewVoiceMessageSentView voicenew = null;
                        if (convertView != null && convertView instanceof NewVoiceMessageSentView) {
                            voicenew = (NewVoiceMessageSentView) convertView;
                            view = voicenew;
                        } else {
                            voicenew = (NewVoiceMessageSentView) inflater.inflate(
                                    R.layout.view_chat_new_message_row_sent_voice, null);
                            view = voicenew;
                        }

                        boolean showCheckbox = isSelectionMode();
                        voicenew.bind(object, showCheckbox);
                        voicenew.setOnVoiceDataChengeListener(this);
                        break;
                    }
                }
                // Plain text: direct 2 uses the received row and every other direction uses the
                // sent row. The break after this inner switch stops the fall-through into case 1.
                if (object.subtype != 5) {
                    switch (object.direct) {
                    case 2:
                        NewTextMessageReceivedView textnewreceived = null;
                        if (convertView != null && convertView instanceof NewTextMessageReceivedView) {
                            textnewreceived = (NewTextMessageReceivedView) convertView;
                            view = textnewreceived;
                        } else {
                            textnewreceived = (NewTextMessageReceivedView) inflater.inflate(
                                    R.layout.view_chat_new_message_row_received_text, null);
                            view = textnewreceived;
                        }

                        boolean showCheckbox = isSelectionMode();

                        textnewreceived.bind(object, showCheckbox);

                        break;
                    default:
                        NewTextMessageSentView textnewsend = null;
                        if (convertView != null && convertView instanceof NewTextMessageSentView) {
                            textnewsend = (NewTextMessageSentView) convertView;
                            view = textnewsend;
                        } else {
                            textnewsend = (NewTextMessageSentView) inflater.inflate(
                                    R.layout.view_chat_new_message_row_sent_text, null);
                            view = textnewsend;
                        }

                        boolean showCheckboxsend = isSelectionMode();

                        textnewsend.bind(object, showCheckboxsend);

                        break;
                    }

                    break;
                }
                // subtype 5 is shown with the picture views below

            case 1:
                // Direction 2 selects the received picture row; any other value selects the sent
                // one.
                switch (object.direct) {
                case 2:
                    NewImageMessageReceivedView imageviewreceived = null;
                    if (convertView != null && convertView instanceof NewImageMessageReceivedView) {
                        imageviewreceived = (NewImageMessageReceivedView) convertView;
                        view = imageviewreceived;
                    } else {
                        imageviewreceived = (NewImageMessageReceivedView) inflater.inflate(
                                R.layout.view_chat_new_message_row_received_picture, null);
                        view = imageviewreceived;
                    }
                    boolean showCheckbox = isSelectionMode();
                    imageviewreceived.bind(object, showCheckbox);
                    break;
                default:
                    NewImageMessageSentView imageviewsent = null;
                    if (convertView != null && convertView instanceof NewImageMessageSentView) {
                        imageviewsent = (NewImageMessageSentView) convertView;
                        view = imageviewsent;
                    } else {
                        imageviewsent = (NewImageMessageSentView) inflater.inflate(
                                R.layout.view_chat_new_message_row_sent_picture, null);
                        view = imageviewsent;
                    }

                    boolean showCheckboxsend = isSelectionMode();
                    imageviewsent.bind(object, showCheckboxsend);
                    break;
                }
                break;
            // All four join-status types share one row class, which takes the whole message
            // through setData rather than bind.
            case -1111:
            case 2:
            case 3:
            case 5:

                JoinStatusMessageView messageView = null;
                if (convertView != null && convertView instanceof JoinStatusMessageView) {
                    messageView = (JoinStatusMessageView) convertView;
                    view = messageView;
                } else {
                    messageView = (JoinStatusMessageView) inflater.inflate(
                            R.layout.view_chat_message_join_status_text, null);
                    view = messageView;
                }
                // get body data
                messageView.setData(object);

                break;

            default:
                // Unknown message types are shown as text. Empty content is replaced in the
                // message object itself with a fixed notice, so the notice stays for later binds
                // of the same message.
                if (TextUtils.isEmpty(object.msg_content)) {
                    object.msg_content = "新品种消息，升级新版本才能体验哦！";
                }

                switch (object.direct) {
                case 2:
                    NewTextMessageReceivedView textviewreceived = null;
                    if (convertView != null && convertView instanceof NewTextMessageReceivedView) {
                        textviewreceived = (NewTextMessageReceivedView) convertView;
                        view = textviewreceived;
                    } else {
                        textviewreceived = (NewTextMessageReceivedView) inflater.inflate(
                                R.layout.view_chat_new_message_row_received_text, null);
                        view = textviewreceived;

                    }

                    boolean showCheckbox = isSelectionMode();

                    textviewreceived.bind(object, showCheckbox);

                    break;
                default:
                    NewTextMessageSentView textviewsent = null;
                    if (convertView != null && convertView instanceof NewTextMessageSentView) {
                        textviewsent = (NewTextMessageSentView) convertView;
                        view = textviewsent;
                    } else {
                        textviewsent = (NewTextMessageSentView) inflater.inflate(
                                R.layout.view_chat_new_message_row_sent_text, null);
                        view = textviewsent;
                    }

                    boolean showCheckboxsend = isSelectionMode();

                    textviewsent.bind(object, showCheckboxsend);

                    break;
                }

                break;
            }

        } else {

            // A null message is bound to a sent-text row with null.
            NewTextMessageSentView textviewsent = null;
            if (convertView != null && convertView instanceof NewTextMessageSentView) {
                textviewsent = (NewTextMessageSentView) convertView;
                view = textviewsent;
            } else {
                textviewsent = (NewTextMessageSentView) inflater.inflate(R.layout.view_chat_new_message_row_sent_text,
                        null);
                view = textviewsent;
            }

            boolean showCheckboxsend = isSelectionMode();

            textviewsent.bind(object, showCheckboxsend);
        }

        return view;

    }

    /**
     * Returns false, so every bind call in createItemView receives false as its checkbox flag.
     */
    @SuppressWarnings("unused")
    private boolean isSelectionMode() {
        return false;
    }

    /**
     * Returns null rather than throwing for a position at or past the end of the active list.
     * Callers must pass a non-negative position.
     */
    public ChatBodyInfo getMessageAt(int position) {
    	if (teacherMode) {
    		return position >= teacherMessages.size() ? null : teacherMessages.get(position);
		}
    	
        return item == null || position >= item.size() ? null : item.get(position);
    }

    /**
     * Scans item in order and returns the first own message (direct 1) that matches localPath. A
     * picture matches on its image path, and a non-history voice message matches on its audio
     * path. Returns null for an empty path or when nothing matches.
     */
    public ChatBodyInfo findUnreadMediaByPath(String localPath) {
        if (TextUtils.isEmpty(localPath)) {
            return null;
        }

        for (ChatBodyInfo bi : item) {
            if (bi.direct != 1) {
                continue;
            }

            if (bi.msg_type == 1) {
                if (bi.msg_image != null && localPath.equals(bi.msg_image.localFilePath)) {
                    return bi;
                }
            } else if (bi.msg_type == 0) {
                if (bi.subtype == 4 && !bi.isHistory && bi.msg_audio != null
                        && !TextUtils.isEmpty(bi.msg_audio.localFilePath) && localPath.equals(bi.msg_audio.localFilePath)) {
                    return bi;
                }
            }
        }

        return null;
    }

    /**
     * Appends the message to item and copies text, picture and voice messages into allMessages. It
     * then offers the message to teacherMessages under the current mode's filter, recomputes time
     * labels and redraws.
     */
    public void addMessage(ChatBodyInfo message) {
    	item.add(message);
    	if (message.msg_type == 0 || message.msg_type == 1 || message.subtype == 4) {
            allMessages.add(message);
        }
    	addToTeacherList(message);
    	refreshDisplayList();
    	notifyDataSetChanged();
    }

    /**
     * Uses the same match as findUnreadMediaByPath and sets the status of the first matching own
     * image or non-history voice message. It redraws only when a message matched; with no match
     * nothing changes and nothing is notified.
     */
    public void updateMediaStatus(String localPath, int mediaStatus) {
        if (TextUtils.isEmpty(localPath) || item == null) {
            return;
        }

        for (ChatBodyInfo bi : item) {
            if (bi.direct != 1) {
                continue;
            }

            if (bi.msg_type == 1) {
                if (bi.msg_image != null && localPath.equals(bi.msg_image.localFilePath)) {
                    bi.msg_image.status = mediaStatus;
                    notifyDataSetChanged();
                    break;
                }
            } else if (bi.msg_type == 0) {
                if (bi.subtype == 4 && !bi.isHistory && bi.msg_audio != null
                        && !TextUtils.isEmpty(bi.msg_audio.localFilePath) && localPath.equals(bi.msg_audio.localFilePath)) {
                    bi.msg_audio.status = mediaStatus;
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Rewrites role, teacher id and teacher name on every message whose profile chat_name equals
     * targetId, skipping null messages and null profiles. It notifies even when nothing matched.
     */
    public void updateTeacherProfile(String targetId, int teacherId, String teacherName, int role) {
        if (TextUtils.isEmpty(targetId) || item == null) {
            return;
        }

        for (int i = 0; i < item.size(); i++) {
            ChatBodyInfo bi = item.get(i);

            if (bi == null) {
                continue;
            }

            ChatUserProfileInfo up = bi.userprofile;
            if (up == null) {
                continue;
            }

            if (targetId.equals(up.chat_name)) {
                up.role = role;
                up.teacher_id = teacherId;
                up.teacher_name = teacherName;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Merges older messages fetched as history. An entry already in item is skipped. Each other
     * entry gets its timestamp normalized through DateUtil.toDate, is flagged as history and read,
     * and gets direct 1 when its profile chat name is the signed-in user's, or 2 otherwise.
     */
    public void prependHistory(List<ChatBodyInfo> history) {
        if (history == null || history.size() == 0) {
            return;
        }

        for (int i = 0; i < history.size(); i++) {
            ChatBodyInfo bi = history.get(i);

            if (item.contains(bi)) {
                continue;
            }

            bi.timestamp = DateUtil.toDate(bi.timestamp).getTime();
            bi.isHistory = true;
            bi.isRead = true;

            ChatUserProfileInfo up = bi.userprofile;
            // An entry without a profile is skipped here after its timestamp and flags have
            // already been changed, so it is inserted into no list.
            if (up == null) {
                continue;
            }

            if (SignInUser.getInstance().getChatName().equals(up.chat_name)) {
                bi.direct = 1;
            } else {
                bi.direct = 2;
            }
            
            // Inserting each entry at index 0 reverses the batch: history [a, b, c] makes item [c,
            // b, a, then the existing messages]. refreshDisplayList re-sorts allMessages, but item
            // and teacherMessages keep this order.
            item.add(0, bi);
            insertTeacherMessageIfNew(bi);

            if (bi.msg_type == 0 || bi.msg_type == 1 || bi.subtype == 4) {
                // all messages + history
            	if (bi.subtype == 4 && bi.msg_audio != null) {
                    bi.msg_audio.status = 1;
                }
                allMessages.add(0, bi);
            }
        }

        refreshDisplayList();
        notifyDataSetChanged();
    }

    /**
     * Appends a batch to item. Only msg_type 0 and 1 are copied to allMessages here, and each
     * message is offered to teacherMessages under the current mode's filter.
     */
    public void appendMessages(List<ChatBodyInfo> messages, int channel, String chatName) {
    	if (messages == null) {
    		return;
		}
    	item.addAll(messages);
    	
        for (ChatBodyInfo bi : messages) {
            if (bi.msg_type == 0 || bi.msg_type == 1) {
                allMessages.add(bi);
            }
            
            addToTeacherList(bi);
        }

        refreshDisplayList();
        notifyDataSetChanged();
    }
    
    /**
     * Switching mode changes which list the adapter shows and rebuilds the time labels for it.
     * Entries already in teacherMessages stay as they are and are not refiltered.
     */
    public void setTeacherMode(boolean teacherMode) {
    	this.teacherMode = teacherMode;
    	refreshDisplayList();
    	notifyDataSetChanged();
    }
    
    /**
     * Empties all four lists and redraws; the time-label set is cleared directly rather than
     * recomputed.
     */
    public void clearMessages() {
    	item.clear();
        allMessages.clear();
        teacherMessages.clear();
        timestampedMessages.clear();
        notifyDataSetChanged();
    }
    
    /**
     * A single shared instance, so removeCallbacks in onStop can cancel a refresh still pending
     * from an earlier stop.
     */
    private Runnable refreshRunnable = new ChatRefreshRunnable(this);
    
    /**
     * Called by voice rows as their PlaybackStopListener. Several stops before the handler runs
     * end in a single notifyDataSetChanged.
     */
    @Override
    public void onStop() {
        // drop a pending refresh and post a new one
        ZhiyuanApplication.getHandler().removeCallbacks(refreshRunnable);
        ZhiyuanApplication.getHandler().post(refreshRunnable);
    }
    
    /**
     * Redraws without recomputing time labels.
     */
    public void refresh() {
    	notifyDataSetChanged();
    }
    
    /**
     * Recomputes timestampedMessages from the list the current mode uses. Only allMessages is
     * sorted first, ascending by timestamp; teacherMessages is used in its stored order.
     */
    private void refreshDisplayList() {
    	if (teacherMode) {
    		timestampedMessages.clear();
            fillTimestamps(teacherMessages);
		} else {
			Collections.sort(allMessages, new ChatTimestampComparator(this));
	        timestampedMessages.clear();
	        fillTimestamps(allMessages);
		}
    }
    
    /**
     * Marks the messages that get a time label. These are the first message, every message more
     * than 60000 ms after its predecessor, and the last message if it is more than 60000 ms older
     * than now. Example with now at 200000 and timestamps 0, 30000, 100000: 0 is marked first;
     * 30000 is not (gap 30000); 100000 is (gap 70000). 100000 is also added again as the last
     * message, since 200000 - 100000 > 60000, and the repeat changes nothing because getView uses
     * contains. An empty range marks nothing.
     */
    private void fillTimestamps(List<ChatBodyInfo> range) {
        for (int i = 0; i < range.size(); i++) {
            ChatBodyInfo current = range.get(i);
            if (timestampedMessages.size() == 0) {
                timestampedMessages.add(current);
            }

            // Each message is compared with its successor, so it is the successor that gets
            // marked.
            if (i != range.size() - 1) {
                ChatBodyInfo next = range.get(i + 1);
                if (next.timestamp - current.timestamp > 60000) {
                    timestampedMessages.add(next);
                }
            } else if ((System.currentTimeMillis() - current.timestamp > 60000)) {
                timestampedMessages.add(current);
                return;
            }
        }
    }
    
    /**
     * Appends a message to teacherMessages if it passes the mode filter: teacher-sent only in
     * teacher mode, teacher-sent or system otherwise. There is no duplicate check here, unlike
     * insertTeacherMessageIfNew.
     */
    public void addToTeacherList(ChatBodyInfo bi) {
    	if (teacherMode) {
			if (bi.isTeacherSendMsg()) {
	    		teacherMessages.add(bi);
			}
		} else {
			if (bi.isTeacherSendMsg() || bi.isSystemMsg()) {
				teacherMessages.add(bi);
			}
		}
    }

    /**
     * Applies the same per-entry normalization as prependHistory but feeds only teacherMessages;
     * item and allMessages are left unchanged. Entries already present in item are skipped and do
     * not reach teacherMessages either.
     */
    public void prependHistoryToTeacherList(List<ChatBodyInfo> history) {
        if (history == null || history.size() == 0) {
            return;
        }

        for (int i = 0; i < history.size(); i++) {
            ChatBodyInfo bi = history.get(i);
            if (item.contains(bi)) {
                continue;
            }

            bi.timestamp = DateUtil.toDate(bi.timestamp).getTime();
            bi.isHistory = true;
            bi.isRead = true;

            ChatUserProfileInfo up = bi.userprofile;
            if (up == null) {
                continue;
            }

            if (SignInUser.getInstance().getChatName().equals(up.chat_name)) {
                bi.direct = 1;
            } else {
                bi.direct = 2;
            }

            insertTeacherMessageIfNew(bi);
        }
        refreshDisplayList();
        notifyDataSetChanged();
    }
    
    /**
     * Counts only teacher-sent entries, so system messages held in the list outside teacher mode
     * are not counted.
     */
    public int countTeacherMessages() {
        int sum = 0;
        for (ChatBodyInfo bi : teacherMessages) {
            if (bi.isTeacherSendMsg()) {
            	sum++;
            }
        }
        return sum;
    }

    /**
     * Prepends a message that passes the same mode filter as addToTeacherList, but only when no
     * entry already has an equal timestamp. Of two different messages with the same millisecond
     * timestamp, only the first one seen is kept.
     */
    public void insertTeacherMessageIfNew(ChatBodyInfo bi) {
    	if (teacherMode) {
			if (bi.isTeacherSendMsg()) {
				boolean newTimestamp = true;
	            for (ChatBodyInfo ti : teacherMessages) {
	                if (ti.timestamp == bi.timestamp) {
	                    newTimestamp = false;
	                    break;
	                }
	            }

	            if (newTimestamp) {
	                teacherMessages.add(0, bi);
	            }
			}
		} else {
			if (bi.isTeacherSendMsg() || bi.isSystemMsg()) {
				boolean newTimestamp = true;
	            for (ChatBodyInfo ti : teacherMessages) {
	                if (ti.timestamp == bi.timestamp) {
	                    newTimestamp = false;
	                    break;
	                }
	            }

	            if (newTimestamp) {
	                teacherMessages.add(0, bi);
	            }
			}
		}
    }

    public ChatBodyInfo getLatestTeacherMessage() {
        // New messages are appended at the end and history goes to the front, so the latest
        // teacher-sent message is the last one; system messages are passed over.
        for (int i = teacherMessages.size() - 1; i >= 0; i--) {
            if (teacherMessages.get(i).isTeacherSendMsg()) {
                return teacherMessages.get(i);
            }
        }
        return null;
    }
    
    /**
     * Builds the row and paints its background. For NewMessageView rows it passes the message
     * timestamp when the message is in timestampedMessages and 0 otherwise, then applies the
     * first-row margin at position 0.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatBodyInfo object = getMessageAt(position);

        View v = createItemView(convertView, object);
        v.setBackgroundColor(context.getResources().getColor(R.color.background_color));
        if (v instanceof NewMessageView) {
        	if (timestampedMessages.contains(object)) {
				((NewMessageView) v).updateTimestamp(object.timestamp);
			} else {
				((NewMessageView) v).updateTimestamp(0);
			}
        	
        	((NewMessageView) v).applyTimestampMargin(position == 0);
        }

        return v;
    }
}
