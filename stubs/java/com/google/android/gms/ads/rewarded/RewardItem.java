// Stand-in for GMA RewardItem: the reward a rewarded ad grants.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    RewardItem DEFAULT_REWARD = new RewardItem() {
    };
}
