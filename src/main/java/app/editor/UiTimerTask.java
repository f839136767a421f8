/*
 * TimerTask that moves its work onto the main thread. run() executes on the timer's thread, so it
 * posts a DispatchRunnable carrying this task to runOnUiThread. It uses code 20 with the activity
 * cast to ShareImage when mode is 0, and code 22 with the activity cast to StartActivity for any
 * other mode. The casts throw ClassCastException if the activity does not match the mode.
 */
package app.editor;

import com.dalladex.weddinginvitation.ShareImage;
import com.dalladex.weddinginvitation.StartActivity;

import java.util.TimerTask;

public final class UiTimerTask extends TimerTask {

    public final int mode;
    public final androidx.appcompat.app.AppCompatActivity activity;

    public UiTimerTask(final androidx.appcompat.app.AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                final ShareImage shareImage = (ShareImage) activity;
                // Posting is needed because Android views may only be changed from the thread that
                // created them, not from the timer thread.
                shareImage.runOnUiThread(new app.tasks.DispatchRunnable(20, this));
            }
            break;
            default: {
                final StartActivity startActivity = (StartActivity) activity;
                startActivity.runOnUiThread(new app.tasks.DispatchRunnable(22, this));
            }
            break;
        }
    }
}
