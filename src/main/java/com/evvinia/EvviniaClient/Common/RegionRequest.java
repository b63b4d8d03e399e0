/*
 * Builds a two-entry map with keys provinceId and cityId and hands it to FileStorage.saveMap under
 * the given code, together with the context.
 */
package com.evvinia.EvviniaClient.Common;

import android.content.Context;

import com.evvinia.EvviniaClient.util.FileStorage;

import java.util.HashMap;
import java.util.Map;

public final class RegionRequest {
    static void sendRegionRequest( final Context context, final String code, final String provinceId, final String cityId) {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("provinceId", provinceId);
        params.put("cityId", cityId);
        FileStorage.saveMap(context, code, params);
    }
}
