// Stand-in for the Umeng share SDK's Config (share service not rebuilt): only the debug switch.
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG = false;
}
