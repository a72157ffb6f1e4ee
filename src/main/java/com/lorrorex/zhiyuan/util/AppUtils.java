/*
 * Static helpers used across the app. They read manifest meta-data and the channel built on it,
 * and collect device details into JSON or a map. They also adjust activity windows and key input,
 * format lists and counts, check packages and processes through PackageManager and
 * ActivityManager, and build cache-directory paths with timestamped audio and image file names.
 * The class keeps no state beyond one package-name constant; device values come from
 * DeviceInfoUtil and the application instance.
 */
package com.lorrorex.zhiyuan.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.InputDevice;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;

import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AppUtils {

  public static final String WECHAT_PACKAGE = "com.tencent.mm";

  public static int getNoAvatarRes() {
    return R.drawable.noavatar;
  }

  /**
   * Gender 1 selects the girl avatar; every other value gets the default avatar.
   */
  public static int getDefaultAvatarRes(int gender) {
    return gender == 1 ? R.drawable.defaultavatar_girl_xiaoming
        : R.drawable.defaultavatar_xiaoming;
  }

  public static String getDeviceId(Context context) {
    return "android" + DeviceInfoUtil.getImei(context);
  }

  /**
   * Returns null when the context or key is null, when the application has no meta-data bundle, or
   * when any lookup throws, since every exception is swallowed.
   */
  public static String getMetaData(Context context, String key) {
    String value = null;
    if (context != null && key != null) {
      try {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo ai =
            pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        Bundle bundle = null;
        if (ai != null) {
          bundle = ai.metaData;
        }
        if (bundle != null) {
          value = bundle.getString(key);
        }
      } catch (Exception ignored) {}
    }
    return value;
  }

  /**
   * Fills the given object, or a new one when null, so callers can add their own fields first.
   * Keys set here replace any existing entries with the same name.
   */
  public static String buildDeviceInfoJson(JsonObject jsonObject, Context context) {
    if (jsonObject == null) {
      jsonObject = new JsonObject();
    }
    jsonObject.addProperty("imei", DeviceInfoUtil.getImei(context));
    jsonObject.addProperty("mac", DeviceInfoUtil.getMacAddress(context));
    jsonObject.addProperty("os", "Android");
    jsonObject.addProperty("osversion", DeviceInfoUtil.getOsVersion());
    jsonObject.addProperty("manufacturer", DeviceInfoUtil.getManufacturer());
    jsonObject.addProperty("model", DeviceInfoUtil.getModel());
    jsonObject.addProperty("tm", System.currentTimeMillis()); // 该手机的时间
    // Resolution is written short side first, so portrait and landscape give the same string, e.g.
    // 1920 and 1080 become 1080x1920.
    int[] dimens = DeviceInfoUtil.getScreenSize(context);
    jsonObject.addProperty("resolution", String.format("%dx%d", Math.min(dimens[0], dimens[1]), //
        Math.max(dimens[0], dimens[1])));
    jsonObject.addProperty("client", "Zhiyuan");
    jsonObject.addProperty("version", DeviceInfoUtil.getAppVersion(context));
    jsonObject.addProperty("channel", getChannel(context));
    // bssid is added only when non-empty, so readers of this JSON must treat it as optional.
    String bssid = DeviceInfoUtil.getBssid(context);
    if (!TextUtils.isEmpty(bssid)) {
      jsonObject.addProperty("bssid", bssid);
    }
    jsonObject.addProperty("push", "xiaomi");

    return jsonObject.toString();
  }

  public static void disableFullscreen(Activity activity) {
    final WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
    // Clears only the fullscreen bit and keeps the other window flags, then drops the no-limits
    // layout flag as well.
    attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
    activity.getWindow().setAttributes(attrs);
    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
  }

  /**
   * Sends a down event and then an up event with the same timestamp, so the EditText handles one
   * full key press of the given code as coming from the virtual keyboard.
   */
  public static void sendKeyPress(EditText editText, int inputDelKeyCode) {
    long time = SystemClock.uptimeMillis();
    editText.dispatchKeyEvent(new KeyEvent(time, time, KeyEvent.ACTION_DOWN, inputDelKeyCode, 0, 0,
        KeyCharacterMap.VIRTUAL_KEYBOARD, 0, 72, InputDevice.SOURCE_KEYBOARD));
    editText.dispatchKeyEvent(new KeyEvent(time, time, KeyEvent.ACTION_UP, inputDelKeyCode, 0, 0,
        KeyCharacterMap.VIRTUAL_KEYBOARD, 0, 72, InputDevice.SOURCE_KEYBOARD));
  }

  /**
   * Fit ListView height to match all children.
   * 
   * @param listView ListView which need fit height.
   */
  public static void fitListViewHeight(ListView listView) {
    if (listView == null) {
      return;
    }
    ListAdapter adapter = listView.getAdapter();
    if (adapter == null) {
      return;
    }
    int totalHeight = 0;
    for (int i = 0; i < adapter.getCount(); i++) {
      View listItem = adapter.getView(i, null, listView);
      // Unspecified measure specs let each row report its natural height without parent limits.
      listItem.measure(0, 0);
      totalHeight += listItem.getMeasuredHeight();
    }

    ViewGroup.LayoutParams params = listView.getLayoutParams();
    // Adds one divider between each pair of rows, e.g. 3 rows of 50px with 2px dividers give 154.
    // The view must already have layout params.
    params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
    listView.setLayoutParams(params);
  }

  public static boolean fileExists(String file) {
    if (TextUtils.isEmpty(file)) {
      return false;
    }
    File f = new File(file);
    return f.exists();
  }

  public static boolean equalsNullable(String s1, String s2) {
    // Two nulls are equal; a null against a non-null is not.
    return s1 == null && s2 == null || s1 != null && s1.equals(s2);
  }

  /**
   * Compares element by element, in order, with equals. Neither list may be null, and a null
   * element in l1 throws.
   */
  public static boolean isSameList(List l1, List l2) {
    if (l1.size() != l2.size()) {
      return false;
    }
    for (int i = 0; i < l1.size(); i++) {
      if (!l1.get(i).equals(l2.get(i))) {
        return false;
      }
    }
    return true;
  }

  /**
   * Below 1000 the number is shown as is. 1000 to 99999 becomes thousands with one truncated
   * decimal, e.g. 12345 gives 12.3k. 100000 and above are capped at 99.9k.
   */
  public static String formatCountShort(int count) {
    String ret = "";
    if (count < 1000) {
      ret = String.valueOf(count);
    } else if (count >= 100000) {
      ret = "99.9k";
    } else {
      int width = count / 1000;
      int smaller = count % 1000 / 100;
      ret = width + "." + smaller + "k";
    }
    return ret;
  }

  public static String formatCount(int count) {
    return formatCountShort(count);
  }

  /**
   * 启动页在设置布局前调用：全屏显示
   */
  public static void initActivity(Activity activity) {
    enableFullscreen(activity);
  }

  public static String getChannel(Context c) {
    // Null when the TD_CHANNEL_ID meta-data entry is missing or is not a string.
    String channel = getMetaData(c, "TD_CHANNEL_ID");
    return channel;
  }

  /**
   * If the hash algorithm is unavailable, the input is returned unhashed after the stack trace is
   * printed.
   */
  public static String hashString(String s) {
    try {
      s = HashUtils.hash(s);
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }
    return s;
  }

  /**
   * Holds the same fields as buildDeviceInfoJson except the time stamp and bssid, with every value
   * as a string, and uses the application instance as context.
   */
  public static Map<String, String> getDeviceInfoMap() {
    Map<String, String> map = new HashMap<String, String>();
    map.put("imei", DeviceInfoUtil.getImei(ZhiyuanApplication.getInstance()));
    map.put("mac", DeviceInfoUtil.getMacAddress(ZhiyuanApplication.getInstance()));
    map.put("os", "Android");
    map.put("osversion", DeviceInfoUtil.getOsVersion());
    map.put("manufacturer", DeviceInfoUtil.getManufacturer());
    map.put("model", DeviceInfoUtil.getModel());
    int[] dimens = DeviceInfoUtil.getScreenSize(ZhiyuanApplication.getInstance());
    map.put("resolution", String.format("%dx%d", Math.min(dimens[0], dimens[1]), //
        Math.max(dimens[0], dimens[1])));
    map.put("client", "Zhiyuan");
    map.put("version", DeviceInfoUtil.getAppVersion(ZhiyuanApplication.getInstance()));
    map.put("channel", getChannel(ZhiyuanApplication.getInstance()));
    map.put("push", "xiaomi");
    return map;
  }

  public static void enableFullscreen(Activity activity) {
    // Passing the flag as its own mask turns fullscreen on without touching other flags.
    activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }

  /**
   * Only NameNotFoundException counts as not installed; any other exception is taken as installed.
   * An empty name is never installed.
   */
  public static boolean isPackageInstalled(Context context, String packageName) {
    boolean result = false;
    if (!TextUtils.isEmpty(packageName)) {
      try {
        context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        result = true;
      } catch (PackageManager.NameNotFoundException e) {
        result = false;
      } catch (Exception e) {
        result = true;
      }
    }
    return result;
  }

  /**
   * Above 99,990,000 the result is fixed at 1.1亿. Above 1,000,000 the count in 万 is rounded up,
   * e.g. 1,234,567 gives 124万 and 2,000,000 gives 200万. From 999,000 to 1,000,000 it is 100万.
   * Above 10,000 one decimal is shown, raised from the thousands digit, e.g. 12,345 gives 1.3万 and
   * 19,500 gives 2.0万. 9999 and 10000 give 1.0万, other non-negative values print as is, and
   * negatives give 0.
   */
  public static String formatCompactNumber(int num) {
    if (num > 99990000) {
      return "1.1亿";
    } else if (num > 1000000) {
      return num / 10000 + (num % 10000 == 0 ? 0 : 1) + "万";
    } else if (num >= 999000) {
      return "100万";
    } else if (num > 10000) {
      int i = num % 10000 / 1000;
      if (i == 9) {
        return num / 10000 + 1 + ".0万";
      }
      return num / 10000 + "." + (i == 0 ? 1 : i + 1) + "万";
    } else if (num == 9999 || num == 10000) {
      return "1.0万";
    } else if (num >= 0) {
      return String.valueOf(num);
    } else {
      return "0";
    }
  }

  /**
   * Falls back to the app_version_name resource when the package lookup throws.
   */
  public static String getVersionName(Context context) {
    String versionName;
    try {
      versionName =
          context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (Exception e) {
      versionName = context.getString(R.string.app_version_name);
    }
    return versionName;
  }

  @TargetApi(Build.VERSION_CODES.GINGERBREAD)
  public static boolean isExternalStorageRemovable() {
    // Before Gingerbread, external storage is assumed to be removable.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
      return Environment.isExternalStorageRemovable();
    }
    return true;
  }

  /**
   * True only when a process named exactly like the package has foreground importance. A null
   * process list counts as not foreground, and processes with suffixed names do not match.
   */
  public static boolean isAppForeground(Context context) {
    ActivityManager activityManager = (ActivityManager) context.getSystemService(
        Context.ACTIVITY_SERVICE);
    String packageName = context.getPackageName();
    List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = activityManager.getRunningAppProcesses();
    if (appProcessInfoList != null) {
      for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfoList) {
        if ((appProcessInfo.processName.equals(packageName)) && appProcessInfo.importance
            == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Any importance matches, so a background process with the package name still counts as running.
   */
  public static boolean isAppProcessRunning(Context context) {
    ActivityManager activityManager = (ActivityManager) context.getSystemService(
        Context.ACTIVITY_SERVICE);
    String packageName = context.getPackageName();
    List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = activityManager.getRunningAppProcesses();
    if (appProcessInfoList != null) {
      for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfoList) {
        if ((appProcessInfo.processName.equals(packageName))) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Checks up to 20 running tasks and relaunches the first one whose top activity belongs to this
   * package, bringing that activity to the front with a launcher intent. Returns whether such a
   * task was found.
   */
  public static boolean restartAppTask(Context context) {
    ActivityManager am = (ActivityManager) context.getSystemService(
        Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(20);
    int i;
    String packagename = context.getPackageName();
    boolean found = false;
    for (i = 0; i < tasks.size(); i++) {
      if (packagename.equals(tasks.get(i).topActivity.getPackageName())) {
        found = true;
        break;
      }
    }
    if (found) {
      String classname = tasks.get(i).topActivity.getClassName();
      Intent intent = new Intent();
      intent.setAction(Intent.ACTION_MAIN);
      intent.addCategory(Intent.CATEGORY_LAUNCHER);
      try {
        intent.setComponent(
            new ComponentName(context, Class.forName(classname)));
      } catch (ClassNotFoundException e) {
        e.printStackTrace();
      }
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
          | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
      context.startActivity(intent);
    }
    return found;
  }

  /**
   * The top task counts as root when it holds at most one activity, and also when the task list is
   * null or empty.
   */
  public static boolean isTopTaskRoot(Context context) {
    boolean isRoot = true;
    ActivityManager am = (ActivityManager) context.getSystemService(
        Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);

    if (tasks != null && !tasks.isEmpty()) {

      ActivityManager.RunningTaskInfo topTask = tasks.get(0);

      if (topTask != null) {

        isRoot = topTask.numActivities > 1 ? false : true;
      }
    }
    return isRoot;
  }

  /**
   * Null when the SDK is older than Froyo or external storage is not mounted.
   */
  public static File getExternalCacheDirOrNull(Context context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO &&
        Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
      return context.getExternalCacheDir();
    }
    return null;
  }

  /**
   * 获取缓存目录，如果SD卡可用，优先外存
   *
   * @param context 上下文
   * @return 缓存路径
   */
  @TargetApi(Build.VERSION_CODES.FROYO)
  public static String getCacheDirPath(Context context) {
    // External cache is tried when storage is mounted or not removable. A null result in either
    // branch falls back to internal cache, and the returned path always ends with a separator.
    boolean result =
        Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !isExternalStorageRemovable();
    File cacheDir = null;
    if (result) {
      cacheDir = getExternalCacheDirOrNull(context);
    } else {
      cacheDir = context.getCacheDir();
    }
    if (cacheDir == null) {
      cacheDir = context.getCacheDir();
    }
    return cacheDir.getPath() + File.separator;
  }

  /**
   * Creates the audio folder if needed and names the file by the current millisecond, so two calls
   * in the same millisecond return the same path.
   */
  public static String createAudioFilePath(Context context) {
    String path = AppUtils.getCacheDirPath(context) + "audio";
    File directory = new File(path);
    if (!directory.exists() || !directory.isDirectory()) {
      directory.mkdirs();
    }
    return path + File.separator + "audio" + System.currentTimeMillis() + ".amr";
  }

  /**
   * Same scheme as the audio path, under an image folder with a jpg suffix.
   */
  public static String createImageFilePath(Context context) {
    String path = AppUtils.getCacheDirPath(context) + "image";
    File directory = new File(path);
    if (!directory.exists() || !directory.isDirectory()) {
      directory.mkdirs();
    }
    return path + File.separator + "image" + System.currentTimeMillis() + ".jpg";
  }

  public static boolean isWeChatInstalled(Context context) {
    return isPackageInstalled(context, WECHAT_PACKAGE);
  }
}
