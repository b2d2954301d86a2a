/*
 * Checks that ServerUrls.buildUrl puts the test-server system property in front of a path while it
 * is set, and the production base once it is cleared.
 */
package com.dralelix.ads.network;

import static org.junit.Assert.assertEquals;

import com.dralelix.ads.AdEnvironment;

import org.junit.Test;

public class ServerUrlsTest {

    @Test
    public void buildUrlNamesTheTestServerWhileItIsSetElseProduction() {
        System.setProperty(AdEnvironment.TEST_SERVER_PROPERTY, "http://127.0.0.1:9010");
        assertEquals("http://127.0.0.1:9010/api/sdk.ad.requestAds", ServerUrls.buildUrl(ServerUrls.REQUEST_ADS_PATH));

        System.clearProperty(AdEnvironment.TEST_SERVER_PROPERTY);
        assertEquals("http://api.primary.example/api/sdk.ad.requestRes", ServerUrls.buildUrl(ServerUrls.REQUEST_RES_PATH));
    }
}
