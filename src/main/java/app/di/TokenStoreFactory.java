/*
 * Supplies a new TokenStore on every lookup, built from the Android context that Koin holds. It
 * resolves nothing else, so it can be created as soon as Koin has that context.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import store.TokenStore;

final class TokenStoreFactory extends Lambda implements Function2 {
    public static final TokenStoreFactory INSTANCE = new TokenStoreFactory();

    TokenStoreFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        return createInstance((Scope) o, (ParametersHolder) o1);
    }

    public final TokenStore createInstance(Scope scope, ParametersHolder parametersHolder) {
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(parametersHolder, "it");
      return new TokenStore(ModuleExtKt.androidContext(scope));
    }
}
