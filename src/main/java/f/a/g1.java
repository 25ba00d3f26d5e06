/*
 * Wraps the block as a coroutine at construction without running it. k0() starts it by resuming
 * the intercepted continuation with Unit.
 */
package f.a;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import project.support.merged.Helpers;

public final class g1 extends o1 {
    public final Continuation<Unit> j;

    @Override
    public void k0() {
        Continuation<Unit> continuation = this.j;
        try {
            f.a.a.h_2.b(Helpers.intercepted(continuation), Unit.INSTANCE, null, 2);
        } catch (Throwable error) {
            // A failure while starting is passed to i as a failed result instead of propagating to
            // the caller of k0.
            i(Helpers.createFailure(error));
        }
    }

    public g1(CoroutineContext context, Function2<? super b0, ? super Continuation<? super Unit>, ? extends Object> block) {
        super(context, false);
        j = Helpers.createCoroutine(block, this, this);
    }
}
