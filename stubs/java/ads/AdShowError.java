// Stand-in for GMA AdError (full-screen show failure); the stand-in ads never fail.
package ads;

public final class AdShowError {
}
