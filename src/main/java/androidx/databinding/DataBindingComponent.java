package androidx.databinding;

/**
 * The data-binding compiler's component interface; the app's layouts use no binding adapters that
 * need an instance, so it is empty.
 */
public interface DataBindingComponent {
}
