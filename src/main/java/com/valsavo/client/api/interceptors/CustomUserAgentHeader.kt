/*
 * Builds the User-Agent string from the build branch, the version name, device details and the
 * hardware id.
 */
package com.valsavo.client.api.interceptors

import com.valsavo.client.base.utils.AndroidUtils
import com.valsavo.client.uid.HardwareRepository
import java.util.Locale

class CustomUserAgentHeader(val BRANCH:String, val VERSION_NAME:String, val mUid: HardwareRepository) {

    fun buildCustomUserAgentHeader(): String {
        // A branch containing "release" uses the bare version, while other branches append the
        // branch name, e.g. version 2.1 on branch dev gives 2.1_dev.
        val version = if (BRANCH.contains("release")) VERSION_NAME
        else String.format(Locale.US, "%s_%s",VERSION_NAME,
            BRANCH
        )
        return "Ruband/$version (" + AndroidUtils.deviceName + "; " + AndroidUtils.androidVersion + "; " +
                "id " + mUid.getHardwareId() + ")";
    }
}
