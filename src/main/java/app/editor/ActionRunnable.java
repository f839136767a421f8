/*
 * Acts as the mobile ads SDK initialization callback and, once it fires, starts rewarded ad loads
 * on a host screen chosen by kind. Kind 0 treats target as MainActivity and kind 1 as
 * SinglePageTemplateCategory, and each loads that host's two rewarded ads in order.
 */
package app.editor;

import android.widget.ImageButton;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.dalladex.weddinginvitation.MainActivity;
import com.dalladex.weddinginvitation.SinglePageTemplateCategory;

public final class ActionRunnable implements OnInitializationCompleteListener {
    /**
     * Selects the branch in onInitializationComplete; any value other than 0 or 1 makes the
     * callback do nothing.
     */
    public final int kind;
    /**
     * Must be an instance of the class its kind casts to, or the cast throws ClassCastException
     * when initialization completes.
     */
    public final Object target;

    // Loads the rewarded ads of the activity given as target.
    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void onInitializationComplete(InitializationStatus status) {
        switch (kind) {
            case 0:
                MainActivity activity = (MainActivity) target;
                ImageButton unused = MainActivity.underlineButton;
                activity.loadFirstRewardedAd();
                activity.loadSecondRewardedAd();
                return;
            case 1:
                SinglePageTemplateCategory category = (SinglePageTemplateCategory) target;
                int unused1 = SinglePageTemplateCategory.ZERO;
                category.loadRewardedAd1();
                category.loadRewardedAd2();
                return;
        }
    }
}
