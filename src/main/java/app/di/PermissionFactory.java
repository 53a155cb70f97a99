/*
 * Supplies a new PermissionChecker on every lookup. It takes no dependencies and uses neither the
 * scope nor the parameters that Koin passes in.
 */
package app.di;

import com.lorvonix.alarms.permission.PermissionChecker;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class PermissionFactory extends Lambda implements Function2 {
    public static final PermissionFactory INSTANCE = new PermissionFactory();

    PermissionFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        return createInstance((Scope) o, (ParametersHolder) o1);
    }

    public final PermissionChecker createInstance(Scope scope, ParametersHolder parametersHolder) {
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      // Both parameters are checked for null even though neither one feeds the result.
      Intrinsics.checkNotNullParameter(parametersHolder, "it");
      return new PermissionChecker();
    }
}
