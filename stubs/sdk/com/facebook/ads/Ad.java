// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which is not served here:
// only the members this project calls. The app brings the real SDK.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
