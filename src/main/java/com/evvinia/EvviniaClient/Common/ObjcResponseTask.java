/*
 * Runnable that sends its stored JSON to the page through WebManager.send under the name
 * Global.objcResponse, on whatever thread it is posted to.
 */
package com.evvinia.EvviniaClient.Common;

import org.json.JSONObject;

final class ObjcResponseTask implements Runnable {

    private final JSONObject json;

    final WebManager manager;

    ObjcResponseTask( final WebManager manager, final JSONObject json) {
        this.manager = manager;
        this.json = json;
    }

    @Override
    public void run() {
        this.manager.send("Global.objcResponse", this.json);
    }
}
