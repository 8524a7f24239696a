/*
 * Starts main, then builds srv_clip from the service intent main sent and pauses main before
 * copying texts. A plain VK link must bring main up with that link in its URL box. A link followed
 * by the app's own package name must start nothing, and so must any link once srv_clip._enable is
 * false.
 */
package belritor.vk.video.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

/** With auto-download on, a VK link copied anywhere brings main up with it. */
public class ClipboardServiceTest extends Host {
    @Test
    public void aCopiedVkLinkBringsMainUpWithIt() throws Exception {
        start();
        Intent service = shadowOf(app).getNextStartedService();
        // The service gets one start command, as the system would send after the start request.
        Robolectric.buildService(srv_clip.class, service).create().startCommand(0, 1);
        controller.pause();
        copy("look https://vk.com/video-5_6");
        Intent up = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(main.class, up).setup();
        idle(100);
        assertEquals("https://vk.com/video-5_6", main.mostCurrent._txturl.getText());

        copy("https://vk.com/video-7_8 shared by belritor.vk.video.downloader");
        assertNull(shadowOf(app).getNextStartedActivity());
        // The flag is cleared directly on the static field rather than through the menu.
        srv_clip._enable = false;
        copy("https://vk.com/video-7_8");
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
