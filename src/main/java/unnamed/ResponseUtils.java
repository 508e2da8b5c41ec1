/*
 * Static helpers that turn a response body into text, a JSONObject or a JSONArray, and a header
 * list into a map. Every reader catches Throwable and returns null, so null means either no body
 * or a failure.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 各种人性化的数据解析的封装类
 */

public final class ResponseUtils {

    /**
     * 把ResponseBody中的内容以字符串的形式读出来
     *
     * @param body ResponseBody
     * @return String, 请求失败时返回null
     */
    public static String readText(ResponseBody body) {
        try {
            return body == null ? null : body.string();
        } catch (Throwable ignore) {
            return null;
        }
    }

    /**
     * 将NameValueList的头信息转换为Map
     *
     * @param nameValueList NameValueList
     * @return Map
     */
    public static Map<String, String> toHeaderMap(NameValueList nameValueList) {
        // Returns null rather than an empty map when the list or its headers are absent.
        if (nameValueList == null || nameValueList.headers() == null) {
            return null;
        }
        Map<String, String> headerMap = new HashMap<String, String>();
        int size = nameValueList.headers().size();
        for (int i = 0; i < size; i++) {
            // A header name that appears more than once keeps only its last value, because
            // HashMap.put overwrites earlier ones.
            headerMap.put(nameValueList.headers().name(i), nameValueList.headers().value(i));
        }

        return headerMap;
    }

    /**
     * 以Json对象的方式读取返回内容
     *
     * @param body ResponseBody
     * @return JSONObject, 请求失败时返回null
     */
    public static JSONObject toJsonObject(ResponseBody body) {
        try {
            // If the text cannot be read, or it is not a JSON object, the constructor throws and
            // null is returned.
            return body == null ? null : new JSONObject(readText(body));
        } catch (Throwable ignore) {
            return null;
        }
    }

    /**
     * 以Json数组的方式读取返回内容
     *
     * @param body ResponseBody
     * @return JsonArray, 请求失败时返回null
     */
    public static JSONArray toJsonArray(ResponseBody body) {
        try {
            // Same contract as toJsonObject, but the body must be a top-level JSON array.
            return body == null ? null : new JSONArray(readText(body));
        } catch (Throwable ignore) {
            return null;
        }
    }
}
