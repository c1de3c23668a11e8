/*
 * Runs the screen for adding a sensor. It picks a presenter by the control type passed in the
 * intent and registers with the shared AddDeleteManager for adding and deleting events while the
 * screen is visible. It launches QR scanning and hands the scanned text to the presenter. For one
 * description variant it shows a locale-dependent HTML list of compatible devices. The calls run
 * in this order: onCreate resets the manager before super.onCreate, onResume binds the presenter
 * and registers callbacks, and onPause undoes both, turning off CC adding mode only when the
 * activity is finishing.
 */
package com.valsavo.client.modules.add_device.sensor

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.AlignmentSpan
import android.view.View
import android.widget.Toast

import com.google.zxing.integration.android.IntentIntegrator
import com.valsavo.client.base.devices.base.IBaseCC
import com.valsavo.client.base.devices.types.DeviceModule
import com.valsavo.client.base.repositories.LocaleRepository
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.modules.add_device.BaseAddActivity
import com.valsavo.client.modules.add_device.properties.PropertiesSettingActivity
import com.valsavo.client.modules.add_device.qr.qrscanner.ScannerActivity
import com.valsavo.client.modules.control_center.addDeleteManager.AddDeleteManager
import com.valsavo.client.modules.devices.rf_868.adding.AddRf868WifiPresenter
import com.valsavo.client.strings.R
import com.valsavo.client.utils.argNotNull

import java.util.ArrayList

import org.koin.android.ext.android.inject

import valsavo.tag.homebuilder.AddDeviceResponse
import valsavo.tag.homebuilder.AddRfDeviceByTypeResponse
import valsavo.tag.homebuilder.RfFoundDevice
import valsavo.tag.homebuilder.StartAddDeviceResponse

import timber.log.Timber

/**
 * Serves as the presenter's view and as the listener for both AddDeleteManager callback
 * interfaces; every manager callback here only writes a debug log entry.
 */
