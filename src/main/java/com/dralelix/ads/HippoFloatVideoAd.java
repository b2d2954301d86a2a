/*
 * A float video placement whose size and place go to its adapter through notifyToData. Both calls
 * do nothing before the first load has created the adapter.
 */
package com.dralelix.ads;

import android.graphics.Rect;

public class HippoFloatVideoAd extends HippoBaseAd {

    public HippoFloatVideoAd(String hippoPlacementId) {
        super(hippoPlacementId, "native-float-video");
    }

    public void setListener(FloatVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * The video view's size in pixels.
     */
    public void setFloatVideoStyle(float height, float width) {
        // Height comes first and width second; HippoFloatVideo reads them back as [0] and [1].
        notifyToData(new float[]{height, width});
    }

    /**
     * The video view's place on the screen, in pixels.
     */
    public void setFloatVideoRect(int left, int top, int right, int bottom) {
        notifyToData(new Rect(left, top, right, bottom));
    }
}
