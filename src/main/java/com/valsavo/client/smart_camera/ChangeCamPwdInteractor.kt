/*
 * Replaces a camera contact's default password with a freshly generated ten-character one and
 * keeps the contact and house server in step. changePasswordIfNeed sends the set-password request
 * only when the stored password is a default one, and marks the change as in progress. The
 * receiver, live between registerReceiver and unRegisterReceiver, takes the result broadcast. On
 * success the new password goes into the contact locally and is then uploaded with the house
 * device. resetPassword tries the default passwords one per call.
 */
package com.valsavo.client.smart_camera

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.p2p.core.P2PHandler
import com.valsavo.client.house.HouseManager
import com.valsavo.client.house.HouseUploader
import com.valsavo.client.repositories.YooseeConnectionRepository
import com.valsavo.client.smart_camera.data.Contact
import com.valsavo.client.smart_camera.global.SmartCameraManager
import com.valsavo.client.modules.add_device.cam.utils.Utils
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.PasswordGenerator

class ChangeCamPwdInteractor(var contact: Contact, var context: Context) {
    private val defaultPasswords = mutableListOf("123", "123456")
    /**
     * A separate copy that resetPassword empties, so defaultPasswords itself stays whole.
     */
    private val passwordsToReset = defaultPasswords.toMutableList()
    private val newPassword = PasswordGenerator(10).password
    private var passwordUpdating =false
    /**
     * Computed once at construction, so a later resetPassword that writes a default into the
     * contact does not change it.
     */
    private val needsPasswordUpdate = defaultPasswords.contains(contact.contactPassword)

    fun registerReceiver() {
        LocalBroadcastManager.getInstance(context).registerReceiver(mReceiver,  regFilter)
    }

    fun unRegisterReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mReceiver)
        // If no result arrived before unregistering, the new password is still stored locally, but
        // no server upload is made.
        if(passwordUpdating) updatePasswordLocal()
    }

    private val regFilter: IntentFilter
        get() {
            val filter = IntentFilter()
            filter.addAction("com.valsavo.client.ACK_RET_SET_DEVICE_PASSWORD")
            filter.addAction("com.valsavo.client.RET_SET_DEVICE_PASSWORD")
            filter.addAction("com.valsavo.client.RET_DEVICE_NOT_SUPPORT")
            return filter
        }

    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // The ACK action is in the filter but matches no branch, so it changes nothing.
            if (("com.valsavo.client.RET_SET_DEVICE_PASSWORD" == action)) {
                // A missing result extra reads as -1, which counts as failure. Either way the flag
                // is cleared, so unRegisterReceiver writes nothing afterward.
                if(intent.getIntExtra("result",-1) == 0) {
                    updatePasswordLocal()
                    updatePasswordOnServer(contact)
                    AndroidUtils.log("Password succesfully changed")
                }
                passwordUpdating = false
            } else if ("com.valsavo.client.RET_DEVICE_NOT_SUPPORT" == action) {
                AndroidUtils.log(Throwable("Device not support change password"))
                passwordUpdating = false
            }
        }
    }

    fun changePasswordIfNeed() {
        if(!needsPasswordUpdate) return
        val entryPass = P2PHandler.getInstance().EntryPassword(newPassword)
        P2PHandler.getInstance().setDevicePassword(contact.contactId, contact.contactPassword, entryPass, "123", newPassword,
            Utils.ipToIntValue(contact.ipadressAddress))
        passwordUpdating = true
    }


    /**
     * Each call uses up one default. The first call sets "123", the second sets "123456", and the
     * third returns false.
     */
    fun resetPassword() : Boolean {
        if(passwordsToReset.isEmpty()) return false

        val next = passwordsToReset.removeAt(0)
        contact.contactPassword = next
        contact.userPassword = ""
        SmartCameraManager.getInstance().update(contact, true)
        return true
    }

    private fun updatePasswordLocal(){
        val entryPass = P2PHandler.getInstance().EntryPassword(newPassword)
        // The contact keeps the EntryPassword value as its device password and the generated plain
        // text as its user password.
        contact.contactPassword = entryPass
        contact.userPassword = newPassword
        YooseeConnectionRepository.contactUpdated(contact)
        SmartCameraManager.getInstance().update(contact, true)
    }

    private fun updatePasswordOnServer(contact: Contact) {
        // The contact's activeUser value serves as the house id for the lookup.
        val activeHouseId = contact.activeUser.toLong()
        val deviceEntity = contact.toEntity()
        HouseUploader.modifyDevice(false, false,
            HouseManager.getInstance().getHouseById(activeHouseId), deviceEntity)
    }

}
