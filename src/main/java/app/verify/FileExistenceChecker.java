/*
 * Suspending check, through a Continuation, of whether a uri string still resolves to stored
 * content.
 */
package app.verify;

import kotlin.coroutines.Continuation;

public interface FileExistenceChecker {
    Object checkExists(String uri,  Continuation<? super Boolean> continuation);
}
