/*
 * Loads a creative by posting the app id and the network's placement id to requestRes. An answer
 * with code 0 becomes mCreative and raises load-finish; anything else raises an error event.
 * Subclasses override onCreative to prepare their views first and onAttachToScreen to show them.
 * They use attach and detach, which guard against missing views and double adds.
 */
package com.dralelix.ads.platform.hippo;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.ads.network.HttpClient;
import com.dralelix.ads.network.ServerUrls;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * An ad of the SDK's own, whose creative comes from the server's requestRes. As it is, it serves
 * native ads, which are only loaded; the banner and the float video add their views.
 */
public class HippoResAd extends AbsBaseAdRealize {
    protected JSONObject mCreative;

    HippoResAd(String appId, String placementId) {
        super(appId, placementId);
    }

    @Override
    public void onLoad(String placementId, int priority) {
        Map<String, String> form = new HashMap<>();
        form.put("appId", mAppId);
        form.put("placementId", placementId);
        HttpClient.postJson(ServerUrls.buildUrl(ServerUrls.REQUEST_RES_PATH), form, (answer, error) -> {
            // error holds the server's message or the failure reported by HttpClient.postJson.
            if (answer == null) {
                onAdErrorEvent(-1, error);
            } else {
                onCreative(answer);
            }
        });
    }

    protected void onCreative(JSONObject creative) {
        // The creative is the whole answer object, including its code field.
        mCreative = creative;
        onAdLoadFinishEvent(mCurrentAdID);
    }

    @Override
    public void notifyToData(Object data) {

    }

    @Override
    public void onAttachToScreen(Context context) {

    }

    /**
     * Puts the view on the activity's screen and raises the shown event, unless it is there.
     */
    protected void attach(Context context, View view, ViewGroup.LayoutParams params) {
        // A view that is already on screen, a view not yet made, or a non-activity context does
        // nothing, so the shown event fires once per add.
        if (view != null && view.getParent() == null && context instanceof Activity) {
            ((Activity) context).addContentView(view, params);
            onAdShowedEvent(mCurrentAdID);
        }
    }

    protected void detach(View view) {
        // Removing the view from its parent lets the same view be attached again later.
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
