/*
 * Adds an image step to the shared creative load. The banner counts as loaded only after its image
 * has downloaded and decoded into a view. Showing adds that view along the bottom edge through
 * HippoResAd.attach.
 */
package com.dralelix.ads.platform.hippo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dralelix.ads.network.HttpClient;

import org.json.JSONObject;

/**
 * The SDK's own banner: the creative's image at the bottom of the screen, opening its click URL.
 */
public class HippoBanner extends HippoResAd {
    private ImageView mView;

    HippoBanner(String appId, String placementId) {
        super(appId, placementId);
    }

    @Override
    protected void onCreative(final JSONObject creative) {
        // A null form makes this a GET of the image URL. The callback runs on the main looper,
        // where the view may be built.
        HttpClient.send(creative.optString("image"), null, (body, error) -> {
            // A failed download and an image that does not decode both end as one error event,
            // carrying the HTTP error when there is one.
            Bitmap image = body == null ? null : BitmapFactory.decodeByteArray(body, 0, body.length);
            if (image == null) {
                onAdErrorEvent(-1, error != null ? error : "banner image does not decode");
                return;
            }
            mView = new ImageView(mContext);
            mView.setImageBitmap(image);
            mView.setOnClickListener(view -> {
                // The click is reported before the URL opens. FLAG_ACTIVITY_NEW_TASK lets
                // startActivity run from a context that is not an activity.
                onAdClickedEvent(mCurrentAdID);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(creative.optString("click")));
                view.getContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            });
            // Called last, so the load-finish event is raised only once mView exists for a show.
            super.onCreative(creative);
        });
    }

    @Override
    public void onAttachToScreen(Context context) {
        // Before a load, mView is null and attach does nothing. The view spans the full width at
        // its own height, pinned to the bottom.
        attach(context, mView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    @Override
    public void detachAd() {
        detach(mView);
    }
}
