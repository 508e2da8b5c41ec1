/*
 * Overlays a full-screen floating web ad on the activity's content root and turns the page's
 * reports into native views and navigation. init must run first, since it captures the root and
 * creates the FloatWebView whose listener receives JSON from the page. Area reports become a
 * transparent touch mask and a close icon, both placed by percentages of the root size. Click data
 * stores the report and lookup URLs and prefetches the activity URL into static fields. A mask tap
 * reports the click once, then opens the activity in a popup with its own web view or in a
 * separate activity.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mediamain.android.R;
import com.mediamain.android.base.config.FoxSDKType;
import com.mediamain.android.base.data.FoxFloatWebActivityBean;
import com.mediamain.android.base.util.FoxBaseLogUtils;
import com.mediamain.android.base.util.FoxBaseSPUtils;
import com.mediamain.android.base.util.FoxBaseUtils;
import com.mediamain.android.base.util.xpopup.core.BasePopupView;
import com.mediamain.android.nativead.AdWebView;
import com.mediamain.android.view.FloatWebView;
import com.mediamain.android.view.FoxActivity;
import com.mediamain.android.view.PopupActivityDialog;
import com.mediamain.android.view.bean.FloatWebBean;
import com.mediamain.android.view.holder.FoxFloatingWebHolder;
import com.mediamain.android.view.interfaces.FloatOnEventListener;

public class WebAdController {

    public FloatWebView floatWebView;
    public Activity activity;
    public ViewGroup rootView;
    public View touchView;
    public ImageView closeButton;
    public BasePopupView popupView;
    public String placementId;
    public String webUrl;
    /**
     * Static, so the latest init sets it for every instance; popup callbacks, requestActivityUrl
     * and openFoxActivity all read it.
     */
    public static String activityId;
    public FoxFloatingWebHolder.FloatingWebAdLoadListener adLoadListener;
    public String reportClickUrl;
    /**
     * These three are static so the static requestActivityUrl can cache its lookup result for
     * later taps.
     */
    public static String activityRequestUrl;
    public static String resolvedActivityUrl;
    /**
     * -1 means no lookup result is cached yet; onTouchMaskClicked then fetches on demand instead
     * of using resolvedActivityUrl.
     */
    public static int activityMark = -1;
    public AdWebView adWebView;
    /**
     * Set to true by releaseAdWebView and never reset here; handleBack and dismiss check it before
     * releasing.
     */
    public boolean webDestroyed = false;

    /**
     * Callbacks from the FloatWebView page; each parses its JSON argument and posts any view work
     * through runOnUiThread.
     */
    public FloatOnEventListener eventListener = new FloatOnEventListener() {


        @Override
        public void reportEntrancePosition(String areaInfo) {
            FoxBaseLogUtils.v("entrance area info=" + areaInfo);
            try {
                FloatWebBean.AreaInfo dataObject = JsonUtils.fromJson(areaInfo, FloatWebBean.AreaInfo.class);
                if (dataObject == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addTouchMask(dataObject.getLeft(), dataObject.getTop(), dataObject.getWidth(), dataObject.getHeight());
                    }
                });
            } catch (Exception e) {
                ErrorReporter.report(e);
                e.printStackTrace();
            }
        }

        @Override
        public void closeViewHide() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (closeButton != null) {
                        rootView.removeView(closeButton);
                        closeButton = null;
                    }

                }
            });
        }

        @Override
        public void reportClosePosition(String areaInfo) {
            FoxBaseLogUtils.v("close area info=" + areaInfo);
            try {
                FloatWebBean.AreaInfo dataObject = JsonUtils.fromJson(areaInfo, FloatWebBean.AreaInfo.class);
                if (dataObject == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addCloseButton(dataObject.getLeft(), dataObject.getTop(), dataObject.getWidth(), dataObject.getHeight());
                    }
                });
            } catch (Exception e) {
                ErrorReporter.report(e);
                e.printStackTrace();
            }
        }

        @Override
        public void close() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    removeFloatViews();
                    floatWebView = null;
                    touchView = null;
                    closeButton = null;
                }
            });
        }

        @Override
        public void reportEntranceData(String areaInfo) {
            FoxBaseLogUtils.v("click data info=" + areaInfo);
            try {
                FloatWebBean.ClickInfo dataObject = JsonUtils.fromJson(areaInfo, FloatWebBean.ClickInfo.class);
                if (dataObject == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        reportClickUrl = dataObject.getReportClickUrl();
                        String tempUrl = dataObject.getGetActivityUrl();
                        activityRequestUrl = tempUrl;
                        requestActivityUrl(tempUrl);
                    }
                });

            } catch (Exception e) {
                ErrorReporter.report(e);
                e.printStackTrace();
            }
        }
    };

    /**
     * placementId may be empty; openFoxActivity then skips saving the activity id.
     */
    public WebAdController(String placementId) {
        this.placementId = placementId;
    }

    /**
     * Must precede every other call, because the rest dereference activity, rootView and
     * floatWebView. The numeric ad id is kept only as the static activityId string.
     */
    public void init(Activity activity, int info_flow_ad_id, String ad_url, FoxFloatingWebHolder.FloatingWebAdLoadListener adLoadListener) {
        this.activity = activity;
        activityId = String.valueOf(info_flow_ad_id);
        this.webUrl = ad_url;

        // 获取根布局容器
        rootView = (ViewGroup) this.activity.getWindow().getDecorView().findViewById(android.R.id.content);

        floatWebView = new FloatWebView(activity);
        floatWebView.setOnEventListener(eventListener);
        this.adLoadListener = adLoadListener;
    }

    /**
     * Mark 2 shows the URL in the in-app popup; any other mark, including -1 and 1, starts a
     * separate activity. The helper is told in both cases, along with the static lookup URL.
     */
    public final void openActivity(String url, int activityMark) {
        if (activityMark == 2) {
            showPopupActivity(url);
        } else {
            openFoxActivity(url);
        }
        FloatWebActivityHelper.onActivityOpened(url, activityRequestUrl);
    }

    /**
     * Returns true when the press is consumed: the popup web view goes back a page if it can;
     * otherwise it is released and popupView.m() runs. Returns false when there is no popup or o()
     * is false, leaving the press to the caller.
     */
    public boolean handleBack() {
        if (popupView != null && popupView.o()) {
            if (adWebView != null && adWebView.canGoBack()) {
                adWebView.goBack();
                return true;
            }
            if (!webDestroyed) {
                releaseAdWebView();
            }
            popupView.m();
            return true;
        }
        return false;
    }

    /**
     * Loads empty HTML and clears history before detaching and destroying. adWebView itself is not
     * cleared here; callers use webDestroyed instead.
     */
    public final void releaseAdWebView() {
        if (adWebView != null) {
            adWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            adWebView.clearHistory();

            if (adWebView.getParent() != null) {
                ((ViewGroup) adWebView.getParent()).removeAllViews();
            }
            adWebView.destroy();
            webDestroyed = true;
        }
    }

    /**
     * Arguments are percentages of the root size, truncated to pixels. Example: root 1080x1920
     * with left 10, top 50, width 80, height 20 gives margins 108 and 960 and a 864x384 view. If
     * the root has not been laid out yet its size is 0 and the mask is empty.
     */
    public final void addTouchMask(float left, float top, float width, float height) {
        // Removing the previous mask first means repeated reports replace it instead of stacking.
        if (touchView != null) {
            rootView.removeView(touchView);
        }
        int leftPx = (int) (rootView.getWidth() * left * 0.01);
        int topPx = (int) (rootView.getHeight() * top * 0.01);
        int widthPx = (int) (rootView.getWidth() * width * 0.01);
        int heightPx = (int) (rootView.getHeight() * height * 0.01);

        // The content root is a FrameLayout, so FrameLayout params with margins position the view.
        FrameLayout.LayoutParams touchParam = new FrameLayout.LayoutParams(widthPx, heightPx);
        touchParam.setMargins(leftPx, topPx, 0, 0);

        touchView = new View(activity);
        touchView.setBackgroundColor(Color.TRANSPARENT);
        // Returning true consumes every touch, so nothing beneath the mask receives it; only
        // ACTION_UP fires the click, once per tap.
        touchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    onTouchMaskClicked();
                }
                return true;
            }
        });
        // Added after the FloatWebView, so it is drawn above the full-screen page.
        rootView.addView(touchView, touchParam);

    }

    /**
     * Call once per init: adding floatWebView again while it is attached throws.
     */
    public void showFloatWebView() {
        FrameLayout.LayoutParams floatParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.addView(floatWebView, floatParam);

        floatWebView.loadUrl(webUrl);
    }

    /**
     * Uses the same percentage-to-pixel placement as addTouchMask.
     */
    public final void addCloseButton(float left, float top, float width, float height) {
        if (closeButton != null) {
            rootView.removeView(closeButton);
        }
        int leftPx = (int) (rootView.getWidth() * left * 0.01);
        int topPx = (int) (rootView.getHeight() * top * 0.01);
        int widthPx = (int) (rootView.getWidth() * width * 0.01);
        int heightPx = (int) (rootView.getHeight() * height * 0.01);

        FrameLayout.LayoutParams closeParam = new FrameLayout.LayoutParams(widthPx, heightPx);
        closeParam.setMargins(leftPx, topPx, 0, 0);

        closeButton = new ImageView(activity);
        closeButton.setImageResource(R.drawable.icon_close);
        // A tap removes the overlay views, sets the web view's consume flag to true (popup
        // onDismiss sets it back to false) and notifies the listener.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeFloatViews();
                floatWebView.setConsume(true);
                if (adLoadListener != null) {
                    adLoadListener.onCloseClick();
                }
            }
        });
        rootView.addView(closeButton, closeParam);
    }

    /**
     * Detaches the views but keeps the references; removing a view that is not attached does
     * nothing, so repeated calls are harmless. The page is replaced with about:blank before the
     * web view is detached.
     */
    public void removeFloatViews() {
        if (touchView != null) {
            rootView.removeView(touchView);
        }
        if (closeButton != null) {
            rootView.removeView(closeButton);
        }
        if (floatWebView != null) {
            floatWebView.loadUrl("about:blank");
            rootView.removeView(floatWebView);
        }
    }


    /**
     * When placementId is non-empty, saves activityId under that key before starting the activity.
     */
    public final void openFoxActivity(String url) {
        FoxBaseLogUtils.d("——>openFoxActivity:url->" + url);
        if (!TextUtils.isEmpty(placementId)) {
            FoxBaseSPUtils.getInstance().setString(placementId, activityId);
        }
        FoxActivity.start(activity, placementId, url, FoxSDKType.FLOATING_WEB_AD.getCode());
    }

    /**
     * The popup fills its parent and its content gets the SignUtils screen sizes, with the two
     * swapped in landscape. Any failure is reported and ignored so the popup can still show.
     */
    public final void layoutPopup() {
        try {
            ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            popupView.setLayoutParams(params);
            FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) popupView.getPopupContentView().getLayoutParams();
            if (ScreenUtils2.isPortrait()) {
                contentParams.width = SignUtils.getScreenWidth();
                contentParams.height = SignUtils.getScreenHeight();
            } else {
                contentParams.width = SignUtils.getScreenHeight();
                contentParams.height = SignUtils.getScreenWidth();
            }
            popupView.getPopupContentView().setLayoutParams(contentParams);
        } catch (Exception e) {
            ErrorReporter.report(e);
            e.printStackTrace();
        }
    }

    /**
     * Builds the popup only while popupView is null and reuses it otherwise, in which case the url
     * argument is ignored. onDismiss nulls popupView, so the next call builds a fresh dialog.
     */
    public final void showPopupActivity(String url) {
        if (popupView == null) {
            popupView = new PopupFactory.Builder(activity)
                    .hasShadowBg(false)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .isDestroyOnDismiss(false)
                    .isFullScreen(true)
                    .setPopupCallback(new PopupCallback() {
                        @Override
                        public void onShow() {
                            FoxBaseUtils.reportEvent(1, activityId, null);

                            try {
                                // 全屏展示活动页面
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT);
                                if (popupView != null) {
                                    popupView.setLayoutParams(params);
                                }
                            } catch (Exception e) {
                                ErrorReporter.report(e);
                            }
                        }

                        @Override
                        public void onDismiss() {
                            if (floatWebView != null) {
                                floatWebView.setConsume(false);
                            }
                            releaseAdWebView();
                            popupView = null;
                            requestActivityUrl(activityRequestUrl);
                            if (adLoadListener != null) {
                                adLoadListener.onAdActivityClose("");
                            }
                        }
                    }).asCustom(new PopupActivityDialog(activity, activityId, placementId, url));
            ((PopupActivityDialog) popupView).setBackVisibility(false);
            ((PopupActivityDialog) popupView).setProgressBarVisibility(false);
            // Runs after popupView is assigned, since layoutPopup dereferences it.
            layoutPopup();

            // Cached so handleBack and releaseAdWebView act on the popup's own web view.
            adWebView = ((PopupActivityDialog) popupView).getWebView();
        }
        popupView.d();
    }

    /**
     * Releases and closes a popup whose o() is true, then always removes the overlay views.
     */
    public void dismiss() {
        if (popupView != null && popupView.o()) {
            if (!webDestroyed) {
                releaseAdWebView();
            }
            popupView.m();
        }
        removeFloatViews();
    }

    /**
     * Static fetch that caches the activity URL and mark in the static fields; an empty url
     * returns at once. A null, unparsable or empty-URL response leaves the cached values
     * unchanged.
     */
    public static void requestActivityUrl(String url) {
        try {
            if (FoxBaseUtils.isEmpty(url)) {
                return;
            }
            HttpRequest.fetch(url).execute(new ResponseCallback() {

                @Override
                public void onSuccess(HttpResponse<String> response) {
                    if (response == null || response.body() == null) {
                        FoxBaseLogUtils.e("getActivityUrl return error!");
                        return;
                    }
                    try {
                        FoxFloatWebActivityBean activityBean = JsonUtils.fromJson(response.body(), FoxFloatWebActivityBean.class);
                        //解析失败
                        if (activityBean == null || activityBean.getData() == null || TextUtils.isEmpty(activityBean.getData().getActivityUrl())) {
                            return;
                        }

                        resolvedActivityUrl = activityBean.getData().getActivityUrl();
                        activityMark = activityBean.getData().getActivityMark();
                        // A mark of 1 also notifies the helper as soon as the URL is resolved.
                        if (activityMark == 1) {
                            FloatWebActivityHelper.onActivityResolved(String.valueOf(activityId), resolvedActivityUrl, FoxSDKType.FLOATING_WEB_AD.getCode());
                        }

                    } catch (Exception e) {
                        FoxBaseLogUtils.e("parse FoxFloatWebActivityBean error!");
                    }
                }

                @Override
                public void onError(HttpResponse<String> error) {
                    super.onError(error);
                    FoxBaseLogUtils.e("getActivityUrl request error:" + error.getError());
                }
            });
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * Both URLs from reportEntranceData are required; without them the tap is dropped before the
     * listener hears of it.
     */
    public final void onTouchMaskClicked() {
        if (TextUtils.isEmpty(activityRequestUrl) || TextUtils.isEmpty(reportClickUrl)) {
            FoxBaseLogUtils.e("getActivityUrl is empty");
            return;
        }
        if (adLoadListener != null) {
            adLoadListener.onAdClick();
        }
        // Click reporting is guarded by the shared static clickReported flag, so it is sent at
        // most once while that flag stays true.
        if (!FloatWebReportState.clickReported) {
            // 发送点击上报
            HttpRequest.send(reportClickUrl).execute(new ResponseCallback() {
                @Override
                public void onSuccess(HttpResponse<String> response) {

                }

                @Override
                public void onError(HttpResponse<String> error) {
                    super.onError(error);
                }
            });
            // Set right after sending, without waiting for the response, so a failed report is not
            // retried.
            FloatWebReportState.clickReported = true;
        }

        // 打开广告落地页

        final String tempUrl = resolvedActivityUrl;
        // Uses the cached result when the prefetch succeeded; otherwise fetches now and opens
        // straight from the response, which does not update the static cache.
        if (FoxBaseUtils.isEmpty(tempUrl) || activityMark == -1) {
            //请求url
            HttpRequest.fetch(activityRequestUrl).execute(new ResponseCallback() {
                @Override
                public void onSuccess(HttpResponse<String> response) {
                    if (response == null || response.body() == null) {
                        FoxBaseLogUtils.e("getActivityUrl return error!");
                        return;
                    }
                    try {
                        FoxFloatWebActivityBean activityBean = JsonUtils.fromJson(response.body(), FoxFloatWebActivityBean.class);
                        //解析失败
                        if (activityBean == null || activityBean.getData() == null || TextUtils.isEmpty(activityBean.getData().getActivityUrl())) {
                            return;
                        }

                        String originActivityUrl = activityBean.getData().getActivityUrl();
                        FoxBaseLogUtils.v("悬浮升级真实活动页：" + originActivityUrl);
                        openActivity(originActivityUrl, activityBean.getData().getActivityMark());

                    } catch (Exception e) {
                        ErrorReporter.report(e);
                        FoxBaseLogUtils.e("parse FoxFloatWebActivityBean error!");
                    }
                }

                @Override
                public void onError(HttpResponse<String> error) {
                    super.onError(error);
                    FoxBaseLogUtils.e("getActivityUrl request error:" + error.getError());
                }
            });
        } else {
            //直接打开url
            openActivity(tempUrl, activityMark);
        }

    }

}
