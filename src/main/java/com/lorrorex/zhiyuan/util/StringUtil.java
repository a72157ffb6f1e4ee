/*
 * String helpers for requests and forms: URL encoding of query values, null-safe display text,
 * emoji detection behind EmojiInputFilter, and mobile-number and password checks. They also cover
 * query-string parsing, random file-name suffixes and color normalization. Most public methods are
 * aliases forwarding to encode, formatText, containsEmoji or isMobileNumber, so changing one of
 * those changes every alias. The patterns and the Random are shared static instances.
 */
package com.lorrorex.zhiyuan.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * 字符串工具：URL 参数编码、输入校验、显示格式
 */
public class StringUtil {

    /**
     * A "1" followed by exactly ten digits; spaces, a "+86" prefix or dashes fail.
     */
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^1\\d{10}$");
    /**
     * Allows characters from '!' to '~', which is printable ASCII without the space; at least one
     * is required, so an empty password fails.
     */
    private static final Pattern PASSWORD_PATTERN = Pattern.compile("^[\\x21-\\x7E]+$");
    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
    /**
     * One Random shared by all randomString calls.
     */
    private static final Random RANDOM = new Random();

    private StringUtil() {
    }

    /**
     * UTF-8 URL 编码，null 为 ""
     */
    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            // Spaces become "+", and non-ASCII text such as a province name becomes %XX escapes of
            // its UTF-8 bytes.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    public static String encodeParam(String value) {
        return encode(value);
    }

    public static String encodeProvince(String province) {
        return encode(province);
    }

    public static String encodeUrlParam(String value) {
        return encode(value);
    }

    public static String toQueryKey(String value) {
        return encode(value);
    }

    public static String toQueryParam(String value) {
        return encode(value);
    }

    public static String toProvinceKey(String province) {
        return encode(province);
    }

    public static String toProvinceParam(String province) {
        return encode(province);
    }

    public static String formatQuery(String query) {
        return encode(query);
    }

    public static String formatKeyword(String keyword) {
        return encode(keyword);
    }

    public static String buildKeyword(String keyword) {
        return encode(keyword);
    }

    public static String normalize(String value) {
        return encode(value);
    }

    /**
     * 由名称得到事件 key
     */
    public static String toEventKey(String name) {
        // Returns the name unchanged, null included.
        return name;
    }

    /**
     * 显示用的文本，null 为 ""
     */
    public static String formatText(String text) {
        return text == null ? "" : text;
    }

    public static String getProvinceName(String province) {
        return formatText(province);
    }

    public static String formatProvince(String province) {
        return formatText(province);
    }

    /**
     * 去掉首尾空白，null 为 ""
     */
    public static String filterContent(String content) {
        return content == null ? "" : content.trim();
    }

    /**
     * 去掉空白后是否还有内容
     */
    public static boolean isNotEmpty(String text) {
        return text != null && text.trim().length() > 0;
    }

    /**
     * 是否含有表情符号（BMP 之外的字符或杂项符号区的字符）
     */
    public static boolean containsEmoji(String text) {
        if (text == null) {
            return false;
        }
        // Walks by code point rather than by char, so a surrogate pair is examined once as one
        // character.
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            // The two ranges are the Miscellaneous Symbols/Dingbats and Miscellaneous Symbols and
            // Arrows blocks. FE0F and 200D are the emoji variation selector and the zero-width
            // joiner used inside emoji sequences.
            if (Character.isSupplementaryCodePoint(codePoint)
                    || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                    || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                    || codePoint == 0xFE0F || codePoint == 0x200D) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    public static boolean isIllegalInput(String text) {
        return containsEmoji(text);
    }

    public static boolean containsIllegalChars(String text) {
        return containsEmoji(text);
    }

    /**
     * 过滤表情符号的输入过滤器
     */
    public static InputFilter createInputFilter() {
        return new EmojiInputFilter();
    }

    /**
     * 11 位手机号
     */
    public static boolean isMobileNumber(String number) {
        // matches() requires the whole string to fit, so leading or trailing spaces fail.
        return number != null && MOBILE_PATTERN.matcher(number).matches();
    }

    public static boolean isPhoneNumber(String number) {
        return isMobileNumber(number);
    }

    public static boolean isValidPhoneNumber(Context context, String number) {
        return isMobileNumber(number);
    }

    /**
     * 密码只能由可见的 ASCII 字符组成（长度由调用者检查）
     */
    public static boolean isValidPassword(String password) {
        return password != null && PASSWORD_PATTERN.matcher(password).matches();
    }

    public static String join(String[] parts, String separator) {
        // A null array or list gives "" instead of an exception.
        return parts == null ? "" : TextUtils.join(separator, parts);
    }

    public static String join(List<String> parts, String separator) {
        return parts == null ? "" : TextUtils.join(separator, parts);
    }

    /**
     * 解析 URL 中 "?" 之后的参数（值做 URL 解码）
     */
    public static Map<String, String> parseUrlParams(String url) {
        Map<String, String> params = new HashMap<String, String>();
        if (url == null) {
            return params;
        }
        // Without a '?' there are no parameters and an empty map is returned; the result is never
        // null.
        int index = url.indexOf('?');
        if (index < 0) {
            return params;
        }
        String query = url.substring(index + 1);
        // Anything after '#' is a fragment and is cut off before splitting.
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        // Example: "p?a=1&b&c=x%20y&a=2#top" gives a=2, b="" and c="x y"; a later duplicate key
        // overwrites an earlier one, and empty pieces from "&&" are skipped.
        for (String pair : query.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            // Only the first '=' splits, so "k=a=b" gives value "a=b"; keys are stored without
            // decoding.
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                // '+' decodes to a space; a malformed escape such as "%zz" makes URLDecoder throw
                // IllegalArgumentException, and the undecoded value is kept.
                value = URLDecoder.decode(value, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                // 保留原值
            }
            params.put(key, value);
        }
        return params;
    }

    /**
     * 由小写字母和数字组成的随机串
     */
    public static String randomString(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is drawn from 36 letters and digits, so length 8 allows 36^8 strings.
            builder.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return builder.toString();
    }

    /**
     * 服务器给的颜色（可不带 #）转成 Color.parseColor 能读的形式
     */
    public static String toColorString(String color) {
        if (TextUtils.isEmpty(color)) {
            // Null or empty input falls back to black.
            return "#000000";
        }
        // "ff6600" becomes "#ff6600"; a value already starting with '#' is returned as given, with
        // no check of its digits.
        return color.startsWith("#") ? color : "#" + color;
    }
}
