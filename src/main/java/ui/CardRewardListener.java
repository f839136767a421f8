package ui;

import com.dalladex.weddinginvitation.MainActivity;
import com.dalladex.weddinginvitation.SinglePageTemplateCategory;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Reward listener of the locked-card rewarded ad: once the reward is earned the chosen card is
 * unlocked and opened (kind 11: MainActivity, kind 12: SinglePageTemplateCategory).
 */
public final class CardRewardListener implements OnUserEarnedRewardListener {
    public final int kind;
    public final Object activity;

    public CardRewardListener(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onUserEarnedReward(RewardItem reward) {
        switch (kind) {
            case 11:
                ((MainActivity) activity).openSelectedCard();
                break;
            case 12:
                ((SinglePageTemplateCategory) activity).unlockAndOpenCard();
                break;
        }
    }
}
