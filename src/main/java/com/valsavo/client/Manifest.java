package com.valsavo.client;

/**
 * Wrapper class exposing the Manifest's permission strings.
 */
public final class Manifest {

    /**
     * permission for Google Play Notifications
     */
    public static final class permission {
        /**
         * The permission name for Google Play Notifications
         */
        public static final String C2D_MESSAGE = "com.valsavo.client.permission.C2D_MESSAGE";
    }
}
