package androidx.databinding;

/**
 * Written by hand in place of the interface that the data binding compiler generates: the app's
 * layouts use no binding adapters, so it holds nothing.
 */
public interface DataBindingComponent {
}
