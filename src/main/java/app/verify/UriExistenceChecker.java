/*
 * Answers whether a content uri still points at a row by querying the ContentResolver for it.
 * checkExists runs the query as a coroutine body through withContext on the IO dispatcher,
 * suspending the caller until it has an answer. The result is true only when the query returns a
 * cursor with at least one row.
 */
package app.verify;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class UriExistenceChecker implements FileExistenceChecker {
    public final ContentResolver resolver;

    public UriExistenceChecker(ContentResolver contentResolver) {
        Intrinsics.checkParameterIsNotNull(contentResolver, "contentResolver");
        this.resolver = contentResolver;
    }

    /**
     * Returns either the Boolean, if withContext finishes at once, or the coroutine suspended
     * marker while the query runs.
     */
    @Override 
    public Object checkExists(final String uri,  Continuation<? super Boolean> continuation) {
        // Coroutine body that queries the content resolver for the given uri.
        final class ExistsQueryBlock extends SuspendLambda implements Function2<Object, Object, Object> {

            ExistsQueryBlock(Continuation<?> completion) {
                // Arity 2 matches the scope-and-continuation shape of invoke.
                super(2, (Continuation) completion);
            }

            @Override 
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                // Builds a fresh block for each start; the uri it uses is captured from the
                // enclosing call.
                return (Continuation<Unit>) (Continuation) new ExistsQueryBlock(completion);
            }

            @Override 
            public final Object invoke(Object scope, Object completion) {
                return ((ExistsQueryBlock) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            }

            @Override 
            public final Object invokeSuspend(Object result) {
                Boolean exists;
                // Rethrows if the coroutine was resumed with a failure before the body runs.
                ResultKt.throwOnFailure(result);
                ContentResolver contentResolver = UriExistenceChecker.this.resolver;
                Uri contentUri = Uri.parse(uri);
                Intrinsics.checkExpressionValueIsNotNull(contentUri, "Uri.parse(this)");
                // Asks only for _id, because only whether a row is there matters.
                Cursor cursor = contentResolver.query(contentUri, new String[]{"_id"}, null, null, null);
                if (cursor != null) {
                    try {
                        // moveToFirst is true only when the cursor holds at least one row, so an
                        // empty result gives false.
                        exists = Boolean.valueOf(cursor.moveToFirst());
                    } catch (Throwable error) {
                        // Closes the cursor before rethrowing, attaching any close failure to the
                        // original error.
                        CloseableKt.closeFinally(cursor, error);
                        throw error;
                    }
                    CloseableKt.closeFinally(cursor, null);
                } else {
                    exists = false;
                }
                // exists is never null here; a null cursor gives false.
                return Boolean.valueOf(Intrinsics.areEqual(exists, Boolean.TRUE));
            }
        }
        // The query runs inside withContext on Dispatchers.IO, not directly in the caller's context.
        return BuildersKt.withContext(Dispatchers.getIO(), new ExistsQueryBlock(null), continuation);
    }
}
