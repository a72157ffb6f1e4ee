/*
 * Shows custom-layout toasts through one shared instance that keeps at most one Toast alive. Each
 * show cancels the previous toast before building a new one, so rapid messages replace each other
 * instead of queueing. All the show, showToast and showMessage overloads end in show(Context,
 * String, int), which picks the layout with or without an icon.
 */
package com.lorrorex.zhiyuan.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lesdge.cdgawb.R;

/**
 * 全局唯一的 Toast：新的提示替换正在显示的提示
 */
public class ToastManager {

    /**
     * Created eagerly; every caller shares the toast field through this one instance.
     */
    private static final ToastManager INSTANCE = new ToastManager();

    /**
     * The toast now showing; null before the first show and after cancel.
     */
    private Toast toast;

    private ToastManager() {
    }

    public static ToastManager getInstance() {
        return INSTANCE;
    }

    /**
     * 显示提示
     *
     * @param context   上下文
     * @param text      提示文本
     * @param iconResId 左侧图标，0 为只显示文本
     */
    public void show(Context context, String text, int iconResId) {
        // A null context or text shows nothing and leaves any current toast untouched.
        if (context == null || text == null) {
            return;
        }
        // Building on the application context keeps the Toast and its view from holding on to an
        // activity that may be finishing.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Cancelling first is what makes a new message replace the old one at once.
        cancel();
        LayoutInflater inflater = LayoutInflater.from(appContext);
        View view;
        if (iconResId != 0) {
            // A non-zero icon selects the layout with an image view; both layouts share the
            // toast_tip_text id, so the text is set the same way in either case.
            view = inflater.inflate(R.layout.view_shared_toast_with_image_tipview, null);
            ((ImageView) view.findViewById(R.id.toast_tip_image)).setImageResource(iconResId);
        } else {
            view = inflater.inflate(R.layout.view_shared_toast_tipview, null);
        }
        ((TextView) view.findViewById(R.id.toast_tip_text)).setText(text);
        toast = new Toast(appContext);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public void show(Context context, String text, ToastType type) {
        // A null type shows text only, the same as icon 0.
        show(context, text, type == null ? 0 : type.iconResId);
    }

    public void show(Context context, int resId, ToastType type) {
        // getString needs a context, so a null context returns before the lookup.
        if (context != null) {
            show(context, context.getString(resId), type);
        }
    }

    public void show(Context context, String text) {
        show(context, text, 0);
    }

    public void show(Context context, int resId) {
        if (context != null) {
            show(context, context.getString(resId), 0);
        }
    }

    public void showToast(Context context, String text, ToastType type) {
        show(context, text, type);
    }

    public void showToast(Context context, int resId, ToastType type) {
        show(context, resId, type);
    }

    public void showToast(Context context, String text) {
        show(context, text);
    }

    public void showToast(Context context, int resId) {
        show(context, resId);
    }

    public void showMessage(Context context, String text, ToastType type) {
        show(context, text, type);
    }

    public void showMessage(Context context, int resId, ToastType type) {
        show(context, resId, type);
    }

    public void showMessage(Context context, String text) {
        show(context, text);
    }

    public void showMessage(Context context, int resId) {
        show(context, resId);
    }

    public void showToastWithType(Context context, String text, ToastType type) {
        show(context, text, type);
    }

    /**
     * 取消正在显示的提示
     */
    public void cancel() {
        if (toast != null) {
            toast.cancel();
            // Clearing the field makes repeated cancel calls do nothing.
            toast = null;
        }
    }
}
