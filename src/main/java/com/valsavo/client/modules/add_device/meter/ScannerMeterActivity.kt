/*
 * Activity that reads a meter serial number, either from a camera barcode scan or from manual
 * entry, and hands it back as an activity result. onCreate sets up the system bars, the torch
 * button, a CaptureManager whose returnResult validates each scan, the camera permission check,
 * and a 15-second timer that reveals the manual-entry field in a bottom sheet. Three paths can
 * deliver a serial: a camera scan, text that becomes valid while typing, and the IME search
 * action. Each path checks the serial with isSerialNumberValid, records it in lastBarcode, sets
 * RESULT_OK with the value under Intents.Scan.RESULT, and finishes. Lifecycle calls are forwarded
 * to the CaptureManager only once hasCameraPermission is true.
 */
package com.valsavo.client.modules.add_device.meter

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.textfield.TextInputEditText
import com.google.zxing.client.android.Intents
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.mvp.IPresenter
import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.databinding.ActivityCustomScannerMeterBinding
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.coroutines.tickerFlow
import com.valsavo.client.utils.hasPermission
import com.valsavo.client.utils.isTablet
import kotlin.jvm.JvmField
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

@Suppress("DEPRECATION")
class ScannerMeterActivity : BaseActivityMvp(), DecoratedBarcodeView.TorchListener {

    private val binding: ActivityCustomScannerMeterBinding by viewBinding(CreateMethod.INFLATE)

    /**
     * Null until onCreate builds the anonymous CaptureManager, so every use goes through a safe
     * call.
     */
    @JvmField
    var capture: CaptureManager? = null
    internal lateinit var quickViewBehavior: BottomSheetBehavior<LinearLayout>
    /**
     * Last serial accepted by any of the three input paths; it is written just before the result
     * intent is set.
     */
    internal var lastBarcode: String? = null

    private val bottomSheetCallback by lazy { QuickViewCallback(this) }
    /**
     * Controls whether onResume and onPause are forwarded to capture, so the camera is not resumed
     * or paused before permission is granted.
     */
    private var hasCameraPermission: Boolean = false

    private val barcodeInputListener = BarcodeInputListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupSystemUi()
        setContentView(binding.root)
        // This is the same callback returned by getOnBackPressedCallback, and the back arrow below
        // routes through the dispatcher into it.
        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        with(binding.zxingBarcodeScanner) {
            setTorchListener(this@ScannerMeterActivity)
            viewFinder.visibility = View.INVISIBLE
        }

        with(binding) {
            back.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
            switchFlashlight.load(R.drawable.ic_flashlight)
            switchFlashlight.setOnClickListener {
                // The selected state is flipped first and the torch follows it; the icon is
                // updated separately when the view calls onTorchOn or onTorchOff.
                switchFlashlight.isSelected = !switchFlashlight.isSelected
                if (switchFlashlight.isSelected) zxingBarcodeScanner.setTorchOn() else zxingBarcodeScanner.setTorchOff()
            }
            // Pads the scanner by the bottom system inset so its content clears the navigation
            // bar, then consumes the insets so they are not applied again further down.
            ViewCompat.setOnApplyWindowInsetsListener(zxingBarcodeScanner) { _, inset ->
                AndroidUtils.setPaddingRTL(
                    zxingBarcodeScanner, 0, 0, 0,
                    inset.systemWindowInsetBottom
                )
                inset.consumeSystemWindowInsets()
            }
        }

        if (!hasFlashlight()) binding.switchFlashlight.visibility = View.GONE

        capture = object : CaptureManager(this, binding.zxingBarcodeScanner) {
            override fun returnResult(rawResult: BarcodeResult) {
                hintTimerJob?.cancel()
                val text = rawResult.result.text
                // A rejected scan does not finish the activity; control falls through to the
                // manual-entry branch.
                if (isSerialNumberValid(text)) {
                    with(binding) {
                        scanDone.visibility = View.VISIBLE
                        lastBarcode = text
                        val intent = Intent(Intents.Scan.ACTION)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                        intent.putExtra(Intents.Scan.RESULT, text)
                        setResult(Activity.RESULT_OK, intent)
                    }
                    // closeAndFinish here is the CaptureManager's own method, which ends the
                    // activity with the result set just above.
                    closeAndFinish()
                } else {
                    hintTimerJob?.cancel()
                    // A rejected code opens the manual-entry field immediately, without waiting
                    // for the hint timer.
                    quickViewBehavior.state = STATE_COLLAPSED
                    binding.quickViewSearchByBarcode.visibility = View.VISIBLE
                    showKeyBoard()
                    // Inside the anonymous object, decode() and onResume() resolve to the
                    // CaptureManager members, not the Activity's, so scanning restarts after a
                    // rejected code.
                    decode()
                    onResume()
                }
            }
        }
        // Loads scan settings from the launching intent and any saved state before decoding
        // starts.
        capture?.initializeFromIntent(intent, savedInstanceState)

