package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.Objects;

public final class StringUtils2 {

    /**
     * 返回对象引用非空
     *
     * @param obj 任何类型的引用
     * @param <T> 对象的类型
     * @return 非空的对象引用
     * @throws NullPointerException 如果 obj 为 null
     */
    @NonNull
    public static <T> T requireNonNull(@Nullable T obj) {
        return Objects.requireNonNull(obj);
    }

    /**
     * Returns {@code true} if, and only if, {@code length()} is {@code 0}.
     * <p>
     * 如果 CharSequence 为 null 或 length() 等于 0 返回 true
     * </p>
     *
     * @return {@code true} if {@code length()} is {@code 0}, otherwise {@code false}
     */
    public static boolean isEmpty(CharSequence chars) {
        return chars == null || chars.length() == 0;
    }

    /**
     * 比较两个 CharSequence 的内容是否相同
     *
     * @param cs          要进行比较的数据源
     * @param anotherChat 要进行比较的字符串
     * @return 如果两个数据源内容一致，返回 {@code true}
     */
    public static boolean contentEquals(CharSequence cs, CharSequence anotherChat) {
        // The same reference, including both being null, counts as equal.
        if (cs == anotherChat) {
            return true;
        }
        //noinspection ConstantConditions
        if ((cs == null || anotherChat == null)) {
            return false;
        }
        final int length1 = cs.length();
        final int length2 = anotherChat.length();
        if (length1 != length2) {
            return false;
        }
        // Two Strings use equals. Mixed types are compared character by character, so a String and
        // a StringBuilder holding the same text are equal.
        if (cs instanceof String && anotherChat instanceof String) {
            return cs.equals(anotherChat);
        }
        for (int i = 0; i < length1; i++) {
            if (cs.charAt(i) != anotherChat.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取异常堆栈字符串，异常链中含 UnknownHostException 时返回空串
     *
     * @param t 异常
     */
    public static String getStackTraceString(Throwable t) {
        if (t == null) {
            return "";
        }
        Throwable customThrowable = t;
        // The whole cause chain is checked. An UnknownHostException at any depth yields "" instead
        // of a trace.
        while (customThrowable != null) {
            if (customThrowable instanceof UnknownHostException) {
                return "";
            }
            customThrowable = customThrowable.getCause();
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }
}
