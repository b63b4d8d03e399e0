/*
 * Posted by LocationReceiver after a rejected fix; it asks for a new location only while the
 * bridge's client is still started.
 */
package com.evvinia.EvviniaClient.Common;

final class LocationRetryTask implements Runnable {
    final LocationReceiver receiver;

    LocationRetryTask(LocationReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        if (receiver.owner.locationClient.isStarted()) {
            receiver.owner.locationClient.requestLocation();
        }
    }
}
