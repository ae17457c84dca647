// The data-binding compiler normally generates this interface; this app is built without it.
package androidx.databinding;

public interface DataBindingComponent {
}
