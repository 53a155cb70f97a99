/*
 * Answers unnamed SharedPreferences lookups with the default shared preferences of the Android
 * context that Koin holds. It is registered as a factory, so the call runs on each lookup.
 */
package app.di;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class PreferencesProvider extends Lambda implements Function2 {
    public static final PreferencesProvider INSTANCE = new PreferencesProvider();

    PreferencesProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        return createInstance((Scope) o, (ParametersHolder) o1);
    }

    public final SharedPreferences createInstance(Scope scope, ParametersHolder parametersHolder) {
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(parametersHolder, "it");
      // androidContext throws unless Koin was started with an Android context, so this definition
      // cannot be resolved before that.
      return PreferenceManager.getDefaultSharedPreferences(ModuleExtKt.androidContext(scope));
    }
}
