/*
 * Runs a full-screen barcode scanner: ZXing's CaptureManager drives the DecoratedBarcodeView,
 * while the activity handles system bars, the torch button, a description picked from an intent
 * extra, and the camera permission. onCreate builds the views and the CaptureManager from the
 * launching intent. onResume checks the permission, then either starts decoding or launches a
 * request whose callback does the same or shows a dialog. hasCameraPermission and
 * permissionRequestPending are shared by onResume, the permission callback and the dialog
 * handlers. Callers build launch options with newScanOptions, which targets this activity and
 * passes the scan type read in onCreate.
 */
package com.valsavo.client.modules.add_device.qr.qrscanner

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.ScanOptions
import com.valsavo.client.databinding.ActivityCustomScannerBinding
import com.valsavo.client.strings.R
import com.valsavo.client.theme.ThemeRepository
import com.valsavo.client.theme.getResDependsOnTheme
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.hasPermission
import com.valsavo.client.utils.isTablet

class ScannerActivity : AppCompatActivity(), DecoratedBarcodeView.TorchListener {
    private val binding by viewBinding<ActivityCustomScannerBinding>(CreateMethod.INFLATE)

    /**
     * Assigned only at the end of onCreate. Every use goes through ?., so calls made before then
     * do nothing.
     */
    @JvmField
    var capture: CaptureManager? = null

