package com.lorrorex.zhiyuan.response;

import android.app.Activity;
import android.content.Context;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.bean.SignOutEvent;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.prefs.CommonPreferences;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.util.Logger;
import com.lorrorex.zhiyuan.view.widget.CustomDialog;
import com.lorrorex.zhiyuan.view.widget.DialogListener;

import de.greenrobot.event.EventBus;

import org.apache.http.util.TextUtils;

/**
 * 公共状态提示，一些连接状态显示和用户操作直接在该处统一处理，其它地方应尽量少处理此类
 */
public class CommonResponseHandler {
    //两次提示之间的最短间隔（毫秒）
    private static final int RELOGIN_INTERVAL_MS = 10000;

    /**
     * One status dialog is shared across the whole app. handleStatus decides when it is replaced
     * and when a new one is suppressed.
     */
    private static CustomDialog dialog;

    /**
     * Dismisses only when the dialog's context is an Activity that is not finishing. Any exception
     * during dismissal is swallowed.
     */
    public static void dismissDialog(){
        try{
            if(dialog != null && dialog.isShowing()){
                if(dialog.getContext() instanceof Activity){
                    if(!((Activity) dialog.getContext()).isFinishing()) {
                        dialog.dismiss();
                    }
                }
            }
        }catch (Exception e){
        }
    }

    /**
     * 用户在其它设备登录
     * 
     * @param status response status
     * @return true if signed in on another device
     */
    public static boolean isOtherDevice(int status) {
        return status == 29;
    }

    /**
     * 登录超时
     * 
     * @param status response status
     * @return true if sign in timed out
     */
    public static boolean isTimeOut(int status) {
        return status == 16;
    }

    /**
     * 处理登录超时、用户在其它设备登录及账号被禁止相关的提示，并在确认时导向相关界面
     * @param context the view which event is applied to
     * @param status response status to be handled
     * @param errorInfo error response info to be displayed
     * @return true if handles the status, or false if does not
     */
    public static boolean handleStatus(Context context, int status, String errorInfo) {
        return handleStatus(context, status, errorInfo, null);
    }

    /**
     * 处理登录超时、用户在其它设备登录及账号被禁止相关的提示，并在确认时导向相关界面
     * @param context the view which event is applied to
     * @param status response status to be handled
     * @param errorInfo error response info to be displayed
     * @param listener listener for the dialog's result, a default one is used if null
     * @return true if handles the status, or false if does not
     */
    public static boolean handleStatus(Context context, int status, String errorInfo,
            DialogListener listener) {
        if(Logger.DEBUG){
            Logger.d("CommonResponseHandler", (context == null ? "null" : context.getClass().getSimpleName()) + " status=" + status + " error=" + errorInfo);
        }

        //隔一定时间间隔才冲断用户
        boolean isOtherLogin = false;

        //16: 登录超时, 29: 其它设备登录, 78: 账号被禁止
        //已有的提示属于其它界面时先关闭
        if(dialog != null && dialog.isShowing() && (status == 16 || status == 29 || status == 78)){
            // Contexts are compared by identity. If the same context asks again, its dialog stays
            // up and the next branch reports the status as handled without showing anything new.
            if(dialog.getContext() != context) {
                dialog.dismiss();
                dialog = null;
            }
        }

        //如果当前仍在显示提示，新的提示将不予处理
        if (dialog != null && dialog.isShowing()) {
            // This returns true for 16, 29 and 78, so callers treat them as handled even though no
            // new dialog appears. Other statuses return false.
            isOtherLogin = status == 16 ||
                    status == 29
                    || status == 78;
        } else if (context == null) {
            // Without a context no dialog can be shown, so nothing is handled.
            isOtherLogin = false;
        } else if (System.currentTimeMillis() - CommonPreferences.getInstance(context)
                .getCommonResponseDialogTime() >= RELOGIN_INTERVAL_MS) {

            // Reached only when the last stored dialog time is at least 10000 ms ago. For example,
            // a dialog 9 s earlier suppresses this one and the method returns false.
            if (isTimeOut(status)) {
                //登录超时
                DialogListener listener2 = listener == null ? new ReturnToCourseListener(context) : listener;
                dialog = DialogHelper.showTextDialog(context,
                        context.getString(R.string.status_time_out_title),
                        context.getString(R.string.status_time_out_content), listener2);
                // The dialog may come back null. The sign-out steps below still run in that case.
                if (dialog != null) {
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                }
                isOtherLogin = true;
                // Timeout and other-device handling do the same steps. They clear the profile and
                // device id and restart the 10 s window. They also set the other-device flag and
                // post SignOutEvent.
                SignInUser.getInstance().clearUserProfile();
                CommonPreferences.getInstance(context).setDeviceId("");
                CommonPreferences.getInstance(context).updateCommonResponseDialogTime();
                GlobalData.getInstance().setSignInOtherDevice(true);
                EventBus.getDefault().post(new com.lorrorex.zhiyuan.bean.SignOutEvent());

            } else if (isOtherDevice(status)) {
                //相同的 帐号在不同的设备登录
                DialogListener listener2 = listener == null ? new ReturnToCourseOnResultListener(
                        context) : listener;
                // A non-empty errorInfo from the server wins. The built-in message is used when it
                // is null or empty.
                dialog = DialogHelper.showNullSafeDialog(
                        context, TextUtils.isEmpty(errorInfo) ? context
                                .getString(R.string.status_sign_in_other_device_content) : errorInfo,
                        "", listener2);

                if (dialog != null) {
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                }
                SignInUser.getInstance().clearUserProfile();
                CommonPreferences.getInstance(context).setDeviceId("");
                CommonPreferences.getInstance(context).updateCommonResponseDialogTime();
                isOtherLogin = true;
                GlobalData.getInstance().setSignInOtherDevice(true);
                EventBus.getDefault().post(new com.lorrorex.zhiyuan.bean.SignOutEvent());
            } else if (status == 78) {
                //账号被禁止登录
                DialogListener listener2 = listener == null ? new ReturnToCourseOrHomeListener(
                        context) : listener;
                dialog = DialogHelper.showNullSafeDialog(
                        context, TextUtils.isEmpty(errorInfo) ? context
                                .getString(R.string.status_account_forbidden_content) : errorInfo,
                        "", listener2);

                if (dialog != null) {
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                }
                // A forbidden account clears the profile and device id and restarts the window.
                // Unlike 16 and 29, it neither sets the other-device flag nor posts SignOutEvent.
                SignInUser.getInstance().clearUserProfile();
                CommonPreferences.getInstance(context).setDeviceId("");
                CommonPreferences.getInstance(context).updateCommonResponseDialogTime();
                isOtherLogin = true;
            }
        }

        // This is true when a dialog was just shown or one for 16, 29 or 78 is already up. It is
        // false for other statuses, a null context, or a call inside the interval.
        return isOtherLogin;
    }

}
