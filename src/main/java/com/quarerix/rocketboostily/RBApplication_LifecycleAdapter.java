/*
 * Sends process lifecycle events to RBApplication. Only ON_START does anything: it calls
 * onMoveToForeground. The ON_ANY pass and all other events are ignored.
 */
package com.quarerix.rocketboostily;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class RBApplication_LifecycleAdapter implements GeneratedAdapter {
    final RBApplication mReceiver;

    RBApplication_LifecycleAdapter(RBApplication receiver) {
        this.mReceiver = receiver;
    }

    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_START) {
            // When a logger is passed, the call runs only if the logger approves it, which stops
            // the same method from running twice for one event.
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                mReceiver.onMoveToForeground();
                return;
            }
        }
    }
}
