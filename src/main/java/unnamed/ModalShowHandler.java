/*
 * A JS bridge handler registered under the name modalShow. It passes the request data and the
 * WebView's type to the H5 callback, then answers the page.
 */
package unnamed;

import com.mediamain.android.nativead.jsbridge.CallBackFunction;
import com.mediamain.android.nativead.jsbridgeimpl.BaseJsBridgeWebView;
import com.mediamain.android.nativead.jsbridgeimpl.interfaces.H5CallBack;

import org.json.JSONObject;

/**
 * 显示modal
 */
public class ModalShowHandler extends JsBridgeHandler {

    public ModalShowHandler(BaseJsBridgeWebView jsBridgeWebView, H5CallBack H5CallBack) {
        super(jsBridgeWebView, H5CallBack);
    }

    @Override
    public void handle(JSONObject data, CallBackFunction function) {
        if (h5CallBack != null) {
            h5CallBack.modalShow(webView.getWebViewType(), data);
        }
        if (function != null) {
            // The reply "close" is sent even when no H5 callback is set.
            function.onCallBack("close");
        }
    }

    @Override
    public String getName() {
        return "modalShow";
    }
}
