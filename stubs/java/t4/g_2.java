// Stand-in for GMA AdRequest.
package t4;

public final class g_2 {
    public g_2(f_2 builder) {
    }
}
