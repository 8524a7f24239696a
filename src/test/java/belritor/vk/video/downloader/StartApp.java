/*
 * Starts main from the launcher and prints each shown text view, using the hint when the text is
 * empty. If a dialog is showing, it prints that dialog's title and message, then draws the whole
 * window into a PNG under target. It asserts nothing and only records what the start screen shows.
 */
package belritor.vk.video.downloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start: main opens from the launcher; prints the texts on screen and saves target/screen.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends Host {
    @Test
    public void screen() throws Exception {
        View screen = start().getWindow().getDecorView();
        print(screen);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing())
            System.out.println("dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
        // The bitmap takes the decor view's laid-out size, and the class's native graphics mode
        // makes draw produce real pixels.
        Bitmap png = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(png));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            png.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/screen.png");
    }

    private static void print(View v) {
        // A view that is not shown is skipped together with all of its children.
        if (!v.isShown())
            return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // An empty field prints its hint, marked as such, so placeholder texts appear too.
            System.out.println(v.getClass().getSimpleName() + ": " + (t.length() > 0 ? t.getText() : "(hint) " + t.getHint()));
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            print(((ViewGroup) v).getChildAt(i));
    }
}
