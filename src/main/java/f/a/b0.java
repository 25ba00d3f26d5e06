/*
 * Exposes a coroutine context through its single method m().
 */
package f.a;

import kotlin.coroutines.CoroutineContext;

public interface b0 {
    CoroutineContext m();
}
