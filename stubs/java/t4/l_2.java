// Stand-in for GMA LoadAdError; the stand-in loads never fail.
package t4;

public final class l_2 {
}
