/*
 * Invocation handler for a dynamic proxy that forwards each call to an ActivityBridge delegate by
 * reflection. It looks the method up again through ActivityBridge's class loader, by its declaring
 * type's name, the method name and the parameter types. getDeclaredMethod finds only methods
 * declared directly on that type.
 */
package app.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import bridge.ActivityBridge;

public final class ReflectiveInvocationHandler implements InvocationHandler {
    public final ActivityBridge delegate;

    public ReflectiveInvocationHandler(ActivityBridge delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object obj, Method method, Object[] objArr) throws Throwable {
        ActivityBridge target = this.delegate;
        ClassLoader classLoader = ActivityBridge.class.getClassLoader();
        try {
            // resolve the declaring interface through the delegate's class loader and call it there
            return Class.forName(method.getDeclaringClass().getName(), true, classLoader).getDeclaredMethod(method.getName(), method.getParameterTypes()).invoke(target, objArr);
        } catch (InvocationTargetException e) {
            // An exception thrown by the delegate is rethrown unwrapped, so proxy callers see the
            // original exception; lookup or access failures are wrapped in a RuntimeException that
            // names the method.
            throw e.getTargetException();
        } catch (ReflectiveOperationException e2) {
            throw new RuntimeException("Reflection failed for method " + method, e2);
        }
    }
}
