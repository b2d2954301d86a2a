/*
 * Shows the creative's video in a view laid out from the style and rect that notifyToData stored,
 * and treats the end of the video as the close. The view lives from onAttachToScreen until
 * detachAd. The completion listener calls detachAd before raising the close event, so the owner's
 * close handler finds the view already gone.
 */
package com.dralelix.ads.platform.hippo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * The SDK's own float video: the creative's video, playing in a view of the size and at the place
 * that notifyToData gave; it closes when the video ends.
 */
public class HippoFloatVideo extends HippoResAd {
    private VideoView mView;
    private float mHeight;
    private float mWidth;
    /**
     * An empty rect until one is given, so its width and height are 0 and size falls back to the
     * video's own size.
     */
    private Rect mRect = new Rect();

    HippoFloatVideo(String appId, String placementId) {
        super(appId, placementId);
    }

    /**
     * @param data a float[] {height, width} or a Rect for the place
     */
    @Override
    public void notifyToData(Object data) {
        if (data instanceof Rect) {
            mRect = (Rect) data;
        } else if (data instanceof float[]) {
            mHeight = ((float[]) data)[0];
            mWidth = ((float[]) data)[1];
        }
    }

    @Override
    public void onAttachToScreen(Context context) {
        // Nothing happens before a creative has loaded, while a view is already up, or on a
        // context that is not an activity.
        if (mCreative == null || mView != null || !(context instanceof Activity)) {
            return;
        }
        mView = new VideoView(context);
        mView.setVideoURI(Uri.parse(mCreative.optString("video")));
        mView.setOnClickListener(view -> onAdClickedEvent(mCurrentAdID));
        mView.setOnCompletionListener(player -> {
            detachAd();
            onAdClosedEvent(mCurrentAdID);
        });
        // Example: a style 180 high and 320 wide with the rect (20, 40, 340, 220) gives a 320 by
        // 180 view whose top-left corner sits 20 px from the left and 40 px from the top.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                size(mWidth, mRect.width()), size(mHeight, mRect.height()), Gravity.TOP | Gravity.LEFT);
        params.leftMargin = mRect.left;
        params.topMargin = mRect.top;
        attach(context, mView, params);
        mView.start();
    }

    /**
     * The style's size where it was set, else the rect's, else the video's own.
     */
    private static int size(float style, int rect) {
        // With no style set, the style value is 0, so a rect 320 wide gives 320. With neither set,
        // the view wraps its content.
        return style > 0 ? Math.round(style) : rect > 0 ? rect : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void detachAd() {
        if (mView != null) {
            mView.stopPlayback();
            detach(mView);
            // Cleared so that the next show can build a new view.
            mView = null;
        }
    }
}
