/*
 * Finds, by reflection, the type of one parameter of a named method. It walks from a given class
 * up through its superclasses, takes the first declared method whose name and parameter count
 * match and that is not synthetic, and returns the parameter type at the stored index. Object
 * itself is never searched, and reaching it without a match throws Error.
 */
package unnamed;

import java.lang.reflect.Method;

public class MethodTypeResolver {

    public final String methodName;

    public final int paramCount;

    public final int paramIndex;

    public MethodTypeResolver(String methodName,
                              int paramCount,
                              int paramIndex) {
        this.methodName = methodName;
        this.paramCount = paramCount;
        this.paramIndex = paramIndex;
    }

    public boolean matches(Method method) {
        return method.getName().equals(methodName) &&
                method.getParameterTypes().length == paramCount &&
                !method.isSynthetic();
    }

    public Class<?> getParameterType(Method method) {
        // paramIndex must be below paramCount, or this throws ArrayIndexOutOfBoundsException.
        return method.getParameterTypes()[paramIndex];
    }

    public Class<?> findParameterType(Class<?> type) {
        Class<?> current = type;
        while (current != Object.class) {
            for (Method method : current.getDeclaredMethods()) {
                if (matches(method)) {
                    return getParameterType(method);
                }
            }
            current = current.getSuperclass();
        }

        throw new Error("Cannot determine correct type for " + methodName + "() method.");
    }
}
