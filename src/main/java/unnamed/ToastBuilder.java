/*
 * Collects the settings for a custom toast shown in its own window: text, view, duration, gravity
 * and offsets are set through chained setters, and createLayoutParams turns them into window
 * parameters. show inflates a default layout when no view was set, then passes this builder to the
 * ToastManager singleton for display. copyBuilder returns a clone that shares the same context and
 * view. A static counter is checked against a limit of five.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.bytedance.sdk.dp.R;

public class ToastBuilder
        implements ToastStyle, Cloneable {
    public View view;
    @StyleRes
    public int animationStyle;
    public int gravity;
    public int width;
    public int height;
    public int duration;
    public int xOffset;
    public int yOffset;
    public int extraOffset;
    public long delayMillis;
    /**
     * isViewShown can be true only when this is set.
     */
    public boolean attachWhenShown;

    public Context context;
    /**
     * Shared by all builders; isLimitReached compares it with 5.
     */
    public static long sShowCount;

    /**
     * Defaults are the system toast animation, bottom-centred placement and wrap-content size; the
     * offsets, the delay and extraOffset start at zero.
     */
    public ToastBuilder(@NonNull Context context) {
        // 参数默认值设置
        this.animationStyle = android.R.style.Animation_Toast;
        this.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        this.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.duration = 2000;

        this.context = context;
    }

    public static void cancelFor(Activity activity) {
        ToastManager.getInstance().cancel(activity);
    }

    public static boolean isLimitReached() {
        // For example, a count of 4 gives false, and 5 or more gives true.
        return sShowCount >= 5;
    }
    @Override
    public ToastStyle withText(int viewId, String text) {
        // Inflates the default layout first when no view is set, so text can be applied before
        // show. An unknown id changes nothing, and a later withView replaces the view that
        // received the text.
        TextView textView = (TextView) inflateView().findViewById(viewId);
        if (textView != null) {
            textView.setText(text);
        }
        return this;
    }

    @Override
    public ToastStyle withView(View view) {
        // setView ignores a null view and keeps the current one.
        return setView(view);
    }

    @Override
    public ToastStyle withDuration(int duration) {
        return setDuration(duration);
    }

    @Override
    public ToastStyle withPosition(int gravity, int xOffset, int yOffset) {
        return setPosition(gravity, xOffset, yOffset);
    }

    @Override
    public void show() {
        // Ensures a view exists before the manager reads this builder.
        inflateView();
        ToastManager toastManager = ToastManager.getInstance();
        toastManager.show(this);
    }
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to copyBuilder; because this class implements Cloneable, super.clone there
        // does not throw.
        return copyBuilder();
    }

    public WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Not focusable, so the toast window does not take input focus from the app.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.format = PixelFormat.TRANSLUCENT;
        // On API 26 and above, when overlay permission is granted, the overlay type is used;
        // otherwise TYPE_TOAST is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Settings.canDrawOverlays(context)) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        params.height = this.height;
        params.width = this.width;
        params.windowAnimations = this.animationStyle;
        params.gravity = this.gravity;
        // Window offsets count from the gravity edge: with BOTTOM|CENTER_HORIZONTAL, a y of 100
        // places the toast 100 px above the bottom.
        params.x = this.xOffset;
        params.y = this.yOffset;
        return params;
    }
    // 设置提示时长
    public ToastBuilder setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    // 设置吐司的展示位置
    public ToastBuilder setPosition(int gravity, int xOffset, int yOffset) {
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        return this;
    }

    public ToastBuilder setDelayMillis(long delayMillis) {
        this.delayMillis = delayMillis;
        return this;
    }
    // 设置自定义视图
    public ToastBuilder setView(View view) {
        if (view == null) {
            return this;
        }
        this.view = view;
        return this;
    }

    public WindowManager getWindowManager() {
        Context context = this.context;
        if (context == null) {return null;}
        // Uses the application context's window manager and returns null when no context is set.
        return (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }

    public Context getContext() {
        return context;
    }

    public View getView() {
        return view;
    }

    public int getDuration() {
        return duration;
    }

    public int getGravity() {
        return gravity;
    }

    public int getXOffset() {
        return xOffset;
    }

    public int getYOffset() {
        return yOffset;
    }

    public int getExtraOffset() {
        return extraOffset;
    }

    public long getDelayMillis() {
        return delayMillis;
    }

    public boolean isViewShown() {
        // Returns false whenever attachWhenShown is unset, even if the view is visible.
        return attachWhenShown && view != null && view.isShown();
    }

    // 拷贝一份相同参数的对象
    public ToastBuilder copyBuilder() {
        ToastBuilder style = null;
        try {
            // super.clone copies every field, including delayMillis and attachWhenShown, which are
            // not reassigned below. The view and the context are shared, not copied.
            style = (ToastBuilder) super.clone();
            style.context = this.context;
            style.view = this.view;
            style.duration = this.duration;
            style.animationStyle = this.animationStyle;
            style.gravity = this.gravity;
            style.height = this.height;
            style.width = this.width;
            style.xOffset = this.xOffset;
            style.yOffset = this.yOffset;
            style.extraOffset = this.extraOffset;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return style;
    }

    public final View inflateView() {
        if (view == null) {
            // Inflated lazily and only once; later calls return the same view, including one set
            // through setView.
            view = View.inflate(context, R.layout.ttdp_view_toast, null);
        }
        return view;
    }
}
