/*
 * Creates the one DataSourceImpl that Koin keeps as the DataSource single, bound to the Android
 * context that Koin was started with.
 */
package app.di;

import api.DataSource;

import data.DataSourceImpl;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class DataSourceFactory extends Lambda implements Function2 {
    public static final DataSourceFactory INSTANCE = new DataSourceFactory();

    DataSourceFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        return createInstance((Scope) o, (ParametersHolder) o1);
    }

    public final DataSource createInstance(Scope scope, ParametersHolder parametersHolder) {
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parametersHolder, "it");
      // Runs once per Koin container, on the first lookup, because DependencyModules builds the
      // module without creation at start.
      return new DataSourceImpl(ModuleExtKt.androidContext(scope));
    }
}
