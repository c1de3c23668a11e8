/*
 * Wraps a stored Device as a camera and forwards IDevice calls to idevice, which by default is an
 * IDeviceRealiz built from the same Device. Camera settings are read from and written straight
 * into p.customData under fixed keys. Each setting has a default for when its key is absent.
 * putPreview pushes the stored preview to the preview repository.
 */
package com.valsavo.client.base.devices.cam

import com.valsavo.client.base.devices.IDevice
import com.valsavo.client.base.devices.IDeviceRealiz
import com.valsavo.client.base.devices.base.IBaseCamera
import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.helper.getDevice
import com.valsavo.client.base.utils.asBoolean
import com.valsavo.client.base.utils.asString
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.database.entities.Device
import com.valsavo.client.di.interfaces.IPreviewRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseCamEntity(
    val p: Device,
    val idevice: IDevice = IDeviceRealiz(p),
) : IBaseCamera, IDevice by idevice {

    companion object {
        const val NOTIFY_TYPE_OFF = "off"
        const val NOTIFY_TYPE_ALARM = "alarm"
        const val NOTIFY_TYPE_ALWAYS = "always"

        const val CAMERA_TYPE = "cameraType"
        const val CAM_HOUSE_IDV5 = "house_idv5"
    }

    /**
     * Matches any IBaseDevice whose getDevice() equals p, so two wrappers around one Device are
     * equal. For a null or non-IBaseDevice argument, p is compared with null instead.
     */
    override fun equals(other: Any?): Boolean {
        return p == (other as? IBaseDevice)?.getDevice()
    }

    /**
     * Hashes only p, which keeps hashing consistent with equals.
     */
    override fun hashCode(): Int = p.hashCode()

    /**
     * A null from safeGet or asBoolean reads as true; record and siren use the same default.
     */
    var alarm: Boolean
        get() = p.customData.safeGet("alarm")?.asBoolean() ?: true
        set(value) {
            p.customData.safeAddProperty("alarm", value)
        }

    /**
     * Defaults to NOTIFY_TYPE_ALWAYS; the setter stores any string, not only the three NOTIFY_TYPE
     * values.
     */
    var notify: String
        get() = p.customData.safeGet("notify")?.asString() ?: NOTIFY_TYPE_ALWAYS
        set(value) {
            p.customData.safeAddProperty("notify", value)
        }

    var preview: String?
        get() = p.customData.safeGet("preview")?.asString()
        set(value) {
            p.customData.safeAddProperty("preview", value)
        }

    var record: Boolean
        get() = p.customData.safeGet("record")?.asBoolean() ?: true
        set(value) {
            p.customData.safeAddProperty("record", value)
        }
    var siren: Boolean
        get() = p.customData.safeGet("siren")?.asBoolean() ?: true
        set(value) {
            p.customData.safeAddProperty("siren", value)
        }

    /**
     * Does nothing when preview is null or naturalId is blank. Otherwise Koin must be running with
     * an IPreviewRepository binding, because the injected value is read at once.
     */
    fun putPreview() {
        preview?.let {
            if (p.naturalId.isNotBlank()) {
                // Resolve the repository lazily through a throwaway Koin component
                val previewRepository = object : KoinComponent {
                    val value: IPreviewRepository by inject()
                }.value
                previewRepository.putPreviewToDevice(p.naturalId, it)
            }
        }
    }

}
