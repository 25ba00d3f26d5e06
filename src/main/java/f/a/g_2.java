/*
 * A Throwable callback type; subclasses implement a(cause).
 */
package f.a;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class g_2 implements Function1<Throwable, Unit> {
    public abstract void a(Throwable cause);
}
