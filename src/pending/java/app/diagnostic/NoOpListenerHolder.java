/*
 * Holds one shared listener instance that overrides nothing and is returned on each call to
 * getNoOpListener.
 */
package app.diagnostic;

import listener.ListenerHost;

public abstract class NoOpListenerHolder {
    private static final ListenerHost.Listener NO_OP_LISTENER = new ListenerHost.Listener() {
    };

    public static final ListenerHost.Listener getNoOpListener() {
        return NO_OP_LISTENER;
    }
}
