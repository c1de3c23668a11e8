/*
 * Parses the trimmed last four characters of a version string as an integer.
 */
package com.valsavo.client.inewcam.ui.settings.general

class INewHelper {

    companion object {
        fun trimToShortVersion(fullVer: String): Int {
            return fullVer.takeLast(4).trim().toInt()
        }
    }

}
