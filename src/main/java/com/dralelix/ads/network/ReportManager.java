/*
 * report sends one ad action as a form post to uploadResult without a callback, so it never blocks
 * and the caller never sees its outcome. Every field goes as text: count in decimal, and a null
 * field, such as the app id before HippoSdk.init, as null.
 */
package com.dralelix.ads.network;

import com.dralelix.ads.HippoSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports ad actions to the server's uploadResult.
 */
public class ReportManager {
    /**
     * The scene of the last show call, which the deprecated show overloads reuse.
     */
    public static String HIPPO_ADSCENE = "";

    public static void report(int count, String platform, String adType, String hippoAdId,
                              String placementId, String action, String adScene) {
        Map<String, String> form = new HashMap<>();
        form.put("appId", HippoSdk.getAppId());
        form.put("count", String.valueOf(count));
        form.put("platform", platform);
        form.put("adType", adType);
        form.put("hippoAdId", hippoAdId);
        form.put("placementId", placementId);
        form.put("action", action);
        form.put("adScene", adScene);
        HttpClient.send(ServerUrls.buildUrl(ServerUrls.UPLOAD_RESULT_PATH), form, null);
    }
}
