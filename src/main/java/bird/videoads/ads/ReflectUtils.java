/*
 * Calls public methods by name through reflection and rethrows any failure unchecked. invokeStatic
 * loads the class by name and passes a null target. invokeMethod looks the method up on the
 * object's runtime class.
 */
package bird.videoads.ads;

import java.lang.reflect.Method;

public class ReflectUtils {
    public static Object invokeStatic(String className, String methodName, Class[] parameterType, Object... parameter) {
        try {
            return invokeOn(Class.forName(className), methodName, null, parameterType, parameter);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static Object invokeMethod(Object object, String methodName, Class[] parameterType, Object... parameter) {
        Class clazz = object.getClass();
        return invokeOn(clazz, methodName, object, parameterType, parameter);
    }

    public static Object invokeOn(Class clazz, String methodName, Object object, Class[] parameterType, Object... parameter) {
        try {
            // getMethod finds only public methods, including inherited ones, that match the exact
            // parameter types.
            Method method = clazz.getMethod(methodName, parameterType);
            return method.invoke(object, parameter);
        } catch (Throwable t) {
            // An exception thrown inside the called method arrives here wrapped in
            // InvocationTargetException.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
