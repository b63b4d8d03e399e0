/*
 * Receives fixes from the location client. When the fix type is one of four accepted codes, it
 * copies latitude, longitude and city into the owning JsBridge. For any other code it schedules a
 * LocationRetryTask 10 seconds later; a null location is ignored.
 */
package com.evvinia.EvviniaClient.Common;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

final class LocationReceiver implements BDLocationListener {
    final JsBridge owner;

    LocationReceiver(JsBridge parent) {
        this.owner = parent;
    }

    @Override
    public final void onReceiveLocation(BDLocation location) {
        if (location != null) {
            int iLocType;

            iLocType = location.getLocType();
            String errorDesc = "onReceiveLocation getLocType : " + iLocType;
            if (61 == iLocType || 65 == iLocType || 66 == iLocType || 161 == iLocType) {
                owner.latitude = location.getLatitude();
                owner.longitude = location.getLongitude();
                owner.city = location
                        .getCity();
            } else {
                // The handler uses the looper of the thread delivering this callback, so the retry
                // runs on that same thread.
                Handler handler = new Handler(Looper.myLooper());
                Runnable retryRunnable = new LocationRetryTask(this);

                handler.postDelayed(retryRunnable, 10000);
            }

            errorDesc = "onReceiveLocation latitude : " + owner.latitude + " longitude : " + owner.longitude;

        }
    }

}
