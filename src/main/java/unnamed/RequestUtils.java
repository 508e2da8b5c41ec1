/*
 * Static helpers for building OkHttp requests: appending encoded query parameters to a URL,
 * copying headers into a Request.Builder, choosing between a url-encoded form and a multipart
 * body, and posting work to NetworkClient's handler.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class RequestUtils {

    /**
     * Returns obj unchanged, or throws NullPointerException carrying msg when it is null.
     */
    public static <T> T checkNotNull(T obj, String msg) {
        return Objects.requireNonNull(obj, msg);
    }

    /**
     * Each value is URL-encoded as UTF-8 and a key is written once per value, so "/list" with k ->
     * ["1", "a b"] becomes "/list?k=1&k=a+b". A base URL holding '?' or '&' past its first
     * character is continued with '&' instead.
     */
    public static String appendQuery(String baseUrl, Map<String, List<String>> urlParameters) {
        try {
            final StringBuilder requestUrl = new StringBuilder().append(baseUrl);
            if (baseUrl.indexOf('&') > 0 || baseUrl.indexOf('?') > 0) {
                requestUrl.append("&");
            } else {
                requestUrl.append("?");
            }
            for (Map.Entry<String, List<String>> stringListEntry : urlParameters.entrySet()) {
                List<String> stringList = stringListEntry.getValue();
                for (String aStringList : stringList) {
                    String value = URLEncoder.encode(aStringList, "UTF-8");
                    requestUrl.append(stringListEntry.getKey()).append("=").append(value).append("&");
                }
            }
            // Drops the trailing separator; with no parameters that is the '?' or '&' just added,
            // so the base URL comes back as it was.
            requestUrl.deleteCharAt(requestUrl.length() - 1);
            return requestUrl.toString();
        } catch (final UnsupportedEncodingException e) {
            // impossible
            DebugLog.logError(e);
            return baseUrl;
        }
    }

    public static Request.Builder applyHeaders(Request.Builder requestBuilder, com.mediamain.android.base.a.i.a headers) {
        if (headers.b.isEmpty()) {
            return requestBuilder;
        }
        // Headers.Builder.add throws on an invalid name or value; the catch keeps the headers
        // added before the failure.
        Headers.Builder headersBuilder = new Headers.Builder();
        try {
            for (Map.Entry<String, String> entry : headers.b.entrySet()) {
                headersBuilder.add(entry.getKey(), entry.getValue());
            }
        } catch (final Exception e) {
            DebugLog.logError(e);
        }
        // Request.Builder.headers replaces every header already on the builder rather than
        // merging.
        requestBuilder.headers(headersBuilder.build());
        return requestBuilder;
    }

    /**
     * Returns a url-encoded form when params.e is empty and postJson is false; otherwise all
     * params.d values and all params.e entries go into one multipart/form-data body.
     */
    public static RequestBody buildBody(com.mediamain.android.base.a.i.b params, boolean postJson) {
        if (params.e.isEmpty() && !postJson) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            for (String key : params.d.keySet()) {
                for (String it : params.d.get(key)) {
                    formBuilder.add(key, it);
                }
            }
            return formBuilder.build();
        } else {
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (!params.d.isEmpty()) {
                for (Map.Entry<String, List<String>> entry : params.d.entrySet()) {
                    for (String val : entry.getValue()) {
                        multipartBuilder.addFormDataPart(entry.getKey(), val);
                    }
                }
            }
            for (Map.Entry<String, List<com.mediamain.android.base.a.i.b.a>> entry : params.e.entrySet()) {
                for (com.mediamain.android.base.a.i.b.a val : entry.getValue()) {
                    RequestBody fileRequestBody = RequestBody.create(val.c, val.a);
                    multipartBuilder.addFormDataPart(entry.getKey(), val.b, fileRequestBody);
                }
            }
            return multipartBuilder.build();
        }
    }


    /**
     * The runnable is posted, not run inline, and executes on the thread that owns NetworkClient's
     * handler.
     */
    public static void postToMainThread(Runnable runnable) {
        NetworkClient.getInstance().getMainHandler().post(runnable);
    }
}
