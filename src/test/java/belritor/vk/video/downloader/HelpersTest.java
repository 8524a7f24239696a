/*
 * Calls main's helpers and sharelib's link functions directly on a started main and checks their
 * results on fixed inputs. They cover URL extraction, text between markers, query parameters, id
 * cleanup, regex capture, file names, player and data-options page parsing, size formatting, share
 * intents and files sorted by date. Each test starts main afresh and uses only return values. The
 * exception is the dated-file test, which writes two empty files under the app's files folder.
 */
package belritor.vk.video.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;

import anywheresoftware.b4a.objects.collections.List;

/** main's public helpers as called, and the link rules that sharelib applies for them. */
public class HelpersTest extends Host {
    /**
     * A player page fragment holds a post to al_video.php whose fifth array element carries player
     * params with url240 and url720. The parser is expected to return these as url|240p and
     * url|720p entries, in that order.
     */
    private static final String PLAYER = "<script>ajax.post('al_video.php', {\"act\": \"show\"}, [0, 1, 2, 3, "
            + "{\"player\": {\"params\": [{\"url240\": \"http://v/240.mp4\", \"url720\": \"http://v/720.mp4\"}]}}]);</script>";

    @Test
    public void textHelpers() throws Exception {
        main m = start();
        assertEquals(Arrays.asList("http://a.example/x", "https://vk.com/video-1_2"),
                m.url_detect("see http://a.example/x and https://vk.com/video-1_2"));
        assertEquals("b", m.strbtw("a[b]c", "[", "]"));
        assertNull(m.strbtw("abc", "[", "]"));
        // The z parameter comes back URL-decoded, with %2F turned into a slash; a link without z
        // gives the empty string, not null.
        assertEquals("video-1_2/pl_-1", m.getvlurl("https://vk.com/videos-1?z=video-1_2%2Fpl_-1", "z"));
        assertEquals("", m.getvlurl("https://vk.com/video-1_2", "z"));
        // For this input traveid keeps only the digits: video-12_34 gives 1234.
        assertEquals("1234", m.traveid("video-12_34"));
        assertEquals("12", m.get("id=(\\d+)", "x id=12 y"));
        assertNull(m.get("id=(\\d+)", "none"));
        assertEquals("c.mp4", main._getfilename("a/b/c.mp4"));
        assertEquals("c.mp4", main._getfilename("c.mp4"));
    }

    @Test
    public void vkLinksAreCheckedThroughThePrivateCheckAndTheZParameter() throws Exception {
        main m = start();
        assertTrue(main._checkurlvk("https://vk.com/video-1_2"));
        assertFalse(sharelib._checkismainappurl(m.activityBA, "https://example.com/video-1_2"));
        // The playlist form with z=video-1_2%2Fpl_-1 is reduced to the plain video link, and an
        // already plain link passes through unchanged.
        assertEquals("https://vk.com/video-1_2",
                sharelib._traveurlloai2(m.activityBA, "https://vk.com/videos-1?z=video-1_2%2Fpl_-1"));
        assertEquals("https://vk.com/video-1_2", sharelib._traveurlloai2(m.activityBA, "https://vk.com/video-1_2"));
        // traveurltustringchuoi pulls the link out of the surrounding words, and it gives the
        // empty string when there is no link.
        assertEquals("https://vk.com/video-1_2", sharelib._traveurltustringchuoi(m.activityBA, "go https://vk.com/video-1_2 !"));
        assertEquals("", sharelib._traveurltustringchuoi(m.activityBA, "no link"));
    }

    @Test
    public void pageParsersFindTheVideoLinks() throws Exception {
        main m = start();
        assertEquals(Arrays.asList("http://v/240.mp4|240p", "http://v/720.mp4|720p"),
                m._nativeme.RunMethod("danhsachvideovk", new Object[] {PLAYER}));
        // A post without a player array gives null rather than an empty list.
        assertNull(m._nativeme.RunMethod("danhsachvideovk", new Object[] {"al_video.php', {\"a\": 1}, [0]]"}));
        // The data-options attribute is HTML-escaped JSON whose metadata value is itself escaped
        // JSON. getJson returns the attribute text unchanged, and danhsachvideo reads url and name
        // from it, giving url|hd|720p for this single entry.
        String options = "{&quot;flashvars&quot;: {&quot;metadata&quot;: &quot;{\\&quot;videos\\&quot;: [{\\&quot;url\\&quot;: "
                + "\\&quot;http://v/1.mp4\\&quot;, \\&quot;name\\&quot;: \\&quot;hd\\&quot;}]}&quot;}}";
        String page = "<div data-options=\"" + options + "\"></div>";
        assertEquals(options, m.getJson(page));
        assertEquals(Arrays.asList("http://v/1.mp4|hd|720p"), m.danhsachvideo(page));
        // A page without data-options gives null.
        assertNull(m.danhsachvideo("<div></div>"));
    }

    @Test
    public void sizesShareIntentsAndFilesByDate() throws Exception {
        main m = start();
        // Sizes step by powers of 1000 with a decimal only when needed: 1500 gives 1.5KB and
        // 2500000 gives 2.5MB. The second argument is put in front, as in /64GB.
        assertEquals("999Bytes", main._returnformatted(999, ""));
        assertEquals("1.5KB", main._returnformatted(1500, ""));
        assertEquals("2.5MB", main._returnformatted(2500000, ""));
        assertEquals("/64GB", main._returnformatted(64000000000L, "/"));
        assertTrue(main.totalSpace() >= main.busySpace() && main.busySpace() >= 0);
        // A plain title such as choose yields a chooser intent, while a dotted package name is set
        // as the intent's package instead.
        assertEquals(Intent.ACTION_CHOOSER, m.intnt("hi", "choose").getAction());
        assertEquals("com.example.mail", m.intnt("hi", "com.example.mail").getPackage());

        File dir = new File(app.getFilesDir(), "dated");
        dir.mkdirs();
        new File(dir, "old.mp4").createNewFile();
        new File(dir, "new.mp4").createNewFile();
        // Fixed modification times make the order certain: the newer file must come first.
        new File(dir, "old.mp4").setLastModified(1000000000000L);
        new File(dir, "new.mp4").setLastModified(1700000000000L);
        List sorted = main._listfilesbydate(dir.toString());
        assertEquals("new.mp4", ((main._fileandtime) sorted.Get(0)).Name);
        assertEquals("old.mp4", ((main._fileandtime) sorted.Get(1)).Name);
    }
}
