package app.usecase;

import taskcontext.TaskContext;

import tasks.CompletableTask;
import tasks.JobFactory;
import tasks.TaskDispatchers;
import tasks.TaskScope;

public final class CoroutineScopeImpl implements TaskScope {
    /**
     * One job per instance, created with it. Every returned context shares this job.
     */
    private final CompletableTask scopeJob = JobFactory.newJob(null, 1, null);

    @Override // tasks.TaskScope
    public TaskContext getCoroutineContext() {
        // Builds a new context each call from the same job plus the scope dispatcher.
        return this.scopeJob.plus(TaskDispatchers.scopeDispatcher());
    }
}
