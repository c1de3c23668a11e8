/*
 * Central constants, namely three control-center server addresses, the one chosen for use, and a
 * fixed set of extra controller ids.
 */
package com.valsavo.client.core;

import android.content.Context;

import com.valsavo.client.Constants;
import com.valsavo.client.ValsavoApplication;

import java.util.HashSet;
import java.util.Set;

public class ValsavoValues {

    public static final String SERVER_CCS_PROD = "ccs.server.example:8989";

    public static final String SERVER_CCS_DEVEL = "ccs.devel.server.example:8989";

    public static final String SERVER_CCS_STAGE = "ccs.staging.server.example:8989";

    /**
     * Evaluated once, when the class is loaded. In debug builds it reads "server_cc" from the
     * private "servers" preferences, defaulting to production. It therefore needs
     * ValsavoApplication.getContext() available at that moment. Later preference changes take
     * effect only after the process restarts.
     */
    public static final String SERVER_CCS = Constants.DEBUG ?
            ValsavoApplication.getContext().getSharedPreferences("servers", Context.MODE_PRIVATE).getString("server_cc",SERVER_CCS_PROD):SERVER_CCS_PROD;

    /**
     * A mutable static set that is filled with a single id by the static block below.
     */
    public static final Set<String> extraControllers = new HashSet<String>();

    static {
        extraControllers.add("7512eafbd370");
    }

}
