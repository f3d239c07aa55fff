package android.databinding;

/**
 * The component the data binding compiler generates to hold instance binding adapters. Every
 * binding adapter in this app is static, so it declares no getter.
 */
public interface DataBindingComponent {
}
