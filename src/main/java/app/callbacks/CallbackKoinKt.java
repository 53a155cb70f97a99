/*
 * Gives any ComponentCallbacks receiver the global Koin container; the receiver is only
 * null-checked, and every receiver gets the same container.
 */
package app.callbacks;

import android.content.ComponentCallbacks;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

public abstract class CallbackKoinKt {
    public static final Koin getKoin(ComponentCallbacks componentCallbacks) {
        Intrinsics.checkNotNullParameter(componentCallbacks, "<this>");
        return GlobalContext.INSTANCE.get();
    }
}
