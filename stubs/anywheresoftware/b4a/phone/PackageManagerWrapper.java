// Stand-in for the B4A Phone library's PackageManager.
package anywheresoftware.b4a.phone;

import android.content.pm.PackageInfo;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class PackageManagerWrapper {
    public List GetInstalledPackages() {
        List l = new List();
        l.Initialize();
        for (PackageInfo p : BA.applicationContext.getPackageManager().getInstalledPackages(0))
            l.Add(p.packageName);
        return l;
    }

    /** The package's launch intent; not initialized when it has none. */
    public IntentWrapper GetApplicationIntent(String packageName) {
        return AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(),
                BA.applicationContext.getPackageManager().getLaunchIntentForPackage(packageName));
    }
}
