package android.databinding;

/**
 * Stands for the class the data-binding compiler generates: this app has no binding adapters.
 */
public interface DataBindingComponent {
}
