/*
 * Callback contract for an API request: it maps client parameter keys to server keys, receives
 * success or failure, and returns a handler for a given RequestConfig.
 */
package unnamed;

public interface ResponseHandler {

    /**
     * 如果客户端key和服务端key不同，可在此做转换
     *
     * @return 实际服务端拿到的参数key
     */
    String  transformKey(String clientKey);

    /**
     * 请求成功回调
     */
    void onSuccess(final ApiRequest request, ApiResponse response);

    /**
     * 请求失败回调
     */
    void onError(final ApiRequest request, Throwable e);

    ResponseHandler withConfig(RequestConfig requestConfig);

}
