/*
 * Puts 300000 random bytes into -12_34.mp4 in a temporary folder and serves that folder from a
 * local VK server. Before each test it points the JVM's HTTP proxy properties at the server, and
 * after each test it clears them. The first test enters a VK link, taps Download and waits for the
 * Rate app dialog that ends a download, then checks the saved bytes, progress, status, toast,
 * media scan and album. The second test checks that three bad inputs each give the check-the-URL
 * toast and save no mp4.
 */
package belritor.vk.video.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import vkstandin.VkServer;

/** A VK link downloaded through the VK stand-in, which the JVM's proxy settings point at. */
public class DownloadTest extends Host {
    private static final String CHECK_URL = "Please check your VK-\u0412\u041a\u043e\u043d\u0442\u0430\u043a\u0442\u0435 url ???";
    @Rule
    public TemporaryFolder site = new TemporaryFolder();
    private VkServer vk;
    private byte[] video = new byte[300000];

    @Before
    public void serveVk() throws Exception {
        // Seed 1 makes the bytes the same on every run, so a failure can be reproduced.
        new Random(1).nextBytes(video);
        Files.write(new File(site.getRoot(), "-12_34.mp4").toPath(), video);
        // Port 0 lets the server take a free port, which port() reads back for the proxy setting.
        vk = VkServer.start(0, site.getRoot());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(vk.port()));
    }

    @After
    public void stopVk() {
        vk.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void downloadSavesTheVideoAndShowsItInTheAlbum() throws Exception {
        main m = start();
        m._txturl.setText("http://vk.com/video-12_34");
        tap(m._btn_downloadmain.getObject());
        // The saved name drops the leading minus of the id: -12_34 becomes 12_34.mp4.
        File saved = new File(starter._thumucluu, "12_34.mp4");
        // The download runs off the main thread, so await pumps the looper until the Rate app
        // dialog appears or its retry limit runs out; in the second case the asserts below report
        // the failure.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Rate app".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        assertArrayEquals(video, Files.readAllBytes(saved.toPath()));
        assertEquals(100, m._progressbar1.getProgress());
        assertEquals("Downloading 100%", m._lbl_statusdownload.getText());
        assertEquals("Successfull download video!", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));
        assertTrue(m._pnl_album.getVisible());
        assertEquals(1, m._xclv._getsize());
        assertTrue(find(m._pnl_album.getObject(), "12_34.mp4") != null);
    }

    @Test
    public void aBadLinkOrAPageWithoutVideoAsksToCheckTheUrl() throws Exception {
        main m = start();
        // The inputs are empty text, a non-VK host, and a VK id with no matching file in the
        // served folder.
        for (String url : new String[] {"", "http://example.com/watch?v=1", "http://vk.com/video-1_2"}) {
            // The toast is reset so that await waits for this round's toast, not the one left from
            // the previous input.
            ShadowToast.reset();
            m._txturl.setText(url);
            tap(m._btn_downloadmain.getObject());
            await(() -> ShadowToast.getLatestToast() != null);
            // The URL is the assertion message, so a failure names the input that caused it.
            assertEquals(url, CHECK_URL, ShadowToast.getTextOfLatestToast());
        }
        // None of the three attempts may leave an mp4 in the save folder.
        assertEquals(0, new File(starter._thumucluu).list((d, n) -> n.endsWith(".mp4")).length);
    }
}
