// Stand-in for the vendor SDK's configuration: only the portal host setting the presenters read.
package com.weltetia.jdsdk.config;

public class Configuration {

    /**
     * The "host:port" of the portal every presenter request goes to, taken from the system
     * property portal.host (set by the start command, the tests, or LocalPortalServer.start).
     */
    public static String getPortalHost() {
        return System.getProperty("portal.host");
    }
}
