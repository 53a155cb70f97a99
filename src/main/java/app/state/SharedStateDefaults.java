/*
 * Singleton Producer that SharedStateHolder passes to LocalFactory.create; its emptyKeys returns
 * null rather than a set.
 */
package app.state;

import java.util.Set;

import functions.Producer;

import runtime.LambdaBase;

final class SharedStateDefaults extends LambdaBase implements Producer {
    public static final SharedStateDefaults instance = new SharedStateDefaults();

    SharedStateDefaults() {
        super(0);
    }

    @Override
    public final Set emptyKeys() {
        return null;
    }
}
