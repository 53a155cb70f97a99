/*
 * Assembles a ComposedService from three lookups in the Koin scope: a ComposedRepository, an
 * ApiService and a UseCaseCoroutineConfig, passed in that constructor order. invoke casts Koin's
 * untyped scope and parameters and calls createInstance. Each lookup is unqualified and carries no
 * parameters, so the service gets whatever each type's default definition produces. The first
 * missing definition makes scope.get throw, and the later lookups are never run.
 */
package app.di;

import api.ApiService;

import app.usecase.UseCaseCoroutineConfig;

import composed.ComposedRepository;
import composed.ComposedService;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds a new ComposedService on each lookup.
 */
final class ComposedServiceFactory extends Lambda implements Function2 {
    public static final ComposedServiceFactory INSTANCE = new ComposedServiceFactory();

    ComposedServiceFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        return createInstance((Scope) o, (ParametersHolder) o1);
    }

    public final ComposedService createInstance(Scope scope, ParametersHolder parametersHolder) {
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(parametersHolder, "it");
      // Both ApiService and UseCaseCoroutineConfig are factories, so each service gets its own
      // fresh ones, unlike ApiRepository, which keeps a single ApiService.
      return new ComposedService((ComposedRepository) scope.get(Reflection.getOrCreateKotlinClass(ComposedRepository.class), null, null), (ApiService) scope.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null), (UseCaseCoroutineConfig) scope.get(Reflection.getOrCreateKotlinClass(UseCaseCoroutineConfig.class), null, null));
    }
}
