// Stand-in for the B4A runtime's File: folders as strings, DirAssets for the app's assets.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class File {
    public static String getDirAssets() {
        return "AssetsDir";
    }

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().toString();
    }

    public static String getDirInternalCache() {
        return BA.applicationContext.getCacheDir().toString();
    }

    public static String getDirRootExternal() {
        return Environment.getExternalStorageDirectory().toString();
    }

    public static boolean MakeDir(String dir, String name) {
        return new java.io.File(dir, name).mkdirs();
    }

    public static boolean Delete(String dir, String name) {
        return new java.io.File(dir, name).delete();
    }

    public static boolean IsDirectory(String dir, String name) {
        return new java.io.File(dir, name).isDirectory();
    }

    public static long LastModified(String dir, String name) {
        return new java.io.File(dir, name).lastModified();
    }

    public static long Size(String dir, String name) {
        return new java.io.File(dir, name).length();
    }

    public static List ListFiles(String dir) {
        List l = new List();
        l.Initialize();
        // A missing or unreadable folder gives an initialized empty list here, whereas B4A's
        // File.ListFiles returns an uninitialized list. File.DirAssets is also taken as a plain
        // path, so the app's assets are not listed, unlike B4A, which lists them.
        String[] names = new java.io.File(dir).list();
        for (int i = 0; names != null && i < names.length; i++)
            l.Add(names[i]);
        return l;
    }

    public static InputStreamWrapper OpenInput(String dir, String name) throws IOException {
        InputStream in = dir.equals(getDirAssets()) ? BA.applicationContext.getAssets().open(name)
                : new FileInputStream(new java.io.File(dir, name));
        return AbsObjectWrapper.ConvertToWrapper(new InputStreamWrapper(), in);
    }

    public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
        return AbsObjectWrapper.ConvertToWrapper(new OutputStreamWrapper(),
                new FileOutputStream(new java.io.File(dir, name), append));
    }

    /** Copies all of in to out, then closes in. */
    public static void Copy2(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0;)
                out.write(buffer, 0, n);
        } finally {
            in.close();
        }
    }

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
        public void Close() throws IOException {
            getObject().close();
        }
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void Close() throws IOException {
            getObject().close();
        }
    }
}
