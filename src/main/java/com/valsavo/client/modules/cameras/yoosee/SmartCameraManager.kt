/*
 * Starts camera viewer and local camera search screens from a caller Activity, copying the active
 * account's connection details into each Intent, and sends a GPIO command to a camera. It also
 * holds small helpers that map models to type codes, pick help keys, and format raw bytes as IPv4
 * or MAC addresses. The three-argument play handles demo mode first and then delegates to the
 * four-argument play. That overload runs in applicationScope, looks up the camera by naturalId and
 * starts the tablet or mobile viewer with START_REQUEST_CODE. Every entry point that starts a real
 * camera screen or sends a command returns early while ValsavoApplication.p2pLoaded is false.
 */
package com.valsavo.client.modules.cameras.yoosee

import android.app.Activity
import android.content.Intent
import android.widget.Toast

import com.p2p.core.P2PHandler
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.cam.YooseeCamEntity
import com.valsavo.client.base.devices.types.DeviceTypeFamily
import com.valsavo.client.modules.add_device.cam.local_cams.LocalCamsActivity
import com.valsavo.client.modules.cameras.yoosee.activity.DemoCamera
import com.valsavo.client.modules.cameras.yoosee.activity.DemoTabletCamera
import com.valsavo.client.modules.cameras.yoosee.entity.Account
import com.valsavo.client.modules.cameras.yoosee.monitor.MobileYooseeActivity
import com.valsavo.client.modules.cameras.yoosee.monitor.TabletYooseeActivity
import com.valsavo.client.repositories.devices.camera.YooseeRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.strings.R
import com.valsavo.client.utils.coroutines.applicationScope

import java.net.InetAddress
import java.net.UnknownHostException

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

object SmartCameraManager
{
    // Key of the boolean extra that putAccountExtras always sets to true.
    private const val PLUGIN_KEY = "plugin"
    // Both play and startSmartCameraSearching pass this request code to startActivityForResult, so
    // result handling can match it.
    const val START_REQUEST_CODE = 1000
    const val ADD_CAMERA = 1001
    const val REMOVE_CAMERA = 1002
    const val CHANGE_CAMERA = 1003
    const val NOTHING = 1004
    const val NOTIFICATION_KEY = "notification"
    const val TYPE_CAMERA = "type_camera"

    // Runs as a coroutine so the repository lookup happens inside applicationScope, and the
    // returned Job lets callers cancel it. A camera that is not found leaves the house extras
    // null, but the viewer still starts.
    fun play(activity: Activity, naturalId: String, nid: Int, isTablet: Boolean): Job = applicationScope.launch {
        Timber.tag("[Yoosee]").d("play $naturalId NOTIFICATION_KEY $nid tablet $isTablet")
        if (!ValsavoApplication.p2pLoaded)
        {
            Timber.tag("[Yoosee]").d("play !ValsavoApplication.p2pLoaded")
            return@launch

        }
        val camera = YooseeRepository.getCameraByNaturalId(naturalId)
        Timber.tag("[Yoosee]").d("play ${camera?.naturalId}")
        val intent = if (isTablet)
        {
            Intent(activity, TabletYooseeActivity::class.java)
        }
        else
        {
            Intent(activity, MobileYooseeActivity::class.java)
        }
        putAccountExtras(intent)
        // With these flags an existing viewer instance is brought forward and the activities above
        // it are cleared, rather than a second copy being stacked.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        intent.putExtra("naturalId", naturalId)
        intent.putExtra("houseId", camera?.houseId)
        intent.putExtra("house", camera?.houseId)
        // A nid of 0 means no notification, so the key is left out entirely. The shorter play
        // overload always passes 0.
        if (nid != 0)
        {
            Timber.tag("[Yoosee]").d("play ${camera?.naturalId} NOTIFICATION_KEY $nid")
            intent.putExtra(NOTIFICATION_KEY, nid)
        }
        activity.startActivityForResult(intent, START_REQUEST_CODE)
    }

