/*
 * Static helpers for the screens: pulling the first url out of text, turning VK video links into
 * their direct form, passing the VK check to main, and starting email and link-viewing intents.
 */
package belritor.vk.video.downloader;

import android.content.Intent;
import android.net.Uri;

import com.linkedin.urls.Url;
import com.linkedin.urls.detection.UrlDetector;
import com.linkedin.urls.detection.UrlDetectorOptions;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/** Helpers shared by the screens: urls, email and store links. */
public class sharelib {
    public static String _process_globals() {
        return "";
    }

    /** The first url in the text, "" when there is none. */
    public static String _traveurltustringchuoi(BA ba, String text) {
        // The url-detector library with default options; the first url found wins, and getFullUrl
        // gives it with its scheme.
        java.util.List<Url> urls = new UrlDetector(text, UrlDetectorOptions.Default).detect();
        return urls.isEmpty() ? "" : urls.get(0).getFullUrl();
    }

    /** https://vk.com/videos-1?z=video-1_2%2Fpl_-1 becomes https://vk.com/video-1_2; other links stay. */
    public static String _traveurlloai2(BA ba, String url) {
        Uri u = Uri.parse(url);
        String z = u.getQueryParameter("z");
        if (z == null || !z.startsWith("video"))
            return url;
        // Keeps the scheme and authority and uses z up to its first "/"; getQueryParameter decodes
        // %2F, so in the example z is "video-1_2/pl_-1" and the path becomes "video-1_2".
        return u.getScheme() + "://" + u.getEncodedAuthority() + "/" + z.split("/")[0];
    }

    public static boolean _checkismainappurl(BA ba, String url) throws Exception {
        return main._checkurlvk(url);
    }

    public static String _emailfeedback(BA ba, String subject, String body) {
        // ACTION_SENDTO with a mailto uri limits the choice to email apps.
        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@developer.example"));
        i.putExtra(Intent.EXTRA_SUBJECT, subject);
        i.putExtra(Intent.EXTRA_TEXT, body);
        Common.StartActivity(ba, i);
        return "";
    }

    public static String _xemthemapps(BA ba, String link) {
        Common.StartActivity(ba, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        return "";
    }
}
