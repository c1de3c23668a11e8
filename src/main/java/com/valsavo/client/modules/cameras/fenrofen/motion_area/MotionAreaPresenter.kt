/*
 * Backs a motion area editor built on a 9 by 16 grid of cells. On bind it starts two IO
 * coroutines: one puts the device preview image into imageRelay, and the other decodes the stored
 * region hex into regionsRelay. The view reads both relays. Clear and select-all clicks go back to
 * the view, and saveRegions sends the edited grid through the sleep-mode interactor.
 */
package com.valsavo.client.modules.cameras.fenrofen.motion_area

import android.graphics.Bitmap
import com.fenrofen.sdk.bean.CameraInfo
import com.fenrofen.sdk.bean.RoiInfo
import com.valsavo.client.Di
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.cameras.fenrofen.connection.GetParametrsDeviceRepository
import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenSleepModeInteractor
import com.valsavo.client.modules.cameras.fenrofen.motion_area.utlis.decodeHex
import com.valsavo.client.repositories.devices.preview.PreviewRepository
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber

class MotionAreaPresenter(val cameraInfo: CameraInfo) : BasePresenter<IMotionAreaView>() {

    /**
     * Injected through Di and used only by saveRegions.
     */
    private val sleepModeInteractor: FenrofenSleepModeInteractor by Di.inject()
    /**
     * Stays null if no preview is found for the device.
     */
    val imageRelay = MutableStateFlow<Bitmap?>(null)
    /**
     * Holds one entry per cell, 9 × 16 = 144. All entries are zero until the stored regions
     * decode.
     */
    val regionsRelay = MutableStateFlow(IntArray(9 * 16))

    private fun subscribeImage() {
        presenterScope.launch(dispatcherIO) {
            PreviewRepository.getPreview(cameraInfo.deviceID)?.let {
                Timber.tag("Fenrofen").d("subscribeFirstSnapshot $it")
                imageRelay.emit(it)

            }
        }
    }

    private fun subscribeRegions() {
        presenterScope.launch(dispatcherIO) {
            // If the cached params or their roiInfo are null, the grid stays as it was.
            GetParametrsDeviceRepository.deviceParams?.roiInfo?.let {
                // Any decode failure is discarded and the previous grid is kept.
                runCatching {
                    regionsRelay.value = it.bitmap.decodeHex()
                }
            }
        }
    }

    /**
     * Each bind starts both loads again.
     */
    override fun bind(view: IMotionAreaView) {
        super.bind(view)
        subscribeImage()
        subscribeRegions()
    }

    fun clearAllClicked() {
        view?.clearMotionArea()
    }

    /**
     * Because of the expression body, this returns the launched Job; regions is stored unchanged
     * as the bitmap.
     */
    fun saveRegions(naturalId: String, houseId: Int, regions: String) =
        presenterScope.launch {
            val roiInfo = RoiInfo()
            roiInfo.bitmap = regions
            roiInfo.enable = 1
            // Height 9 and width 16 match the grid size of regionsRelay.
            roiInfo.height = 9
            roiInfo.width = 16
            // The lambda runs as the completion callback; if no view is bound by then, no toast is
            // shown.
            sleepModeInteractor.setAlarmedArea(naturalId, houseId, roiInfo) {
                view?.toastSuccess()
            }
        }


    fun selectAllClicked() {
        view?.selectAllMotionArea()
    }
}
