/*
 * Builds full request URLs for the SDK's ad endpoints by joining a base address to a path.
 * buildUrl uses the test base when AdEnvironment reports test mode, and otherwise a production or
 * backup base.
 */
package com.dralelix.ads.network;

import com.dralelix.ads.AdEnvironment;

public class ServerUrls {


    /**
     * Set by the AdEnvironment.TEST_SERVER_PROPERTY system property when the class loads.
     */
    public static final String TEST_BASE_URL = System.getProperty(AdEnvironment.TEST_SERVER_PROPERTY, "http://192.168.1.33:9010");

    public static final String PROD_BASE_URL = "http://api.primary.example";
    public static final String BACKUP_BASE_URL = "http://backup.example:8080";

    public static final String REQUEST_RES_PATH = "/api/sdk.ad.requestRes";
    public static final String REQUEST_ADS_PATH = "/api/sdk.ad.requestAds";
    public static final String UPLOAD_RESULT_PATH = "/api/sdk.ad.uploadResult";

    /**
     * No separator is added, so urlPath must begin with a slash, as the three path constants do.
     * For example, REQUEST_ADS_PATH in test mode gives TEST_BASE_URL followed by
     * /api/sdk.ad.requestAds.
     */
    public static String buildUrl(String urlPath) {
        if (AdEnvironment.isTestMode()) {
            return TEST_BASE_URL + urlPath;
        } else {
            String baseUrl = "";
            if ("infect".equals("")) {
                baseUrl = BACKUP_BASE_URL;
            } else {
                baseUrl = PROD_BASE_URL;
            }

            return baseUrl + urlPath;
        }

    }
}
