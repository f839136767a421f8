// Stand-in for an R8 null marker class that picks a constructor overload.
package a5;

public final class h0_2 {
}
