/*
 * Replaces a camera's password with a generated one when the stored password equals "admin", and
 * records the change once the camera confirms. Construction captures the active house and
 * subscribes to the camera's callback stream. changePasswordIfNeed sends the command and marks a
 * change as pending. A 712 reply with status "0" applies the new password locally if a change is
 * pending, then uploads the device. clearTask ends the subscription.
 */
package com.valsavo.client.inewcam.ui.settings.security.password

import com.valsavo.client.house.HouseManager
import com.valsavo.client.house.HouseUploader
import com.valsavo.client.house.model.House
import com.valsavo.client.inewcam.model.entities.CallbackData
import com.valsavo.client.inewcam.model.entities.INewCamEntity
import com.valsavo.client.inewcam.repositories.INewCamConnectionRepository
import com.valsavo.client.inewcam.repositories.INewCamRepository
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.PasswordGenerator
import com.utils.CmdUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class INewCamPasswordInteractor(val camera: INewCamEntity,
                                val id: String) {

    private val dataCompositeDisposable = CompositeDisposable()

    /**
     * Generated once per instance, so the value sent to the camera matches the one stored locally.
     */
    private val newPassword: String = PasswordGenerator(10).password

    /**
     * Set only when this instance sends the command. A 712 reply with nothing pending skips the
     * password update but still uploads the device.
     */
    private var passwordChangePending = false

    private val connection: Int
        get() = INewCamConnectionRepository.getConnection(id)

    private val house: House

    init {
        house = HouseManager.getInstance().onlyActiveHouse()
        INewCamConnectionRepository
                .subscribeCallback(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<CallbackData> { data ->
                    when (data.cmd) {
                        // upload the modified device once the camera reports status "0"
                        712 -> if (data.json?.getString(STATUS) == "0") {
                            // Cleared first, so a repeated confirmation does not apply the
                            // password again.
                            if (passwordChangePending) {
                                passwordChangePending = false
                                INewCamRepository.changePassword(camera, newPassword)
                                INewCamConnectionRepository.updatePassword(camera.id, newPassword)
                            }
                            HouseUploader.modifyDevice(false, false, house, camera as HouseManager.IDevice)
                        }
                    }
                }, Consumer { AndroidUtils.log(it) }).addTo(dataCompositeDisposable)
    }

    fun changePasswordIfNeed() {
        // Any other stored password leaves the camera untouched and sends nothing.
        if (camera.password == "admin") {
            passwordChangePending = true
            CmdUtil.CMD_Set_UserPassword(connection, ADMIN, "admin", newPassword)
            // Local stores are updated once the camera confirms with a 712 reply.
        }
    }

    /**
     * After disposal, camera replies no longer update the stores or upload the device.
     */
    fun clearTask() {
        dataCompositeDisposable.dispose()
    }

    companion object {

        private const val STATUS = "status"

        private const val ADMIN = 0
        private const val GUEST = 1
    }
}
