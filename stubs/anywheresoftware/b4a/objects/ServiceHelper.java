// Stand-in for the B4A runtime's ServiceHelper: creates the starter module once per process.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public static class StarterHelper {
        /**
         * As a service does, the first start runs the process globals, then the starter's
         * _service_create. Returns true: the activity's layout goes on.
         */
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable layout, boolean unused) {
            try {
                if (!processBA.sharedProcessBA.starterCreated) {
                    processBA.sharedProcessBA.starterCreated = true;
                    activity.getClass().getMethod("initializeProcessGlobals").invoke(null);
                    Class.forName(activity.getClass().getPackage().getName() + ".starter")
                            .getMethod("_service_create").invoke(null);
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            return true;
        }
    }
}
