/*
 * A full-screen dialog that cannot be cancelled; it loads a URL passed in its arguments into a
 * WebView, and page script controls it through a bridge registered as TAHandler. newInstance
 * stores the arguments and showAllowingStateLoss commits the fragment. onCreateView then reads the
 * URL, installs a back-key listener and sets up the WebView, in that order. A placeholder image is
 * hidden when the page finishes or when script asks. Bridge calls run on the UI thread and either
 * forward messages to the callback or dismiss the dialog; onDestroyView unregisters the bridge
 * broadcast and releases the WebView.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mediamain.android.R;
import com.mediamain.android.view.video.FoxLandActivity;
import com.mediamain.android.view.webview.FoxBaseSdkWebView;

public class FoxWebDialogFragment extends DialogFragment {

    /**
     * Assigned in onCreateView and set to null in onDestroyView; the back-key listener checks it
     * for null.
     */
    public FoxBaseSdkWebView webView;
    public ImageView backgroundView;
    /**
     * Receives messages from page script; when it is null, those messages are dropped.
     */
    public DialogMessageCallback callback;
    /**
     * Read from the BUNDLE_KEY_URL argument; it stays null when no arguments are set.
     */
    public String url;

    public final int getLayoutId() {
        return R.layout.fox_dialog_webview;
    }

    /**
     * The bundle should carry BUNDLE_KEY_URL, which readArguments reads during onCreateView.
     */
    public static FoxWebDialogFragment newInstance(Bundle mBundle) {
        FoxWebDialogFragment mFragment = new FoxWebDialogFragment();
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    /**
     * Committing with commitAllowingStateLoss lets the dialog be added after the host has saved
     * its state. Any exception is reported and swallowed rather than thrown to the caller.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            ErrorReporter.report(e);
            e.printStackTrace();
        }
    }

    public void setCallback(DialogMessageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate so the style is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FoxDialogFragmentStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        webView = (FoxBaseSdkWebView) view.findViewById(R.id.webView);
        backgroundView = (ImageView) view.findViewById(R.id.iv_background);
        // Back and outside touches cannot cancel the dialog; the back key is routed to WebView
        // history by the listener that readArguments installs.
        setCancelable(false);
        // The order matters: readArguments sets url, which setupWebView then loads.
        readArguments();
        setupWebView();
        return view;
    }

    @SuppressLint("AddJavascriptInterface")
    public final void setupWebView() {
        // Kept in a field so onDestroyView can unregister its broadcast; page script reaches it
        // through the TAHandler name.
        mJsInterface = new FoxJsInterface(getContext(), webView);
        webView.addJavascriptInterface(mJsInterface, "TAHandler");
        String userAgent = webView.getSettings().getUserAgentString();
        // The suffix is appended to the default user agent with no separator.
        webView.getSettings().setUserAgentString(userAgent + "duiba882");
        webView.setBackgroundColor(Color.BLACK);

        try {
            webView.setFoxWebViewClientAndChromeClient(new FoxWebClientCallback() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    if (backgroundView.getVisibility() == View.VISIBLE) {
                        backgroundView.setVisibility(View.GONE);
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every navigation goes through UrlInterceptor with the flag true, and its
                    // result is returned unchanged.
                    return UrlInterceptor.intercept(url, view, true);
                }
            });

        } catch (Exception e) {
            ErrorReporter.report(e);
            e.printStackTrace();
        }

        // When f.Y(url) is true, nothing loads and the dialog dismisses itself; this branch runs
        // even if the client setup above threw.
        if (!com.mediamain.android.base.util.f.Y(url)) {
            webView.loadUrl(url);
        } else {
            dismissAllowingStateLoss();
        }
    }

    public final void readArguments() {
        Bundle mBundle = getArguments();
        // With no arguments, url stays null and no back-key listener is installed.
        if (mBundle == null) {
            return;
        }

        url = mBundle.getString("BUNDLE_KEY_URL");
        // On the back key, the listener steps back in WebView history when it can. Otherwise it
        // returns false and leaves the event to the dialog, which is not cancelable.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    if (webView != null
                            && webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
    }


    public FoxJsInterface mJsInterface;

    @Override
    public void onStart() {
        super.onStart();
        Dialog mDialog = getDialog();
        if (mDialog != null) {
            Window mWindow = mDialog.getWindow();
            if (mWindow != null) {
                // The full-screen size is applied after super.onStart, which is where the dialog
                // is shown.
                mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            }
        }
    }

    @Override
    public void onDestroyView() {
        if (mJsInterface != null) {
            mJsInterface.unregisterBroadcast();
        }
        if (webView != null) {
            // Calls a() on the WebView and then drops the reference, so the back-key listener then
            // sees null.
            webView.a();
            webView = null;
        }
        super.onDestroyView();
    }

    /**
     * Page script calls these methods on a WebView background thread, so each one posts its work
     * to the host Activity's UI thread. Each returns early when the fragment has no context.
     */
    public class FoxJsInterface extends WebViewDownloadBridge {

        public FoxJsInterface(Context context, WebView webView) {
            super(context, webView);
        }

        @JavascriptInterface
        public void close() {
            if (FoxWebDialogFragment.this.getContext() == null) {
                return;
            }
            ((Activity) FoxWebDialogFragment.this.getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Dismissing with state loss allowed means a script call that arrives after
                    // the host saved its state still closes the dialog.
                    if (!FoxWebDialogFragment.this.isHidden()) FoxWebDialogFragment.this.dismissAllowingStateLoss();
                }
            });
        }

        @JavascriptInterface
        public void toLandingPage(final String url) {
            final Context context = FoxWebDialogFragment.this.getContext();
            if (context == null) {
                return;
            }
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Opens the given URL in FoxLandActivity under the same BUNDLE_KEY_URL extra
                    // this dialog reads; the dialog itself stays open.
                    Intent intent = new Intent(context, FoxLandActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("BUNDLE_KEY_URL", url);
                    context.startActivity(intent);
                }
            });
        }

        @JavascriptInterface
        public void closeWebView(final String message) {
            if (FoxWebDialogFragment.this.getContext() == null) {
                return;
            }
            ((Activity) FoxWebDialogFragment.this.getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The message is forwarded under the MESSAGE_TWO key only when it is
                    // non-empty; the dialog is dismissed either way.
                    if (callback != null && !TextUtils.isEmpty(message)) {
                        callback.onMessage("KEY_VIDEO_DIALOG_CALLBACK_MESSAGE_TWO", message);
                    }
                    if (!FoxWebDialogFragment.this.isHidden()) FoxWebDialogFragment.this.dismissAllowingStateLoss();
                }
            });
        }

        @JavascriptInterface
        public void closeLoadingWebview() {
            if (FoxWebDialogFragment.this.getContext() == null) {
                return;
            }
            ((Activity) FoxWebDialogFragment.this.getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // This does the same hiding as onPageFinished, so the page can remove the
                    // placeholder before it finishes loading.
                    if (backgroundView.getVisibility() == View.VISIBLE) {
                        backgroundView.setVisibility(View.GONE);
                    }
                }
            });
        }

        @JavascriptInterface
        public void postMsgToWebview1(final String message) {

            if (FoxWebDialogFragment.this.getContext() == null) {
                return;
            }

            ((Activity) FoxWebDialogFragment.this.getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Forwards the message under the MESSAGE_ONE key without closing the dialog.
                    if (callback != null && !TextUtils.isEmpty(message)) {
                        callback.onMessage("KEY_VIDEO_DIALOG_CALLBACK_MESSAGE_ONE", message);
                    }
                }
            });
        }
    }
}
