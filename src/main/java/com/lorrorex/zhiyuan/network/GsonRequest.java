/*
 * Turns a Volley response body into an object of a given class using one shared Gson, then hands
 * that object to the success listener. The constructor sets a 15-second timeout with no retries.
 * The body is decoded with the charset named in the response headers, falling back to UTF-8. A bad
 * charset or malformed JSON becomes a ParseError for the error listener. For POST, Volley sends
 * the constructor's params as the form body; the GET constructor passes null, so no body is sent.
 */
package com.lorrorex.zhiyuan.network;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * 把服务器返回的 JSON 用 Gson 解析成指定的类。
 * params 为 POST 的表单参数（GET 时不发送）。
 */
public class GsonRequest<T> extends Request<T> {

    /**
     * 请求超时（毫秒）
     */
    public static final int TIMEOUT_MS = 15000;

    /**
     * Gson is thread-safe, so one instance serves every request parsed on Volley's network
     * threads.
     */
    private static final Gson GSON = new Gson();

    private final Class<T> clazz;
    private final Map<String, String> params;
    private final Response.Listener<T> listener;

    public GsonRequest(int method, String url, Class<T> clazz, Map<String, String> params,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.params = params;
        this.listener = listener;
        // With a retry count of 0, a request that times out after 15000 ms fails once and goes
        // straight to the error listener.
        setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * GET 请求
     */
    public GsonRequest(String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(Method.GET, url, clazz, null, listener, errorListener);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // Cache headers are parsed from the same response, so Volley can cache the result
            // according to those headers.
            return Response.success(GSON.fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // A null listener is allowed; the parsed object is then dropped.
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
