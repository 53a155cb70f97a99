/*
 * Answers Koin lookups of CoroutineScopeImpl with its no-argument constructor; invoke casts Koin's
 * scope and parameters only so that createInstance can check them for null.
 * UseCaseCoroutineConfigFactory looks this type up for each config it builds, so every config
 * carries an instance obtained through this lookup path.
 */
package app.di;

import app.usecase.CoroutineScopeImpl;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds a CoroutineScopeImpl for the factory definition.
 */
final class CoroutineScopeImplFactory extends Lambda implements Function2 {
    public static final CoroutineScopeImplFactory INSTANCE = new CoroutineScopeImplFactory();

    CoroutineScopeImplFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        return createInstance((Scope) o, (ParametersHolder) o1);
    }

    public final CoroutineScopeImpl createInstance(Scope scope, ParametersHolder parametersHolder) {
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(parametersHolder, "it");
      // Each lookup gets a new instance. It takes no dependencies, so the scope is never read.
      return new CoroutineScopeImpl();
    }
}
