/*
 * Immutable value type that pairs a default coroutine scope with an IO scope, with value equality
 * and hashing over both.
 */
package app.coroutines.scopes;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class CoroutineScopeProvider {
    private final CoroutineScope defaultScope;
    private final CoroutineScope io;

    public CoroutineScopeProvider(CoroutineScope defaultScope, CoroutineScope io) {
        // Both scopes are rejected when null, so hashCode can call hashCode on each field without
        // guarding against null.
        Intrinsics.checkNotNullParameter(defaultScope, "default");
        Intrinsics.checkNotNullParameter(io, "io");
        this.defaultScope = defaultScope;
        this.io = io;
    }

    public final CoroutineScope getDefault() { return this.defaultScope; }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CoroutineScopeProvider)) return false;
        CoroutineScopeProvider o = (CoroutineScopeProvider) other;
        if (!Intrinsics.areEqual(this.defaultScope, o.defaultScope)) return false;
        if (!Intrinsics.areEqual(this.io, o.io)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the hashes as default * 31 + io, the same field order that equals compares, so
        // equal providers always hash alike.
        return (this.defaultScope.hashCode() * 31) + this.io.hashCode();
    }

    @Override
    public String toString() {
        return "CoroutineScopeProvider(default=" + this.defaultScope + ", io=" + this.io + ")";
    }
}
