/*
 * Declares the custom permission name string for JPush messages.
 */
package com.nordator.baixingchou;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.nordator.baixingchou.permission.JPUSH_MESSAGE";
    }
}
