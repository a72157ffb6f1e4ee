/*
 * Handles push SDK callbacks. A successful registration stores the push id locally and uploads it.
 * A delivered message is parsed as JSON, and its url field picks the screen to open. College and
 * major custom-scheme urls open their detail pages with the trailing number as the id; any other
 * url opens an in-app web page, and an empty message brings the app to the front. Pages opened
 * from a push carry SKIP_FROM_PUSH_KEY set to true. The parsed url is kept in an instance field
 * between parsing and dispatch.
 */
package com.lorrorex.zhiyuan.monitor;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lorrorex.zhiyuan.activity.college.CollegeDetailActivity;
import com.lorrorex.zhiyuan.activity.main.MainActivity;
import com.lorrorex.zhiyuan.activity.main.WelcomeActivity;
import com.lorrorex.zhiyuan.activity.major.MajorDetailActivity;
import com.lorrorex.zhiyuan.activity.webkit.CustomWebViewActivity;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.prefs.CommonPreferences;
import com.lorrorex.zhiyuan.prefs.SettingPreferences;
import com.lorrorex.zhiyuan.response.PushIdUploader;
import com.lorrorex.zhiyuan.util.AppUtils;
import com.lorrorex.zhiyuan.util.Logger;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class XiaoMiPushMessageReceiver extends PushMessageReceiver {

    /**
     * 从小米推送 消息 唤起 的 为自有日志页面 或 h5页面  标志
     */
    public static final String SKIP_FROM_PUSH_KEY = "skipFromPush";
    public static final Boolean SKIP_FROM_PUSH_FLAG = true;

    // 推送内容包含的url
    private String pendingUrl = null;

    /**
     * 获取字符串中最后一段数字作为id;
     *
     * @param targetString 以非数字字符做分隔符
     * @return int 最尾部的id
     */
    private int parseTrailingId(String targetString) {

        // Splitting on runs of non-digits leaves the digit groups, and trailing empty strings are
        // dropped. For a url ending in /123 the last element is 123, and a trailing part without
        // digits, such as ?a, does not change that. A string with no digits gives an empty array,
        // so the index below throws ArrayIndexOutOfBoundsException, and digits beyond int range
        // throw NumberFormatException; the caller catches both.
        String[] strArr = targetString.split("[\\D]+");
        return Integer.parseInt(strArr[strArr.length - 1]);
    }

    /**
     * 启动首页
     */
    private void openHomeActivity(Context ctx) {

        // A value of 1 means the app still has to be opened. It becomes 0 only when an existing
        // task was brought back to the front.
        int openAppResult = 1;

        SettingPreferences settingPreferences = SettingPreferences.getInstance(ctx.getApplicationContext());
        // While the welcome flow is still due, the welcome screen is opened instead and no other
        // check is made.
        if (settingPreferences.isShowWelcome()) {
            Intent intent = new Intent(ctx, WelcomeActivity.class);
            // NEW_TASK is required because a receiver's context is not an activity. CLEAR_TOP
            // removes activities stacked above an existing instance of the target, and every start
            // in this class uses both flags.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ctx.startActivity(intent);
            return;
        }

        // Nothing is started when the app is already in the foreground.
        if (!AppUtils.isAppForeground(ctx.getApplicationContext())) {
            if (AppUtils.isAppProcessRunning(ctx.getApplicationContext())) {
                boolean result = AppUtils.restartAppTask(ctx.getApplicationContext());
                openAppResult = result ? 0 : 1;
            }
            if (openAppResult != 0) {
                //查看是否存在后台进程，如果存在则回到前台。如果不存在，则打开首页
                Intent intent = new Intent(ctx, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ctx.startActivity(intent);
            }
        }
    }

    /**
     * 启动高校详情页
     */
    private void openCollegeDetail(Context ctx, int collegeId) {
        SettingPreferences settingPreferences = SettingPreferences.getInstance(ctx.getApplicationContext());
        // When the welcome flow has not run yet, the signed-in user is given subject 2 and a fixed
        // prompt string as province before the detail page opens.
        if (settingPreferences.isShowWelcome()) {
            SignInUser.getInstance().setUserSubject(2);
            SignInUser.getInstance().setUserProvince("点击设置高考地区");
        }
        Intent intent = new Intent(ctx, CollegeDetailActivity.class);
        // key_cid carries the id parsed from the push url to the detail page.
        intent.putExtra("key_cid", collegeId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(SKIP_FROM_PUSH_KEY, SKIP_FROM_PUSH_FLAG);
        ctx.getApplicationContext().startActivity(intent);
    }

    /**
     * 启动web页面 显示url
     */
    private void openWebUrl(Context ctx, String url) {
        Intent intent = new Intent(ctx, CustomWebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("BUNDLE_CUSTOM_WEBKIT_URL", url);
        intent.putExtra(SKIP_FROM_PUSH_KEY, SKIP_FROM_PUSH_FLAG);
        ctx.startActivity(intent);
    }

    /**
     * 启动专业详情页
     */
    private void openMajorDetail(Context ctx, int majorId) {
        Intent intent = new Intent(ctx, MajorDetailActivity.class);
        intent.putExtra("major_cid", majorId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(SKIP_FROM_PUSH_KEY, SKIP_FROM_PUSH_FLAG);
        ctx.getApplicationContext().startActivity(intent);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        if (context == null || message == null) {
            return;
        }

        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // A missing or short argument list gives null rather than throwing. For register, the
        // first argument is the id used below.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        String logStr = "command==" + command + "; cmdArg1==" + cmdArg1 + ", cmdArg2==" + cmdArg2;

        Logger.e("XiaoMiMessageReceiver", logStr);
        if ("register".equals(command)) {
            // A result code of 0 marks success; a failed registration is only logged.
            if (message.getResultCode() == 0L) {
                Logger.d("XiaoMiMessageReceiver", "cid---->" + cmdArg1);
                if (!TextUtils.isEmpty(cmdArg1)) {
                    // The id is stored locally before the upload call is made.
                    CommonPreferences.getInstance(context).setPushInfoUid(cmdArg1);
                    PushIdUploader.upload(context, cmdArg1);
                }
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
            }
        }
    }

    @Override
    public void onReceiveMessage(Context context, MiPushMessage message) {

        if (context == null) {
            return;
        }

        Logger.d("XiaoMiMessageReceiver", "onReceiveMessage is called. " +
                (message == null ? "null" : message.toString()));

        final String messageContent = message.getContent();
        if (!TextUtils.isEmpty(messageContent) && messageContent.length() > 0) {
            // 判断推送url 以分发打开相应页面
            try {

                Logger.d("XiaoMiMessageReceiver", "content---->" + messageContent);
                JSONObject jsonObject = new JSONObject(messageContent);
                // getString throws JSONException when the url key is missing or the content is not
                // a JSON object. The catch below absorbs it, so no page opens in that case.
                pendingUrl = jsonObject.getString("url");

                if (null != pendingUrl) {
                    // The college prefix is checked before the major prefix. Anything else,
                    // including other custom schemes, goes to the web page.
                    if (pendingUrl.startsWith("lexuezhiyuan://college")) {
                        openCollegeDetail(context, parseTrailingId(pendingUrl));
                    } else if (pendingUrl.startsWith("lexuezhiyuan://major")) {
                        openMajorDetail(context, parseTrailingId(pendingUrl));
                    } else {
                        openWebUrl(context, pendingUrl);
                    }
                } else {
                    openHomeActivity(context);
                }

            } catch (JSONException | NumberFormatException | ArrayIndexOutOfBoundsException e) {
                // Parse failures are only printed; the home flow is not used as a fallback here.
                e.printStackTrace();
            }

        } else {
            // An empty content falls back to the home flow rather than a specific page.
            openHomeActivity(context);
        }
    }
}
