/*
 * Contract for any object that can supply a ValueHolder.
 */
package app.providers;

import holder.ValueHolder;

public interface ValueProvider {
    ValueHolder getValueHolder();
}