    /**
     * Check if the device's camera has a Flashlight.
     * @return true if there is Flashlight, otherwise false.
     */
    private fun hasFlashlight() =
        applicationContext.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)

    // permission for camera usage not granted by default
    private var hasCameraPermission = false
    // flag for indicating pending permission request
    private var permissionRequestPending = false

    /**
     * Enabled from creation. It pops a fragment back-stack entry if there is one; otherwise it
     * finishes the activity.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            } else {
                finish()
            }
        }
    }

    /**
     * Sends the on-screen back button through the dispatcher, so it behaves exactly like the
     * system back key.
     */
    private fun handleBackClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * The button's selected state decides which torch call is made. The icon itself is swapped
     * later in onTorchOn and onTorchOff.
     */
    private fun toggleFlashlight(view: View) {
        with(binding) {
            switchFlashlight.isSelected = !switchFlashlight.isSelected
            if (switchFlashlight.isSelected) zxingBarcodeScanner.setTorchOn() else zxingBarcodeScanner.setTorchOff()
        }
    }

    /**
     * Pads the scanner's bottom by the system bottom inset so it clears the navigation bar. The
     * insets are then consumed so they are not applied again further down.
     */
    private fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        with(AndroidUtils) {
            binding.zxingBarcodeScanner.setPaddingRTL(0, 0, 0, insets.systemWindowInsetBottom)
        }

        return insets.consumeSystemWindowInsets()
    }

    // Camera permission registration
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), ::onCameraPermissionResult)

    /**
     * A grant repeats onResume's granted branch: decode, then resume the camera. On denial the
     * pending flag stays true while the dialog is up, so onResume does not send a second request
     * behind it.
     */
    private fun onCameraPermissionResult(granted: Boolean) {
        if (granted) {
            capture?.apply {
                decode()
                onResume()
            }
            hasCameraPermission = true
            permissionRequestPending = false
        } else {
            // permission denied so show alert to redirect to setting
            MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
                .setMessage(R.string.available_for_qr)
                .setNegativeButton(R.string.dialog_default_no) { dialog, which -> onPermissionDeniedClick(dialog, which) }
                .setPositiveButton(R.string.redirect_action) { dialog, which -> onRedirectSettingsClick(dialog, which) }
                .create()
                .apply {
                    setCanceledOnTouchOutside(false)
                    show()
                }
        }
    }

    /**
     * A refusal from the dialog closes the scanner.
     */
    private fun onPermissionDeniedClick(dialog: DialogInterface, which: Int) {
        permissionRequestPending = false
        dialog.dismiss()
        finish()
    }

    /**
     * Clears the pending flag, so the onResume after the user returns from settings checks the
     * permission again.
     */
    private fun onRedirectSettingsClick(dialog: DialogInterface, which: Int) {
        permissionRequestPending = false
        AndroidUtils.redirectToAppSettings(this)
        dialog.dismiss()
    }

    private fun setupSystemBars() {
        // Tablets get immersive sticky mode with both bars hidden. Phones keep the bars and draw
        // behind them, with light navigation icons only on API 26+ in a light theme.
        if (isTablet()) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        } else {
            // Clears the translucent flags so the colours set on the next lines are used.
            setWindowFlag(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                false,
            )
            window.apply {
                statusBarColor = Color.TRANSPARENT
                navigationBarColor = getResDependsOnTheme(
                    context = this@ScannerActivity,
                    resId = com.google.android.material.R.attr.colorSurfaceContainerLow,
                ).data
                decorView.systemUiVisibility =
                    if (Build.VERSION.SDK_INT >= 26 && !ThemeRepository.isDarkTheme(this@ScannerActivity)) {
                        View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR or
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    } else {
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    }
            }
        }
    }

    /**
     * Sets or clears the given bits, then writes attributes back so the window applies them.
     * Example: flags 0b1010, bits 0b0010, on=false gives 0b1010 and ~0b0010 = 0b1000.
     */
    private fun setWindowFlag(bits: Int, on: Boolean) {
        window.apply {
            val layoutParams = attributes

            if (on) {
                layoutParams.flags = layoutParams.flags or bits
            } else {
                layoutParams.flags = layoutParams.flags and bits.inv()
            }

            attributes = layoutParams
        }
    }

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        // Called after super.onCreate but before any view is inflated, so the binding's views use
        // this theme.
        setTheme(ThemeRepository.getTheme(this))

        setupSystemBars()
        setContentView(binding.root)

        onBackPressedDispatcher.addCallback(backPressedCallback)

        // A missing or unrecognised extra leaves the layout's own description text. The ?. skips
        // layouts without a description view.
        when (intent?.getStringExtra(SCAN_QR_TYPE)) {
            "faq" -> binding.description?.text = getString(R.string.start_scan_barcode)
            "add_device" -> binding.description?.text = getString(R.string.qr_code_description_smarthome)
        }

        with(binding.zxingBarcodeScanner) {
            setTorchListener(this@ScannerActivity)
            viewFinder.visibility = View.INVISIBLE
        }

        binding.back.setOnClickListener(::handleBackClick)

        binding.switchFlashlight.load(com.valsavo.client.R.drawable.ic_flashlight)
        binding.switchFlashlight.setOnClickListener(::toggleFlashlight)

        ViewCompat.setOnApplyWindowInsetsListener(binding.zxingBarcodeScanner, ::applyWindowInsets)

        if (!hasFlashlight()) {
            binding.switchFlashlight.visibility = View.GONE
        }

        // The subclass shows the scanDone view just before CaptureManager delivers the result.
        // initializeFromIntent reads the scan options and any saved state.
        capture = object : CaptureManager(this, binding.zxingBarcodeScanner) {
            override fun returnResult(rawResult: BarcodeResult) {
                binding.scanDone.visibility = View.VISIBLE
                super.returnResult(rawResult)
            }
        }.apply { initializeFromIntent(intent, state) }
    }

    override fun onDestroy() {
        super.onDestroy()
        capture?.onDestroy()
    }

    /**
     * The scanner view gets the first chance at each key event; otherwise it falls back to the
     * default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return binding.zxingBarcodeScanner.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }

    /**
     * Turns the torch off and unselects the button, so after a resume the button matches the
     * torch. The capture is paused only when permission is held, which is also the only case in
     * which it was resumed.
     */
    override fun onPause() {
        super.onPause()
        with(binding.zxingBarcodeScanner) {
            setTorchOff()
            binding.switchFlashlight.isSelected = false
        }

        if (hasCameraPermission) {
            capture?.onPause()

        }
    }

    override fun onResume() {
        super.onResume()

        // Example: without permission, the first resume sets pending and launches the request. The
        // system dialog pauses and resumes the activity. That second resume skips this block, and
        // the result callback takes over. With permission, the flag is set and cleared within this
        // same call.
        if (!permissionRequestPending) {
            permissionRequestPending = true

            if (this.hasPermission(Manifest.permission.CAMERA)) {
                capture?.apply {
                    decode()
                }
                hasCameraPermission = true
                permissionRequestPending = false
            } else {
                hasCameraPermission = false
                permissionLauncher.launch(Manifest.permission.CAMERA)
            }

            title = ""
            if (hasCameraPermission) {
                capture?.onResume()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        capture?.onSaveInstanceState(outState)
    }

    /**
     * Every orientation request, whoever makes it, is dropped, so the activity stays in its
     * current orientation.
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        // Ignore orientation change to keep activity on same orientation
    }

    /**
     * The icon shows the action available: a flashlight while the torch is off, and the
     * crossed-out version while it is on.
     */
    override fun onTorchOff() {
        binding.switchFlashlight.load(com.valsavo.client.R.drawable.ic_flashlight)
    }

    override fun onTorchOn() {
        binding.switchFlashlight.load(com.valsavo.client.R.drawable.ic_flashlight_off)
    }

    companion object {
        /**
         * The key is private. The two public values are what callers pass as scanType, and they
         * match the strings compared in onCreate.
         */
        private const val SCAN_QR_TYPE = "scan_qr_type"
        const val SCAN_QR_TYPE_ADD_DEVICE = "add_device"
        const val SCAN_QR_TYPE_FAQ = "faq"

        /**
         * Overloads accept barcode format names either as varargs or as a collection. Both share
         * buildScanOptions.
         */
        fun newScanOptions(scanType: String? = null, vararg desiredBarcodeFormats: String) =
            buildScanOptions(scanType).apply {
                setDesiredBarcodeFormats(*desiredBarcodeFormats)
            }

        fun newScanOptions(scanType: String? = null, desiredBarcodeFormats: Collection<String>) =
            buildScanOptions(scanType).apply { setDesiredBarcodeFormats(desiredBarcodeFormats) }

        /**
         * Targets this activity, uses camera 0, turns the beep off and asks for the barcode image
         * in the result. A null scanType is still added as an extra, and onCreate then matches no
         * branch.
         */
        private fun buildScanOptions(scanType: String?) =
            ScanOptions().apply {
                setCaptureActivity(ScannerActivity::class.java)
                addExtra(SCAN_QR_TYPE, scanType)
                setPrompt("Scan a barcode")
                setCameraId(0)
                setBeepEnabled(false)
                setBarcodeImageEnabled(true)
            }
    }
}
