/*
 * Declares the calls a presenter makes on the cameras screen. They switch between placeholder,
 * loading, empty and content states, toggle header, FAB and grid, and open detail, settings, door
 * and saved-video screens. They also show error, confirmation and per-camera popup dialogs. Two
 * camera kinds run side by side, HouseManager.IDevice and BaseCamera, each with its own open,
 * settings and popup methods.
 */
package com.valsavo.client.ui.main_screens.cameras

import android.graphics.Bitmap
import android.view.View
import com.valsavo.client.base.IView
import com.valsavo.client.enums.CamDefenceState
import com.valsavo.client.enums.CamState
import com.valsavo.client.house.HouseManager
import com.valsavo.client.house.model.ChinaCameraEntity
import com.valsavo.client.video.BaseCamera

interface CamerasView : IView {

    fun showEmptyPlaceholder()

    fun showLoading()

    fun showCameras()

    fun showNoContent()

    fun showProgressDialog(show: Boolean)

    fun enableHeader(show: Boolean)

    fun showFab(show: Boolean)

    fun showGrid(show: Boolean)

    fun openCamera(camera: HouseManager.IDevice)

    fun openCcCamera(camera: BaseCamera)

    fun openSavedVideos(camera: HouseManager.IDevice)

    fun openDoor(camera: ChinaCameraEntity)

    fun openCcCameraSettings(camera: BaseCamera)

    fun showUnavailableDialog(cameraName : String)

    fun showIncorrectPasswordDialog(cameraName : String)

    fun showBatterySavingDialog()

    /**
     * The three flags let the caller choose which popup entries are shown for this device; the
     * BaseCamera overload below takes no such flags.
     */
    fun showPopupForCamera(v: View, camera: HouseManager.IDevice, showRemoveItem: Boolean, showSavedVideosItem: Boolean, showOpenDoorItem: Boolean)

    fun showPopupForCamera(v: View, camera: BaseCamera)

    /**
     * Cameras and previews arrive in separate maps, keyed by String for the caller to match;
     * collapsedRooms is passed alongside rooms so the view can fold those groups.
     */
    fun updateData(
        showRoomNames: Boolean,
        cameras: Map<String, List<HouseManager.IDevice>>,
        ccCameras: Map<String, List<BaseCamera>>,
        rooms: Set<String>,
        collapsedRooms: Set<String>,
        previews: MutableMap<String, Bitmap?>
    )

    fun updateCamerasStates(states: Map<String, CamState>)

    fun updateCamerasDefenceStates(defenceStates: Map<String, CamDefenceState>)

    fun openAddingDevices()

    /**
     * The view keeps yesAction and runs it on confirmation, so the removal itself stays with the
     * caller.
     */
    fun showRemoveCameraDialog(yesAction: () -> Unit)

    fun showDeleteFailed()
}