class AddSensorActivity : BaseAddActivity(),
    AddDeleteManager.AddingCallback, AddDeleteManager.DeleteCallback {

    /**
     * Intent keys and control-type codes; the codes 1, 2 and 3 are what attachPresenter switches
     * on, so callers must pass one of these constants.
     */
    companion object {
        const val CONTROL_DEVICE_TYPE_KEY = "controllerTypeKey"
        const val IS_ZWAVE_FAMILY = "isZwaveFamily"

        const val CONTROL_TYPE_WIFI = 1
        const val CONTROL_TYPE_CC = 2
        const val CONTROL_TYPE_RF_868 = 3

        /**
         * Carries no "subDeviceTypeKey" extra; "BUNDLE_KEY_TYPE" is the key masterDeviceType
         * reads, so the literal here and in the property must stay identical.
         */
        fun newIntent(context: Context, controlDeviceType: Int, deviceType: String, masterDeviceType: Int): Intent =
            Intent(context, AddSensorActivity::class.java)
                .putExtra(CONTROL_DEVICE_TYPE_KEY, controlDeviceType)
                .putExtra("deviceTypeKey", deviceType)
                .putExtra("BUNDLE_KEY_TYPE", masterDeviceType)

        /**
         * Same as the other overload plus a sub-device type under "subDeviceTypeKey".
         */
        fun newIntent(context: Context, controlDeviceType: Int, deviceType: String, subDeviceType: String, masterDeviceType: Int): Intent =
            Intent(context, AddSensorActivity::class.java)
                .putExtra(CONTROL_DEVICE_TYPE_KEY, controlDeviceType)
                .putExtra("deviceTypeKey", deviceType)
                .putExtra("subDeviceTypeKey", subDeviceType)
                .putExtra("BUNDLE_KEY_TYPE", masterDeviceType)
    }

    /**
     * Assigned only in attachPresenter; onResume and onPause dereference it, so it must be set
     * before the first onResume or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: AddSensorPresenter

    /**
     * One injected manager whose callback slots this screen fills in onResume and empties in
     * onPause.
     */
    private val addDeleteManager: AddDeleteManager by inject()

    /**
     * Compared against the CONTROL_TYPE_* constants both in onCreate and attachPresenter, so both
     * places agree on which mode is active.
     */
    private val controlDeviceType: Int by argNotNull(CONTROL_DEVICE_TYPE_KEY, CONTROL_TYPE_WIFI)
    /**
     * Chooses the help list in showActionTitleAndDescription: 0 gives RCP_HELP_TEXT, 1 gives
     * SENSOR_HELP_TEXT, any other value gives CC1_HELP_TEXT.
     */
    private val masterDeviceType: Int by argNotNull("BUNDLE_KEY_TYPE")

    override fun getPresenter(): AddSensorPresenter = presenter
    override fun getContext(): AddSensorActivity = this

    override fun attachPresenter() {
        // A presenter already stored under viewId is reused, so its state survives activity
        // recreation; `as?` yields null both when none is stored and when the stored one has
        // another type, and only then is a new one built. Example: controlDeviceType 3 gives
        // AddRf868WifiPresenter, while 2 or any unlisted value gives AddSensorCcPresenter. viewId
        // must be non-null here.
        presenter = PresentersStorage.getPresenter(viewId!!) as? AddSensorPresenter ?: when (controlDeviceType) {
            CONTROL_TYPE_WIFI -> AddSensorWifiPresenter(deviceTypeKey)
            CONTROL_TYPE_RF_868 -> AddRf868WifiPresenter(deviceTypeKey)
            else -> AddSensorCcPresenter(deviceTypeKey)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both steps run before super.onCreate, so the manager is already reset and, for CC
        // control, in RF adding mode when the base class's creation logic runs.
        addDeleteManager.clean()
        if (controlDeviceType == CONTROL_TYPE_CC)
            addDeleteManager.enableAddingCCMode(DeviceModule.MODULE_TYPE_RF.type)
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        // Adding mode survives ordinary pauses, such as opening the QR scanner, and is turned off
        // only when the screen is finishing. Callbacks are cleared on every pause so the manager
        // never calls into a paused activity.
        presenter.unbind()
        if (isFinishing)
            addDeleteManager.disableAddingCCMode()
        addDeleteManager.setDeleteCallback(null)
        addDeleteManager.setAddingCallback(null)
    }

    override fun onResume() {
        super.onResume()
        // Mirrors onPause: the presenter and both callbacks are attached again each time the
        // screen returns to the foreground.
        presenter.bind(this)
        addDeleteManager.setDeleteCallback(this)
        addDeleteManager.setAddingCallback(this)
    }

    /**
     * Any result that is not an OK result for the scanner request code, including results for
     * other request codes, is reported as a failed scan. An OK scan whose contents are null calls
     * neither parseQR nor scanQRFailed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // QR code scanning
        if (requestCode == IntentIntegrator.REQUEST_CODE && resultCode == RESULT_OK) {
            val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
            if (result?.contents != null) // barcode is scanned
                presenter.parseQR(result.contents)
        } else presenter.scanQRFailed()
    }

    /**
     * Rebuilt on each read from the current help language: "ru" and "tr" get their own link, and
     * any other value gets the default link. The result is an HTML fragment with a single bulleted
     * link, to be passed through Html.fromHtml.
     */
    private val CC1_HELP_TEXT: String
        get() {
            val url = when (LocaleRepository.getHelpLanguage()) {
                "ru" -> "https://vendor.example/spravki/tsentr-upravleniya-cc1/"
                "tr" -> "https://vendor-tr.example/#block-products"
                else -> "https://vendor-ae.example/#block-products"
            }
            return getString(R.string.sensors_needs) + " <br />  • <a href='$url'>" + getString(R.string.cc1_) +
                    "</a>"
        }

    /**
     * Seven bulleted links; val with deferred assignment forces every branch of the when to set
     * all seven URLs.
     */
    private val RCP_HELP_TEXT: String
        get() {
            val urlRcp: String
            val urlRE3301: String
            val urlRE3305: String
            val urlRM3712: String
            val urlRE3311: String
            val urlRE3312: String
            val urlRCC1: String

            // Only "ru" has a separate page per device; for "tr" and every other language all
            // seven links point at the same product page.
            when (LocaleRepository.getHelpLanguage()) {
                "ru" -> {
                    urlRcp = "https://vendor.example/spravki/panel-upravleniya-rcp-03/"
                    urlRE3301 = "https://vendor.example/spravki/wi-fi-rozetka-re-3301/"
                    urlRE3305 = "https://vendor.example/spravki/wi-fi-rozetka-re-3305/"
                    urlRM3712 = "https://vendor.example/spravki/modul-upravleniya-rm-3712/"
                    urlRE3311 = "https://vendor.example/spravki/blok-upravleniya-odnokanalnyy-re-3311/"
                    urlRE3312 = "https://vendor.example/spravki/blok-upravleniya-dvukhkanalnyy-re-3312/"
                    urlRCC1 = "https://vendor.example/spravki/tsentr-upravleniya-cc1/"
                }
                "tr" -> {
                    urlRcp = "https://vendor-tr.example/#block-products"
                    urlRE3301 = urlRcp
                    urlRE3305 = urlRcp
                    urlRM3712 = urlRcp
                    urlRE3311 = urlRcp
                    urlRE3312 = urlRcp
                    urlRCC1 = urlRcp
                }
                else -> {
                    urlRcp = "https://vendor-ae.example/#block-products"
                    urlRE3301 = urlRcp
                    urlRE3305 = urlRcp
                    urlRM3712 = urlRcp
                    urlRE3311 = urlRcp
                    urlRE3312 = urlRcp
                    urlRCC1 = urlRcp
                }
            }
            return getString(R.string.sensors_needs) +
                    " <br />  • <a href='$urlRcp'>" + getString(R.string.rcp03_) +
                    "</a><br />  • <a href='$urlRE3301'>" + getString(R.string.wifi_socket_) + " RE-3301</a>" +
                    "<br />  • <a href='$urlRE3305'>" + getString(R.string.wifi_socket_) + " RE-3305</a>" +
                    "<br />  • <a href='$urlRM3712'>" + getString(R.string.modul_control) + " RM-3712</a>" +
                    "<br />  • <a href='$urlRE3311'>" + getString(R.string.block_control_1k) + " RE-3311</a>" +
                    "<br />  • <a href='$urlRE3312'>" + getString(R.string.block_control_2k) + " RE-3312</a>" +
                    "<br />  • <a href='$urlRCC1'>" + getString(R.string.cc1_) + "</a><br />"
        }

    /**
     * Five bulleted links built the same way as RCP_HELP_TEXT, with per-device pages only for
     * "ru".
     */
    private val SENSOR_HELP_TEXT: String
        get() {
            val urlRE3305: String
            val urlRE3313: String
            val urlRM3714: String
            val urlRE3315: String
            val urlRM3715: String

            when (LocaleRepository.getHelpLanguage()) {
                "ru" -> {
                    urlRE3305 = "https://support.vendor.example/ru/smart-home/docs/RE-3305/"
                    urlRE3313 = "https://support.vendor.example/ru/smart-home/docs/RE-3313/"
                    urlRM3714 = "https://support.vendor.example/ru/smart-home/docs/RE-3314/"
                    urlRE3315 = "https://support.vendor.example/ru/smart-home/docs/RE-3315/"
                    urlRM3715 = "https://support.vendor.example/ru/smart-home/docs/RM-3715/"
                }
                "tr" -> {
                    urlRE3305 = "https://vendor-tr.example/#block-products"
                    urlRE3313 = urlRE3305
                    urlRM3714 = urlRE3305
                    urlRE3315 = urlRE3305
                    urlRM3715 = urlRE3305
                }
                else -> {
                    urlRE3305 = "https://vendor-ae.example/#block-products"
                    urlRE3313 = urlRE3305
                    urlRM3714 = urlRE3305
                    urlRE3315 = urlRE3305
                    urlRM3715 = urlRE3305
                }
            }
            return getString(R.string.sensors_needs) +
                    " <br />  • <a href='$urlRE3305'>" + getString(R.string.wifi_socket_) + " RE-3305</a>" +
                    "<br />  • <a href='$urlRE3313'>" + getString(R.string.block_control_1k) + " RE-3313</a>" +
                    "<br />  • <a href='$urlRM3714'>" + getString(R.string.block_control_1k_dry_contact) + " RM-3314</a>" +
                    "<br />  • <a href='$urlRE3315'>" + getString(R.string.block_control_2k) + " RE-3315</a>" +
                    "<br />  • <a href='$urlRM3715'>" + getString(R.string.add_device_device_control_module) + " RM-3715</a><br />"
        }

    /**
     * Uses ScannerActivity as the capture screen with no beep and an empty prompt; the result
     * comes back to onActivityResult under IntentIntegrator.REQUEST_CODE.
     */
    override fun scanQR() {
        val intentIntegrator = IntentIntegrator(this)
        intentIntegrator.captureActivity = ScannerActivity::class.java
        intentIntegrator.setBeepEnabled(false)
        intentIntegrator.setPrompt("")
        intentIntegrator.initiateScan()
    }

    override fun showActionTitleAndDescription(actionTitleRes: Int, descriptions: Pair<Int, Int?>) {
        // Only a second value of 11 takes the custom HTML path; every other pair, including a null
        // second value, is handled by the base class.
        if (descriptions.second == 11) {
            // The pager and its indicator are hidden so that only the single description view
            // shows.
            if (binding.descriptionPager.visibility == View.VISIBLE) {
                binding.descriptionPager.visibility = View.GONE
                binding.descriptionIndicator.visibility = View.GONE
            }
            binding.description.visibility = View.VISIBLE
            binding.tvAction.setText(actionTitleRes)
            val description = getString(descriptions.first)
            // the master device type decides which list of compatible devices is shown
            val html: String = when (masterDeviceType) {
                0 -> RCP_HELP_TEXT
                1 -> SENSOR_HELP_TEXT
                else -> CC1_HELP_TEXT
            }

            // The span covers 0 until description.length, so only the description is centered; the
            // two newlines and the appended device list keep the default alignment.
            val ssb = SpannableStringBuilder("$description\n\n")
            ssb.setSpan(AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, description.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // API 24 and above use the flags overload; older versions fall back to the
            // single-argument fromHtml.
            ssb.append(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
                else Html.fromHtml(html)
            )
            binding.description.text = ssb
            binding.description.setLinksClickable(true)
            // Without LinkMovementMethod the <a> spans render but taps on them do not open the
            // links.
            binding.description.movementMethod = LinkMovementMethod.getInstance()
        } else super.showActionTitleAndDescription(actionTitleRes, descriptions)
    }

    override fun showToast(stringRes: Int) {
        Toast.makeText(this, stringRes, Toast.LENGTH_SHORT).show()
    }

    /**
     * Finishing first keeps this screen off the back stack; the resulting onPause sees isFinishing
     * and turns off CC adding mode.
     */
    override fun openProperties(naturalId: String, deviceTypeKey: String) {
        finish()
        startActivity(PropertiesSettingActivity.newIntent(this, naturalId, deviceTypeKey))
    }

    /**
     * No permissions are requested on this screen.
     */
    override fun getPermissions() {}

    /**
     * This and each following callback only log its name at debug level and leave the UI
     * unchanged.
     */
    override fun addInterviewError() {
        Timber.d("addInterviewError")
    }

    override fun addInterviewSuccess(ids: ArrayList<Pair<String, String>>) {
        Timber.d("addInterviewSuccess")
    }

    override fun addDeviceCallback(addResponse: AddDeviceResponse?) {
        Timber.d("addDeviceCallback")
    }

    override fun addModeEnabled(startAddDeviceResponse: StartAddDeviceResponse?) {
        Timber.d("addModeEnabled")
    }

    override fun addRfFound(rfFoundDevice: RfFoundDevice) {
        Timber.d("addRfFound")
    }

    override fun rfDeviceByTypeAdded(addRfDeviceByTypeResponse: AddRfDeviceByTypeResponse) {
        Timber.d("rfDeviceByTypeAdded")
    }

    override fun deleteError(error: String?) {
        Timber.d("deleteError")
    }

    override fun deleteModeEnabled() {
        Timber.d("deleteModeEnabled")
    }

    override fun deleteSuccess(deletedDevices: ArrayList<IBaseCC>?) {
        Timber.d("deletedDevices")
    }

    override fun deleteTimeOver() {
        Timber.d("deleteTimeOver")
    }

    override fun unbindSuccess() {
        Timber.d("unbindSuccess")
    }
}
