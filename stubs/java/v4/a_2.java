// Stand-in for GMA's full-screen ad load callback (rewarded, interstitial, app open): c = failed, d = loaded.
package v4;

public abstract class a_2 {
    public void c(t4.l_2 error) {
    }

    public void d(Object ad) {
    }
}
