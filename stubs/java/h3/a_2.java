// Stand-in for Glide's DataSource: where a loaded image came from.
package h3;

public enum a_2 {
    LOCAL,
    REMOTE
}
