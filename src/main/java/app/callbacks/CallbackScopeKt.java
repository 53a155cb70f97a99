package app.callbacks;

import android.content.ComponentCallbacks;

import di.DependencyScope;

import globalcontext.GlobalContextHolder;

import runtime.NullChecks;

import scopes.ScopeComponent;

public abstract class CallbackScopeKt {
    /**
     * ScopeComponent implementations use their own scope. Any other callbacks object falls back to
     * the root scope of the current global container.
     */
    public static final DependencyScope getScope(ComponentCallbacks componentCallbacks) {
        NullChecks.checkNotNullParameter(componentCallbacks, "<this>");
        return componentCallbacks instanceof ScopeComponent ? ((ScopeComponent) componentCallbacks).getScope() : GlobalContextHolder.current.get().getScopeRegistry().getRootScope();
    }
}
