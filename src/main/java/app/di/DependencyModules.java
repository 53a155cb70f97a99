package app.di;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

public abstract class DependencyModules {

    // Koin module holding all of the application's definitions
    private static final Module appModule = ModuleDSLKt.module(false, ModuleDefinitions.INSTANCE);

    /**
     * Returns the same Module on every call; it is built once when this class loads.
     */
    public static final Module getAppModule() {
        return appModule;
    }
}
