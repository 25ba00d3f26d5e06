/*
 * A job type whose h flag is fixed in the constructor. h is true when some ancestor reached by
 * following parent handles reports I() true, and false otherwise. I() returns h, and J() is always
 * true.
 */
package f.a;

public class c1 extends e1 implements r {
    public final boolean h;

    public c1(z0 parent) {
        super(true);
        boolean handlesException = true;
        // The walk below starts from the _parentHandle read right after this call.
        P(parent);
        // Walk up the parent chain looking for a job that handles exceptions.
        m parentHandle = (m) _parentHandle;
        d1 childNode = (n) (!(parentHandle instanceof n) ? null : parentHandle);
        if (childNode != null) {
            e1 job = (e1) childNode.j;
            if (job != null) {
                do {
                    if (job.I()) {
                        h = handlesException;
                        return;
                    }
                    m nextHandle = (m) job._parentHandle;
                    if (!(nextHandle instanceof n)) {
                        nextHandle = null;
                    }
                    d1 nextNode = (n) nextHandle;
                    // The walk ends at the first handle that is not an n, or at a null job.
                    // Reaching either end without a match leaves h false.
                    if (nextNode == null) {
                        break;
                    }
                    job = (e1) nextNode.j;
                } while (job != null);
            }
        }
        handlesException = false;
        h = handlesException;
    }

    @Override
    public boolean I() {
        return h;
    }

    @Override
    public boolean J() {
        return true;
    }
}
