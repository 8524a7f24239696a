/*
 * Handles the download folder's files for the screens. _sortfilebydate lists a folder into
 * _filenamedate records sorted by last-modified time and hands the list back through a resumable
 * sub. _travemimetype gives the mime type that _opensharefile puts on a view or send intent for a
 * file in starter._thumucluu. _addfiletogallery asks the media scanner to index a file and raises
 * addtogallery_complete.
 */
package belritor.vk.video.downloader;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.StrictMode;
import android.webkit.MimeTypeMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

/** The downloaded files: listing by date, mime types, open/share, the gallery. */
public class clsfile {
    private BA _ba;

    /**
     * One listed file: fm is its name and ts its last-modified time in milliseconds; SortType
     * sorts on the field named "ts".
     */
    public static class _filenamedate {
        public boolean IsInitialized;
        public String fm;
        public long ts;
    }

    public String _initialize(BA ba) {
        _ba = ba;
        return "";
    }

    /** Completes with a List of the folder's _filenamedate, sorted by time. */
    public Common.ResumableSubWrapper _sortfilebydate(final String dir, final boolean ascending) throws Exception {
        // The body runs at once on the calling thread (resumed at the end of this method), not in
        // the background.
        BA.ResumableSub rs = new BA.ResumableSub() {
            public void resume(BA ba, Object[] result) {
                List files = File.ListFiles(dir);
                List list = new List();
                list.Initialize();
                for (int i = 0; i < files.getSize(); i++) {
                    _filenamedate f = new _filenamedate();
                    f.IsInitialized = true;
                    f.fm = (String) files.Get(i);
                    f.ts = File.LastModified(dir, f.fm);
                    list.Add(f);
                }
                // With ascending false the newest comes first, e.g. ts 1700000000000 before
                // 1000000000000.
                list.SortType("ts", ascending);
                Common.ReturnFromResumableSub(this, list);
            }
        };
        rs.resume(_ba, null);
        return AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rs);
    }

    public String _travemimetype(String name) {
        String mime = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase(BA.cul));
        return mime == null ? "*/*" : mime;
    }

    /** Views (open) or shares the file of starter._thumucluu. */
    public String _opensharefile(boolean open, String name, String mime) {
        // lets a file:// uri leave the app (SDK 24+)
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Uri uri = Uri.fromFile(new java.io.File(starter._thumucluu, name));
        Intent i;
        if (open) {
            i = new Intent(Intent.ACTION_VIEW);
            i.setDataAndType(uri, mime);
        } else {
            i = new Intent(Intent.ACTION_SEND);
            i.setType(mime);
            i.putExtra(Intent.EXTRA_STREAM, uri);
            // The chooser wraps the send intent, which travels in the chooser's EXTRA_INTENT.
            i = Intent.createChooser(i, "Share");
        }
        Common.StartActivity(_ba, i);
        return "";
    }

    public String _addfiletogallery(String dir, String name) {
        MediaScannerConnection.scanFile(BA.applicationContext, new String[] {new java.io.File(dir, name).getPath()},
                null, null);
        // raised at once: the scanner's callback is not waited for
        _ba.raiseEventFromUI(this, "addtogallery_complete");
        return "";
    }
}
