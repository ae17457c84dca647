package app.base;

/**
 * Abstract ObservableRoot subclass whose constructor only forwards its payload.
 */
public abstract class ObservableState extends ObservableRoot {

    protected ObservableState(Object payload) {
        super(payload);
    }
}
