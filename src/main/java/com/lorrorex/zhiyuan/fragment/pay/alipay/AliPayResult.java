/*
 * Parses the raw Alipay result string into status and memo; the constructor splits on semicolons
 * and getValue strips each key={...} wrapper.
 */
package com.lorrorex.zhiyuan.fragment.pay.alipay;

import android.text.TextUtils;

/**
 * @Description : 类的描述： 解析支付宝返回的结果串 resultStatus={..};memo={..};result={..}
 */
public class AliPayResult {

    private String resultStatus;

    private String memo;

    public AliPayResult(String rawResult) {
        // Null or empty input leaves both fields null.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }

        // Parts starting with neither key, such as result, are ignored; a repeated key keeps its
        // last value.
        for (String resultParam : rawResult.split(";")) {
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("memo")) {
                memo = getValue(resultParam, "memo");
            }
        }
    }

    /**
     * key={value} 中花括号里的内容
     */
    private String getValue(String content, String key) {
        String prefix = key + "={";
        // For "memo={ok}" the prefix length is 6 and end is 8, giving "ok"; lastIndexOf keeps
        // inner braces in the value.
        int end = content.lastIndexOf("}");
        // Missing prefix or closing brace, e.g. "memo=ok", yields null.
        if (!content.startsWith(prefix) || end < prefix.length()) {
            return null;
        }
        return content.substring(prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}
