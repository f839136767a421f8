package ui;

import com.dalladex.weddinginvitation.MainActivity;
import com.dalladex.weddinginvitation.SinglePageTemplateCategory;

/**
 * Reward listener of the locked-card rewarded ad: once the reward is earned the chosen card is
 * unlocked and opened (kind 11: MainActivity, kind 12: SinglePageTemplateCategory).
 */
public final class CardRewardListener implements t4.o_2 {
    public final int kind;
    public final Object activity;

    public CardRewardListener(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onDismissed() {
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
