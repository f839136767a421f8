// Stand-in for GMA AdRequest.Builder.
package t4;

public final class f_2 {
    public f_2() {
    }

    public f_2(int tag) {
    }
}
