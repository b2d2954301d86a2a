// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which is not served here.
// The part that both ad kinds share: loadAd fills any non-empty placement id and answers an empty
// one with an error; show of a loaded ad plays it through. Callbacks come on the main looper.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

abstract class StubAd implements Ad {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private boolean loaded;

    StubAd(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    /**
     * Fills with no network request and no no-fill case here. Facebook's loadAd fetches from its
     * servers and can fail with NO_FILL_ERROR_CODE.
     */
    public void loadAd() {
        mainHandler.post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                onError(new AdError(1203, "Invalid placement_id"));
            } else {
                loaded = true;
                onLoaded();
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        mainHandler.post(this::playThrough);
        return true;
    }

    public void destroy() {
        loaded = false;
    }

    abstract void onError(AdError error);

    abstract void onLoaded();

    abstract void playThrough();
}
