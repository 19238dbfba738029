// Stand-in for the app runtime's HandlesEventDispatching: a form that runs its components' event handlers.
package com.google.appinventor.components.runtime;

public interface HandlesEventDispatching {
    /**
     * The runtime also declares canDispatchEvent.
     */
    boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);
}
