// Stand-in for GMA AdListener; the stand-in loads never fail, so b() is never called.
package t4;

public abstract class c_2 {
    public void b(l_2 error) {
    }
}