        if (hasPermission(Manifest.permission.CAMERA)) {
            capture?.decode()
            hasCameraPermission = true
        } else {
            hasCameraPermission = false
            // Decoding is deferred until permissionLauncher reports the user's answer.
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }

        binding.quickViewSearchByBarcode.setOnEditorActionListener(barcodeInputListener)

        with(binding.quickViewSearchByBarcode) {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Finishes as soon as the text becomes valid, with no search action needed; for
                // example, typing the 13th digit of an all-digit entry returns immediately. Any
                // exception thrown here is swallowed by runCatching.
                override fun afterTextChanged(s: Editable?) {
                    runCatching {
                        if (s != null && isSerialNumberValid(s.toString())) {
                            AndroidUtils.hideInputMethod(this@ScannerMeterActivity)
                            hideSystemBars()
                            binding.scanDone.visibility = View.VISIBLE
                            lastBarcode = s.toString()
                            val intent = Intent(Intents.Scan.ACTION)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                            intent.putExtra(Intents.Scan.RESULT, lastBarcode)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    }
                }
            })
        }

        startTimerToHint()

        // The sheet starts collapsed with the field visible; the timer later repeats this and also
        // opens the keyboard.
        quickViewBehavior = BottomSheetBehavior.from(binding.quickView)
        quickViewBehavior.addBottomSheetCallback(bottomSheetCallback)
        quickViewBehavior.state = STATE_COLLAPSED
        binding.quickViewSearchByBarcode.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        hintTimerJob?.cancel()
        // Detaches the callback, which holds this Activity, from the bottom sheet behavior before
        // the capture manager is destroyed.
        quickViewBehavior.removeBottomSheetCallback(bottomSheetCallback)
        capture?.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The title is cleared on every resume.
        setTitle("")
        if (hasCameraPermission) capture?.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        capture?.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Whatever sheet state is restored, the sheet is forced back to collapsed.
        quickViewBehavior.state = STATE_COLLAPSED
    }

    override fun onPause() {
        super.onPause()
        // The torch is forced off and the button is deselected, so the button and the torch agree
        // when the user returns.
        binding.zxingBarcodeScanner.setTorchOff()
        binding.switchFlashlight.isSelected = false
        if (hasCameraPermission) capture?.onPause()
    }

    /**
     * The scanner view gets the first chance at each key event; only events it leaves unconsumed
     * reach the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean = binding.zxingBarcodeScanner.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)

    override fun getOnBackPressedCallback(): OnBackPressedCallback = onBackPressedCallback

    /**
     * No presenter is used, so attaching one is a no-op.
     */
    override fun getPresenter(): IPresenter<out MvpView>? = null
    override fun attachPresenter() {}

    override fun setRequestedOrientation(requestedOrientation: Int) {
        // Orientation requests are ignored
    }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Pops a fragment if one is on the back stack; otherwise closes the activity without
            // setting a result.
            if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack() else finish()
        }
    }

    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            // Granted: starts decoding and resumes the camera here, because onResume already ran
            // while hasCameraPermission was false. Denied: finishes with no result.
            if (it) {
                capture?.decode()
                capture?.onResume()
                hasCameraPermission = true
            } else {
                finish()
            }
        }

    override fun getContext(): Context = this@ScannerMeterActivity

    /**
     * While the torch is on, the button shows the off icon; onTorchOff restores the on icon.
     */
    override fun onTorchOn() {
        binding.switchFlashlight.load(R.drawable.ic_flashlight_off) {}
    }

    override fun onTorchOff() {
        binding.switchFlashlight.load(R.drawable.ic_flashlight) {}
    }

    private fun hasFlashlight() = applicationContext.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)

    fun quickviewSearchbybarcode(): TextInputEditText = binding.quickViewSearchByBarcode

    private var hintTimerJob: Job? = null

    // Shows the manual input field after 15 seconds, then stops the ticker.
    fun startTimerToHint() {
        // Both durations are 15 seconds. The tick handler cancels hintTimerJob itself, so the
        // field is revealed at most once, and a scan cancels the job sooner through returnResult.
        hintTimerJob = tickerFlow(15.toDuration(DurationUnit.SECONDS), 15.toDuration(DurationUnit.SECONDS))
            .flowOn(dispatcherIO)
            .onEach {
                @Suppress("TooGenericExceptionCaught", "SwallowedException", "Detekt.TooGenericExceptionCaught")
                runCatching {
                    quickViewBehavior.state = STATE_COLLAPSED
                    binding.quickViewSearchByBarcode.visibility = View.VISIBLE
                    showKeyBoard()
                }.onFailure {
                    Timber.w(it)
                }

                @Suppress("TooGenericExceptionCaught", "Detekt.TooGenericExceptionCaught")
                runCatching {
                    hintTimerJob?.cancel()
                }
            }.catch { Timber.w(it) }
            .flowOn(Dispatchers.Main)
            .launchIn(lifecycleScope)
    }

    private fun showKeyBoard() {
        with(binding.quickViewSearchByBarcode) {
            // The field must hold focus before showSoftInput can attach the keyboard to it.
            requestFocus()
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * Only IME_ACTION_SEARCH is handled; every other action returns false so default handling
     * continues. An invalid value shows an error and keeps the activity open, and in both handled
     * cases the event is consumed.
     */
    private inner class BarcodeInputListener : TextView.OnEditorActionListener {

        override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> AndroidUtils.hideInputMethod(this@ScannerMeterActivity)
                else -> return false
            }

            hideSystemBars()

            with(v.text.toString()) {
                if (!isSerialNumberValid(this)) {
                    v.requestFocus()
                    v.error = getString(com.valsavo.client.strings.R.string.txt_barcode_not_valid)
                    return true
                }

                binding.scanDone.visibility = View.VISIBLE
                lastBarcode = this
                // The field is hidden once its value has been accepted.
                v.visibility = View.GONE

                val intent = Intent(Intents.Scan.ACTION)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                intent.putExtra(Intents.Scan.RESULT, this)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            return true
        }
    }
    /**
     * Accepts only strings of exactly 13 or 16 characters, all of them '0' to '9'. For example,
     * "1234567890123" passes, while "12345678901234" (14 characters) and "123456789012A" fail.
     * Null and empty input fail on the length check.
     */
    fun isSerialNumberValid(barcode: String?): Boolean {
        val serialNumberRange = '0'..'9'
        return if (barcode == null || (barcode.length != 13 && barcode.length != 16)) false else with(barcode) {
            this.all { it in serialNumberRange }
        }
    }

    @Suppress("DEPRECATION")
    private fun hideSystemBars() {
        // Only the status bar is hidden, along with the action bar if present; the navigation bar
        // is left as it is.
        WindowInsetsControllerCompat(window, binding.constraintLayout).hide(WindowInsetsCompat.Type.statusBars())
        supportActionBar?.hide()
    }

    private fun setupSystemUi() {
        // Tablets get sticky immersive mode with both bars hidden. Phones draw the layout behind
        // the bars instead, with a transparent status bar and a grey navigation bar.
        if (this.isTablet()) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN
        } else {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            // The translucent flags are cleared so the bar colours set just below take effect.
            this.setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, false)
            window.statusBarColor = Color.TRANSPARENT
            window.navigationBarColor = ContextCompat.getColor(this, com.valsavo.client.theme.R.color.add_device_bg_grey)
        }
    }

    /**
     * Sets or clears the given bits in the window flags and writes the attributes back. For
     * example, with flags 0b1110 and bits 0b0110, on=false leaves 0b1000 and on=true keeps 0b1110.
     */
    private fun setWindowFlag(bits: Int, on: Boolean) {
        val win = window
        val winParams = win.attributes
        if (on) {
            winParams.flags = winParams.flags or bits
        } else {
            winParams.flags = winParams.flags and bits.inv()
        }
        win.attributes = winParams
    }
}
