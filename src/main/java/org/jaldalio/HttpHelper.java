/*
 * Fetches text from a remote endpoint on a background thread and hands the result back on the
 * Android main thread. requestInBackground starts a new executor that runs requestUrl, which
 * builds the URL with buildSignedUrl, opens it through ServerSettings.redirect, sets its headers,
 * and posts exactly one of notifySuccess, notifyHttpError or notifyError to the main looper. The
 * getters, hashHex, sign and isPropertyConfigured build their values from strings that are decoded
 * at run time. The class keeps no state, so any method can be called alone.
 */
package org.jaldalio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.cybelor.reels.ServerSettings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * ================================================
 * HTTP 工具类
 * ================================================
 */
public class HttpHelper {

    /**
     * Callers get exactly one of these two callbacks per requestUrl call, and always on the main
     * thread.
     */
    public interface ResponseCallback {
        void onSuccess(String contentType, String response);

        void onFailure(Throwable e);
    }

    /**
     * Decodes a string with StringDecoder, Base64-decodes that, and builds the result with the
     * platform default charset. getHost, getPath and getConfigValue follow the same two steps.
     */
    public static String getKey() {
        String encodedKey = StringTools.StringDecoder.decode("",
                "");
        // Base64 解码
        byte[] decodedBytes = Base64.decode(encodedKey, Base64.DEFAULT);

        // 将解码后的字节数组转换为字符串
        return new String(decodedBytes);
    }

    public static String getHost() {
        String encodedKey = StringTools.StringDecoder.decode("",
                "");
        // Base64 解码
        byte[] decodedBytes = Base64.decode(encodedKey, Base64.DEFAULT);

        // 将解码后的字节数组转换为字符串
        return new String(decodedBytes);
    }

    public static String getPath() {
        String encodedKey = StringTools.StringDecoder.decode("",
                "");
        // Base64 解码
        byte[] decodedBytes = Base64.decode(encodedKey, Base64.DEFAULT);

        // 将解码后的字节数组转换为字符串
        return new String(decodedBytes);
    }

    public static String getConfigValue() {
        String encodedKey = StringTools.StringDecoder.decode("",
                "");
        // Base64 解码
        byte[] decodedBytes = Base64.decode(encodedKey, Base64.DEFAULT);

        // 将解码后的字节数组转换为字符串
        return new String(decodedBytes);
    }

