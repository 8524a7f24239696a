// Stand-in for the Glide image loader library: only the chain that loads a video's thumbnail; the
// frame comes from MediaMetadataRetriever.
package ir.aghajari.retrofitglide;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;

public class Amir_Glide {
    public Amir_Glide Initializer(BA ba) {
        return this;
    }

    public void Default() {
    }

    public Amir_Glide RequestManager() {
        return this;
    }

    public void ApplyDefaultRequestOptions(Object options) {
    }

    public Amir_Glide getRO() {
        return this;
    }

    public Amir_Glide SkipMemoryCache(boolean skip) {
        return this;
    }

    public Loader2 LoadWith() {
        return new Loader2();
    }

    public static class Loader2 {
        private String path;

        public Loader2 File(String dir, String name) {
            path = new java.io.File(dir, name).getPath();
            return this;
        }

        /** Puts a frame of the video into the view; without a frame the view is left as it is. */
        public void Into(ImageView view) {
            try (MediaMetadataRetriever r = new MediaMetadataRetriever()) {
                r.setDataSource(path);
                Bitmap frame = r.getFrameAtTime();
                if (frame != null)
                    view.setImageBitmap(frame);
            } catch (Exception e) {
                // no frame to show
            }
        }
    }
}
