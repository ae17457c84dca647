/*
 * Abstract ObservableRoot subclass whose constructor only forwards its payload.
 */
package app.base;

public abstract class ObservableHolder extends ObservableRoot {

    protected ObservableHolder(Object payload) {
        super(payload);
    }

}
