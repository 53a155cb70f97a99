/*
 * Immutable pair of a CoroutineScopeImpl and a CoroutineDispatcher, with value equality and
 * hashing over both fields.
 */
package app.usecase;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UseCaseCoroutineConfig {
    private final CoroutineScopeImpl scope;
    private final CoroutineDispatcher dispatcher;

    public UseCaseCoroutineConfig(CoroutineScopeImpl scope, CoroutineDispatcher dispatcher) {
        // Both arguments are rejected when null, so hashCode can call hashCode on each field
        // without guarding against null.
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        this.scope = scope;
        this.dispatcher = dispatcher;
    }

    public final CoroutineDispatcher getDispatcher() { return this.dispatcher; }

    public final CoroutineScopeImpl getScope() { return this.scope; }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UseCaseCoroutineConfig)) return false;
        UseCaseCoroutineConfig o = (UseCaseCoroutineConfig) other;
        // CoroutineScopeImpl does not override equals, so two configs can be equal only when they
        // share the same scope instance.
        if (!Intrinsics.areEqual(this.scope, o.scope)) return false;
        if (!Intrinsics.areEqual(this.dispatcher, o.dispatcher)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the hashes as scope * 31 + dispatcher, the same field order that equals
        // compares.
        return (this.scope.hashCode() * 31) + this.dispatcher.hashCode();
    }

    @Override
    public String toString() {
        return "UseCaseCoroutineConfig(scope=" + this.scope + ", dispatcher=" + this.dispatcher + ")";
    }
}
