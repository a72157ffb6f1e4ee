/*
 * Resolves the server root once at class load and builds every web URL from it, alongside fixed
 * third-party keys and a debug flag. All fields are static finals, so a changed property or
 * environment variable takes effect only in a new process.
 */
package com.lorrorex.zhiyuan.prefs;

/**
 * 服务器地址与第三方平台的 key。
 * 服务器根地址取自设置：系统属性 zhiyuan.server（例如 -Dzhiyuan.server=http://127.0.0.1:8088/），
 * 没有时取环境变量 ZHIYUAN_SERVER，都没有时为本机 http://127.0.0.1:8088/。
 * 接口路径不以 "/" 开头，根地址总以 "/" 结尾。
 */
public class ServerConfig {

    /**
     * 设置服务器根地址的系统属性名
     */
    public static final String SERVER_PROPERTY = "zhiyuan.server";
    /**
     * 设置服务器根地址的环境变量名
     */
    public static final String SERVER_ENV = "ZHIYUAN_SERVER";
    /**
     * 没有设置时的服务器根地址
     */
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8088/";

    /**
     * 服务器根地址
     */
    public static final String serverUrl = readServerUrl();

    /**
     * These fields depend on serverUrl already being set. Static fields are initialized in
     * declaration order, so serverUrl must stay above them.
     */
    public static final String apiBaseUrl = serverUrl;
    public static final String apiSecureBaseUrl = serverUrl;
    public static final String postBaseUrl = serverUrl;

    /**
     * 网页
     */
    public static final String homeUrl = serverUrl;
    /**
     * Paths have no leading slash because serverUrl always ends in one: a root X becomes
     * X/web/question.
     */
    public static final String questionUrl = serverUrl + "web/question";
    public static final String artsConsultUrl = serverUrl + "web/consult/arts";
    public static final String scienceConsultUrl = serverUrl + "web/consult/science";

    /**
     * 调试开关：打开时输出日志与统计 SDK 的调试信息。系统属性 zhiyuan.debug=true 时打开
     */
    public static final boolean currentFlag = Boolean.getBoolean("zhiyuan.debug");

    /**
     * 微信
     */
    public static final String weixinAppId = "wx0000000000000000";
    public static final String weixinAppSecret = "00000000000000000000000000000000";
    /**
     * QQ / QQ 空间
     */
    public static final String qqAppId = "1100000000";
    public static final String qqAppKey = "0000000000000000";
    /**
     * 微博
     */
    public static final String weiboAppKey = "0000000000";

    /**
     * 小米推送
     */
    public static final String miPushAppId = "0000000000000000000";
    public static final String miPushAppKey = "0000000000000";

    /**
     * 分享用的 key：C/D 为微信，B/C 为 QQ，D 为微博
     */
    public static final String appIdC = weixinAppId;
    public static final String appSecretD = weixinAppSecret;
    public static final String appIdB = qqAppId;
    public static final String appSecretC = qqAppKey;
    public static final String appIdD = weiboAppKey;

    private ServerConfig() {
    }

    private static String readServerUrl() {
        String url = System.getProperty(SERVER_PROPERTY);
        // An empty property counts as unset and falls through to the environment variable; an
        // empty variable falls through to the default.
        if (url == null || url.length() == 0) {
            url = System.getenv(SERVER_ENV);
        }
        if (url == null || url.length() == 0) {
            url = DEFAULT_SERVER;
        }
        // The trailing slash is added only when missing, so a root that already has one is not
        // doubled.
        return url.endsWith("/") ? url : url + "/";
    }
}
