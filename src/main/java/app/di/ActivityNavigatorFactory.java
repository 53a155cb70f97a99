/*
 * Koin calls invoke with the resolving scope and any parameters; invoke casts them and hands off
 * to createInstance, which returns a new navigator on each call. The one INSTANCE serves every
 * call because the class holds no state. The arity 2 given to Lambda matches Function2's two
 * arguments.
 */
package app.di;

import com.lorvonix.alarms.AlarmsWelcomeActivity;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import navigation.ActivityNavigator;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds an ActivityNavigator for the factory definition.
 */
final class ActivityNavigatorFactory extends Lambda implements Function2 {
    public static final ActivityNavigatorFactory INSTANCE = new ActivityNavigatorFactory();

    ActivityNavigatorFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        return createInstance((Scope) o, (ParametersHolder) o1);
    }

    public final ActivityNavigator createInstance(Scope scope, ParametersHolder parametersHolder) {
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(parametersHolder, "it");
      // The target is fixed at AlarmsWelcomeActivity. The scope and parameters are not read.
      return new ActivityNavigator(AlarmsWelcomeActivity.class);
    }
}
