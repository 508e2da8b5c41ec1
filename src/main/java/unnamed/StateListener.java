/*
 * Callback that reports a focus change, giving both the new focus state and the previous one.
 */
package unnamed;

public interface StateListener {
    void onStateChanged(boolean isFocused, boolean preFocus);
}
