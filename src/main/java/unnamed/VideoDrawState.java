/*
 * Lazily created singleton holding a has_draw_video flag that is read from config storage on
 * construction and written back once it turns true.
 */
package unnamed;

public final class VideoDrawState {

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    public static volatile VideoDrawState instance;
    public boolean hasDrawnVideo = false;
    public FoxConfigStorage storage;

    public VideoDrawState() {
        storage = ConfigStorageProvider.getStorage();
        hasDrawnVideo = storage.getBoolean("has_draw_video", false);
    }

    public static VideoDrawState getInstance() {
        if (instance == null) {
            synchronized (VideoDrawState.class) {
                if (instance == null) {
                    instance = new VideoDrawState();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the previous value: false on the first call, true afterwards; only that first call
     * writes true to storage.
     */
    public boolean tryMarkVideoDrawn() {
        boolean hasDraw = hasDrawnVideo;
        if (!hasDraw) {
            hasDrawnVideo = true;
            storage.putBoolean("has_draw_video", true);
        }
        return hasDraw;
    }
}
