/*
 * An OrderedItem whose isLocked reports true unless a subclass overrides it.
 */
package app.diagnostic;

public abstract class ErrorDiagnostic extends OrderedItem {
    @Override // app.diagnostic.OrderedItem
    public boolean isLocked() {
        return true;
    }
}
