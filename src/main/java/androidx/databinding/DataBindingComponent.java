package androidx.databinding;

/**
 * The set of binding adapters' owners that the data-binding compiler writes for an app; this
 * app's bindings use no instance binding adapters, so it is empty.
 */
public interface DataBindingComponent {
}
