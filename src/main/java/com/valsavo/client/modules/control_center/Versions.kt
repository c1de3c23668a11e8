/*
 * Decides which features a controller supports by comparing its firmware version string against
 * fixed minimum versions. Each check splits the string on dashes and dots into numbers, then
 * compares them part by part with a threshold. Some checks pick a different threshold for demo
 * mode.
 */
package com.valsavo.client.modules.control_center

import androidx.core.util.Pair
import timber.log.Timber

object Versions {

    private val saveDimmerVersionAlt = intArrayOf(3, 8, 0, 0)

    /**
     * first is the threshold for normal use and second for demo mode; the three-part and four-part
     * arrays are compared over their own lengths.
     */
    private val cameraSnapshotVersions = Pair(intArrayOf(3, 6, 0), intArrayOf(3, 4, 0, 215))
    private val newVideoMethodVersion = intArrayOf(3, 6, 6, 9)
    private val cameraRotationVersion = intArrayOf(3, 6, 4)
    private val saveDimmerVersion = intArrayOf(3, 8, 0, 0)
    private val signalRfVersion = intArrayOf(3, 6, 5, 1)
    private val stageUpdateVersion = intArrayOf(3, 7, 0, 0)
    private val statisticsVersions = Pair(intArrayOf(3, 5, 1), intArrayOf(3, 4, 0, 11))
    private val statisticsNewRequestVersions = Pair(intArrayOf(3, 6, 6), intArrayOf(3, 4, 0, 11))

    /**
     * Turns a version into one integer by dropping everything from the first dash onwards and
     * joining the dotted parts. For example, "3.6.5-12" gives "365", so 365. Null, empty or
     * non-numeric input gives 0.
     */
    fun parseVersion(version: String?): Int {
        if (version == null || version.isEmpty()) return 0
        val joined = version
            .split("-".toRegex(), 0)
            .toTypedArray()[0]
            .split("\\.".toRegex(), 0)
            .toTypedArray()
            .joinToString(separator = "") { str: String? -> str!! }
        return try {
            joined.toInt()
        } catch (e: NumberFormatException) {
            Timber.e("parse version string to int error")
            0
        }
    }

    /**
     * Splits on dashes and then on dots, so "3.6.5-1" becomes [3, 6, 5, 1]. Non-numeric parts
     * count as 0. Missing parts are padded with zeros, and only the first checkedVersion.size
     * parts are compared. For example, "3.6.5" against [3, 6, 5, 1] pads to [3, 6, 5, 0] and
     * returns false at the last part. An equal version returns true.
     */
    private fun isVersionAtLeast(checkedVersion: IntArray?, version: String): Boolean {
        if (checkedVersion == null) return false

        val versionArr: MutableList<Int> = mutableListOf()
        val arr = version.split("-".toRegex(), 0)
        for (str in arr) {
            val strSplit = str.split("\\.".toRegex(), 0)
            for (i in strSplit.indices) {
                val num = runCatching { strSplit[i].toInt() }.getOrDefault(0)
                versionArr.add(num)
            }
        }

        if (versionArr.size < checkedVersion.size) {
            for (i in versionArr.size until checkedVersion.size) {
                versionArr.add(0)
            }
        }
        for (i in checkedVersion.indices) {
            when {
                versionArr[i] > checkedVersion[i] -> return true
                versionArr[i] < checkedVersion[i] -> return false
            }
        }
        return true
    }

    @JvmStatic
    fun isShowCameraRotation(version: String?): Boolean {
        return version != null && version.isNotEmpty() && isVersionAtLeast(cameraRotationVersion, version)
    }

    /**return "true", if the version number is greater than or equal to the snapshot version
     * @param version test version number*/
    @JvmStatic
    fun isSupportCamerasSnapshot(version: String, isDemo: Boolean): Boolean {
        val checkedVersion = if (isDemo) cameraSnapshotVersions.second else cameraSnapshotVersions.first
        return isVersionAtLeast(checkedVersion, version)
    }

    @JvmStatic
    fun isSupportNewVideoMethod(version: String?): Boolean {
        return version != null && version.isNotEmpty() && isVersionAtLeast(newVideoMethodVersion, version)
    }

    @JvmStatic
    fun isSupportSaveDimmer(version: String?): Boolean {
        return version != null && version.isNotEmpty() && isVersionAtLeast(saveDimmerVersion, version)
    }

    @JvmStatic
    fun isSupportStageUpdate(version: String?): Boolean {
        // A version beginning with "3.6.999" is accepted even though it is below 3.7.0.0.
        return version != null && version.isNotEmpty()
                && (version.startsWith("3.6.999") || isVersionAtLeast(stageUpdateVersion, version))
    }

    fun isShowSignalRF(version: String?): Boolean {
        return version != null && version.isNotEmpty() && isVersionAtLeast(signalRfVersion, version)
    }

    fun isSupportStatistics(version: String, isDemo: Boolean): Boolean {
        val checkedVersion = if (isDemo) statisticsVersions.second else statisticsVersions.first
        return isVersionAtLeast(checkedVersion, version)
    }

    fun isSupportStatisticsNewRequest(version: String, isDemo: Boolean): Boolean {
        val checkedVersion = if (isDemo) statisticsNewRequestVersions.second else statisticsNewRequestVersions.first
        return isVersionAtLeast(checkedVersion, version)
    }
}
