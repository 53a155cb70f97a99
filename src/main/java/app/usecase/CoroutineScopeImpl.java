/*
 * Coroutine scope on the main dispatcher under a parentless Job created per instance. Cancelling
 * that Job through the context stops every coroutine launched in the scope.
 */
package app.usecase;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

public final class CoroutineScopeImpl implements CoroutineScope {
    private final CompletableJob scopeJob = JobKt.Job(null);

    @Override
    public CoroutineContext getCoroutineContext() {
        // A new context is built on each call, but it always holds the same Job.
        return this.scopeJob.plus(Dispatchers.getMain());
    }
}
