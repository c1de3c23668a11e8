/*
 * Abstract base for camera devices built on DeviceNative, holding connection settings, recording,
 * quality and script options, the room, and online and motion flags behind plain accessors. Three
 * enums each map to fixed lowercase strings and back. Play lists sit in a synchronized list and
 * are handed out only as copies. Subclasses supply command execution and JSON serialisation.
 */
package com.valsavo.client.modules.cameras.nvt.video

import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.deviceNative.DefaultRoom
import com.valsavo.client.modules.control_center.deviceNative.DeviceNative
import com.valsavo.client.modules.control_center.deviceNative.Room
import com.valsavo.client.modules.devices.DeviceType

import com.valsavo.client.base.devices.cam.cc.video.CameraPlayList
import java.util.Collections

import org.json.JSONObject

abstract class BaseCamera(
    deviceId: String?,
    deviceName: String?,
    deviceModuleName: String?,
    deviceType: DeviceType?,
    deviceModelName: String?
) : DeviceNative(deviceId, deviceName, deviceModuleName, deviceType, deviceModelName) {

    companion object {
        protected const val P_ID_SETTINGS = 13
        protected const val P_INTERCOM_OPEN = 17
    }

    /**
     * toString gives the stored string and fromString matches it exactly and case-sensitively,
     * returning null for unknown text: "high" gives HIGH, "High" gives null.
     */
    enum class Quality(private val value: String) {
        LOW("low"),
        MEDIUM("medium"),
        HIGH("high");

        override fun toString(): String {
            return value
        }

        companion object {
            @JvmStatic
            fun fromString(text: String): Quality? {
                return values().firstOrNull { text == it.toString() }
            }
        }
    }

    /**
     * Parsed the same way as Quality: fromString("cloud") gives CLOUD, while an empty or unknown
     * string gives null.
     */
    enum class RecordMode(private val value: String) {
        NO("no"),
        LOCAL("local"),
        CLOUD("cloud"),
        ALL("all");

        override fun toString(): String {
            return value
        }

        companion object {
            @JvmStatic
            fun fromString(text: String): RecordMode? {
                return values().firstOrNull { text == it.toString() }
            }
        }
    }

    enum class ScriptMode(private val value: String) {
        ALWAYS("always"),
        ONLY_SCRIPT("only_script");

        override fun toString(): String {
            return value
        }

        companion object {
            @JvmStatic
            fun fromString(text: String): ScriptMode? {
                return values().firstOrNull { text == it.toString() }
            }
        }
    }

    @JvmField
    var host = ""
    @JvmField
    var username = ""
    @JvmField
    var password = ""
    @JvmField
    var rtspPath = ""
    @JvmField
    var snapshotPath = ""
    @JvmField
    var onvifPath = ""
    @JvmField
    var model = ""
    @JvmField
    var firmware = ""
    /**
     * Defaults to 60 seconds; no range check is made here, so zero or negative values are stored
     * as given.
     */
    @JvmField
    var pollIntervalSeconds = 60
    @JvmField
    var recordMode = RecordMode.NO
    @JvmField
    var quality = Quality.MEDIUM
    @JvmField
    var location = ""
    /**
     * Starts as a DefaultRoom rather than null, so readers need no null check.
     */
    @JvmField
    var room: Room = DefaultRoom()
    @JvmField
    var vendor = ""

    @JvmField
    var scriptMode = ScriptMode.ALWAYS
    @JvmField
    var scriptName = ""
    @JvmField
    var scriptSource = ""

    /**
     * The wrapper locks each single call; iterating it directly would need a manual lock on the
     * list.
     */
    @JvmField
    protected var cameraPlayLists: MutableList<CameraPlayList> = Collections.synchronizedList(ArrayList<CameraPlayList>())

    private var motionEnabled: Boolean = false
    private var online: Boolean = false

    /**
     * The ArrayList constructor copies through toArray, which the synchronized wrapper locks, so
     * callers get a snapshot that later changes do not affect.
     */
    val playLists: ArrayList<CameraPlayList>
        get() = ArrayList(cameraPlayLists)

    fun isOnline() = online

    fun isMotionEnabled() = motionEnabled

    fun setOnline(online: Boolean) {
        this.online = online
    }

    fun setMotionEnabled(motionEnabled: Boolean) {
        this.motionEnabled = motionEnabled
    }

    abstract fun executeCommand(controlCenterManager: ControlCenterManager, fromApp: Boolean, param: String?): String?
    abstract fun toJSON(): JSONObject?
}
