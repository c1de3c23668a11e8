/*
 * Drives the screens for adding a meter. The activity reads the controller and device type from
 * the launching intent, reuses or creates a presenter, and acts as the view that the presenter
 * updates. A serial number reaches the presenter in one of two ways: from a barcode scan result,
 * or from a manual-entry dialog that checks the number before calling
 * startConnectionWithSerialNumber. The presenter is bound in onResume and unbound in onPause, so
 * it talks to the view only while the screen is in front. Back presses, toolbar navigation and a
 * cancelled or empty scan all go through the presenter's back handling, which decides whether the
 * activity finishes.
 */
package com.valsavo.client.modules.add_device.meter

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import coil.load

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.zxing.integration.android.IntentIntegrator
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.WhiteLabelConfig
import com.valsavo.client.api.AuthApiRepository
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.databinding.ActivityAddMeterBinding
import com.valsavo.client.databinding.ViewBlueButtonBinding
import com.valsavo.client.modules.add_device.properties.PropertiesSettingActivity
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.modules.settings.app.faq.FaqActivity
import com.valsavo.client.theme.ThemeColorsRepository
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.EditTextItem
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.SettingsToolbarHeader
import com.valsavo.client.ui.addCustomLayout
import com.valsavo.client.ui.isBottomSheet
import com.valsavo.client.utils.AndroidUtils

import java.util.Locale

import org.koin.core.component.inject

/**
 * Implements AddMeterView for the presenter, and IComplete so the embedded fragment can report
 * completion through nextClicked.
 */
class AddMeterActivity : BaseActivityMvp(), AddMeterView, IComplete {

    /**
     * Set from the "controllerTypeKey" extra in onCreate, and falls back to 1 when the extra is
     * absent.
     */
    private var controllerType = 1

    /**
     * Holds the manual-entry dialog so the header's back button, the Continue button and a later
     * showEnterQr call can dismiss it.
     */
    private var dialog: AlertDialog? = null
    private val binding: ActivityAddMeterBinding by viewBinding(CreateMethod.INFLATE)
    override fun getPresenter(): AddMeterPresenter = presenter
    /**
     * Assigned in attachPresenter: it is the instance stored in PresentersStorage under viewId
     * when that cast succeeds, otherwise a new AddMeterPresenter for deviceTypeKey.
     */
    private lateinit var presenter: AddMeterPresenter
        private set

    /**
     * Read from the intent before super.onCreate, so it already holds a value if the base class
     * attaches the presenter during that call; a missing extra becomes an empty string.
     */
    private lateinit var deviceTypeKey: String

    /**
     * Character range that isSerialNumberValid uses to accept only the ASCII digits 0 to 9.
     */
    private val digitRange = '0'..'9'

    private val authRepository: AuthApiRepository by Di.inject()

    private lateinit var editSn: EditTextItem
    private lateinit var blueButtonBinding: ViewBlueButtonBinding

