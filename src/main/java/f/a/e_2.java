/*
 * An o0 whose b0() returns the thread given at construction.
 */
package f.a;

public final class e_2 extends o0 {
    public final Thread m;

    public e_2(Thread m) {
        this.m = m;
    }

    @Override
    public Thread b0() {
        return m;
    }
}