    fun play(activity: Activity, naturalId: String, isTablet: Boolean)
    {
        // Demo mode skips both the p2p check and the account extras, and starts the demo screen
        // without requesting a result.
        if (HouseManager.DEMO)
        {
            val intent = if (isTablet) Intent(activity, DemoTabletCamera::class.java) else Intent(activity, DemoCamera::class.java)
            activity.startActivity(intent)
            return
        }
        if (!ValsavoApplication.p2pLoaded)
            return
        play(activity, naturalId, 0, isTablet)
    }

    fun open(camera: YooseeCamEntity)
    {
        if (!ValsavoApplication.p2pLoaded)
            return
        Timber.tag("[Yoosee]").w("P2PHandler.getInstance().setGPIO1_0 ${camera.naturalId}")
        // The stored password goes through EntryPassword before it is sent with the command.
        P2PHandler.getInstance().setGPIO1_0(camera.naturalId, P2PHandler.getInstance().EntryPassword(camera.password), 0)
    }

    fun startSmartCameraSearching(activity: Activity, cameraModel: String?, cameraFamily: DeviceTypeFamily?): Job = applicationScope.launch {
        if (!ValsavoApplication.p2pLoaded)
            return@launch
        val intent = Intent(activity, LocalCamsActivity::class.java)
        if (!putAccountExtras(intent))
        {
            Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show()
            return@launch
        }

        intent.putExtra("cameraModelKey", cameraModel)
        intent.putExtra("cameraFamilyKey", cameraFamily)
        activity.startActivityForResult(intent, START_REQUEST_CODE)
    }

    private fun putAccountExtras(intent: Intent): Boolean
    {
        val context = ValsavoApplication.context
        // Falls back to the default account when no active one is stored, so the extras are always
        // written.
        val account: Account = AccountPersist.getInstance().getActiveAccountInfo(context) ?: AccountPersist.getDefault()
        intent.putExtra("three", account.three_number)
        intent.putExtra("code1", account.rCode1)
        intent.putExtra("code2", account.rCode2)
        intent.putExtra("R", account.valsavo)
        intent.putExtra("server", account.server)
        intent.putExtra("port", account.port)
        intent.putExtra("email", account.email)
        intent.putExtra("pwd", account.password)
        intent.putExtra(PLUGIN_KEY, true)
        return true
    }

    fun deviceType(model: String): Int
    {
        // Only the exact string "RV-3430" maps to 5. Any other model, including an empty string,
        // maps to 7.
        return if ("RV-3430" == model) 5 else 7
    }

    fun getCameraHelpByType(type: String?): String
    {
        // A null or empty type gives "main", and any other value is returned unchanged.
        return if (type.isNullOrEmpty()) "main" else type
    }

    fun getInetAdress(bytes: ByteArray, start: Int): InetAddress?
    {
        var inetAddress: InetAddress? = null
        // Four bytes are needed from start onward. For example, size 6 with start 3 leaves 3
        // bytes, so this returns null.
        if (bytes.size - start < 4)
        {
            return null
        }
        try
        {
            // With exactly four bytes, getByAddress builds an IPv4 address without a network
            // lookup.
            inetAddress = InetAddress.getByAddress(
                byteArrayOf(bytes[start + 0], bytes[start + 1], bytes[start + 2], bytes[start + 3])
            )
            return inetAddress
        }
        catch (e: UnknownHostException)
        {
            throw AssertionError()
        }
    }

    fun getMacAdress(bytes: ByteArray, separator: String?): String
    {
        val sb = StringBuilder()
        val length = bytes.size
        for (i in bytes.indices)
        {
            // unsigned value so each byte gives at most two hex digits
            var toHexString = Integer.toHexString(bytes[i].toInt() and 0xff)
            // Pads single hex digits, so byte 0x0A gives "a", which becomes "0a".
            if (toHexString.length == 1)
            {
                toHexString = "0$toHexString"
            }
            sb.append(toHexString)
            // Adds the separator only between bytes. For example, [0x0A, 0xFF] with ":" gives
            // "0a:ff", and an empty array gives "".
            if (i >= length - 1)
            {
                return sb.toString()
            }
            sb.append(separator)
        }
        return sb.toString()
    }
}
