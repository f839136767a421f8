// Stand-in for GMA OnUserEarnedRewardListener (the app names its method onDismissed).
package t4;

public interface o_2 {
    void onDismissed();
}
