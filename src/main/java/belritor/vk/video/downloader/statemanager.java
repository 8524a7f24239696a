/*
 * Keeps string settings in a Properties object, loaded lazily from settings.properties in a
 * private "settings" folder. _getsetting and _setsetting work only in memory, and _savesettings
 * writes the whole set back, so unsaved changes are lost when the process ends. _process_globals
 * drops the cache, so the next access reloads the file.
 */
package belritor.vk.video.downloader;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import anywheresoftware.b4a.BA;

/** Settings kept in a file of the app's private storage, loaded on first use. */
public class statemanager {
    private static Properties _settings;

    public static String _process_globals() {
        _settings = null;
        return "";
    }

    private static java.io.File file() {
        // beside File.DirInternal, not in it: that folder is the album from SDK 29
        return new java.io.File(BA.applicationContext.getDir("settings", Context.MODE_PRIVATE), "settings.properties");
    }

    private static Properties settings() throws Exception {
        if (_settings == null) {
            _settings = new Properties();
            // On first run there is no file, so the set starts empty and every key reads "".
            if (file().exists()) {
                try (FileInputStream in = new FileInputStream(file())) {
                    _settings.load(in);
                }
            }
        }
        return _settings;
    }

    public static String _getsetting(BA ba, String key) throws Exception {
        // A missing key gives "", never null.
        return settings().getProperty(key, "");
    }

    public static String _setsetting(BA ba, String key, String value) throws Exception {
        settings().setProperty(key, value);
        return "";
    }

    public static String _savesettings(BA ba) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file())) {
            // Replaces the file with every entry currently in memory.
            settings().store(out, null);
        }
        return "";
    }
}
