/*
 * Answers which features the connected camera supports by reading flag fields from the cameraInfo
 * of the shared ConnectionManager camera controller. Most public checks first suspend on
 * ConnectionManager.connectionState until it yields 0, then call a private reader, so cameraInfo
 * is read only after that state has been seen. The siren and record-disable checks instead wait
 * for the first non-null firmware code from GetParametrsDeviceRepository. The siren check also
 * looks up the camera model through FenrofenCamRepository. A separate flow polls the pan-tilt
 * value on the IO dispatcher and reports changes, and apart from the repository the class holds no
 * state of its own.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings

import com.fenrofen.sdk.utils.FenrofenDeviceUtil
import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionManager
import com.valsavo.client.modules.cameras.fenrofen.connection.GetParametrsDeviceRepository
import com.valsavo.client.repositories.devices.camera.FenrofenCamRepository
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * The repository is used only by the siren check, to turn a naturalId and houseId into a camera
 * model.
 */
class FenrofenCapabilityInteractor(private val fenrofenCamRepository: FenrofenCamRepository) {

    /**
     * first { it == 0 } suspends until connectionState produces a 0; if it never does, this call
     * never returns, and the same holds for every method using this pattern.
     */
    suspend fun iNightModeSupported(): Boolean {
        // check connection state and wait until connected
        ConnectionManager.connectionState.first { it == 0 }
        return isNightModeSupportedByDevice()
    }

    suspend fun isCloudStorageSupported(): Boolean {
        // check connection state and wait until connected
        ConnectionManager.connectionState.first { it == 0 }
        return isCloudStorageSupportedByDevice()
    }

    suspend fun isCryingDetectionSupported(): Boolean {
        // check connection state and wait until connected
        ConnectionManager.connectionState.first { it == 0 }
        return isCryingDetectionSupportedByDevice()
    }

    /**
     * Returns the raw pir value rather than a Boolean, with 0 when there is no controller or
     * cameraInfo, so callers interpret the number themselves.
     */
    suspend fun isHumanDetectionSupported(): Int {
        // check connection state and wait until connected
        ConnectionManager.connectionState.first { it == 0 }
        return getPirValue()
    }

    suspend fun isHumanoidDetectionDayFilterSwitchSettingSupported(): Boolean {
        // check connection state and wait until connected
        ConnectionManager.connectionState.first { it == 0 }
        return isHumanoidDayFilterSwitchFlagSet()
    }

    suspend fun isHumanoidDetectionNightFilterSwitchSettingSupported(): Boolean {
        // check connection state and wait until connected
        ConnectionManager.connectionState.first { it == 0 }
        return isHumanoidNightFilterSwitchFlagSet()
    }

    suspend fun isHumanoidDetectionPictureFrameSettingSupported(): Boolean {
        // check connection state and wait until connected
        ConnectionManager.connectionState.first { it == 0 }
        return isHumanoidPictureFrameFlagSet()
    }

    /**
     * True when any bit of pdt is set: pdt = 10 gives true, while pdt = 0 or a missing cameraInfo
     * gives false.
     */
    suspend fun isHumanoidDetectionSupported(): Boolean {
        // check connection state and wait until connected
        ConnectionManager.connectionState.first { it == 0 }
        return isHumanoidDetectionUnavailable()
    }

    suspend fun isHumanoidDetectionSwitchSettingSupported(): Boolean {
        // check connection state and wait until connected
        ConnectionManager.connectionState.first { it == 0 }
        return isHumanoidSwitchFlagSet()
    }

    suspend fun isHumanoidTrackingSupported(): Boolean {
        // check connection state and wait until connected
        ConnectionManager.connectionState.first { it == 0 }
        return isHumanoidTrackingSupportedByDevice()
    }

    suspend fun isLEDLightsSupported(): Boolean {
        // check connection state and wait until connected
        ConnectionManager.connectionState.first { it == 0 }
        return isLedLightsFlagSet()
    }

    suspend fun isMotionDetectionSupported(): Boolean {
        // check connection state and wait until connected
        ConnectionManager.connectionState.first { it == 0 }
        return isMotionDetectionFlagSet()
    }

