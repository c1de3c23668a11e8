package com.valsavo.client.modules.cameras.fenrofen.data.settings

import com.fenrofen.sdk.utils.FenrofenDeviceUtil
import com.valsavo.client.modules.cameras.fenrofen.data.FenrofenConnectionManager

/**
 * Reads capability flags from the cameraInfo of the current controller inside
 * connectionManager.runSuspend. Nothing is stored here, so every call reads whatever controller is
 * present at that moment. The pdt value holds bit flags: bit 0 is the detection switch, bit 1 the
 * picture frame, bit 2 the night filter and bit 3 the day filter. For example, pdt = 9 (binary
 * 1001) enables only the day filter and the detection switch. Missing camera data counts as pdt =
 * 0.
 */
class MiariCapabilityInteractor(
    private val connectionManager: FenrofenConnectionManager
) {

    /**
     * This is the only public check; the other checks are private to this class.
     */
    suspend fun isSpeakerVolumeSupported(): Boolean = fetchSpeakerVolumeSupported()

    /**
     * Проверка, поддерживает ли данное устройство регулировку громкости динамика
     */
    private suspend fun fetchSpeakerVolumeSupported(): Boolean = connectionManager.runSuspend {
        FenrofenDeviceUtil.isSupportSpeakerVolume(connectionManager.controller?.cameraInfo)
    }

    /**
     * Проверка, доступно ли данному устройству облачное хранилище
     */
    private suspend fun isCloudStorageAvailable(): Boolean = connectionManager.runSuspend {
        // Only an exact 1 means available. A missing controller or cameraInfo gives null, which is
        // not 1, so the result is false.
        connectionManager.controller?.cameraInfo?.cst == 1
    }

    /**
     * Проверка, поддерживает ли данное устройство обнаружение плача
     */
    private suspend fun isCryingDetectionAvailable(): Boolean = connectionManager.runSuspend {
        connectionManager.controller?.cameraInfo?.bcd == 1
    }

    /**
     * Получить значение pir устройства (0, если данные о камере недоступны)
     */
    private suspend fun getHumanDetectionValue(): Int = connectionManager.runSuspend {
        connectionManager.controller?.cameraInfo?.pir ?: 0
    }

    /**
     * Проверка, поддерживает ли данное устройство настройки переключения дневного фильтра в обнаружении гуманоидов
     */
    private suspend fun isHumanoidDayFilterSwitchSettingAvailable(): Boolean = connectionManager.runSuspend {
        ((connectionManager.controller?.cameraInfo?.pdt ?: 0) shr 3) and 1 == 1
    }

    /**
     * Проверка, отличается ли значение pdt обнаружения гуманоидов от 0 (false, если данные о камере недоступны)
     */
    private suspend fun isHumanoidDetectionPdtSet(): Boolean = connectionManager.runSuspend {
        (connectionManager.controller?.cameraInfo?.pdt ?: 0) != 0
    }

    /**
     * Проверка, поддерживает ли данное устройство настройки переключения ночного фильтра в обнаружении гуманоидов
     */
    private suspend fun isHumanoidNightFilterSwitchSettingAvailable(): Boolean = connectionManager.runSuspend {
        ((connectionManager.controller?.cameraInfo?.pdt ?: 0) shr 2) and 1 == 1
    }

    /**
     * Проверка, поддерживает ли данное устройство настройку кадра изображения обнаружения гуманоидов
     */
    private suspend fun isHumanoidPictureFrameSettingAvailable(): Boolean = connectionManager.runSuspend {
        ((connectionManager.controller?.cameraInfo?.pdt ?: 0) shr 1) and 1 == 1
    }

    /**
     * Проверка, поддерживает ли данное устройство настройки переключения обнаружения гуманоидов
     */
    private suspend fun isHumanoidDetectionSwitchSettingAvailable(): Boolean = connectionManager.runSuspend {
        ((connectionManager.controller?.cameraInfo?.pdt ?: 0) and 1) == 1
    }

    /**
     * Проверка, поддерживает ли данное устройство функцию отслеживания человека
     */
    private suspend fun isHumanoidTrackingSupported(): Boolean = connectionManager.runSuspend {
        connectionManager.controller?.cameraInfo?.ptr == 1
    }

    /**
     * Проверка, поддерживает ли данное устройство светодиодную подсветку
     */
    private suspend fun isLedLightsSupported(): Boolean = connectionManager.runSuspend {
        connectionManager.controller?.cameraInfo?.led == 1
    }

    /**
     * Проверьте, поддерживает ли это устройство обнаружение движения
     */
    private suspend fun isMotionDetectionSupported(): Boolean = connectionManager.runSuspend {
        connectionManager.controller?.cameraInfo?.md == 1
    }

    /**
     * Проверка, поддерживает ли данное устройство обнаружение шума
     */
    private suspend fun isNoiseAlarmSupported(): Boolean = connectionManager.runSuspend {
        connectionManager.controller?.cameraInfo?.dcb == 1
    }

    /**
     * Получить информацию о том, поддерживает ли данное устройство поворот и наклон камеры
     */
    private suspend fun getPanTiltSupported(): Int = connectionManager.runSuspend {
        // Returns the raw ptz value rather than a Boolean, and 0 when camera data is missing.
        connectionManager.controller?.cameraInfo?.ptz ?: 0
    }

    /**
     * Получить уровень порога обнаружения движения, поддерживаемый данным устройством (0, если данные о камере недоступны)
     */
    private suspend fun getPirLevelSupported(): Int = connectionManager.runSuspend {
        connectionManager.controller?.cameraInfo?.plv ?: 0
    }

    /**
     * Проверка, поддерживает ли данное устройство переворот изображения
     */
    private suspend fun isVideoFlipSupported(): Boolean = connectionManager.runSuspend {
        connectionManager.controller?.cameraInfo?.flp == 1
    }
}
