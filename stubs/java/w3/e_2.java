// Stand-in for Glide's RequestListener: told when a load fails or succeeds.
package w3;

public interface e_2 {
    /** The load failed. */
    void a();

    /** The load succeeded; resource is the drawable set into the view. */
    void b(Object resource, Object model, x3.e_2 target, h3.a_2 dataSource, boolean isFirstResource);
}
