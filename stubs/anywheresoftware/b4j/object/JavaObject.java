// Stand-in for the B4A JavaObject library: reflection on an object or a class.
package anywheresoftware.b4j.object;

import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {
    /** The activity that ba's process shows. */
    public JavaObject InitializeContext(BA ba) {
        // Always takes the current activity here, while the library takes the current context,
        // which is the service when called from one.
        setObject(ba.currentActivity());
        return this;
    }

    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(Class.forName(className));
        return this;
    }

    private Class<?> type() {
        return getObject() instanceof Class ? (Class<?>) getObject() : getObject().getClass();
    }

    private Object target() {
        return getObject() instanceof Class ? null : getObject();
    }

    /** Runs the first method of that name, declared up the class chain (private too), that fits the arguments. */
    public Object RunMethod(String name, Object[] args) throws Exception {
        args = args == null ? new Object[0] : args;
        for (Class<?> c = type(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && fits(m.getParameterTypes(), args)) {
                    m.setAccessible(true);
                    try {
                        return m.invoke(target(), args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
                    }
                }
            }
        }
        throw new NoSuchMethodException(type().getName() + "." + name);
    }

    private static boolean fits(Class<?>[] params, Object[] args) {
        if (params.length != args.length)
            return false;
        for (int i = 0; i < params.length; i++) {
            Class<?> p = params[i].isPrimitive() ? MethodType.methodType(params[i]).wrap().returnType() : params[i];
            if (args[i] == null ? params[i].isPrimitive() : !p.isInstance(args[i]))
                return false;
        }
        return true;
    }

    public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
        return AbsObjectWrapper.ConvertToWrapper(new JavaObject(), RunMethod(name, args));
    }

    public JavaObject GetFieldJO(String name) throws Exception {
        Field f = type().getField(name);
        return AbsObjectWrapper.ConvertToWrapper(new JavaObject(), f.get(target()));
    }

    /** An object of the interface whose calls raise <event>_event(methodName, args) on ba. */
    public Object CreateEvent(final BA ba, String interfaceName, String eventName, final Object defaultValue)
            throws ClassNotFoundException {
        Class<?> type = Class.forName(interfaceName);
        final String event = eventName.toLowerCase(BA.cul) + "_event";
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, new InvocationHandler() {
            public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
                if (m.getDeclaringClass() == Object.class)
                    return m.invoke(this, args);
                ba.raiseEvent(proxy, event, m.getName(), args);
                // Always returns defaultValue here, while the library returns the event sub's own
                // value and falls back to defaultValue only when the sub gives none.
                return defaultValue;
            }
        });
    }
}
