/*
 * A cancellation exception that carries a job reference g and skips stack-trace capture.
 */
package f.a;

import java.util.concurrent.CancellationException;

import kotlin.jvm.internal.Intrinsics;

public final class a1 extends CancellationException {
    public final z0 g;

    public a1(String message, Throwable cause, z0 g) {
        super(message);
        this.g = g;
        // initCause is called only for a non-null cause, leaving the cause unset otherwise.
        if (cause != null) {
            initCause(cause);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o != this) {
            if (o instanceof a1) {
                a1 other = (a1) o;
                // Equal when message, g and cause all match; hashCode combines the same three
                // fields.
                if (Intrinsics.areEqual(other.getMessage(), getMessage()) && Intrinsics.areEqual(other.g, g)
                        && Intrinsics.areEqual(other.getCause(), getCause())) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public Throwable fillInStackTrace() {
        // Installs an empty trace instead of walking the stack, so creating these is cheap and
        // getStackTrace returns zero elements.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override
    public int hashCode() {
        String message = getMessage();
        // Requires a non-null message and g. The result is (hash(message)*31 + hash(g))*31 +
        // hash(cause), where a null cause adds 0.
        int messageHash = message.hashCode() * 31;
        int jobHash = (g.hashCode() + messageHash) * 31;
        Throwable cause = getCause();
        return jobHash + (cause != null ? cause.hashCode() : 0);
    }

    @Override
    public String toString() {
        return super.toString() + "; job=" + g;
    }
}
