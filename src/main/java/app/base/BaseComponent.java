/*
 * Abstract base type that adds no members of its own; subclasses get all behaviour from
 * CoreComponent.
 */
package app.base;

import componentcore.CoreComponent;

public abstract class BaseComponent extends CoreComponent {}
