/*
 * Shows a full-screen VideoView that starts playing the file named by _current_filename inside
 * starter._thumucluu as soon as the activity is created, so callers must set _current_filename
 * before starting it. mostCurrent points at this instance while it is in the foreground.
 */
package belritor.vk.video.downloader;

import android.app.Activity;
import android.os.Bundle;
import android.widget.VideoView;

/** Plays a downloaded file full screen. */
public class act_mp3player extends Activity {
    public static act_mp3player mostCurrent;
    public static String _current_filename = "";

    public static String _process_globals() {
        _current_filename = "";
        return "";
    }

    public static Class<?> getObject() {
        return act_mp3player.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        VideoView video = new VideoView(this);
        setContentView(video);
        video.setVideoPath(new java.io.File(starter._thumucluu, _current_filename).getPath());
        video.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mostCurrent = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared on pause, so code that checks mostCurrent treats a player in the background as
        // absent.
        mostCurrent = null;
    }
}
