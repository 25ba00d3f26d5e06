/*
 * An i_2 that is also a u0, reporting a() as true and v() as itself.
 */
package f.a;

public final class i1 extends f.a.a.i_2 implements u0 {
    @Override
    public boolean a() {
        return true;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public i1 v() {
        return this;
    }
}
