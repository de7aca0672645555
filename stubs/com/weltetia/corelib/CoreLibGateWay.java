// Stand-in for the vendor core library's entry point. Nothing here needs setting up, so init only
// records that it was called and with which flag.
package com.weltetia.corelib;

public class CoreLibGateWay {

    public static boolean initialized;

    public static boolean lastInitFlag;

    public static void init(boolean flag) {
        lastInitFlag = flag;
        initialized = true;
    }
}
