/*
 * Runs the camera settings screen, swapping a general settings fragment, a record settings
 * fragment and a token list in one content frame, and writes the user's changes to the camera held
 * by the control center manager. The back callback picks what to save from the fragment on screen.
 * General settings are saved and the activity finishes unless the project is a demo; record
 * settings are saved and the frame pops back. A room chosen in a launched activity is pushed into
 * the settings fragment, and a chosen token is handed to the record fragment after the token list
 * is popped. Deletion is confirmed in a dialog and started through the delete manager, whose
 * success or error callback closes the progress dialog; the activity is that manager's callback
 * only between resume and pause.
 */
package com.valsavo.client.modules.cameras.nvt

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.Di
import com.valsavo.client.fragments.TokenListFragment
import com.valsavo.client.R
import com.valsavo.client.base.devices.cam.cc.CameraIP
import com.valsavo.client.base.entities_utils.makeRoom
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ActivityDeviceSettingsOldBinding
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.UserConfig
import com.valsavo.client.modules.control_center.deviceDelete.DeviceDeleteManager
import com.valsavo.client.modules.house.rooms.RoomsActivity
import com.valsavo.client.repositories.house.sync.HouseUploader
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.coroutines.applicationScope

import kotlinx.coroutines.launch

import org.koin.core.component.inject

import valsavo.tag.homebuilder.DeviceInfo
import valsavo.tag.homebuilder.TokenInfo

