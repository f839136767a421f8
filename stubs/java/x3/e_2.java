// Stand-in for Glide's Target: a type only (the listener is passed null).
package x3;

public interface e_2 {
}
