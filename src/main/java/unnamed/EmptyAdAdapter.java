/*
 * Gives no-op defaults for the ad model interface. Void methods do nothing, object getters return
 * null, and the two video timing getters return 0. Subclasses override only what their ad type
 * supplies, such as an ad id and extra info, and must implement any interface methods not declared
 * here. Callers get null from the title, image, logo, media mode and view getters unless a
 * subclass overrides them.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class EmptyAdAdapter implements AdModel {
    @Override
    public void bindAdToActivity(Activity activity, ActivityCallback callback) {
    }

    @Override
    public void registerClickViews(ViewGroup container, List<View> topViews, List<View> bottomViews, ClickViewListener listener) {
    }

    @Override
    public void setInteractionListener(InteractionListener listener) {
    }

    @Override
    public void setDislikeCallback(DislikeCallback callback) {
    }

    @Override
    public void bindDownloadActivity(Activity activity, ActivityCallback listener) {
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getButtonText() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getSource() {
        return null;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public Bitmap getAdLogo() {
        return null;
    }

    @Override
    public MediaMode getMediaMode() {
        return null;
    }

    @Override
    public void setVideoListener(VideoListener listener) {
    }

    @Override
    public void destroy() {
    }

    @Override
    public long getVideoDuration() {
        return 0;
    }

    @Override
    public long getVideoProgress() {
        return 0;
    }

    @Override
    public View getAdView() {
        return null;
    }
}