    suspend fun isNoiseAlarmSupported(): Boolean {
        // check connection state and wait until connected
        ConnectionManager.connectionState.first { it == 0 }
        return isNoiseAlarmFlagSet()
    }

    /**
     * Like the PIR check, returns the raw ptz value, with 0 for a missing controller or
     * cameraInfo.
     */
    suspend fun isPanTiltSupported(): Int {
        // check connection state and wait until connected
        ConnectionManager.connectionState.first { it == 0 }
        return getPanTiltValue()
    }

    /**
     * Unlike the suspend checks, this flow does not wait for a connection and reads ptz
     * immediately. It emits 0 while no controller is present and emits the real value later, once
     * the read value changes.
     */
    fun isPanTiltSupportedFlow(): Flow<Int> = flow {
        var last = getPanTiltValue()
        emit(last)
        while (true) {
            val new = getPanTiltValue()
            // Only changes are emitted: reads of 0, 0, 1, 1 produce the emissions 0 and 1.
            if (last != new) {
                emit(new)
                last = new
            }
            // The loop never ends on its own and stops only when the collector cancels. This delay
            // is the suspension point between reads spaced REFRESH_DELAY (2000 ms) apart.
            delay(REFRESH_DELAY)
        }
    }.filterNotNull().flowOn(dispatcherIO)

    suspend fun isPirLevelSupported(): Int {
        // check connection state and wait until connected
        ConnectionManager.connectionState.first { it == 0 }
        return getPirLevelValue()
    }

    /**
     * No connection wait here; the result depends only on the first non-null firmware code. For
     * example, code 20220706 gives false because it is below 20220714.
     */
    suspend fun isRecordDisableSupported(): Boolean {
        return getFirmwareVersion() >= VERSION_SUPPORT_RECORD_DISABLED
    }

    /**
     * The firmware code is read before the model lookup, so this suspends until a code is
     * available even for cameras whose model is not listed.
     */
    suspend fun isSirenSupported(naturalId: String, houseId: Int): Boolean {
        val firmwareVersionCode = getFirmwareVersion()
        return isSirenModelSupported(naturalId, houseId, firmwareVersionCode)
    }

    suspend fun isSpeakerVolumeSupport(): Boolean {
        // check connection state and wait until connected
        ConnectionManager.connectionState.first { it == 0 }
        return isSpeakerVolumeSupportedByDevice()
    }

    suspend fun isVideoFlipSupported(): Boolean {
        // check connection state and wait until connected
        ConnectionManager.connectionState.first { it == 0 }
        return isVideoFlipFlagSet()
    }

    /**
     * Suspends until firmwareCodeState holds a non-null value, then widens it to Long for
     * comparison with the version constants.
     */
    private suspend fun getFirmwareVersion(): Long {
        return GetParametrsDeviceRepository.firmwareCodeState
            .filterNotNull()
            .map { it.toLong() }
            .first()
    }

    private suspend fun isSirenModelSupported(naturalId: String, houseId: Int, numberVersion: Long): Boolean {
        // A null camera or model, or any model not listed, yields false. The first group needs
        // code 20220706 or higher and the second needs 20220610 or higher, so with code 20220701 a
        // second-group camera is supported but a first-group one is not.
        return when (fenrofenCamRepository.getCameraByNaturalId(naturalId, houseId)?.model) {
            "RV-3419", "RV-3421", "RV-3423", "RV-3424", "RV-3425", "RV-3426", "RV-3427", "RV-3441", "RV-3417" -> {
                numberVersion >= VERSION_SUPPORT_ALARM_ENABLED_2
            }
            "RV-3428", "RV-3429", "RV-3440", "RV-3442" -> {
                numberVersion >= VERSION_SUPPORT_ALARM_ENABLED_1
            }
            else -> {
                false
            }
        }
    }

