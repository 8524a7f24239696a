package belritor.vk.video.downloader;

import android.os.Build;

import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

/** The starter service: process-wide state, created once per process. */
public class starter {
    public static localizator _loc;
    public static String _thumucluu;

    public static String _process_globals() {
        _loc = new localizator();
        _thumucluu = "";
        return "";
    }

    public static String _service_create() {
        // the same folder as main._fulllinkfolder_app
        _thumucluu = Phone.getSdkVersion() >= Build.VERSION_CODES.Q ? File.getDirInternal()
                : File.getDirRootExternal() + "/" + main._folderapp;
        return "";
    }

    public static String _decryptstringads(String s) {
        // The config address is hidden on purpose and by this project's rule it is not decoded (no
        // decoder is written): s comes back unchanged, so the config request fails quietly.
        return s;
    }
}
