/*
 * Supplies AppConfig by handing the scope's Context to AppConfig.create; invoke just casts Koin's
 * two arguments and delegates. The lambda parameters are checked for null but never read, so every
 * lookup builds its config from the same registered Context. Whatever AppConfig.create returns,
 * including any exception it throws, goes straight back to the caller of get.
 */
package app.di;

import android.content.Context;

import config.AppConfig;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds AppConfig for the factory definition.
 */
final class AppConfigFactory extends Lambda implements Function2 {
    public static final AppConfigFactory INSTANCE = new AppConfigFactory();

    AppConfigFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        return createInstance((Scope) o, (ParametersHolder) o1);
    }

    public final AppConfig createInstance(Scope scope, ParametersHolder parametersHolder) {
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(parametersHolder, "it");
      // Context must be a Koin definition, as androidContext registers at start, or get throws.
      // AppConfig.create runs again on every lookup.
      return AppConfig.create((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
