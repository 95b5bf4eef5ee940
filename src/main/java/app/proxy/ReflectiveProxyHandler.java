/*
 * Handles calls made on a dynamic proxy in one of two ways, chosen by kind. Kind 0 forwards each
 * call to the target by looking up the same method in a class loaded through DelegateTarget's
 * class loader. Any other kind records the called method on the target and returns null.
 */
package app.proxy;

import com.facebook.ads.internal.dynamicloading.oooa_2;

import delegate.DelegateTarget;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveProxyHandler implements InvocationHandler {
    public final int kind;
    public final Object target;

    public ReflectiveProxyHandler(Object o, int type) {
        this.kind = type;
        this.target = o;
    }

    @Override
    public final Object invoke(Object o, Method method, Object[] objArr) throws Throwable {
        switch (kind) {
            case 0 -> {
                // Re-resolve the method through the target's class loader and call it there.
                DelegateTarget delegateTarget = (DelegateTarget) target;
                // The declaring class is loaded again by name, and initialized, through this
                // loader. A proxy interface from another loader can then reach the target's
                // implementation. getDeclaredMethod only finds methods declared on that class
                // itself.
                ClassLoader classLoader = DelegateTarget.class.getClassLoader();
                try {
                    return (Class.forName(
                                    method.getDeclaringClass().getName(),
                                    true,
                                    classLoader)
                            .getDeclaredMethod(method.getName(), method.getParameterTypes())
                            .invoke(delegateTarget, objArr));
                } catch (InvocationTargetException e) {
                    // Unwraps the exception so callers see the target's own exception instead of a
                    // reflection wrapper.
                    throw e.getTargetException();
                } catch (ReflectiveOperationException e2) {
                    throw new RuntimeException("Reflection failed for method " + method, e2);
                }
            }
            default -> {
                // Records the invoked method, except for toString.
                String name = method.getName();
                // toString is not recorded, so printing the proxy leaves the recorded method
                // unchanged. Every call in this branch returns null.
                if (!"toString".equals(name)) {
                    ((oooa_2) target).aaaeaoeo = method;
                }
                return null;
            }
        }
    }
}
