/*
 * Pairs a reflected Method with the argument list used for it, held in an unmodifiable view that
 * still reflects later changes to the caller's list. toString prints the declaring class, the
 * method name and the arguments, e.g. com.x.Foo.bar() [1, 2].
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

public final class MethodInfo {
    public final Method method;
    public final List<?> arguments;

    public MethodInfo(Method method, List<?> arguments) {
        this.method = method;
        this.arguments = Collections.unmodifiableList(arguments);
    }

    public Method getMethod() {
        return method;
    }

    @Override
    public String toString() {
        return String.format(
                "%s.%s() %s", method.getDeclaringClass().getName(), method.getName(), arguments);
    }
}
