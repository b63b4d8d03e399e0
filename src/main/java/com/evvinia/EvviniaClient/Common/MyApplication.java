/*
 * Application class that initializes the Frontia and map SDKs on the application context when the
 * process starts, after the base onCreate. It also holds a route and a tag string for other code
 * to set and read, both null until set.
 */
package com.evvinia.EvviniaClient.Common;

import com.baidu.frontia.FrontiaApplication;
import com.baidu.mapapi.SDKInitializer;

public class MyApplication extends FrontiaApplication {
    private com.baidu.mapapi.search.core.RouteLine route;
    private String tag;

    public final com.baidu.mapapi.search.core.RouteLine getRoute() {
        return this.route;
    }

    public final void setRoute(com.baidu.mapapi.search.core.RouteLine rt) {
        this.route = rt;
    }

    public final void setTag(String keyTag) {
        this.tag = keyTag;
    }

    public final String getTag() {
        return this.tag;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FrontiaApplication.initFrontiaApplication(getApplicationContext());
        SDKInitializer.initialize(getApplicationContext());
    }
}
