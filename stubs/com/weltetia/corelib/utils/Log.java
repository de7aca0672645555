// Stand-in for the vendor core library's log switches: D enables debug output, E error output.
package com.weltetia.corelib.utils;

public class Log {

    public static boolean D = false;

    public static boolean E = false;
}
