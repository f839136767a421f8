// Stand-in for androidx.appcompat.app.AppCompatActivity: the screens' activity base.
package base;

import android.app.Activity;

public class ActivityHost extends Activity {
}
