/*
 * Abstract base for chat message rows. bind stores the message and the private-chat flag, then
 * calls the subclass's refreshContent, which fills the views. onFinishInflate finds the optional
 * timestamp views that updateTimestamp and applyTimestampMargin adjust. The package-private
 * picture and status fields let the listener classes in this package drive a row's views, and the
 * helpers parse and format voice durations and size voice bars and images.
 */
package com.lorrorex.zhiyuan.chat.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.chat.data.ChatBodyInfo;
import com.lorrorex.zhiyuan.util.DateUtil;
import com.lorrorex.zhiyuan.util.DensityUtil;

import java.util.Date;

import org.apache.http.util.TextUtils;
import org.json.JSONObject;

/**
 * 聊天室消息控件基类
 */
public abstract class NewMessageView extends LinearLayout {

    protected boolean isPrivateChat;
    /**
     * Null until bind; the subclasses' refreshContent returns early while it is null.
     */
    protected ChatBodyInfo message;
    protected View timestampEnmityView;
    protected TextView timestampView;
    /**
     * The voice subclasses call its onStop right after starting playback.
     */
    protected PlaybackStopListener voiceDataChangeListener;
    /**
     * Views and size limits of the picture and voice rows, shared so that one click or load
     * listener serves the sent and the received row.
     */
    ImageView pictureView;
    ImageView maskView;
    View loadingView;
    View statusView;
    /**
     * Upper bounds that ImageLoadListener uses when sizing a loaded picture; both are 0 unless
     * set.
     */
    int maxWidth = 0;
    int maxHeight = 0;

    public NewMessageView(Context context) {
        super(context);
    }

    public NewMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 从json提取时长
     */
    protected int parseDuration(String source) {
        // Reads the int "duration" key of a JSON object string, so {"duration":12} gives 12. Empty
        // or null input, bad JSON and a missing key all yield 0.
        int jsonDuration;
        if (TextUtils.isEmpty(source)) {
            return 0;
        }
        try {
            jsonDuration = (new JSONObject(source)).optInt("duration", 0);
        } catch (Exception e) {
            jsonDuration = 0;
            e.printStackTrace();
        }
        return jsonDuration;
    }

    protected String formatDuration(int longideg) {
        // Returns the empty string if formatting throws.
        String voiceLength = "";
        try {
            voiceLength = DateUtil.formatSeconds(longideg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return voiceLength;
    }

    protected abstract void refreshContent();

    public void updateTimestamp(long timestamp) {
        // Does nothing if the layout lacks either timestamp view; a timestamp of 0 or less hides
        // both.
        if (timestampView != null && timestampEnmityView != null) {
            if (timestamp > 0) {
                timestampView.setText(DateUtil.formatTimestamp(getContext(), new Date(timestamp)));
                timestampView.setVisibility(VISIBLE);
                timestampEnmityView.setVisibility(VISIBLE);
            } else {
                timestampView.setVisibility(GONE);
                timestampEnmityView.setVisibility(GONE);
            }
        }
    }


    protected void setVoiceWidth(View voiceContainer, int lengthInSec) {
        RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) voiceContainer.getLayoutParams();
        // The width grows linearly from 55dp at 0 s to 250dp at 60 s and is clamped to that range.
        // At density 1, 30 s gives (250-55)*30/60+55 = 152, 90 s clamps to 250, and a negative
        // length floors at 55. The local maxWidth hides the field of the same name.
        int minWidth = DensityUtil.dpToPx(getContext(), 55);
        int maxWidth = DensityUtil.dpToPx(getContext(), 250);
        int barLength = (maxWidth - minWidth) * lengthInSec / 60 + minWidth;
        if (barLength >= minWidth) {
            if (barLength > maxWidth) {
                barLength = maxWidth;
            }
        } else {
            barLength = minWidth;
        }
        containerParams.width = barLength;
        voiceContainer.requestLayout();
    }

    protected void fitImageToBounds(ImageView view, Bitmap bitmap) {
        // Null views and recycled or empty bitmaps are skipped.
        if (view != null && bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int minWidth = DensityUtil.dpToPx(view.getContext(), 160);
            int minHeight = DensityUtil.dpToPx(view.getContext(), 160);
            // Only a bitmap smaller than 160dp on both sides is scaled up, so that its longer side
            // becomes 160dp with aspect kept. At density 1, 80x40 gives 160x80 and 40x80 gives
            // 80x160. Any bitmap with one side of at least 160dp keeps its pixel size.
            if (bitmap.getWidth() < minWidth && bitmap.getHeight() < minHeight) {
                float ratio = (float) bitmap.getHeight() / bitmap.getWidth();
                if (ratio >= 1) {
                    layoutParams.width = (int) (minHeight / ratio);
                    layoutParams.height = minHeight;
                } else {
                    layoutParams.width = minWidth;
                    layoutParams.height = (int) (minHeight * ratio);
                }
            } else {
                layoutParams.width = bitmap.getWidth();
                layoutParams.height = bitmap.getHeight();
            }
            view.setLayoutParams(layoutParams);
            view.setImageBitmap(bitmap);
        }
    }

    public void bind(ChatBodyInfo info, boolean isPrivateChat) {
        // The fields must be set before refreshContent, which reads them.
        this.message = info;
        this.isPrivateChat = isPrivateChat;
        refreshContent();
        requestLayout();
    }

    public void applyTimestampMargin(boolean shouldMargin) {
        if (timestampView != null) {
            if (timestampView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) timestampView.getLayoutParams();
                // True gives a 10dp top margin and false gives 20dp; layout params of any other
                // type are left unchanged.
                params.topMargin = DensityUtil.dpToPx(getContext(), shouldMargin ? 10 : 20);
            } else if (timestampView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) timestampView.getLayoutParams();
                params.topMargin = DensityUtil.dpToPx(getContext(), shouldMargin ? 10 : 20);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A failed cast is swallowed and leaves the fields null, which updateTimestamp tolerates.
        try {
            timestampView = (TextView) findViewById(R.id.timestamp);
            timestampEnmityView = findViewById(R.id.timestamp_enmity);
        } catch (Exception e) {
        }
    }

    public void setOnVoiceDataChengeListener(PlaybackStopListener voiceDataChangeListener) {
        this.voiceDataChangeListener = voiceDataChangeListener;
    }
}
