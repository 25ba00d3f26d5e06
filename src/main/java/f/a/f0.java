/*
 * Holds a single static g0 reference taken from e0.n.
 */
package f.a;

public final class f0 {
    public static final g0 a = e0.n;
}
