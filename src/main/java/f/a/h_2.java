/*
 * A continuation extended with token-based operations b, d and x, and an operation f that takes a
 * z.
 */
package f.a;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public interface h_2<T> extends Continuation<T> {
    Object b(T value, Object token, Function1<? super Throwable, Unit> handler);

    Object d(T value, Object token);

    void f(z dispatcher, T value);

    void x(Object token);
}
