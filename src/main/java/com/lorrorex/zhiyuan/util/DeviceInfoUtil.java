/*
 * Collects device facts for display or reporting: screen size, a device identifier, Wi-Fi
 * addresses, system build strings and a storage root. Every lookup that can fail or be denied
 * catches the failure. It then returns an empty string or null instead of throwing, so callers get
 * a value without checking permissions first. The Wi-Fi readers share getWifiInfo, and the dp
 * conversions only forward to DensityUtil.
 */
package com.lorrorex.zhiyuan.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * 设备信息：屏幕、设备标识、网络地址、系统版本、存储路径
 */
public class DeviceInfoUtil {

    private DeviceInfoUtil() {
    }

    public static int dpToPx(Context context, float dp) {
        return DensityUtil.dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /**
     * 屏幕宽高（像素）
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * 设备号；读不到时用 ANDROID_ID，都没有时为 ""
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        String imei = null;
        try {
            // Any exception here, such as a denied phone-state permission, is swallowed and
            // treated as no identifier, which leads to the ANDROID_ID fallback.
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager != null) {
                imei = manager.getDeviceId();
            }
        } catch (Exception e) {
            imei = null;
        }
        // An empty identifier counts as missing, so ANDROID_ID is tried for both null and empty
        // values.
        if (imei == null || imei.length() == 0) {
            try {
                imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                imei = null;
            }
        }
        return imei == null ? "" : imei;
    }

    private static WifiInfo getWifiInfo(Context context) {
        try {
            // Gets the service through the application context; returns null when the service or
            // its connection info cannot be obtained, and each caller turns that into "".
            WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return manager == null ? null : manager.getConnectionInfo();
        } catch (Exception e) {
            return null;
        }
    }

    @SuppressLint("HardwareIds")
    public static String getMacAddress(Context context) {
        WifiInfo info = getWifiInfo(context);
        String mac = info == null ? null : info.getMacAddress();
        return mac == null ? "" : mac;
    }

    public static String getBssid(Context context) {
        WifiInfo info = getWifiInfo(context);
        String bssid = info == null ? null : info.getBSSID();
        return bssid == null ? "" : bssid;
    }

    /**
     * 本机 IPv4 地址，没有时为 ""
     */
    public static String getIpAddress(Context context) {
        WifiInfo info = getWifiInfo(context);
        // A zero address means Wi-Fi has no IPv4 address, so the interface scan below is used
        // instead.
        if (info != null && info.getIpAddress() != 0) {
            int ip = info.getIpAddress();
            return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
        }
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // Returns the first non-loopback IPv4 address in whatever order the system lists
            // interfaces; IPv6 addresses are skipped.
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // 没有可用的网络接口
        }
        return "";
    }

    public static String getAppVersion(Context context) {
        return AppUtils.getVersionName(context);
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * SD 卡是否可用
     */
    public static boolean hasSdcard() {
        // Only the fully mounted, writable state counts; read-only or unmounted storage gives
        // false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isSdCardAvailable() {
        return hasSdcard();
    }

    /**
     * 存储根目录（不以分隔符结尾）：SD 卡可用时为外部存储，否则为应用的 files 目录
     */
    public static String getStorageRootPath(Context context) {
        // The answer depends on the storage state at call time, so two calls can return different
        // roots.
        File root = hasSdcard() ? Environment.getExternalStorageDirectory() : context.getFilesDir();
        return root.getAbsolutePath();
    }
}
