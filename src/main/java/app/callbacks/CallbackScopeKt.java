/*
 * Finds the Koin scope for a ComponentCallbacks receiver. A receiver that implements
 * KoinScopeComponent supplies its own scope; any other receiver falls back to the root scope in
 * the global Koin container's registry.
 */
package app.callbacks;

import android.content.ComponentCallbacks;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

public abstract class CallbackScopeKt {
    public static final Scope getScope(ComponentCallbacks componentCallbacks) {
        Intrinsics.checkNotNullParameter(componentCallbacks, "<this>");
        return componentCallbacks instanceof KoinScopeComponent ? ((KoinScopeComponent) componentCallbacks).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
    }
}
