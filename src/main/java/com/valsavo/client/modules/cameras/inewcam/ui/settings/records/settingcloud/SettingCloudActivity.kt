/*
 * Runs a modal screen for a camera's cloud recording settings, which it reads and changes over a
 * websocket link. onCreate reads the naturalId and IP extras and finds the camera in the active
 * house. It then builds an INewWebSocketManager, wires the click handlers and registers a local
 * broadcast receiver for the camera's state (ready, cloud, size limit, user code, camera name).
 * Incoming state fills the views; taps are ignored until the manager's isReady value is true, and
 * then become sendCloud, sendSizeLimit, sendFolderName or setWsCloud calls. The screen ends
 * through finishWithResult, where two flags pick an extra that tells the caller to redo cloud
 * setup or reconnect.
 */
package com.valsavo.client.modules.cameras.inewcam.ui.settings.records.settingcloud

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import coil.load

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.cam.INewCamEntity
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.base.mvp.BaseBottomSheetFragment
import com.valsavo.client.databinding.ActivityInewRecordSettingCloudBinding
import com.valsavo.client.databinding.BottomSheetInewLimitSizeCloudBinding
import com.valsavo.client.inewcam.ui.settings.services.INewWebSocketManager
import com.valsavo.client.repositories.devices.camera.INewCamRepository
import com.valsavo.client.ui.BottomMenuItem
import com.valsavo.client.ui.ValsavoBottomSheetDialog
import com.valsavo.client.ui.view.wheelpicker.WheelPicker
import com.valsavo.client.utils.clickWithDebounce

import kotlinx.coroutines.launch

import timber.log.Timber

@Suppress("TooManyFunctions", "ComplexMethod", "CyclomaticComplexMethod", "NestedBlockDepth")
class SettingCloudActivity : BaseActivity() {

    /**
     * Inflated by the delegate; onCreate passes binding.root to setContentView before touching any
     * view.
     */
    private val binding: ActivityInewRecordSettingCloudBinding by viewBinding(CreateMethod.INFLATE)

    /**
     * Taken from the IP extra in onCreate and echoed back in the result intent by
     * finishWithResult.
     */
    private var ip: String? = null
    /**
     * Expected code, set only when the WAIT extra is present; it stays null otherwise, so any
     * non-blank CAM_WS_USER_CODE broadcast then differs from it and shows the error layout.
     */
    private var userCode: String? = null
    /**
     * Supplies the password for the manager and the name that is sent as the cloud folder name.
     */
    var cameraEntity: INewCamEntity? = null
    /**
     * Stays null until the onCreate coroutine gets through every lookup; all uses are null-safe,
     * so taps before that do nothing.
     */
    var webSocketManager: INewWebSocketManager? = null

    /** Флаги определяют, какой extra вернёт finishWithResult(). */
    private var repeatAddCloudRequested = false
    private var repeatConnectRequested = false

