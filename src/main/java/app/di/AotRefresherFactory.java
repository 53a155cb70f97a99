/*
 * Resolves AotRefresher's four dependencies from the Koin scope and constructs it; invoke only
 * casts Koin's untyped arguments and delegates to createInstance. Context and AppConfig come from
 * their unqualified definitions, and the dispatchers come from the ones named ioDispatcher and
 * mainDispatcher. Java evaluates the arguments left to right, so the first definition that is
 * missing makes scope.get throw, the later lookups never run and no refresher is built.
 */
package app.di;

import android.content.Context;

import app.aot.AotRefresher;

import config.AppConfig;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.CoroutineDispatcher;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.scope.Scope;

/**
 * Builds an AotRefresher for the factory definition.
 */
final class AotRefresherFactory extends Lambda implements Function2 {
    public static final AotRefresherFactory INSTANCE = new AotRefresherFactory();

    AotRefresherFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        return createInstance((Scope) o, (ParametersHolder) o1);
    }

    public final AotRefresher createInstance(Scope scope, ParametersHolder parametersHolder) {
      // A null scope or holder fails here, and the message names the receiver as $this$factory,
      // before any dependency is resolved.
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(parametersHolder, "it");
      // The order is Context, AppConfig, ioDispatcher, mainDispatcher. Both dispatchers share one
      // type, so swapping the qualifiers would compile unnoticed. AppInitializer takes them in the
      // opposite order.
      return new AotRefresher((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (AppConfig) scope.get(Reflection.getOrCreateKotlinClass(AppConfig.class), null, null), (CoroutineDispatcher) scope.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), QualifierKt.named("ioDispatcher"), null), (CoroutineDispatcher) scope.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), QualifierKt.named("mainDispatcher"), null));
    }
}
