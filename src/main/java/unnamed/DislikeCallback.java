/*
 * Wires a feed ad's dislike flow to its container: choosing a dislike reason removes every child
 * view and hides the container, while the show, cancel and refuse callbacks do nothing.
 */
package unnamed;

import android.view.ViewGroup;

import com.bytedance.msdk.api.TTDislikeCallback;
import com.jallenia.base.util.ViewUtil;

public final class DislikeCallback implements TTDislikeCallback {
    public final ViewGroup adContainer;

    public DislikeCallback(ViewGroup container) {
        this.adContainer = container;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onSelected(int position, String value) {
        this.adContainer.removeAllViews();
        ViewUtil.INSTANCE.hide(this.adContainer);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onRefuse() {
    }
}
