package com.evvinia.EvviniaClient.Common;

final class LocationRetryTask implements Runnable {
    final LocationReceiver self;

    LocationRetryTask(LocationReceiver self) {
        this.self = self;
    }

    @Override
    public final void run() {
        // Asks for a new fix only while the client is still started.
        if (self.owner.locationClient.isStarted()) {
            self.owner.locationClient.requestLocation();
        }
    }
}
