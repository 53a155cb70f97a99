/*
 * Constructs AppInitializer from four values resolved in the Koin scope: the Application, an
 * AppConfig, and two CoroutineDispatchers told apart only by the qualifiers mainDispatcher and
 * ioDispatcher. invoke casts Koin's untyped arguments and calls createInstance, which reads no
 * parameters. Because the two dispatchers share one type, the qualifier strings alone decide which
 * one lands in each constructor slot. A misspelt name finds no definition, and scope.get throws.
 */
package app.di;

import android.app.Application;

import config.AppConfig;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.CoroutineDispatcher;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.scope.Scope;

import startup.AppInitializer;

/**
 * Builds an AppInitializer for the factory definition.
 */
final class AppInitializerFactory extends Lambda implements Function2 {
    public static final AppInitializerFactory INSTANCE = new AppInitializerFactory();

    AppInitializerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        return createInstance((Scope) o, (ParametersHolder) o1);
    }

    /**
     * Each call builds a new initializer, and nothing here caches it.
     */
    public final AppInitializer createInstance(Scope scope, ParametersHolder parametersHolder) {
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(parametersHolder, "it");
      // The order is Application, AppConfig, mainDispatcher, ioDispatcher, which is the reverse of
      // AotRefresher. The Application must be registered with Koin, as it is when Koin starts with
      // an Application context.
      return new AppInitializer((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (AppConfig) scope.get(Reflection.getOrCreateKotlinClass(AppConfig.class), null, null), (CoroutineDispatcher) scope.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), QualifierKt.named("mainDispatcher"), null), (CoroutineDispatcher) scope.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), QualifierKt.named("ioDispatcher"), null));
    }
}
