/*
 * Volley request that posts files as multipart/form-data and delivers the response body as text.
 * Callers add files with addFile before queueing. getBody then writes each getParams field as a
 * part, each file as an octet-stream part read in 8 KB chunks, and a closing boundary, all into
 * memory. parseNetworkResponse decodes the bytes with the response charset, and deliverResponse
 * hands the string to the listener.
 */
package com.lorrorex.zhiyuan.network;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * multipart/form-data 文件上传，返回服务器的原始文本（由调用者自行解析 JSON）
 */
public class FileUploadRequest extends Request<String> {

    /**
     * 上传超时（毫秒）
     */
    public static final int TIMEOUT_MS = 60000;

    private static final String LINE_END = "\r\n";

    /**
     * The boundary is fixed per request from the creation time in milliseconds, and the same value
     * appears in the Content-Type header and in the body.
     */
    private final String boundary = "----ZhiyuanBoundary" + System.currentTimeMillis();
    /**
     * LinkedHashMap keeps parts in insertion order, and adding a second file under the same name
     * replaces the first.
     */
    private final Map<String, File> files = new LinkedHashMap<String, File>();
    private final Response.Listener<? super String> listener;

    public FileUploadRequest(int method, String url, Response.Listener<? super String> listener,
                             Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        // With zero retries each upload is attempted once, and that attempt may take up to
        // TIMEOUT_MS.
        setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * 添加要上传的文件
     *
     * @param name 表单字段名
     * @param file 文件
     */
    public void addFile(String name, File file) {
        files.put(name, file);
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            Map<String, String> params = getParams();
            // getParams may return null, in which case only file parts are written.
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    write(out, "--" + boundary + LINE_END);
                    write(out, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END + LINE_END);
                    // String concatenation writes a null value as the text "null".
                    write(out, entry.getValue() + LINE_END);
                }
            }
            for (Map.Entry<String, File> entry : files.entrySet()) {
                File file = entry.getValue();
                write(out, "--" + boundary + LINE_END);
                write(out, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\""
                        + file.getName() + "\"" + LINE_END);
                write(out, "Content-Type: application/octet-stream" + LINE_END + LINE_END);
                InputStream in = new FileInputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int count;
                    // The whole file is buffered in the output stream, so memory use grows with
                    // file size.
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                } finally {
                    // The stream is closed in finally so a read error does not leave it open.
                    in.close();
                }
                write(out, LINE_END);
            }
            // The closing delimiter adds two trailing hyphens, which ends the multipart body.
            write(out, "--" + boundary + "--" + LINE_END);
        } catch (IOException e) {
            // Read failures are rethrown as AuthFailureError, the only checked exception getBody
            // may throw.
            throw new AuthFailureError("cannot read upload file", e);
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes("UTF-8"));
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decoding falls back to UTF-8 when the headers name no charset, and an unsupported
            // charset name becomes a ParseError.
            String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(String response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
