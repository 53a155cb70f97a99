/*
 * Puts a CoroutineScopeImpl and the dispatcher named defaultDispatcher together in a new
 * UseCaseCoroutineConfig; invoke casts Koin's scope and parameters and calls createInstance. The
 * scope-impl lookup is unqualified, but the dispatcher lookup needs its name, because other
 * factories in this package ask for ioDispatcher and mainDispatcher under the same
 * CoroutineDispatcher type. ComposedServiceFactory and ScopedComposedStoreFactory each look this
 * type up for their own configs.
 */
package app.di;

import app.usecase.CoroutineScopeImpl;
import app.usecase.UseCaseCoroutineConfig;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.CoroutineDispatcher;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.scope.Scope;

/**
 * Builds a UseCaseCoroutineConfig for the factory definition.
 */
final class UseCaseCoroutineConfigFactory extends Lambda implements Function2 {
    public static final UseCaseCoroutineConfigFactory INSTANCE = new UseCaseCoroutineConfigFactory();

    UseCaseCoroutineConfigFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        return createInstance((Scope) o, (ParametersHolder) o1);
    }

    public final UseCaseCoroutineConfig createInstance(Scope scope, ParametersHolder parametersHolder) {
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(parametersHolder, "it");
      // The config pairs a fresh CoroutineScopeImpl with the "defaultDispatcher" dispatcher. That
      // qualifier must match exactly, or get throws.
      return new UseCaseCoroutineConfig((CoroutineScopeImpl) scope.get(Reflection.getOrCreateKotlinClass(CoroutineScopeImpl.class), null, null), (CoroutineDispatcher) scope.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), QualifierKt.named("defaultDispatcher"), null));
    }
}
