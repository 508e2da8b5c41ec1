package unnamed;

/**
 * Per-thread boolean flag, false by default.
 */
public class ThreadFlag {
    /**
     * Each thread starts with false. A value set on one thread is never seen by another.
     */
    public static ThreadLocal<Boolean> flag = new ThreadLocal<Boolean>() {
        @Override
        public Boolean initialValue() {
            return false;
        }
    };

    public static boolean isFlagSet() {
        // 获取当前线程的标志
        return flag.get();
    }
}
