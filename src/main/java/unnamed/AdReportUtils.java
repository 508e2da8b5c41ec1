/*
 * Sends ad exposure and click reports and general event logs. The two ad methods choose the
 * exposure or click URL from the ad response according to logType. They skip the send when the
 * check on that URL holds, log the URL, and then post the params to it with a callback. The two
 * log methods build a LogReporter for the event type, add the params when given, and send it with
 * or without a response object. Each method catches any exception, passes it to ErrorReporter and
 * prints its stack trace, so callers never see a failure.
 */
package unnamed;

import com.mediamain.android.base.a.j.a_2;
import com.mediamain.android.base.data.FoxBaseSdkDsmLogRspBean;
import com.mediamain.android.base.util.FoxBaseLogUtils;
import com.mediamain.android.view.bean.FoxResponseBean;

import java.util.Map;

/**
 * 描     述：广告上报工具
 */
public class AdReportUtils {

    /**
     * 上报广告曝光和点击事件
     * logType 0 曝光 ，1：点击
     *
     * @param logType  0 曝光 ，1：点击
     * @param response 广告响应
     * @param params   上报参数
     */
    public static void reportAdEvent(int adPositionId, int logType, FoxResponseBean.DataBean response, Map<String, String> params) {
        if (response == null) {
            return;
        }

        try {
            // Only logType 0 (exposure) and 1 (click) choose a URL, and any other value keeps this
            // initial value.
            String url = "";
            if (logType == 0) {
                url = response.getReportExposureUrl();
            } else if (logType == 1) {
                url = response.getReportClickUrl();
            }
            if (com.mediamain.android.base.util.f.Y(url)) {
                return;
            }

            FoxBaseLogUtils.d("FoxViewMaidianUtils——>doResponse——>logType:" + logType + "——>url:" + url);


            // The params go as the post's parameters, and the cast is needed to reach the method
            // that attaches the callback below.
            a_2 request = (a_2) HttpRequest.post(url).a(params, new boolean[0]);
            // The success callback is empty, so the reply body is never read.
            request.a(new ResponseCallback() {

                @Override
                public void onSuccess(HttpResponse<String> response) {
                }
            });

        } catch (Exception e) {
            ErrorReporter.report(e);
            e.printStackTrace();
        }
    }

    /**
     * 上报广告曝光和点击事件，并处理失败回调
     * <p>
     * logType 0 曝光 ，1：点击
     *
     * @param logType  0 曝光 ，1：点击
     * @param response 广告响应
     * @param params   上报参数
     */
    public static void reportAdEventWithCallback(int logType, FoxResponseBean.DataBean response, Map<String, String> params) {
        if (response == null) {
            return;
        }

        try {
            String url = "";
            if (logType == 0) { //0
                url = response.getReportExposureUrl();
            } else if (logType == 1) {  //1
                url = response.getReportClickUrl();
            }
            if (com.mediamain.android.base.util.f.Y(url)) {
                return;
            }
            FoxBaseLogUtils.d("FoxViewMaidianUtils——>doResponse——>logType:" + logType + "——>url:" + url);
            a_2 request = (a_2) HttpRequest.post(url).a(params, new boolean[0]);
            // Same flow as reportAdEvent, except that this callback also overrides onError, which
            // only defers to the superclass handler.
            request.a(new ResponseCallback() {
                @Override
                public void onSuccess(HttpResponse<String> response) {

                }

                @Override
                public void onError(HttpResponse<String> response) {
                    super.onError(response);

                }
            });
        } catch (Exception e) {
            ErrorReporter.report(e);
            e.printStackTrace();
        }
    }

    /**
     * 一般事件上报
     *
     * @param logType 事件类型
     * @param params  事件参数
     */
    public static void reportLogEvent(int logType, Map<String, String> params) {
        try {
            // forType picks the reporter for this event type, and null params send the log with no
            // extra parameters.
            LogReporter logReporter = LogReporter.forType(logType);
            if (params != null) {
                logReporter.addParams(params);
            }
            // Passes a null response; reportLogEventWithResponse is the variant that supplies one.
            logReporter.sendDsmLog(null);
        } catch (Exception e) {

            ErrorReporter.report(e);
            e.printStackTrace();

        }
    }

    /**
     * 一般事件上报
     *
     * @param logType  事件类型
     * @param params   事件参数
     * @param response 日志响应数据
     */
    public static void reportLogEventWithResponse(int logType, Map<String, String> params, FoxBaseSdkDsmLogRspBean response) {
        try {
            // Same steps as reportLogEvent, except that the caller's response object is handed to
            // sendDsmLog.
            LogReporter logReporter = LogReporter.forType(logType);
            if (params != null) {
                logReporter.addParams(params);
            }
            logReporter.sendDsmLog(response);
        } catch (Exception e) {

            ErrorReporter.report(e);
            e.printStackTrace();

        }
    }
}
