package androidx.databinding;

/**
 * The component interface the data-binding compiler writes for an app, with one getter for each
 * class holding binding adapters. This app has none, so it is empty.
 */
public interface DataBindingComponent {
}
