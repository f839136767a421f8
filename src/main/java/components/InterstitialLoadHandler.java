package components;

import com.dalladex.weddinginvitation.BabyCeramonyCardList;
import com.google.android.gms.internal.play_billing.l0_2;

import at.markushi.ui.CircleButton;
import t4.l_2;
import v4.a_2;

/**
 * Interstitial load result for a locked baby ceremony card: the ad is shown and the card opens
 * when it is dismissed; on a failed load the card opens at once.
 */
public final class InterstitialLoadHandler extends a_2 {

    public final BabyCeramonyCardList activity;
    public final CircleButton lockButton;

    public InterstitialLoadHandler(BabyCeramonyCardList activity, CircleButton lockButton, int mode) {
        this.activity = activity;
        this.lockButton = lockButton;
    }

    @Override
    public void c(l_2 error) {
        activity.openInvitation();
    }

    @Override
    public void d(Object ad) {
        e5.a_2 interstitial = (e5.a_2) ad;
        interstitial.setListener(new l0_2() {
            @Override
            public void j() {
                activity.openInvitation();
            }
        });
        interstitial.attach(activity);
    }
}