    /**
     * Receives the scanner result. A string in the "SCAN_RESULT" extra goes straight to the
     * presenter and is not passed through isSerialNumberValid. A cancelled scan, missing data or a
     * missing extra falls through to the back dispatcher, which leaves the next step to the
     * presenter.
     */
    val activityCallback: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                result.data?.let {
                    val contents = it.getStringExtra("SCAN_RESULT")
                    if (contents != null) {
                        presenter.startConnectionWithSerialNumber(contents)
                        return@registerForActivityResult
                    }
                }
            }
            onBackPressedDispatcher.onBackPressed()
        }

    override fun getOnBackPressedCallback(): OnBackPressedCallback = onBackPressedCallback
    /**
     * Enabled from the start, so every back press reaches the presenter. The activity finishes
     * only when presenter.onBackPressed returns true; otherwise it stays open.
     */
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (presenter.onBackPressed()) {
                finish()
            }
        }
    }

    override fun hasModalWindowMode() = true

    /**
     * viewId is asserted non-null here, so the base class must have set it before this runs.
     */
    override fun attachPresenter() {
        presenter =
            PresentersStorage.getPresenter(viewId!!) as? AddMeterPresenter ?: AddMeterPresenter(deviceTypeKey)
    }

    override fun getContext() = this

    /**
     * Because && binds tighter than ||, the test reads as null, or a length that is neither 13 nor
     * 16, or any non-digit character. For example, "1234567890123" (13 digits) passes, a 14-digit
     * string fails, and "123456789012A" fails on the letter.
     */
    fun isSerialNumberValid(barcode: String?): Boolean {
        if (
            barcode == null || barcode.length != 13 && barcode.length != 16 ||
            !barcode.all { it in digitRange }
        ) {
            return false
        }
        return true
    }

    /**
     * In modal mode, an ACTION_DOWN outside the window's hit rect finishes the activity and
     * reports the event as unhandled. Other actions, and all events when not modal, take the
     * normal dispatch path; a null event returns false.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (shownAsModalWindow()) {
            event?.let {
                if (it.action == MotionEvent.ACTION_DOWN) {
                    val outRect = Rect()

                    this.window.decorView.getHitRect(outRect)
                    // A touch outside the modal window closes it
                    if (!outRect.contains(it.x.toInt(), it.y.toInt())) {
                        finish()
                        return false
                    } else {
                        return super.dispatchTouchEvent(it)
                    }
                }

            }
        }
        if (event == null) {
            return false
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Called when the embedded fragment completes: the presenter opens properties, and the
     * fragment container that showHWS made visible is hidden again.
     */
    override fun nextClicked() {
        presenter.openProperties()
        binding.cont?.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        controllerType = intent.getIntExtra("controllerTypeKey", 1)
        deviceTypeKey = intent.getStringExtra("deviceTypeKey") ?: ""
        super.onCreate(savedInstanceState)

        // Keeps the screen awake during the connection steps, which can run on a countdown shown
        // by showTimeLeft.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(binding.root)

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        binding.toolbar.setNavigationIcon(R.drawable.ic_back_simple)
        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.toolbar.inflateMenu(R.menu.menu_faq)
        binding.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.menu_item_faq_action) {
                presenter.faqClicked()
                return@setOnMenuItemClickListener true
            }

            return@setOnMenuItemClickListener false
        }

        binding.nextBtn.setOnClickListener { presenter.nextBtnClicked() }

        // Hides the support button in builds without shop links; showSecButton repeats this check,
        // so the presenter cannot show the button again in those builds.
        if (!WhiteLabelConfig.isLinksToShopAvailableForBuild) {
            binding.secondBtn.isVisible = false
        }

        binding.secondBtn.setOnClickListener {
            presenter.showCallConfirmation()
        }

    }

    override fun onPause() {
        super.onPause()
        // Unbinding on pause stops the presenter from touching views while the activity is in the
        // background; onResume binds it again.
        presenter.unbind()
    }

    override fun onResume() {
        super.onResume()
        presenter.bind(this)
    }

    override fun openFaq(page: String) {
        val intent = Intent(this, FaqActivity::class.java)
        intent.putExtra("page", page)
        startActivity(intent)
    }

    /**
     * finish only schedules teardown, so the activity is still a valid context for starting
     * PropertiesSettingActivity right after it.
     */
    override fun openProperties(naturalId: String, deviceTypeKey: String) {
        finish()
        startActivity(
            PropertiesSettingActivity.newIntent(
                this, naturalId, deviceTypeKey
            )
        )
    }

    /**
     * Builds a ZXing scan intent that uses ScannerMeterActivity with no beep and an empty prompt.
     * Launching it through activityCallback delivers the result to the callback registered above.
     */
    override fun scanQR() {
        val integrator = IntentIntegrator(this)
        integrator.setCaptureActivity(ScannerMeterActivity::class.java)
        integrator.setBeepEnabled(false)
        integrator.setPrompt("")
        activityCallback.launch(integrator.createScanIntent())
    }

    override fun setSecButtonText(@StringRes actionTitleRes: Int) {
        binding.secondBtn.text = getString(actionTitleRes)
    }

    override fun setStateImage(@DrawableRes imgRes: Int) {
        binding.stateImg.load(imgRes)
    }

    /**
     * This overload takes ready text and colors it with the theme's light error color, while the
     * resource overload below uses the regular description color.
     */
    override fun showActionTitleAndDescription(
        @StringRes actionTitleRes: Int,
        descriptions: String
    ) {
        binding.description.isVisible = true
        binding.tvAction.setText(actionTitleRes)
        binding.description.setTextColor(
            ContextCompat.getColor(this, com.valsavo.client.theme.R.color.md_theme_light_error)
        )
        binding.description.text = descriptions
    }

    override fun showActionTitleAndDescription(
        @StringRes actionTitleRes: Int,
        descriptions: Int
    ) {
        binding.description.isVisible = true
        binding.tvAction.setText(actionTitleRes)
        binding.description.setTextColor(ThemeColorsRepository.descriptionTextColor(this))
        binding.description.setText(descriptions)
    }

    override fun showButton(show: Boolean) {
        // isInvisible keeps the button's layout space, so the surrounding views do not shift when
        // it is hidden.
        binding.nextBtn.isInvisible = !show
    }

    /**
     * Devices without any camera are asked to type the serial number, and the rest are asked to
     * scan it; both variants show the same image and the next button.
     */
    override fun showPreviewState() {
        binding.stateImg.load(R.drawable.scan_meter)
        binding.stateImg.isVisible = true

        val isHasCameraSupport =
            this.packageManager?.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) == true
        if (isHasCameraSupport.not()) {
            binding.tvAction.text = getString(com.valsavo.client.strings.R.string.need_enter_meter)
            binding.nextBtn.text = getString(com.valsavo.client.strings.R.string.enter_serial_number)
        } else {
            binding.tvAction.text = getString(com.valsavo.client.strings.R.string.need_scan_meter)
            binding.nextBtn.text = getString(com.valsavo.client.strings.R.string.scan_serial_number)
        }

        binding.nextBtn.isVisible = true
    }

    override fun showProgressAndTime(show: Boolean) {
        binding.stateProgress.isVisible = show
        if (show) {
            binding.stateProgress.startProgressAnimation()
        } else {
            binding.stateProgress.stopProgressAnimation()
        }
    }

    override fun showSecButton(show: Boolean) {
        // The build flag wins over the presenter's request: without shop links the button stays
        // hidden whatever show says.
        if (WhiteLabelConfig.isLinksToShopAvailableForBuild.not()) {
            binding.secondBtn.isVisible = false
        } else {
            binding.secondBtn.isVisible = show
        }
    }

    override fun showStateImage(show: Boolean) {
        binding.stateImg.isInvisible = !show
    }

    override fun showTimeLeft(time: Long) {
        binding.stateProgress.setTimeLeft(time)
    }

    override fun showToast(stringRes: Int) {
        Toast.makeText(this, stringRes, Toast.LENGTH_SHORT).show()
    }

    /**
     * Builds the manual serial-number dialog as a stack of views: container, SettingLayout,
     * toolbar header, optional description header, a block holding the input field, then a
     * Continue button. The header's back button dismisses the dialog and resets the presenter's
     * state.
     */
    override fun showEnterQr() {
        val builder = MaterialAlertDialogBuilder(this, R.style.ValsavoMaterialDialogTheme)

        val container = FrameLayout(this).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        val layout = SettingLayout(container.context)
        container.addView(layout, container.childCount, SettingLayout.paramsWithoutALLPadding)

        val titleString = getString(com.valsavo.client.strings.R.string.add_device_title)

        val header = SettingsToolbarHeader(layout.context).apply {
            setTitle(titleString)
            setBackButton {
                dialog?.dismiss()
                presenter.resetState()
            }
        }

        layout.addView(header)

        val isBottomSheet = this.isBottomSheet()
        // Outside bottom-sheet mode, the toolbar wraps its content and its title is not centered.
        if (isBottomSheet.not()) {
            header.binding.toolbar.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            header.binding.toolbar.isTitleCentered = false
        }

        val descriptionString = getString(com.valsavo.client.strings.R.string.enter_serial_number_you)

        val marginSide =
            AndroidUtils.px(this, com.valsavo.client.theme.R.dimen.spacing_3xl)
        val marginBigOut =
            AndroidUtils.px(this, com.valsavo.client.theme.R.dimen.spacing_4xl)

        // With description text, a header item carrying it is added above the block and the block
        // uses the small xs top margin; without it, no header is added and the block uses the
        // larger 4xl top margin.
        val headerItem = if (descriptionString.isNotBlank()) {
            val marginTitle =
                AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
            val marginDescription =
                AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
            BlockHeaderItem(
                context = layout.context,
                tTop = marginTitle,
                tBottom = marginDescription
            ).apply {
                setMainText(descriptionString)
                layout.addView(this, BlockHeaderItem.params)
            }
        } else
            null

        val block = SettingBlockCell(layout.context, headerItem, false, true).apply {
            val marginTop = when {
                descriptionString.isNotEmpty() ->
                    AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xs)
                else -> marginBigOut
            }

            layout.addView(
                this,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(marginSide, marginTop, marginSide, marginBigOut)
                    marginStart = marginSide
                    marginEnd = marginSide
                }
            )
        }

        val hintString = getString(com.valsavo.client.strings.R.string.camera_settings_natural_sn)
        val valueString = ""
        EditTextItem(block.context).apply {
            val textColor = -1

            setHint(hintString)
            text = valueString
            textColor.takeIf { it != -1 }?.let { setTextColor(ContextCompat.getColor(context, it)) }

            // Any edit clears the error that a failed Continue tap set, so the message disappears
            // as soon as the user types.
            this.binding.editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    editSn.binding.editText.error = null
                }

                override fun afterTextChanged(s: Editable?) {
                }

            })

            setLeftIcon(-1, 0)

            // Requests a numeric keypad without suggestions; the Done action closes the keyboard
            // instead of moving focus to another field.
            setInputType(
                EditorInfo.TYPE_CLASS_NUMBER or
                    EditorInfo.TYPE_NUMBER_FLAG_SIGNED or
                    EditorInfo.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                )
            setImeOptions(EditorInfo.IME_ACTION_DONE)

            block.addView(this, EditTextItem.params)

            // Kept in editSn so the text watcher and the Continue button can read the input and
            // set its error.
            editSn = this
        }

        // Insert a divider after every item except the last one
        val childCount = block.children.count()
        // childCount is counted before any insertion, so the "last item" limit refers to the
        // original children. dividerOffset moves each insertion past dividers already added. For
        // example, with children A and B, idx 0 inserts a divider at index 1 (giving A, divider,
        // B) and the offset grows to 2.
        var dividerOffset = 1
        block.children
            .forEachIndexed { idx, _ ->
                val isHideDivider = idx >= childCount - 1
                if (isHideDivider.not()) {
                    val divider = DividerCell(layout.context)
                    block.addView(divider, idx + dividerOffset)
                    dividerOffset++
                }
            }

        block.headerItem?.let {
            with(AndroidUtils) {
                it.updateMargin(marginSide)
            }
        }

        // The view_blue_button layout is inflated into the dialog, and its first child is bound as
        // blueButtonBinding.
        val buttonLayout = layout.addCustomLayout(R.layout.view_blue_button).apply {
            blueButtonBinding = ViewBlueButtonBinding.bind(getChildAt(0))

            blueButtonBinding.btnSend.text =
                getString(com.valsavo.client.strings.R.string.common_action_continue)

            // An invalid number keeps the dialog open, with focus and an error on the field. A
            // valid one dismisses the dialog, hides the keyboard and hands the number to the
            // presenter.
            blueButtonBinding.btnSend.setOnClickListener {
                val serialNumber = editSn.text

                if (isSerialNumberValid(serialNumber).not()) {
                    editSn.requestFocus()
                    editSn.binding.editText.error =
                        getString(com.valsavo.client.strings.R.string.txt_barcode_not_valid)

                    return@setOnClickListener
                }

                dialog?.dismiss()

                AndroidUtils.hideInputMethod(this@AddMeterActivity)

                presenter.startConnectionWithSerialNumber(serialNumber)
            }
        }

        val navMargin =
            AndroidUtils.px(layout.context, com.valsavo.client.theme.R.dimen.spacing_4xl)
        val buttonSideMargin =
            AndroidUtils.px(layout.context, com.valsavo.client.theme.R.dimen.spacing_3xl)

        AndroidUtils.setMargins(buttonLayout, buttonSideMargin, 0, buttonSideMargin, navMargin)

        builder
            .setView(container)

        // Dismisses any earlier entry dialog before a new one is created and stored, so only the
        // latest dialog stays in dialog.
        dialog?.run {
            dismiss()
        }

        dialog?.setOnDismissListener {
            dialog = null
        }

        dialog = builder.create()
        dialog?.show()
    }

    override fun showHWS(addId: Int) {
        // Replaces the contents of the cont container with the fragment under the tag "HWS_CWS",
        // then makes the container visible; nextClicked hides it again.
        val fragment = HWS_CWS.newInstance(addId)
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_left, 0, R.anim.slide_left, 0)
            .replace(R.id.cont, fragment, "HWS_CWS").commit()
        binding.cont?.visibility = View.VISIBLE
    }

    override fun showDeviceAlreadyAdded() {
        // Not cancelable, so the only way out is OK, which opens MainActivity with NEW_TASK and
        // CLEAR_TOP and finishes this screen.
        MaterialAlertDialogBuilder(this, R.style.ValsavoMaterialDialogTheme)
            .setTitle(getString(com.valsavo.client.strings.R.string.add_device_title))
            .setMessage(getString(com.valsavo.client.strings.R.string.alert_device_add_double))
            .setCancelable(false)
            .setPositiveButton(com.valsavo.client.strings.R.string.common_ok) { dialogInterface, _ ->
                dialogInterface.dismiss()
                val intent = Intent(this, MainActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                finish()
            }
            .create()
            .show()
    }

    /**
     * Fades the main state views in over the given duration; showFadeout runs the same views back
     * to zero alpha.
     */
    override fun showFadein(duration: Long) {
        binding.stateImg.animate().alpha(1f).setDuration(duration).start()
        binding.stateProgress.animate().alpha(1f).setDuration(duration).start()
        binding.descriptionLayout.animate().alpha(1f).setDuration(duration).start()
        binding.nextContainer.animate().alpha(1f).setDuration(duration).start()
        binding.tvAction.animate().alpha(1f).setDuration(duration).start()
    }

    override fun showFadeout(duration: Long) {
        binding.stateImg.animate().alpha(0f).setDuration(duration).start()
        binding.stateProgress.animate().alpha(0f).setDuration(duration).start()
        binding.descriptionLayout.animate().alpha(0f).setDuration(duration).start()
        binding.nextContainer.animate().alpha(0f).setDuration(duration).start()
        binding.tvAction.animate().alpha(0f).setDuration(duration).start()
    }

    override fun showButtonTitle(@StringRes btnTitleRes: Int) {
        binding.nextBtn.setText(btnTitleRes)
    }

    /**
     * The title shows the display form of the support number, and the message shows the matching
     * region text. Both use the same isRussianNumber check that dialSupport uses, so the number
     * shown matches the number dialled.
     */
    override fun showCallConfirmation() {
        val phone = authRepository.phone

        MaterialAlertDialogBuilder(this, R.style.ValsavoMaterialDialogTheme)
            .setTitle(if (isRussianNumber(phone)) RUS_SUPPORT_NUMBER else USA_SUPPORT_NUMBER)
            .setMessage(
                if (isRussianNumber(phone)) com.valsavo.client.strings.R.string.free_call
                else com.valsavo.client.strings.R.string.time_support_usa
            )
            .setPositiveButton(com.valsavo.client.strings.R.string.call_support_dialog) { _, _ ->
                dialSupport(phone)
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
            .also {
                it.window?.decorView?.setBackgroundResource(R.drawable.bg_rounded_call_dialog)
            }
            .show()
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed. A SecurityException or a missing dialer app is logged and reported with a generic
     * error toast.
     */
    private fun dialSupport(phone: String) {
        val number = if (isRussianNumber(phone)) RUS_CALL_NUMBER else USA_CALL_NUMBER

        val intentDial = Intent(Intent.ACTION_DIAL)
        intentDial.data = Uri.parse(number)

        try {
            startActivity(intentDial)
        } catch (e: SecurityException) {
            AndroidUtils.log(e)
            Toast.makeText(this, com.valsavo.client.strings.R.string.common_error_key, Toast.LENGTH_SHORT).show()
        } catch (e: ActivityNotFoundException) {
            AndroidUtils.log(e)
            Toast.makeText(this, com.valsavo.client.strings.R.string.common_error_key, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Both conditions must hold. For example, a stored phone starting with "+79" on a device with
     * an English locale still gets the US number, as does a Russian-locale device with any other
     * prefix.
     */
    private fun isRussianNumber(phone: String) =
        phone.startsWith("+79") &&
            Locale.getDefault().language == Locale("ru").language

    /**
     * Each region has a tel: URI used for dialling and a display string used as the dialog title.
     */
    companion object {
        private const val RUS_CALL_NUMBER = "tel:88000000000"
        private const val USA_CALL_NUMBER = "tel:+15550100000"

        private const val RUS_SUPPORT_NUMBER = "8 800 000-00-00"
        private const val USA_SUPPORT_NUMBER = "+1 555 010 0000"
    }
}
