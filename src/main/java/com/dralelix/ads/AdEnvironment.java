/*
 * Test mode depends only on whether one system property is set; its value is not checked here.
 */
package com.dralelix.ads;

public class AdEnvironment {
    /**
     * System property holding the test server's base URL, such as "http://127.0.0.1:9010"; test
     * mode is on while it is set.
     */
    public static final String TEST_SERVER_PROPERTY = "hippo.test.server";

    public static boolean isTestMode() {
        return System.getProperty(TEST_SERVER_PROPERTY) != null;
    }
}
