/*
 * JavaScript bridge that lets a page in the given WebView drive downloads, installs and app
 * launches through the download manager singleton. Every call passes the integrateJs,
 * integrateName and url triple straight to the manager. State-changing calls are posted to the UI
 * thread, which requires context to be an Activity; the two queries answer directly on the
 * JavaScript bridge thread. A broadcast tied to the web view is registered in the constructor and
 * must be released with unregisterBroadcast.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.mediamain.android.base.download.IntegrateH5DownloadManager;
import com.mediamain.android.view.webview.broadcast.IntegrateWebViewBroadcast;

public class WebViewDownloadBridge {

    public final Context context;
    public final WebView webView;

    public IntegrateWebViewBroadcast broadcast;

    /**
     * Registers the broadcast immediately, so each instance needs a matching unregisterBroadcast.
     */
    public WebViewDownloadBridge(Context context, WebView webView) {
        this.webView = webView;
        this.context = context;
        createBroadcast();
    }

    /**
     * Uses the broadcast from createBroadcast; call it once the web view is no longer used.
     */
    public void unregisterBroadcast() {
        WebViewBroadcastHelper.unregister(webView, broadcast);
    }

    public final void createBroadcast() {
        broadcast = WebViewBroadcastHelper.register(webView);
    }

    /**
     * A null context makes this a silent no-op; otherwise context must be an Activity for the cast
     * to succeed.
     */
    @JavascriptInterface
    public void backgroundDownload(final String integrateJs, final String integrateName, final String url) {
        if (context == null) {
            return;
        }

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IntegrateH5DownloadManager.getInstance().backgroundDownload(integrateJs, integrateName, url);
            }
        });
    }

    /**
     * Truncates the manager's progress to int for JavaScript, with no context check or thread hop.
     */
    @JavascriptInterface
    public int getProgress(final String integrateJs, final String integrateName, final String url) {
        return (int) IntegrateH5DownloadManager.getInstance().getProgress(integrateJs, integrateName, url);
    }

    /**
     * Same null check and UI-thread posting as backgroundDownload.
     */
    @JavascriptInterface
    public void cancel(final String integrateJs, final String integrateName, final String url) {
        if (context == null) {
            return;
        }

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IntegrateH5DownloadManager.getInstance().cancel(integrateJs, integrateName, url);
            }
        });
    }

    /**
     * Also forwards the page's params string unchanged.
     */
    @JavascriptInterface
    public void defaultDownload(final String integrateJs, final String integrateName, final String url, final String params) {
        if (context == null) {
            return;
        }

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IntegrateH5DownloadManager.getInstance().defaultDownload(integrateJs, integrateName, url, params);
            }
        });
    }

    /**
     * Passes a fixed 0 as the manager's fourth argument, as openApp does.
     */
    @JavascriptInterface
    public void installApp(final String integrateJs, final String integrateName, final String url, final String params) {
        if (context == null) {
            return;
        }

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IntegrateH5DownloadManager.getInstance().installApp(integrateJs, integrateName, url, 0, params);
            }
        });
    }

    @JavascriptInterface
    public void openApp(final String integrateJs, final String integrateName, final String url, final String params) {
        if (context == null) {
            return;
        }

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IntegrateH5DownloadManager.getInstance().openApp(integrateJs, integrateName, url, 0, params);
            }
        });
    }

    /**
     * Forwards the page's isShow choice along with params.
     */
    @JavascriptInterface
    public void setShowNotification(final String integrateJs, final String integrateName, final String url, final boolean isShow, final String params) {
        if (context == null) {
            return;
        }

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IntegrateH5DownloadManager.getInstance().setShowNotification(integrateJs, integrateName, url, isShow, params);
            }
        });
    }

    /**
     * Returns the manager's status directly on the calling thread.
     */
    @JavascriptInterface
    public int getDownloadStatus(final String integrateJs, final String integrateName, final String url) {
        return IntegrateH5DownloadManager.getInstance().getDownloadStatus(integrateJs, integrateName, url);
    }
}