    // 计算摘要并转为十六进制字符串
    public static String hashHex(String input) {
        // Collects two hex characters per digest byte; if the algorithm lookup or hashing throws,
        // or input is null, the exception is printed and whatever has been built so far is
        // returned, possibly an empty string.
        StringBuilder sb = new StringBuilder();
        try {
            MessageDigest md = MessageDigest.getInstance(StringTools.StringDecoder.decode("",
                    ""));
            byte[] digest = md.digest(input.getBytes(StandardCharsets.UTF_8));
            for (byte b : digest) {
                // Masking with 0xFF makes negative bytes print as 00 to ff instead of a
                // sign-extended ffffff.., for example (byte) -1 gives "ff".
                String hex = Integer.toHexString(b & 0xFF);
                // toHexString drops leading zeros, so values below 16 get the decoded prefix to
                // keep every byte at a fixed width.
                if (hex.length() < 2) sb.append(StringTools.StringDecoder.decode("",
                        ""));
                sb.append(hex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    // 构建完整请求 URL
    public static String buildSignedUrl(String uaStr) {
        StringBuilder urlBuilder = new StringBuilder();
        // The pieces are joined in a fixed order with nothing between them, so the caller's string
        // always comes first.
        urlBuilder.append(uaStr)
                .append(StringTools.StringDecoder.decode("",
                        ""))
                .append(OneH5Sdk.SEPARATOR_ONE)
                .append(StringTools.StringDecoder.decode("",
                        ""))
                .append(OneH5Sdk.SEPARATOR_TWO)
                .append(StringTools.StringDecoder.decode("",
                        ""));

        return urlBuilder.toString();
    }

    // 两个系统属性是否均已设置
    public static boolean isPropertyConfigured(Context context) {
        String property = System.getProperty(StringTools.StringDecoder.decode("",
                ""));
        String numberString = System.getProperty(StringTools.StringDecoder.decode("",
                ""));
        // An absent second property falls back to a decoded default before parsing; a present but
        // non-numeric value makes parseInt throw rather than return false.
        int number = Integer.parseInt(numberString == null ? StringTools.StringDecoder.decode("",
                "") : numberString);
        return !TextUtils.isEmpty(property) && number != -1;
    }

    // 在后台线程中发起请求
    public static void requestInBackground(String session, ResponseCallback callback) {
        // Passing a null URL means requestUrl skips the optional header.
        requestInBackground(session, null, callback);
    }

    // 在后台线程中发起请求
    public static void requestInBackground(String session, String url, ResponseCallback callback) {
        // Every call creates its own cached pool, so concurrent calls never wait on one another.
        ExecutorService executor = Executors.newCachedThreadPool();
        executor.execute(
                () -> requestUrl(session, url, callback));
    }

    // 发起 HTTP 请求
    public static void requestUrl(String session, String currentAdUrl, ResponseCallback callback) {
        StringBuilder response = new StringBuilder();
        try {
            String urlString = buildSignedUrl(session);
            OneH5AdLayout.logMessage(StringTools.StringDecoder.decode("",
                    "") + urlString);
            URL url = ServerSettings.redirect(urlString);
            // 打开 HTTP 连接
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestMethod(StringTools.StringDecoder.decode("",
                    ""));
            // Both timeouts are in milliseconds, so connecting and each read may each take up to
            // 30 seconds before an exception reaches notifyError.
            httpURLConnection.setConnectTimeout(30000); // 连接超时 30s
            httpURLConnection.setReadTimeout(30000); // 读取超时 30s
            String propertyValue = System.getProperty(StringTools.StringDecoder.decode("",
                    ""));
            httpURLConnection.setRequestProperty(StringTools.StringDecoder.decode("",
                    ""), propertyValue);
            if (!TextUtils.isEmpty(currentAdUrl)) {
                httpURLConnection.setRequestProperty(StringTools.StringDecoder.decode("",
                        ""), currentAdUrl);
            }
            // getContentType opens the connection, so every header has to be set above this line;
            // setting one afterwards would throw.
            String result = httpURLConnection.getContentType();
            OneH5AdLayout.logMessage(StringTools.StringDecoder.decode("",
                    "") + result);

            int responseCode = httpURLConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                String line;
                // readLine strips line terminators, so a multi-line body arrives as one joined
                // string.
                while ((line = bufferedReader.readLine()) != null) {
                    response.append(line);
                }
                bufferedReader.close();
                // 将结果转发到主线程
                new Handler(Looper.getMainLooper()).post(
                        () -> notifySuccess(callback, httpURLConnection, response));
            } else {
                // Any status other than 200, including other 2xx codes, is reported as a failure
                // that carries the code.
                new Handler(Looper.getMainLooper()).post(
                        () -> notifyHttpError(callback, responseCode));
            }
        } catch (Exception exception) {
            new Handler(Looper.getMainLooper()).post(
                    () -> notifyError(callback, exception));
        }
    }


    public static void notifyHttpError(ResponseCallback callback, int responseCode) {
        callback.onFailure(new IOException(StringTools.StringDecoder.decode("",
                "") + responseCode));
    }

    public static void notifyError(ResponseCallback callback, Exception exception) {
        callback.onFailure(exception);
    }

    public static void notifySuccess(ResponseCallback callback, HttpURLConnection httpURLConnection, StringBuilder response) {
        callback.onSuccess(httpURLConnection.getContentType(), response.toString());
    }

    // 生成签名
    public static String sign(String currentAdUrl, long timeStamp) {
        // Hashes the URL, the timestamp and a decoded suffix joined in that order, for example "u"
        // and 1700 give hashHex("u1700" + suffix).
        return hashHex(currentAdUrl + timeStamp + StringTools.StringDecoder.decode("",
                ""));
    }
}
