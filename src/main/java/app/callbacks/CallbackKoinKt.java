package app.callbacks;

import android.content.ComponentCallbacks;

import container.DependencyContainer;

import globalcontext.GlobalContextHolder;

import runtime.NullChecks;

public abstract class CallbackKoinKt {
    /**
     * Returns the current global container whatever object is passed. The argument is only
     * null-checked.
     */
    public static final DependencyContainer getKoin(ComponentCallbacks componentCallbacks) {
        NullChecks.checkNotNullParameter(componentCallbacks, "<this>");
        return GlobalContextHolder.current.get();
    }
}
