/*
 * Ad listener whose mode picks the failure reaction: mode 0 ignores the failure, and any other
 * mode logs the error and reveals the host's card view.
 */
package app.editor;

import android.view.View;

import com.dalladex.weddinginvitation.StartActivity;

import java.io.PrintStream;

public final class AdLoadFailListener extends com.google.android.gms.ads.AdListener {
    public final int mode;
    public final androidx.appcompat.app.AppCompatActivity host;

    public AdLoadFailListener(androidx.appcompat.app.AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.host = activity;
    }

    @Override
    public final void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError adError) {
        switch (this.mode) {
            case 0:
                return;
            default:
                PrintStream printStream = System.out;
                printStream.println("Ad failed to load :" + adError.toString());
                ((StartActivity) this.host).cardView.setVisibility(View.VISIBLE);
                return;
        }
    }
}
