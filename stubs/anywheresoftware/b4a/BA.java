// Stand-in for the B4A runtime's BA: a module's event bus (handlers, Wait For, sender, activity
// results). Written from the calls of this app's code, not from B4A's sources.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    public static Context applicationContext;
    public final Context context;
    public final Activity activity;
    public final BALayout vg;
    public final SharedProcessBA sharedProcessBA;

    /** What a module's process BA and its activity BA share. */
    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        public Object sender;
        public Exception lastException;
        /** The process BA lives as long as the process, so the starter is created once per process. */
        public boolean starterCreated;
        final HashMap<String, Method> subs = new HashMap<String, Method>();
        final ArrayList<Object[]> waiters = new ArrayList<Object[]>();
        IOnActivityResult onResult;
    }

    /** A generated Wait For / Sleep state machine. */
    public abstract static class ResumableSub {
        public int state;
        public int catchState;
        BA completeBA;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
        this.context = context;
        this.vg = vg;
        activity = context instanceof Activity ? (Activity) context : null;
        sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
        applicationContext = context.getApplicationContext();
    }

    /** Collects the module's handlers: its methods named _name, by lower-cased name. */
    public void loadHtSubs(Class<?> module) {
        for (Method m : module.getDeclaredMethods()) {
            if (m.getName().startsWith("_") && Modifier.isStatic(m.getModifiers()))
                sharedProcessBA.subs.put(m.getName().substring(1).toLowerCase(cul), m);
        }
    }

    public boolean subExists(String sub) {
        return sharedProcessBA.subs.containsKey(sub.toLowerCase(cul));
    }

    public boolean runHook(String hook, Object target, Object[] args) {
        Object res = subExists(hook) ? raiseEvent(target, hook, args) : null;
        return Boolean.TRUE.equals(res);
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /** A parked Wait For on this event (from this sender) takes it first; else the handler runs. */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
            Object... params) {
        event = event.toLowerCase(cul);
        SharedProcessBA s = sharedProcessBA;
        Object unwrapped = unwrap(sender);
        for (Object[] w : s.waiters) {
            if (w[0].equals(event) && (w[2] == null || w[2] == unwrapped)) {
                s.waiters.remove(w);
                resume((ResumableSub) w[1], this, params);
                return null;
            }
        }
        Method m = s.subs.get(event);
        // Here a missing handler always gives null, even when throwErrorIfMissingSub is true; B4A
        // throws in that case.
        if (m == null)
            return null;
        Object previous = s.sender;
        s.sender = sender;
        try {
            return m.invoke(null, params == null ? new Object[0] : params);
        } catch (InvocationTargetException e) {
            // A handler's exception goes back up to whoever raised the event, wrapped unchecked
            // when it is checked. B4A instead catches it and shows its own error message.
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            s.sender = previous;
        }
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent(sender, event, params);
            }
        });
    }

    public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event,
            boolean throwErrorIfMissingSub, Object[] params) {
        raiseEventFromUI(sender, event, params);
    }

    /** Parks rs until event is raised on this BA (from sender, when one is given). */
    public void waitFor(String event, ResumableSub rs, Object sender) {
        Object unwrapped = unwrap(sender);
        if (unwrapped instanceof ResumableSub)
            ((ResumableSub) unwrapped).completeBA = this;
        sharedProcessBA.waiters.add(new Object[] {event.toLowerCase(cul), rs, unwrapped});
    }

    /** Raises complete for whoever waits on rs; posted, so a Wait For made right after still gets it. */
    public static void complete(final ResumableSub rs, final Object value) {
        handler.post(new Runnable() {
            public void run() {
                if (rs.completeBA != null)
                    rs.completeBA.raiseEvent(rs, "complete", value);
            }
        });
    }

    public static void resume(ResumableSub rs, BA ba, Object[] result) {
        try {
            rs.resume(ba, result);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static Object unwrap(Object o) {
        return o instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) o).getObject() : o;
    }

    /** The activity this BA belongs to, or the one its process shows now. */
    public Activity currentActivity() {
        if (activity != null)
            return activity;
        BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
        return a == null ? null : a.activity;
    }

    public void setActivityPaused(boolean paused) {
        // events are not held back while the activity is paused
    }

    public void setLastException(Exception e) {
        sharedProcessBA.lastException = e;
        Log.w("B4A", e);
    }

    public void startActivityForResult(IOnActivityResult listener, Intent intent) {
        sharedProcessBA.onResult = listener;
        currentActivity().startActivityForResult(intent, 1);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IOnActivityResult listener = sharedProcessBA.onResult;
        sharedProcessBA.onResult = null;
        if (listener != null)
            listener.ResultArrived(resultCode, data);
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static void Log(String message) {
        Log.i("B4A", String.valueOf(message));
    }

    public static void LogInfo(String message) {
        Log(message);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static String NumberToString(long n) {
        return Long.toString(n);
    }

    public static double ObjectToNumber(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    public static long ObjectToLongNumber(Object o) {
        return o instanceof Number ? ((Number) o).longValue() : Long.parseLong(String.valueOf(o));
    }

    public static boolean ObjectToBoolean(Object o) {
        return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> type, String name) {
        return Enum.valueOf(type, name);
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(test))
                return i;
        }
        return -1;
    }

    /** "[Field=value, ...]" of a type's public fields. */
    public static String TypeToString(Object o, boolean isClass) {
        StringBuilder sb = new StringBuilder("[");
        for (Field f : o.getClass().getFields()) {
            try {
                sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append('=').append(f.get(o));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return sb.append(']').toString();
    }
}
