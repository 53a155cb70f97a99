/*
 * Creates one LocalState from SharedStateDefaults when the class loads and returns that same
 * instance on every call.
 */
package app.state;

import statelocal.LocalFactory;
import statelocal.LocalState;

public abstract class SharedStateHolder {
    private static final LocalState sharedState;

    static {
        sharedState = LocalFactory.create(SharedStateDefaults.instance);
    }

    public static final LocalState getSharedState() {
        return sharedState;
    }

}
