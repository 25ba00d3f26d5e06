/*
 * Two delay-taking operations: one takes a Runnable and context and returns a k0, the other takes
 * a Unit h_2.
 */
package f.a;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

public interface g0 {
    k0 m(long delay, Runnable block, CoroutineContext context);

    void o(long delay, h_2<? super Unit> continuation);
}
