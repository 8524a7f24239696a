// Stand-in for AndroidX's AppCompatActivity (AndroidX ships as AARs, which a Maven class path
// can't use): a plain Activity, which keeps the platform's action bar.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