    /**
     * A flag counts as set only when the field equals exactly 1. A null controller or cameraInfo,
     * or any other value, gives false, and the same rule holds for the other == 1 readers below.
     */
    private fun isCloudStorageSupportedByDevice(): Boolean {
        return ConnectionManager.cameraController?.cameraInfo?.cst == 1
    }

    private fun isCryingDetectionSupportedByDevice(): Boolean {
        return ConnectionManager.cameraController?.cameraInfo?.bcd == 1
    }

    private fun isNightModeSupportedByDevice(): Boolean {
        return ConnectionManager.cameraController?.cameraInfo?.dnm == 1
    }

    private fun getPirValue(): Int {
        return ConnectionManager.cameraController?.cameraInfo?.pir ?: 0
    }

    /**
     * pdt is a bit field: bit 0 is the switch, bit 1 the picture frame, bit 2 the night filter and
     * bit 3 the day filter. For pdt = 10 (binary 1010), shr 3 leaves 1, so this is true.
     */
    private fun isHumanoidDayFilterSwitchFlagSet(): Boolean {
        val bcd = ConnectionManager.cameraController?.cameraInfo?.pdt ?: 0
        return (bcd shr 3) and 1 == 1
    }

    private fun isHumanoidDetectionUnavailable(): Boolean {
        return (ConnectionManager.cameraController?.cameraInfo?.pdt ?: 0) != 0
    }

    /**
     * With pdt = 10, shr 2 leaves 2 and masking with 1 gives 0, so this is false.
     */
    private fun isHumanoidNightFilterSwitchFlagSet(): Boolean {
        val bcd = ConnectionManager.cameraController?.cameraInfo?.pdt ?: 0
        return (bcd shr 2) and 1 == 1
    }

    /**
     * With pdt = 10, shr 1 leaves 5 and masking with 1 gives 1, so this is true.
     */
    private fun isHumanoidPictureFrameFlagSet(): Boolean {
        val bcd = ConnectionManager.cameraController?.cameraInfo?.pdt ?: 0
        return (bcd shr 1) and 1 == 1
    }

    /**
     * Tests only the lowest bit: pdt = 10 gives false and pdt = 11 gives true.
     */
    private fun isHumanoidSwitchFlagSet(): Boolean {
        val bcd = ConnectionManager.cameraController?.cameraInfo?.pdt ?: 0
        return bcd and 1 == 1
    }

    private fun isHumanoidTrackingSupportedByDevice(): Boolean {
        return ConnectionManager.cameraController?.cameraInfo?.ptr == 1
    }

    private fun isLedLightsFlagSet(): Boolean {
        return ConnectionManager.cameraController?.cameraInfo?.led == 1
    }

    private fun isMotionDetectionFlagSet(): Boolean {
        return ConnectionManager.cameraController?.cameraInfo?.md == 1
    }

    private fun isNoiseAlarmFlagSet(): Boolean {
        return ConnectionManager.cameraController?.cameraInfo?.dcb == 1
    }

    private fun getPanTiltValue(): Int {
        return ConnectionManager.cameraController?.cameraInfo?.ptz ?: 0
    }

    private fun getPirLevelValue(): Int {
        return ConnectionManager.cameraController?.cameraInfo?.plv ?: 0
    }

    /**
     * Passes cameraInfo through even when it is null, leaving the decision to FenrofenDeviceUtil.
     */
    private fun isSpeakerVolumeSupportedByDevice(): Boolean {
        return FenrofenDeviceUtil.isSupportSpeakerVolume(ConnectionManager.cameraController?.cameraInfo)
    }

    private fun isVideoFlipFlagSet(): Boolean {
        return ConnectionManager.cameraController?.cameraInfo?.flp == 1
    }

    /**
     * The version constants are compared as plain numbers against the firmware code with >=, so
     * only numeric order decides support.
     */
    companion object {
        private const val VERSION_SUPPORT_RECORD_DISABLED = 20220714
        private const val VERSION_SUPPORT_ALARM_ENABLED_1 = 20220610
        private const val VERSION_SUPPORT_ALARM_ENABLED_2 = 20220706
        private const val REFRESH_DELAY = 2000L
    }
}
