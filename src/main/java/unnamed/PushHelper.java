/*
 * Opens a news detail page from a push notification's widget parameters. Missing params or an
 * empty group id are logged and ignored. Otherwise the group id, channel category and params are
 * packed into detail parameters and passed to DPNewsDetailActivity.k.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.act.DPNewsDetailActivity;

public class PushHelper {

    /**
     * 打开新闻详情页（APP通知栏推送消息打开）
     *
     * @param params 推送参数
     */
    public static void openNewsFromPush(DPWidgetNewsParams params) {
        if (params == null) {
            LogUtils.log("PushHelper", "push error1: DPWidgetNewsParams=null");
            return;
        }
        if (TextUtils.isEmpty(params.mPushGroupId)) {
            LogUtils.log("PushHelper", "push error2: group_id=null");
            return;
        }
        LogUtils.log("PushHelper", "push news jump successful: " + params.mPushGroupId);
        // Only the group id, the category and the params come from the push, while the flag and
        // feed values are fixed here.
        DPNewsDetailActivity.k(NewsDetailParams.create()
                .setFlag(false, 0L)
                .setCategory(params.mChannelCategory)
                .setFeed(null)
                .setGroupId(params.mPushGroupId)
                .setWidgetParams(params));
    }

}
