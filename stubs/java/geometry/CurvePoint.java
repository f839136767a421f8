// Stand-in for the photo-filter library's tone-curve point (input x to output y, both 0-255).
package geometry;

public final class CurvePoint {
    public final int x;
    public final int y;

    public CurvePoint(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
