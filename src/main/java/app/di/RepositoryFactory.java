/*
 * Builds a new RepositoryImpl per lookup, wiring it to the alarm database, the Android
 * Application, the shared applicationScope and the IO dispatcher.
 */
package app.di;

import data.RepositoryImpl;

import db.AlarmDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.scope.Scope;

final class RepositoryFactory extends Lambda implements Function2 {
    public static final RepositoryFactory INSTANCE = new RepositoryFactory();

    RepositoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        return createInstance((Scope) o, (ParametersHolder) o1);
    }

    public final RepositoryImpl createInstance(Scope scope, ParametersHolder parametersHolder) {
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(parametersHolder, "it");
      // The arguments resolve left to right, and androidApplication throws unless the Android
      // context of Koin is an Application. The names choose among definitions of the same type.
      // For example, swapping ioDispatcher for mainDispatcher still compiles and resolves, but
      // hands the repository the Main dispatcher instead of IO.
      return new RepositoryImpl((AlarmDatabase) scope.get(Reflection.getOrCreateKotlinClass(AlarmDatabase.class), null, null), ModuleExtKt.androidApplication(scope), (CoroutineScope) scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), QualifierKt.named("applicationScope"), null), (CoroutineDispatcher) scope.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), QualifierKt.named("ioDispatcher"), null));
    }
}