    /**
     * repeatAddCloudRequested is tested first, so if both flags are set the caller gets
     * REPEAT_ADD_CLOUD; with neither set, the result still carries RESULT_OK but no extras.
     */
    private fun finishWithResult() {
        val intent = Intent()
        when {
            repeatAddCloudRequested -> {
                intent.putExtra(REPEAT_ADD_CLOUD, REPEAT_ADD_CLOUD)
                intent.putExtra(IP, ip)
            }
            repeatConnectRequested -> {
                intent.putExtra(REPEAT_CONNECT, REPEAT_CONNECT)
                intent.putExtra(IP, ip)
            }
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }


    /**
     * Registered in onCreate only after the manager exists, and unregistered in onDestroy; actions
     * are matched against literals equal to the CAM_WS_* constants.
     */
    private val receiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context?,
                intent: Intent?,
            ) {
                when (intent?.action) {
                    "CAM_WS_USER_CODE" -> {
                        val receivedCode =
                            intent.extras?.getString(
                                CAM_WS_USER_CODE_VALUE,
                            )
                        // A matching code does nothing; a missing, blank or different code swaps
                        // to the error layout, e.g. expected 1234 but received 1235.
                        if (receivedCode.isNullOrBlank() || receivedCode != userCode) showError()
                    }
                    "CAM_WS_CLOUD" -> applyCloudLogo(intent.extras?.getString(CAM_WS_CLOUD_VALUE))
                    "CAM_WS_READY" -> {
                        // A missing bundle or key both give false, so controls are dimmed and taps
                        // stay ignored.
                        val value =
                            intent.extras?.getBoolean(CAM_WS_READY_VALUE) ?: false
                        // Click handlers read isReady.value, so this emit is what unlocks them;
                        // setControlsEnabled only changes alpha.
                        webSocketManager?.isReady?.tryEmit(value)
                        setControlsEnabled(value)
                    }
                    "CAM_WS_SIZE_LIMIT" -> {
                        val value =
                            intent.getLongExtra(CAM_WS_SIZE_LIMIT_VALUE, 0L)
                        // The value is in bytes and integer division truncates: 5368709120 gives 5
                        // GB, 1610612736 (1.5 GB) gives 1, and a missing extra gives 0.
                        val gb = ((((value / 1024) / 1024) / 1024))
                        setSizeLimitText(gb.toInt())
                    }
                    "CAM_WS_CAM_NAME" -> {
                        val value =
                            intent.extras?.getString(CAM_WS_CAM_NAME_VALUE)
                        // Only updates the switch, sending nothing back; a non-blank folder name
                        // means recording to the cloud is on, and sendCloudSettings sends an empty
                        // name to turn it off.
                        if (value.isNullOrBlank()) setWriteToCloudChecked(state = false)
                        else setWriteToCloudChecked(state = true)
                    }
                }
            }
        }

    private fun setControlsEnabled(enable: Boolean) {
        // Any exception while setting alpha is swallowed by runCatching.
        runCatching {
            if (enable) {
                binding.layoutSizeLimit.alpha = 1.0f
                binding.layoutIconCloud.alpha = 1.0f
                binding.layoutWriteToCloud.alpha = 1.0f
            } else {
                binding.layoutSizeLimit.alpha = 0.5f
                binding.layoutIconCloud.alpha = 0.5f
                binding.layoutWriteToCloud.alpha = 0.5f
            }
        }
    }

    /**
     * Sets the switch without sending anything; sending happens only in the layoutWriteToCloud
     * click handler.
     */
    private fun setWriteToCloudChecked(state: Boolean) {
        binding.writeToCloudSwitch.isChecked = state
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        runCatching {
            // Preloads the error illustration shown by showError; a failure is ignored.
            binding.ivError.load(R.drawable.close_illustration)
        }
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        lifecycleScope
            .launch {
                // Each return@repeatOnLifecycle below only ends the block: the screen stays open
                // with no manager, no receiver and inert controls.
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    if (!intent.hasExtra("naturalId")) return@repeatOnLifecycle
                    val naturalId = intent.getStringExtra("naturalId")

                    // Both naturalId and IP must be present, so the naturalId!! below is reached
                    // only when the key exists.
                    if (!intent.hasExtra(IP)) return@repeatOnLifecycle
                    ip = intent.getStringExtra(IP)

                    val house = houseManager.getActiveHouse() ?: return@repeatOnLifecycle
                    cameraEntity =
                        INewCamRepository.getCameraByNaturalId(house, naturalId!!)
                            ?: return@repeatOnLifecycle
                    // The manager needs the IP, the camera password and naturalId; a null IP or
                    // password ends the block before it is built.
                    webSocketManager = INewWebSocketManager(
                        ip ?: return@repeatOnLifecycle,
                        cameraEntity?.password ?: return@repeatOnLifecycle,
                        naturalId,
                    )

                    if (cameraEntity != null && webSocketManager != null) {
                        // WAIT marks a pending account login: keep the expected user code and open
                        // the login URL.
                        if (intent.hasExtra(WAIT)) {
                            userCode = intent.getStringExtra(USER_CODE)
                            loadCloudUrl(intent.getStringExtra(URL))
                        }

                        // Each handler checks isReady.value, so taps before a true CAM_WS_READY
                        // are dropped silently.
                        binding.layoutSizeLimit.clickWithDebounce {
                            if (webSocketManager
                                    ?.isReady
                                    ?.value == true
                            ) {
                                showSizeLimitSheet()
                            }
                        }

                        binding.layoutIconCloud.clickWithDebounce {
                            if (webSocketManager
                                    ?.isReady
                                    ?.value == true
                            ) {
                                showCloudMenu()
                            }
                        }

                        binding.layoutWriteToCloud.clickWithDebounce {
                            if (webSocketManager
                                    ?.isReady
                                    ?.value == true
                            ) {
                                // The switch flips first and the new state decides what is sent.
                                val value = !binding.writeToCloudSwitch.isChecked
                                setWriteToCloudChecked(value)
                                // On: send the shown size and the camera name as folder name; off:
                                // the same size with an empty folder name.
                                if (value) {
                                    cameraEntity?.run {
                                        sendCloudSettings(
                                            binding.tvSizeLimit.text.toString(),
                                            name,
                                        )
                                    }
                                } else {
                                    sendCloudSettings(binding.tvSizeLimit.text.toString(), "")
                                }
                            }
                        }

                        // Ends with whatever flags are set; if no dialog set one, the caller gets
                        // no extras.
                        binding.btnRepeatAddCloud.clickWithDebounce {
                            finishWithResult()
                        }

                        // Blank values are skipped because applyCloudLogo finishes the screen on
                        // any value it does not recognise.
                        if (intent.hasExtra(CLOUD)) {
                            if (!intent.getStringExtra(CLOUD).isNullOrBlank()) {
                                applyCloudLogo(intent.getStringExtra(CLOUD))
                            }
                        }

                        // The receiver is registered last, so broadcasts sent before this point
                        // are not seen.
                        val filter = IntentFilter()
                        filter.addAction("CAM_WS_READY")
                        filter.addAction("CAM_WS_CLOUD")
                        filter.addAction("CAM_WS_SIZE_LIMIT")
                        filter.addAction("CAM_WS_USER_CODE")
                        filter.addAction("CAM_WS_CAM_NAME")
                        LocalBroadcastManager.getInstance(this@SettingCloudActivity)
                            .registerReceiver(receiver, filter)
                    } else {
                        finish()
                    }
                }
            }
            .invokeOnCompletion { }
    }

    /**
     * A null URL is ignored. Device-link URLs open in an external activity whose return is handled
     * by activityResultLauncher; any other URL loads in the embedded WebView.
     */
    private fun loadCloudUrl(url: String?) {
        if (url == null) return
        if (url.contains("https://www.google.com/device")) {
            try {
                val intent =
                    Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(url)
                    }
                activityResultLauncher.launch(intent)
            } catch (e: Exception) {
                Timber.e(e)
            }
        } else {
            try {
                binding.webView.visibility = View.VISIBLE
                binding.webView.settings.javaScriptEnabled = true
                binding.webView.loadUrl(url)
                // The client is attached after loadUrl, so it handles the navigations that follow
                // the first load.
                binding.webView.webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(
                        view: WebView,
                        url: String,
                    ): Boolean {
                        // An exact match on this account page counts as a finished login and ends
                        // the screen with REPEAT_CONNECT; every other URL stays in the same view,
                        // and returning true marks it handled.
                        if (url == "https://id.yandex.ru/") {
                            repeatConnectRequested = true
                            finishWithResult()
                        } else {
                            view.loadUrl(url)
                        }
                        return true
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Registered as a field initializer so it exists before the activity starts; the result code
     * is ignored, and any return sets the reconnect flag and finishes.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        repeatConnectRequested = true
        finishWithResult()
    }

    /**
     * Number and unit are joined with no space, e.g. 5 followed by the GB unit; sendCloudSettings
     * strips exactly this suffix, so both must keep the same format.
     */
    private fun setSizeLimitText(gb: Int) {
        val text =
            gb.toString() +
                getString(
                    com.valsavo.client.strings.R.string
                        .smartcamera_sd_info_space_gb,
                )
        binding.tvSizeLimit.text = text
    }

    /**
     * The sheet gets the same manager reference and sends the chosen size itself.
     */
    private fun showSizeLimitSheet() {
        BottomSheetInewLimit(
            webSocketManager,
        ).show(supportFragmentManager, "BottomSheetInewLimit")
    }

    /**
     * The text round-trips: 5 plus the unit has the unit removed, leaving 5, which becomes
     * 5368709120 bytes. If what is left is not a whole number, nothing is sent, not even sendCloud
     * or the folder name.
     */
    private fun sendCloudSettings(sizeGB: String, camName: String) {
        val sizeLimit = sizeGB.removeSuffix(
            ValsavoApplication.context.getString(
                com.valsavo.client.strings.R.string
                    .smartcamera_sd_info_space_gb,
            ),
        )

        sizeLimit.toLongOrNull()?.let {
            webSocketManager?.sendCloud()

            // it is a Long, so the product is computed in Long arithmetic.
            val sizeLimitBytes = (it * 1024 * 1024 * 1024).toString()
            webSocketManager?.sendSizeLimit(sizeLimitBytes)
            webSocketManager?.sendFolderName(camName)
        }
    }

    /**
     * Two entries: change account and sign out, each opening its own confirmation dialog.
     */
    private fun showCloudMenu() {
        val menuItems =
            arrayListOf(
                BottomMenuItem(
                    com.valsavo.client.R.drawable.reload_2,
                    getString(com.valsavo.client.strings.R.string.change_account),
                ) {
                    showChangeAccountDialog()
                },
                BottomMenuItem(
                    R.drawable.ic_delete,
                    getString(com.valsavo.client.strings.R.string.sign_out),
                    com.valsavo.client.theme.R.color.md_theme_light_error,
                ) {
                    showSignOutDialog()
                },
            )
        ValsavoBottomSheetDialog(menuItems).show(supportFragmentManager, "ValsavoBottomSheetDialog")
    }

    /**
     * Confirming sets the cloud to CLOUD_NO but keeps the screen open; if the camera then
     * broadcasts a cloud value other than google or yandex, applyCloudLogo finishes it.
     */
    private fun showSignOutDialog() {
        MaterialAlertDialogBuilder(
            this,
            R.style.AlertsDialogThemeOverlay_AlertDialogTheme,
        )
            .setTitle(getString(com.valsavo.client.strings.R.string.cloud_you_want_to_signout))
            .setMessage(getString(com.valsavo.client.strings.R.string.saved_video_will_not_deleted))
            .setPositiveButton(
                com.valsavo.client.strings.R.string
                    .settings_logout,
            ) { dialog, which ->
                webSocketManager?.setWsCloud(CLOUD_NO)
            }.setNegativeButton(R.string.Cancel, null)
            .create()
            .show()
    }

    /**
     * Confirming also sets repeatAddCloudRequested, so the next finishWithResult returns
     * REPEAT_ADD_CLOUD with the IP.
     */
    private fun showChangeAccountDialog() {
        MaterialAlertDialogBuilder(
            this,
            R.style.AlertsDialogThemeOverlay_AlertDialogTheme,
        )
            .setTitle(getString(com.valsavo.client.strings.R.string.change_acc_title))
            .setMessage(getString(com.valsavo.client.strings.R.string.saved_video_will_not_deleted))
            .setPositiveButton(
                getString(
                    com.valsavo.client.strings.R.string
                        .change_common,
                ),
            ) { dialog, which ->
                webSocketManager?.setWsCloud(CLOUD_NO)
                repeatAddCloudRequested = true
            }.setNegativeButton(R.string.Cancel, null)
            .create()
            .show()
    }

    /**
     * Only the google and yandex values update the logo and name; anything else, null included,
     * ends the screen through finishWithResult.
     */
    private fun applyCloudLogo(cloud: String?) {
        runCatching {
            when (cloud) {
                CLOUD_GOOGLE -> {
                    binding.ivLogo.load(R.drawable.cell_google_logo)
                    binding.tvCloudName.text =
                        getString(com.valsavo.client.strings.R.string.googledisk)
                }
                CLOUD_YANDEX -> {
                    binding.ivLogo.load(R.drawable.cell_yandex_logo)
                    binding.tvCloudName.text =
                        getString(com.valsavo.client.strings.R.string.settings_cloud_yandex)
                }
                else -> {
                    finishWithResult()
                }
            }
        }
    }

    /**
     * Sends the picked limit straight through the given manager; the parent's size text changes
     * only when the camera later broadcasts CAM_WS_SIZE_LIMIT.
     */
    class BottomSheetInewLimit(val webSocketManager: INewWebSocketManager?) :
        BaseBottomSheetFragment(R.layout.bottom_sheet_inew_limit_size_cloud) {

        /**
         * Bound lazily on first use, which must come after the view exists because of requireView;
         * with the base class's layout set it binds the container's first child, otherwise the
         * root view.
         */
        val binding: BottomSheetInewLimitSizeCloudBinding by lazy {
            if (layout != null) {
                val view =
                    requireView().findViewById<ViewGroup>(
                        com.valsavo.client.R.id.container,
                    )
                BottomSheetInewLimitSizeCloudBinding.bind(
                    view.getChildAt(0),
                )
            } else {
                BottomSheetInewLimitSizeCloudBinding
                    .bind(requireView())
            }
        }

        /**
         * Gives 6 fixed sizes (1 to 10) plus 15, 20 and so on up to 1000 in steps of 5, i.e. 198
         * more, 204 entries in all, each as number, space, unit.
         */
        private fun buildSizeOptions(): List<String> {
            val unit = " " +
                ValsavoApplication.context.getString(
                    com.valsavo.client.strings.R.string
                        .smartcamera_sd_info_space_gb,
                )
            val list =
                mutableListOf(
                    "1$unit",
                    "2$unit",
                    "4$unit",
                    "6$unit",
                    "8$unit",
                    "10$unit",
                )
            for (size in 15..1000 step 5) list.add("$size$unit")
            return list
        }

        override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?,
        ) {
            super.onViewCreated(view, savedInstanceState)
            // Starts at 0, so confirming without scrolling sends the first entry, 1 GB.
            var selectedIndex = 0
            binding.pickerSizeLimit.setData(buildSizeOptions())
            binding.pickerSizeLimit.setOnItemSelectedListener { picker, _, position ->
                selectedIndex = position
                // Each selection may grow the list when it nears the end.
                appendSizeOptions(picker!!, position)
            }
            binding.btnConfirm.clickWithDebounce {
                // The text before the space is the number, e.g. 15 gives 16106127360 bytes.
                val gb = (binding.pickerSizeLimit.data[selectedIndex] as String)
                    .substringBefore(" ")
                    .toLong()
                val sizeLimitBytes =
                    gb * 1024 * 1024 * 1024
                webSocketManager?.sendSizeLimit(sizeLimitBytes.toString())
                dismiss()
            }
        }

        /**
         * При подходе к концу списка подгрузить ещё партию значений в максимальную сторону.
         */
        private fun appendSizeOptions(picker: WheelPicker, position: Int) {
            val unit = " " +
                ValsavoApplication.context.getString(
                    com.valsavo.client.strings.R.string
                        .smartcamera_sd_info_space_gb,
                )
            try {
                // Grows only within the last 10 entries: with 204 entries that means position 194
                // or later.
                if (position < picker.data.size - 10) return
                // The last entry sets the base, e.g. 1000 makes the next ten 1005 up to 1050.
                val last = picker.data[
                    picker.data.size - 1,
                ] as String
                val baseSize = last.substringBefore(" ").toInt()
                for (i in 1..10) {
                    picker.data.add("${baseSize + i * 5}$unit")
                }
                // The list grew in place; assigning it back sends it through the picker's data
                // setter.
                picker.data = picker.data
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both are made once in onCreate, so they are released only when the screen goes.
        webSocketManager?.destroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
    }

    override fun hasModalWindowMode(): Boolean = true

    /**
     * Nothing in this class turns the main content back on once this runs.
     */
    private fun showError() {
        binding.layoutMainContent.visibility = View.GONE
        binding.layoutError.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Intent extra keys shared with callers; REPEAT_ADD_CLOUD and REPEAT_CONNECT also serve as
         * their own values in the result.
         */
        const val IP = "IP"
        const val USER_CODE = "USER_CODE"
        const val URL = "URL"
        const val WAIT = "WAIT"
        const val CLOUD = "CLOUD"
        const val REPEAT_ADD_CLOUD = "REPEAT_ADD_CLOUD"
        const val REPEAT_CONNECT = "REPEAT_CONNECT"

        /**
         * Values compared in applyCloudLogo; CLOUD_NO goes to setWsCloud on sign-out or account
         * change.
         */
        const val CLOUD_YANDEX = "yandex"
        const val CLOUD_GOOGLE = "google"
        const val CLOUD_NO = "no"

        /**
         * Broadcast action names; the receiver matches string literals equal to these, so a rename
         * must change both.
         */
        const val CAM_WS_READY = "CAM_WS_READY"
        const val CAM_WS_SIZE_LIMIT = "CAM_WS_SIZE_LIMIT"
        const val CAM_WS_CLOUD = "CAM_WS_CLOUD"
        const val CAM_WS_USER_CODE = "CAM_WS_USER_CODE"
        const val CAM_WS_CAM_NAME = "CAM_WS_CAM_NAME"
        const val CAM_WS_VER_URL = "CAM_WS_VER_URL"

        const val CAM_WS_READY_VALUE = "CAM_WS_READY_VALUE"
        const val CAM_WS_SIZE_LIMIT_VALUE = "CAM_WS_SIZE_LIMIT_VALUE"
        const val CAM_WS_CLOUD_VALUE = "CAM_WS_CLOUD_VALUE"
        const val CAM_WS_USER_CODE_VALUE = "CAM_WS_USER_CODE_VALUE"
        const val CAM_WS_CAM_NAME_VALUE = "CAM_WS_CAM_NAME_VALUE"
        const val CAM_WS_VER_URL_VALUE = "CAM_WS_VER_URL_VALUE"

        /**
         * Builds the launch intent with naturalId, IP and CLOUD only; without WAIT, onCreate does
         * not start the login URL flow.
         */
        fun createIntent(
            context: Context,
            naturalId: String,
            ip: String,
            cloudName: String,
        ): Intent =
            Intent(
                context,
                SettingCloudActivity::class.java,
            ).apply {
                putExtra("naturalId", naturalId)
                putExtra(IP, ip)
                putExtra(CLOUD, cloudName)
            }
    }
}
