/*
 * Forwards each ON_START event of the observed owner to AppOpenManager.onStart and ignores every
 * other event and all onAny dispatches.
 */
package com.cyvonix.poems;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    final AppOpenManager mReceiver;

    AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        this.mReceiver = receiver;
    }

    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;

        if (!onAny) {
            if (event == Lifecycle.Event.ON_START) {
                // With a logger, approveCall for call type 1 keeps onStart from running twice in
                // one dispatch; without a logger it always runs.
                if (!hasLogger || logger.approveCall("onStart", 1)) {
                    this.mReceiver.onStart();
                }
            }
        }

    }
}
