// Stand-in for androidx.appcompat.app.AppCompatActivity: the screens' activity base.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
