/*
 * A stateless singleton whose text form is the string Active.
 */
package f.a;

public final class c implements k1 {
    public static final c g = new c();

    @Override
    public String toString() {
        return "Active";
    }
}