class CameraSettingsActivity : BaseActivity(),
    NewCameraSettingFragment.OnCameraSettingsListener,
    TokenListFragment.TokenListListener,
    DeviceDeleteManager.DeleteCallback {

    private val binding: ActivityDeviceSettingsOldBinding by viewBinding(CreateMethod.INFLATE)
    val controlCenterManager: ControlCenterManager by Di.inject()
    /**
     * Read from the intent extra under ID in onCreate; later uses apply !! to it, so they rely on
     * onCreate having closed the screen when it was missing.
     */
    private var cameraId: String? = null

    private var progressDialog: ProgressDialog? = null
    /**
     * Set only after removeCamera has sent a request, so a deleteSuccess callback for a deletion
     * not started here does not close this screen.
     */
    private var deleteRequested = false
    /**
     * Last room returned by the room picker, handed out through onGetRoom; stays null until a room
     * is picked.
     */
    private var roomName: String? = null

    /**
     * The fragment currently in the content frame decides whether back saves, pops or closes the
     * screen.
     */
    private val backPressedCallback : OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            when(val currentFragment = supportFragmentManager.findFragmentById(R.id.content_frame)) {
                is NewCameraSettingFragment -> {
                    // saveCameraSettings calls finish itself unless the project is a demo, so the
                    // pop that follows usually runs on an activity that is already finishing.
                    saveCameraSettings(currentFragment.cameraSettings)
                    supportFragmentManager.popBackStack()
                    return
                }
                is NewCameraRecordFragment -> {
                    // With no settings, this only pops back to the previous fragment, without
                    // saving or finishing. With settings, the record settings are saved and then
                    // it also pops back to the previous fragment.
                    saveRecordSettings(currentFragment.getCameraSettings() ?: return supportFragmentManager.popBackStack())
                    // After record settings are saved, back returns to the settings fragment below
                    // instead of finishing.
                    supportFragmentManager.popBackStack()
                    return
                }
            }
            // Any other content, including the token list, closes the whole activity without
            // saving.
            finish()
        }
    }

    override fun getOnBackPressedCallback(): OnBackPressedCallback {
        return backPressedCallback
    }

    override fun hasModalWindowMode(): Boolean {
        return true
    }

    /**
     * Registered in a property initializer so the launcher exists before the activity starts,
     * which the Activity Result API requires. The room is applied to the fragment only if the
     * settings fragment is on screen; otherwise it is only kept in roomName.
     */
    val activityCallback: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            it.data?.let { data ->
                roomName = data.getStringExtra("extra_room_name")

                val currentFragment = supportFragmentManager.findFragmentById(R.id.content_frame)

                if (currentFragment is NewCameraSettingFragment) {
                    currentFragment.changeRoom(roomName)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // The toolbar's navigation button goes through the same dispatcher, so it and the system
        // back gesture both reach backPressedCallback.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // Настройка тулбара
        binding.toolbar.setTitle(StringsR.string.camera_manage_settings_title)
        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Проверка, что камера всё ещё существует в базе и она не null
        cameraId = this@CameraSettingsActivity.intent.getStringExtra(ID)
        if (cameraId != null) {
            // finish only schedules the close; the rest of onCreate still runs and the fragment
            // transaction is still committed.
            controlCenterManager.project.getCameraFromLocalId(cameraId!!) ?: finish()
        } else {
            finish()
        }

        // On recreation the fragment manager restores the existing fragment, so adding one again
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.content_frame, NewCameraSettingFragment.newInstance(cameraId))
                .commit()
        }

        // Created once here; removeCamera, deleteError and deleteSuccess dereference it with !!.
        progressDialog = ProgressDialog(this, R.style.AppTheme_MaterialDialogTheme)
    }

    override fun onPostResume() {
        super.onPostResume()
        // Registered in onPostResume and cleared in onPause, so delete results reach this activity
        // only while it is resumed.
        controlCenterManager.deviceDeleteManager.setCallback(this)
    }

    override fun onPause() {
        super.onPause()
        controlCenterManager.deviceDeleteManager.setCallback(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the delete manager's timer when the screen is destroyed.
        controlCenterManager.deviceDeleteManager.cancelTimer()
    }

    // Действие пользователя: Нажать кнопку "Удалить" для удаления камеры
    override fun onDeleteCameraButtonClick() {
        showDeleteConfirmation(this, cameraId)
    }

    // Действие пользователя: открыть настройки записи
    override fun onChangeRecordSettings() {
        // Added to the back stack so popping returns to the settings fragment.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.content_frame, NewCameraRecordFragment.newInstance(cameraId), "NewCameraSettings")
            .addToBackStack(null)
            .commit()
    }

    // Действие пользователя: Нажать кнопку выбора помещения для камеры
    override fun onChangeRoomButtonClick(roomName: String?) {
        val intent = RoomsActivity.createIntent(
            this,
            roomName
        )

        // The chosen room arrives in activityCallback.
        activityCallback.launch(intent)
    }

    override fun onGetRoom(): String? {
        return roomName
    }

    // Действие пользователя: Нажать кнопку выбора облака для записи
    override fun onChangeCloudClick(token: TokenInfo?) {
        // A null token gives a null id, so the list opens with no token marked as current.
        val currentTokenId = token?.id
        // Открывает фрагмент со списком токенов облаков
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.content_frame, TokenListFragment.newInstance(currentTokenId))
            .addToBackStack(null)
            .commit()
    }

    // Действие пользователя: Выбор токена для записи
    override fun onTokenSelected(tokenInfo: TokenInfo?) {
        val fragmentManager = supportFragmentManager

        // The immediate pop makes the record fragment current before the lookup; an asynchronous
        // pop would still find the token list there.
        fragmentManager.popBackStackImmediate()
        val currentFragment = fragmentManager.findFragmentById(R.id.content_frame)

        // Проверяем, какой именно фрагмент сейчас показан
        if (currentFragment is NewCameraRecordFragment) {
            currentFragment.changeToken(tokenInfo)
        }
    }

    // Сохранение настроек камеры
    private fun saveCameraSettings(cameraSettings: NewCameraSettingFragment.Settings) {
        // Проверка, что проект является демо-стендом
        if (controlCenterManager.project.isDemo) {
            // In a demo project nothing is saved and the activity is not finished.
            AndroidUtils.toastDemoStand(this).show()
            return
        }

        // Проверка, что камера всё ещё существует в базе
        val camera = controlCenterManager.project.getCameraFromLocalId(cameraSettings.id!!)

        // If the camera is gone, nothing is saved but the activity still finishes.
        if (camera != null) {
            // Runs in the application scope so the save outlives this activity. The room is
            // created before the camera is assigned to it, the device is renamed after its
            // properties are sent, and the DB write and upload come last.
            applicationScope.launch {
                makeRoom(cameraSettings.room)
                camera.name = cameraSettings.name
                camera.setRoomName(cameraSettings.room)
                camera.sendProperties(controlCenterManager)
                controlCenterManager.renameDevice(
                    DeviceInfo(
                        camera.id,
                        camera.name,
                        camera.moduleName
                    )
                )
                camera.updateInDb()
                HouseUploader.modifyDevice(camera, true)
            }
        }

        // Finishes at once, without waiting for the launched save.
        finish()
    }

    // Сохранение настроек записи
    private fun saveRecordSettings(recordSettings: NewCameraRecordFragment.Settings) {
        // Проверка, что проект является демо-стендом
        if (controlCenterManager.project.isDemo) {
            AndroidUtils.toastDemoStand(this).show()
            return
        }

        // Проверка, что камера всё ещё существует в базе
        val camera = controlCenterManager.project.getCameraFromLocalId(recordSettings.id!!)

        if (camera != null) {

            // Controller plus token gives ALL, controller only gives LOCAL, token only gives
            // CLOUD, neither gives NO; an empty token id means no cloud was chosen.
            if (recordSettings.saveVideoOnController) {
                if (recordSettings.tokenID.isEmpty()) {

                    camera.recordMode = CameraIP.RecordMode.LOCAL
                } else {
                    camera.recordMode = CameraIP.RecordMode.ALL
                }

            } else {
                if (recordSettings.tokenID.isEmpty()) {
                    //Если ничего не выбрано, то запись отключается для камеры
                    camera.recordMode = CameraIP.RecordMode.NO
                } else {
                    camera.recordMode = CameraIP.RecordMode.CLOUD
                }
            }

            camera.recordToken = recordSettings.tokenID
            camera.scriptMode = recordSettings.scriptMode
            // A missing quality falls back to MEDIUM.
            camera.recordQuality = recordSettings.quality ?: CameraIP.Quality.MEDIUM
            camera.recordLength = recordSettings.recordLength

            // Properties are sent on the calling thread; only the DB write and upload run in the
            // background.
            camera.sendProperties(controlCenterManager)

            applicationScope.launch {
                camera.updateInDb()
                HouseUploader.modifyDevice(camera, true)
            }
        }
    }

    // Запуск удаления камеры
    private fun removeCamera(id: String?) {
        // Проверка, что камера ещё существует
        val camera = controlCenterManager.project.getCameraFromLocalId(id!!)
        // If the camera no longer exists, nothing is sent and deleteRequested stays false.
        if (camera != null) {
            // Отправка запроса на удаление
            progressDialog!!.setMessage(getString(StringsR.string.remove_f_device_process_title))
            // Not cancelable, so the dialog stays until deleteSuccess or deleteError dismisses it.
            progressDialog!!.setCancelable(false)
            progressDialog!!.show()
            // The outcome comes back through deleteSuccess or deleteError.
            controlCenterManager.deviceDeleteManager.deleteDevice(camera.id, camera.houseId)

            // Удаление камеры через HouseUploader
            applicationScope.launch { HouseUploader.deleteDevice(camera) }

            // Удаление камеры из запущенных и сохранение конфигурации
            saveConfigIfLaunched(camera.naturalId)

            // Set only once the request is under way, so deleteSuccess may now finish the screen.
            deleteRequested = true
        }
    }

    // Показать уведомление подтверждения удаления камеры
    private fun showDeleteConfirmation(context: Context, id: String?) {
        // The demo check runs when OK is pressed, so a demo project never reaches removeCamera.
        val builder = MaterialAlertDialogBuilder(context, R.style.AppTheme_MaterialDialogTheme)
            .setMessage(getString(StringsR.string.remove_device_notification_message))
            .setPositiveButton(StringsR.string.common_ok) { _, _ ->
                // Проверка, что проект является демо-стендом
                if (controlCenterManager.project.isDemo) {
                    AndroidUtils.toastDemoStand(this).show()
                    return@setPositiveButton
                }
                removeCamera(id)
            }
            .setNegativeButton(StringsR.string.common_cancel, null)
        builder.create().show()
    }

    override fun deleteError() {
        // Checked first because a callback can arrive while the dialog is not shown.
        if (progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
        // The screen stays open after a failure.
        Toast.makeText(this, getString(StringsR.string.remove_device_failed), Toast.LENGTH_SHORT).show()
    }

    override fun deleteSuccess() {
        if (progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
        // Without a request from this screen, a success only closes the dialog.
        if (deleteRequested) {
            finish()
        }
    }

    private fun saveConfigIfLaunched(cameraId: String?) {
        if (cameraId == null) return

        // Matched against the camera's naturalId, which removeCamera passes here, not the local
        // id.
        val launchedCams = UserConfig.ptsCamerasLaunched

        if (launchedCams.contains(cameraId)) {
            // Iterates over a copy so removing from launchedCams does not disturb the loop; each
            // matching entry is removed and saved, so [a, b, a] with id a gives two removals and
            // two saves.
            for (cam in launchedCams.toList()) {
                if (cam == cameraId) {
                    launchedCams.remove(cam)
                    UserConfig.saveConfig()
                }
            }
        }
    }

    companion object {

        /**
         * Intent extra key under which the camera's local id is passed in.
         */
        const val ID = "id"
    }
}
