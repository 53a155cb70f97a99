/*
 * Builds the single CoroutineScope that Koin registers under the name applicationScope. Its
 * context is the dispatcher registered under mainDispatcher.
 */
package app.di;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.scope.Scope;

final class ApplicationScopeFactory extends Lambda implements Function2 {
    public static final ApplicationScopeFactory INSTANCE = new ApplicationScopeFactory();

    ApplicationScopeFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        return createInstance((Scope) o, (ParametersHolder) o1);
    }

    public final CoroutineScope createInstance(Scope scope, ParametersHolder parametersHolder) {
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parametersHolder, "it");
      // CoroutineScope adds a new Job when the context has none. Because this definition is a
      // single, every consumer shares that Job, so cancelling it stops all work launched in the
      // scope. The lookup throws if no mainDispatcher definition is loaded.
      return CoroutineScopeKt.CoroutineScope((CoroutineContext) scope.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), QualifierKt.named("mainDispatcher"), null));
    }
}
