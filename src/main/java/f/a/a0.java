/*
 * Fans an unhandled coroutine exception out to a handler list that is loaded once when the class
 * initializes. A handler that throws does not stop the loop: its failure goes to the thread's
 * uncaught handler, and the next handler still runs.
 */
package f.a;

import java.util.List;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import defaults.CoroutineHandlerLoader;

import project.support.merged.Helpers;

public final class a0 {
    /**
     * Loaded eagerly in static initialization. If the list is empty, only the thread handler sees
     * the exception.
     */
    public static final List<CoroutineExceptionHandler> a_3 = Helpers.toList(Helpers.asSequence(CoroutineHandlerLoader.load()));

    // Passes the exception to every registered handler, then to the current thread's handler.
    public static final void a(CoroutineContext context, Throwable exception) {
        for (CoroutineExceptionHandler handler : a_3) {
            try {
                handler.handleException(context, exception);
            } catch (Throwable handlerError) {
                Thread thread = Thread.currentThread();
                Thread.UncaughtExceptionHandler uncaughtExceptionHandler = thread.getUncaughtExceptionHandler();
                Throwable reported;
                // If the handler rethrew the same exception, it is reported as is. Otherwise it is
                // wrapped, with the original added as suppressed, so neither throwable is lost.
                if (exception == handlerError) {
                    reported = exception;
                } else {
                    reported = new RuntimeException("Exception while trying to handle coroutine exception", handlerError);
                    Helpers.addSuppressed(reported, exception);
                }
                uncaughtExceptionHandler.uncaughtException(thread, reported);
            }
        }
        Thread thread = Thread.currentThread();
        // Runs even when every handler succeeded, so the thread handler always receives the
        // exception last.
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }
}
