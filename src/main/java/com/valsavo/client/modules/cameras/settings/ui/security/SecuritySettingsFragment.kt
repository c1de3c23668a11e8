/*
 * Builds and runs the security and sensor settings screen for one camera, identified by naturalId
 * and houseId from the fragment arguments. The view model gets a set of interactors chosen by the
 * camera type. onCreateView builds every block in code, and onViewCreated starts one combined
 * collector that shows or hides whole blocks plus one collector per setting that pushes its value
 * into the widgets. A user tap goes to the view model only while its switch is pressed, so values
 * set by code do not echo back. Collapsible rows are measured once by a layout listener and then
 * animated using their stored height and a per-row animating flag.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import android.widget.LinearLayout

import androidx.core.animation.addListener
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.fenrofen.sdk.FenrofenUser
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.CameraUIConverter.CameraType
import com.valsavo.client.base.devices.base.views.PIR_SENSOR
import com.valsavo.client.modules.cameras.AdditionalSensorsPopups
import com.valsavo.client.modules.cameras.inewcam.data.settings.security.INewCamAdditionalSensorsInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.security.INewCamAlarmInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.security.INewCamAlarmNotificationInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.security.INewCamAutoTrackInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.security.INewCamMotionPirSensorInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.security.INewCamNoiseSensorInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.security.INewCamTimeNotificationInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.security.FenrofenAdditionalSensorsInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.security.FenrofenAlarmInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.security.FenrofenAlarmNotificationInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.security.FenrofenAutoTrackInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.security.FenrofenMotionPirSensorInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.security.FenrofenNoiseSensorInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.security.FenrofenTimeNotificationInteractor
import com.valsavo.client.modules.cameras.fenrofen.motion_area.MotionAreaActivity
import com.valsavo.client.modules.cameras.settings.ui.CameraBaseSettingsFragment
import com.valsavo.client.modules.cameras.settings.ui.security.state.AdditionalCameraSensor
import com.valsavo.client.modules.cameras.yoosee.data.settings.security.YooseeAdditionalSensorsInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.security.YooseeAlarmInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.security.YooseeAlarmNotificationInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.security.YooseeAutoTrackInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.security.YooseeMotionPirSensorInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.security.YooseeNoiseSensorInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.security.YooseeTimeNotificationInteractor
import com.valsavo.client.modules.cameras.yoosee.fragment.AddingSensorFragment
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.BottomSheetSharedTransition
import com.valsavo.client.ui.ComplexItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.SettingsToolbarHeader
import com.valsavo.client.ui.SwitchItem
import com.valsavo.client.ui.addComplexItem
import com.valsavo.client.ui.addSwitchItem
import com.valsavo.client.ui.isBottomSheet
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.argNotNull
import com.valsavo.client.utils.isTablet
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.R as ThemeR

import java.util.Locale

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

import timber.log.Timber

/**
 * Must be created through newInstance so that naturalId, houseId and cameraType are present in the
 * arguments; the delegates read them under the same keys newInstance writes.
 */
class SecuritySettingsFragment : Fragment() {

    /**
     * Height of the parent view, recorded in captureParentHeight and applied in
     * adjustParentHeight; null when the view has no View parent, in which case the parent's height
     * is left alone.
     */
    private var parentHeight: Int? = 0

    private val cameraType: CameraType by argNotNull<CameraType>(CAMERA_TYPE_KEY)

    private val naturalId: String by argNotNull<String>("naturalId")

    private val houseId: Int by argNotNull<Int>(HOUSE_ID_KEY)

    /**
     * The lazy factory runs on first access of viewModel, so an unsupported cameraType only fails
     * then. Each branch passes naturalId, houseId and then seven interactors in the same order:
     * alarm, time notification, alarm notification, auto track, motion/PIR, noise, additional
     * sensors. A new camera type needs a branch with that same order.
     */
    internal val viewModel: SecuritySettingsViewModel by viewModel {
        // A type other than Fenrofen, Gaozhi or Yoosee falls to the else branch and throws
        // IllegalStateException.
        when (cameraType) {
            is CameraType.Fenrofen -> {
                parametersOf(
                    naturalId,
                    houseId,
                    Di.inject<FenrofenAlarmInteractor>().value,
                    Di.inject<FenrofenTimeNotificationInteractor>().value,
                    Di.inject<FenrofenAlarmNotificationInteractor>().value,
                    Di.inject<FenrofenAutoTrackInteractor>().value,
                    Di.inject<FenrofenMotionPirSensorInteractor>().value,
                    Di.inject<FenrofenNoiseSensorInteractor>().value,
                    Di.inject<FenrofenAdditionalSensorsInteractor>().value
                )
            }
            is CameraType.Gaozhi -> {
                parametersOf(
                    naturalId,
                    houseId,
                    Di.inject<INewCamAlarmInteractor>().value,
                    Di.inject<INewCamTimeNotificationInteractor>().value,
                    Di.inject<INewCamAlarmNotificationInteractor>().value,
                    Di.inject<INewCamAutoTrackInteractor>().value,
                    Di.inject<INewCamMotionPirSensorInteractor>().value,
                    Di.inject<INewCamNoiseSensorInteractor>().value,
                    Di.inject<INewCamAdditionalSensorsInteractor>().value
                )
            }
            is CameraType.Yoosee -> {
                parametersOf(
                    naturalId,
                    houseId,
                    Di.inject<YooseeAlarmInteractor>().value,
                    Di.inject<YooseeTimeNotificationInteractor>().value,
                    Di.inject<YooseeAlarmNotificationInteractor>().value,
                    Di.inject<YooseeAutoTrackInteractor>().value,
                    Di.inject<YooseeMotionPirSensorInteractor>().value,
                    Di.inject<YooseeNoiseSensorInteractor>().value,
                    Di.inject<YooseeAdditionalSensorsInteractor>().value
                )
            }
            else -> throw IllegalStateException("Unknown cameraType")
        }
    }

    /**
     * Filled in onCreate with low, medium and high, so list index equals the sensitivity level:
     * level 0 is low and level 2 is high. The dialog's checked index and the value passed back to
     * the view model use the same numbering.
     */
    internal val sensitivityLabels = arrayListOf<String>()
    /**
     * Minutes offered in the alarm time dialog; dialog index i stands for recordMinuteOptions[i],
     * so index 0 means 1 minute and index 2 means 3 minutes.
     */
    private val recordMinuteOptions = arrayOf(1, 2, 3)


    /**
     * All of these are assigned in onCreateView, so they are only usable after the view exists;
     * the collectors and handlers that touch them all run after that point.
     */
    internal lateinit var motionSwitchItem: SwitchItem
    internal lateinit var editDetectionZoneItem: ComplexItem
    internal lateinit var detectionZoneItem: SwitchItem
    internal lateinit var autoTrackItem: SwitchItem
    internal lateinit var alarmItem: SwitchItem
    internal lateinit var alarmTimeNotification: ComplexItem
    internal lateinit var alarmNotification: SwitchItem
    internal lateinit var additionalSensorsItem: ComplexItem

    /**
     * Blocks that hold the rows above; the four collapsible rows animate the height of their own
     * block, so each block reference must stay paired with its row.
     */
    internal lateinit var additionalSensorsSettings: SettingBlockCell
    internal lateinit var noiseSettings: SettingBlockCell
    internal lateinit var noiseSwitchItem: SwitchItem
    internal lateinit var noiseSensitivityItem: ComplexItem

    internal lateinit var motionSensitivityItem: ComplexItem
    internal lateinit var detectionZoneSettings: SettingBlockCell
    private lateinit var internalSensorSettings: SettingBlockCell
    private lateinit var alarmSettings: SettingBlockCell

    /**
     * Gives the first fragment of the parent manager the transition name that onAddSensorClick
     * later uses as its shared element.
     */
    private fun applyParentTransitionName() {
        parentFragmentManager.fragments[0].requireView().transitionName = "settingsCamera"
    }

    /**
     * Pins the parent's height to the value captured in captureParentHeight, so the parent does
     * not resize when blocks inside this screen appear or disappear.
     */
    internal fun adjustParentHeight(view: View) {
        (view.parent as? View)?.updateLayoutParams {
            parentHeight?.let { height = it }
        }
    }

    /**
     * Measured height of alarmTimeNotification, stored by its one-time layout listener and used as
     * the height change when that row is shown or hidden.
     */
    private var alarmTimeNotificationHeight = 0

    /**
     * The alarm block is hidden only when all three of its rows are GONE; if any one is visible,
     * the block stays visible.
     */
    private fun getAlarmSettingsVisibility(): Int {
        if (alarmItem.visibility == GONE &&
            alarmTimeNotification.visibility == GONE &&
            alarmNotification.visibility == GONE) return GONE
        return VISIBLE
    }

    /**
     * Phones are locked to portrait while this screen is started; tablets keep their orientation
     * unchanged.
     */
    private fun setScreenLocked(lock: Boolean) {
        if (isTablet()) return
        requireActivity().requestedOrientation =
            if (lock)
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            else
                ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }

    /**
     * Back navigation is handed to the parent when it is a CameraBaseSettingsFragment; with any
     * other parent the click does nothing.
     */
    private fun onBackClick(view: View) {
        parentFragment?.apply { (this as? CameraBaseSettingsFragment)?.onBackPressed() }
    }

    private fun onAlarmCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        // Only a press by the user passes; a checked state set by code from subscribeAlarm has
        // isPressed false and does not call back into the view model.
        buttonView?.isPressed?.takeIf { it }?.let {
            // The time row appears only when the alarm is turned on and the view model reports the
            // time setting as available.
            setAlarmTimeNotificationVisibility(
                isChecked && viewModel.alarmTimeNotificationAvailable.value == true
            )
            viewModel.setAlarmEnabled(isChecked)
        }
    }

    private fun onAlarmNotificationCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        buttonView?.isPressed?.takeIf { it }?.let {
            viewModel.setAlarmNotificationEnabled(isChecked)
        }
    }

    /**
     * Turning motion off also forces the detection zone off in the view model and in the UI, dims
     * its switch and hides the edit row at once, without animation.
     */
    private fun onMotionCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        if (buttonView?.isPressed == true) {
            // The switch stays disabled until subscribeMotionSensor receives the next value and
            // enables it again, which blocks repeated taps while the change is in progress.
            motionSwitchItem.setSwitchEnabled(false)
            setMotionSensitivityVisibility(isChecked)
            viewModel.setMotionSensorEnabled(isChecked)
            if (!isChecked) {
                viewModel.setDetectionZoneEnabled(false)
                detectionZoneItem.setSwitchEnabled(false)
                detectionZoneItem.checked = false
                detectionZoneItem.alpha = 0.5f
                editDetectionZoneItem.visibility = GONE
            }
        }
    }

    private fun onDetectionZoneCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        if (buttonView?.isPressed == true) {
            // Re-enabled by subscribeDetectionZone when the view model emits the new detection
            // zone state.
            detectionZoneItem.setSwitchEnabled(false)
            setDetectionZoneVisibility(isChecked)
            viewModel.setDetectionZoneEnabled(isChecked)
        }
    }

    private fun onEditDetectionZoneClick(view: View) {
        openMotionAreaScreen()
    }

    private fun onNoiseCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        if (buttonView?.isPressed == true) {
            // Re-enabled by subscribeNoiseSensor once the next noise value arrives.
            noiseSwitchItem.setSwitchEnabled(false)
            setNoiseSensitivityVisibility(isChecked)
            viewModel.setNoiseSensorEnabled(isChecked)
        }
    }

    /**
     * Opens AddingSensorFragment in R.id.container with the first parent fragment's view as the
     * shared element and a bottom sheet transition; the "settings" back-stack entry lets back
     * return to this screen.
     */
    private fun onAddSensorClick(view: View) {
        val addSenserDialog = AddingSensorFragment.newInstance(naturalId)
        parentFragmentManager.beginTransaction().apply {
            // The same view that applyParentTransitionName names; the name is set again here, so
            // the shared element matches the name passed to addSharedElement.
            val container = parentFragmentManager.fragments[0].requireView()
            container.transitionName = "settingsCamera"

            addSharedElement(container, container.transitionName)

            setReorderingAllowed(true)
            addSenserDialog.sharedElementEnterTransition = BottomSheetSharedTransition()
            replace(R.id.container, addSenserDialog, "AddingSensorFragment")
            addToBackStack("settings")
            commit()
        }
    }

    /**
     * Unlike the other switch handlers, buttonView is non-null here; presses are mirrored into
     * autoTrackItem before the view model is told.
     */
    private fun onAutoTrackCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        if (!buttonView.isPressed) return
        autoTrackItem.checked = isChecked
        viewModel.setAutoTrackEnabled(isChecked)
    }

    /**
     * Starts true so every call made before the row has been measured is ignored; the row's layout
     * listener sets it false once alarmTimeNotificationHeight is known. The same pattern holds for
     * the other three animating flags.
     */
    private var alarmTimeNotificationAnimating = true

    /**
     * Returns at once while a change is running or when the row already matches the request. For
     * example, with the row GONE, a call with visible = false does nothing, while visible = true
     * starts the animation. A call ignored during an animation is not replayed later, and
     * onEndAction is not run in that case.
     */
    internal fun setAlarmTimeNotificationVisibility(
        visible: Boolean,
        onEndAction: () -> Unit = {}
    ) {
        if (alarmTimeNotificationAnimating || (alarmTimeNotification.visibility == VISIBLE) == visible) {
            return
        }
        alarmTimeNotificationAnimating = true
        animateViewVisibilityInContainer(
            view = alarmTimeNotification,
            viewContainer = alarmSettings,
            viewHeight = alarmTimeNotificationHeight,
            isVisible = visible,
            onChangeIsAnimating = {
                alarmTimeNotificationAnimating = false
            },
            onEndAction = { onEndAction() }
        )
    }

    /**
     * Cleared by the edit row's layout listener, after which detection zone changes may animate.
     */
    private var detectionZoneAnimating = true

    /**
     * Shows or hides the edit-zone row inside detectionZoneSettings using editDetectionZoneHeight;
     * calls made before measurement or during an animation are dropped.
     */
    internal fun setDetectionZoneVisibility(visible: Boolean) {
        if (detectionZoneAnimating || (editDetectionZoneItem.visibility == VISIBLE) == visible) {
            return
        }
        detectionZoneAnimating = true
        animateViewVisibilityInContainer(
            view = editDetectionZoneItem,
            viewContainer = detectionZoneSettings,
            viewHeight = editDetectionZoneHeight,
            isVisible = visible,
            onChangeIsAnimating = {
                detectionZoneAnimating = false
            }
        )
    }

    /**
     * Cleared by the motion sensitivity row's layout listener once motionSensitivityHeight has
     * been stored.
     */
    private var motionSensitivityAnimating = true
    internal fun setMotionSensitivityVisibility(visible: Boolean, onEndAction: () -> Unit = {}) {
        if (motionSensitivityAnimating || (motionSensitivityItem.visibility == VISIBLE) == visible) {
            return
        }
        motionSensitivityAnimating = true
        animateViewVisibilityInContainer(
            view = motionSensitivityItem,
            viewContainer = internalSensorSettings,
            viewHeight = motionSensitivityHeight,
            isVisible = visible,
            onChangeIsAnimating = {
                motionSensitivityAnimating = false
            },
            onEndAction = { onEndAction() }
        )
    }

    /**
     * Cleared by the noise sensitivity row's layout listener once noiseSensitivityHeight has been
     * stored.
     */
    private var noiseSensitivityAnimating = true

    internal fun setNoiseSensitivityVisibility(visible: Boolean) {
        if (noiseSensitivityAnimating || (noiseSensitivityItem.visibility == VISIBLE) == visible) {
            return
        }
        noiseSensitivityAnimating = true
        animateViewVisibilityInContainer(
            view = noiseSensitivityItem,
            viewContainer = noiseSettings,
            viewHeight = noiseSensitivityHeight,
            isVisible = visible,
            onChangeIsAnimating = {
                noiseSensitivityAnimating = false
            }
        )
    }

    /**
     * minValue is in minutes and becomes the checked index by subtracting one: 2 minutes checks
     * index 1, the "2 ..." item. Each label is formatted with Locale.US, so the number always uses
     * ASCII digits.
     */
    internal fun showAlarmTimeDialog(minValue: Int) {
        MaterialAlertDialogBuilder(requireContext(), ThemeR.style.AppTheme_MaterialDialogTheme_RightCheckBox)
            .setTitle(getString(StringsR.string.choose_time))
            .setSingleChoiceItems(
                recordMinuteOptions.map {
                    String.format(
                        Locale.US,
                        "%d %s",
                        it,
                        getString(StringsR.string.smartcamera_record_min)
                    )
                }.toTypedArray(),
                minValue - 1,
                ::onAlarmTimeChosen
            )
            .show()
    }

    /**
     * Maps the tapped index back to minutes through recordMinuteOptions and closes the dialog
     * right after the view model is told.
     */
    private fun onAlarmTimeChosen(dialog: DialogInterface, innerIndex: Int) {
        viewModel.setAlarmTimeNotification(recordMinuteOptions[innerIndex])
        dialog.dismiss()
    }

    /**
     * Shared by motion and noise: the labels come from sensitivityLabels and block gets the chosen
     * index, which is also the sensitivity level.
     */
    private fun showSensitivityDialog(checkedItemIndex: Int, block: (Int) -> Unit) {
        MaterialAlertDialogBuilder(requireActivity(), ThemeR.style.AppTheme_MaterialDialogTheme_RightCheckBox)
            .setTitle(
                getString(
                    StringsR.string.smartcamera_settings_sensitivity_level
                )
            )
            .setSingleChoiceItems(
                sensitivityLabels.toTypedArray(),
                checkedItemIndex
            ) { dialog, which -> onSensitivityChosen(block, dialog, which) }
            .show()
    }

    private fun onSensitivityChosen(block: (Int) -> Unit, dialog: DialogInterface, which: Int) {
        // -1 is the dialog's value for no selection, so nothing is sent and the dialog stays open.
        if (which == -1) return
        block.invoke(which)
        dialog.dismiss()
    }

    /**
     * The motion area screen receives the camera info from FenrofenUser together with this
     * camera's naturalId and houseId.
     */
    private fun openMotionAreaScreen() {
        startActivity(
            MotionAreaActivity.createIntent(
                requireContext(),
                FenrofenUser.getInstance().cameraInfo,
                naturalId,
                houseId
            )
        )
    }

    internal fun showMotionSensitivityDialog(checkedItemIndex: Int) {
        Timber.d("showMotionSensitivityDialog $checkedItemIndex")
        showSensitivityDialog(checkedItemIndex) { index ->
            viewModel.setMotionSensitivity(index)
        }
    }

    internal fun showNoiseSensitivityDialog(checkedItemIndex: Int) {
        Timber.d("showNoiseDialog $checkedItemIndex")
        showSensitivityDialog(checkedItemIndex) { index ->
            viewModel.setNoiseSensitivity(index)
        }
    }

    /**
     * Keeps the first child of the block and removes every later one before adding one row per
     * sensor, so each emission replaces the list instead of adding to it. With three children and
     * two sensors, two are removed and two are added back.
     */
    private fun showSensorItems(sensors: List<AdditionalCameraSensor>) {
        if (additionalSensorsSettings.childCount > 1) {
            additionalSensorsSettings.removeViews(1, additionalSensorsSettings.childCount - 1)
        }
        // A sensor without its own icon uses the PIR_SENSOR icon; tapping a row opens a popup
        // whose actions get the row view, this fragment and that sensor.
        sensors.forEach { sensor ->
            additionalSensorsSettings.addComplexItem(
                mainText = sensor.name,
                image = (sensor.icon ?: PIR_SENSOR).resActive
            ).setOnClickListener { view ->
                AdditionalSensorsPopups.showPopupDialog(view, sensor.name, SensorPopUpActions(view, this@SecuritySettingsFragment, sensor))
            }
        }
    }

    /**
     * combine emits only after all seven availability flows have given a value, so blocks are
     * shown and the postponed enter transition starts only once every flag is known. Index n in
     * available is the n-th flow in the list, so adding or reordering flows means changing the
     * indexes below. The collector runs in the view lifecycle scope, not under repeatOnLifecycle.
     */
    private fun startDrawUI(view: View) {
        combine(
            viewModel.alarmAvailable,
            viewModel.autoTrackAvailable,
            viewModel.detectionZoneAvailable,
            viewModel.alarmTimeNotificationAvailable,
            viewModel.noiseSensorAvailable,
            viewModel.alarmNotificationAvailable,
            viewModel.addSensorAvailable
        ) { available ->
            setAlarmVisible(available[0] == true)
            autoTrackItem.isVisible = available[1] == true
            detectionZoneSettings.isVisible = available[2] == true
            // Suspends inside the combine transform until alarmEnabled has a first value, so the
            // later steps in this emission wait for it.
            subscribeAlarmTimeNotificationAvailable(available[3] == true)
            noiseSettings.isVisible = available[4] == true
            setAlarmNotificationVisible(available[5] == true)
            additionalSensorsItem.isVisible = available[6] == true
            // Runs after every visibility change above, so the parent keeps the height captured
            // before any block was shown or hidden.
            adjustParentHeight(view)
            // Ends the postponement begun in onViewCreated, so the screen enters with its first
            // visibility already applied.
            startPostponedEnterTransition()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Records the parent's height at this moment so later block changes do not resize it.
     */
    private fun captureParentHeight(view: View) {
        postponeEnterTransition()
        parentHeight = (view.parent as? View)?.height
    }

    /**
     * Measured height of editDetectionZoneItem, set once by its layout listener.
     */
    private var editDetectionZoneHeight = 0

    /**
     * Like every subscribe function, collects only while the view is at least STARTED and starts
     * over on the next start; null values are skipped and keep the widgets as they are.
     */
    private fun subscribeAdditionalSensorsList(): Job = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.additionalSensorsList.collect { state ->
                state.valueState?.let { sensors ->
                    showSensorItems(sensors)
                }
            }
        }
    }

    /**
     * Keeps the alarm switch in sync with the view model and shows the time row only when the
     * alarm is on and the time setting is available.
     */
    private fun subscribeAlarm(): Job = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.alarmEnabled.collect { state ->
                state.valueState?.let { enabled ->
                    alarmItem.checked = enabled
                    setAlarmTimeNotificationVisibility(
                        enabled && viewModel.alarmTimeNotificationAvailable.value == true
                    )
                }
            }
        }
    }

    /**
     * The alarm block's visibility is recomputed after each row change so the block hides when its
     * last row goes.
     */
    internal fun setAlarmVisible(visible: Boolean) {
        alarmItem.visibility = if (visible) VISIBLE else GONE
        alarmSettings.visibility = getAlarmSettingsVisibility()
    }

    /**
     * Setting checked here is not pressed by the user, so onAlarmNotificationCheckedChanged does
     * not send it back.
     */
    private fun subscribeAlarmNotification(): Job = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.alarmNotificationEnabled.collect { state ->
                state.valueState?.let { enabled ->
                    alarmNotification.checked = enabled
                }
            }
        }
    }

    /**
     * Same rule as setAlarmVisible: the row changes first, then the block follows the three rows.
     */
    internal fun setAlarmNotificationVisible(visible: Boolean) {
        alarmNotification.visibility = if (visible) VISIBLE else GONE
        alarmSettings.visibility = getAlarmSettingsVisibility()
    }

    /**
     * Until the first minute value arrives the row shows the loading text, is disabled and dimmed;
     * each value also rebinds the click, so the dialog opens with the latest minutes checked.
     */
    private fun subscribeAlarmTimeNotification(): Job = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.alarmTimeNotification.collect { state ->
                state.valueState?.let { minutes ->
                    alarmTimeNotification.setSecondText(
                        String.format(
                            Locale.US,
                            "%d %s",
                            minutes,
                            getString(StringsR.string.smartcamera_record_min)
                        )
                    )
                    alarmTimeNotification.isEnabled = true
                    alarmTimeNotification.alpha = 1f
                    alarmTimeNotification.setOnClickListener { showAlarmTimeDialog(minutes) }
                }
            }
        }
    }

    /**
     * Reads alarmEnabled once through first() instead of collecting it; if that first value is
     * null the time row is left unchanged, but the block visibility is still recomputed.
     */
    private suspend fun subscribeAlarmTimeNotificationAvailable(visible: Boolean) {
        viewModel.alarmEnabled.first().valueState?.let {
            setAlarmTimeNotificationVisibility(visible && it)
        }
        alarmSettings.visibility = getAlarmSettingsVisibility()
    }

    /**
     * Only mirrors the value into the switch; unlike the other switches, auto track is never
     * disabled while waiting.
     */
    private fun subscribeAutoTrack(): Job = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.autoTrackEnabled.collect { state ->
                state.valueState?.let { enabled ->
                    autoTrackItem.checked = enabled
                }
            }
        }
    }

    /**
     * Each value sets the switch, re-enables it after onDetectionZoneCheckedChanged disabled it,
     * and shows the edit row only when the zone is enabled.
     */
    private fun subscribeDetectionZone(): Job = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.detectionZoneEnabled.collect { state ->
                state.valueState?.let { enabled ->
                    detectionZoneItem.checked = enabled
                    detectionZoneItem.setSwitchEnabled(true)
                    setDetectionZoneVisibility(enabled)
                    editDetectionZoneItem.isEnabled = enabled
                }
            }
        }
    }

    /**
     * Measured height of motionSensitivityItem, set once by its layout listener.
     */
    private var motionSensitivityHeight = 0

    /**
     * A level outside 0..2 leaves the label unchanged because getOrNull returns null, but the row
     * is still enabled and clickable with that level.
     */
    private fun subscribeMotionSensitivity(): Job = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.motionSensitivity.collect { state ->
                state.valueState?.let { level ->
                    sensitivityLabels.getOrNull(level)?.let { label ->
                        motionSensitivityItem.setSecondText(label)
                    }
                    motionSensitivityItem.isEnabled = true
                    motionSensitivityItem.alpha = 1f
                    motionSensitivityItem.setOnClickListener { showMotionSensitivityDialog(level) }
                }
            }
        }
    }

    /**
     * Each value re-enables the motion switch, enables or dims the detection zone switch to match,
     * and shows sensitivity only when motion is on and the level is known and not -1; for example,
     * enabled with level -1 keeps the row hidden.
     */
    private fun subscribeMotionSensor(): Job = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.motionSensorEnabled.collect { state ->
                state.valueState?.let { enabled ->
                    motionSwitchItem.checked = enabled
                    motionSwitchItem.setSwitchEnabled(true)
                    detectionZoneItem.changeActiveState(enabled)
                    val sensitivity = viewModel.motionSensitivity.value.valueState
                    setMotionSensitivityVisibility(enabled && sensitivity != null && sensitivity != -1)
                }
            }
        }
    }


    /**
     * Measured height of noiseSensitivityItem, set once by its layout listener.
     */
    private var noiseSensitivityHeight = 0

    /**
     * Enabled rows are drawn at full opacity and disabled rows at half; block then runs on the
     * same item.
     */
    internal fun SwitchItem.changeActiveState(
        isActive: Boolean,
        block: (SwitchItem) -> Unit = {}
    ) {
        isEnabled = isActive
        alpha = if (isActive) 1f else 0.5f
        block.invoke(this)
    }

    /**
     * Same handling as motion sensitivity: the level indexes sensitivityLabels and is passed to
     * the dialog as its checked item.
     */
    private fun subscribeNoiseSensitivity(): Job = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.noiseSensitivity.collect { state ->
                state.valueState?.let { level ->
                    sensitivityLabels.getOrNull(level)?.let { label ->
                        noiseSensitivityItem.setSecondText(label)
                    }
                    noiseSensitivityItem.isEnabled = true
                    noiseSensitivityItem.alpha = 1f
                    noiseSensitivityItem.setOnClickListener { showNoiseSensitivityDialog(level) }
                }
            }
        }
    }

    /**
     * The noise sensitivity row is shown only for an enabled sensor with a known level that is not
     * -1.
     */
    private fun subscribeNoiseSensor(): Job = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.noiseSensorEnabled.collect { state ->
                state.valueState?.let { enabled ->
                    noiseSwitchItem.checked = enabled
                    noiseSwitchItem.setSwitchEnabled(true)
                    val sensitivity = viewModel.noiseSensitivity.value.valueState
                    setNoiseSensitivityVisibility(enabled && sensitivity != null && sensitivity != -1)
                }
            }
        }
    }

    /**
     * Animates the view's layout height between the two values over VISIBILITY_CHANGE_DURATION and
     * calls onEndAction when the animator ends.
     */
    private fun animateViewHeightChange(
        view: View,
        startValueInt: Int,
        endValueInt: Int,
        onEndAction: (animator: Animator) -> Unit
    ) {
        ValueAnimator.ofInt(startValueInt, endValueInt).apply {
            duration = VISIBILITY_CHANGE_DURATION
            interpolator = LinearOutSlowInInterpolator()
            addListener(onEnd = onEndAction)
            addUpdateListener { animation ->
                view.applyAnimatedHeight(animation)
            }
        }.start()
    }

    /**
     * Reassigns layoutParams instead of only changing height, so the view requests a new layout on
     * each frame.
     */
    private fun View.applyAnimatedHeight(animation: ValueAnimator) {
        val newHeight = animation.animatedValue as Int
        val params = layoutParams
        params.height = newHeight
        layoutParams = params
    }

    /**
     * securityEnabled decides whether the alarm switch can be used: false disables and dims it
     * through changeActiveState.
     */
    private fun subscribeSecurity(): Job = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.securityEnabled.collect { state ->
                state.valueState?.let { enabled ->
                    alarmItem.changeActiveState(enabled)
                }
            }
        }
    }

    /**
     * Runs three animations of the same length together: the block's height, the row's fade and
     * the row's own height. For a block measured at 300 px and a row of 120 px, showing goes from
     * 300 to 420 and hiding from 300 to 180. onChangeIsAnimating runs when the block animation
     * ends; onEndAction runs after the fade.
     */
    private fun animateViewVisibilityInContainer(
        view: ComplexItem,
        viewContainer: SettingBlockCell,
        viewHeight: Int,
        isVisible: Boolean,
        onChangeIsAnimating: () -> Unit,
        onEndAction: () -> Unit = {}
    ) {
        // Once the block animation ends its height goes back to WRAP_CONTENT, so later content
        // changes resize the block again.
        animateViewHeightChange(
            view = viewContainer,
            startValueInt = viewContainer.measuredHeight,
            endValueInt = viewContainer.measuredHeight + (if (isVisible) viewHeight else -viewHeight),
            onEndAction = {
                viewContainer.updateLayoutParams { height = ViewGroup.LayoutParams.WRAP_CONTENT }
                onChangeIsAnimating.invoke()
            }
        )
        // A row being shown starts fully transparent so the fade is visible.
        if (isVisible) view.alpha = 0f
        view.animate()
            .alpha(if (isVisible) 0.5f else 0f)
            .setDuration(VISIBILITY_CHANGE_DURATION)
            .withStartAction {
                // Made VISIBLE when the fade starts and GONE only after it ends, so a row being
                // hidden stays in layout until it has faded.
                if (isVisible) view.visibility = VISIBLE
            }
            .withEndAction {
                if (!isVisible) view.visibility = GONE
                onEndAction.invoke()
            }.start()
        // The row's own height goes 0 to viewHeight when shown and viewHeight to 0 when hidden,
        // then returns to WRAP_CONTENT.
        animateViewHeightChange(
            view = view,
            startValueInt = if (isVisible) 0 else viewHeight,
            endValueInt = if (!isVisible) 0 else viewHeight,
            onEndAction = {
                view.updateLayoutParams { height = ViewGroup.LayoutParams.WRAP_CONTENT }
            }
        )
    }

    /**
     * Labels are added once per fragment instance, before any view exists, so the collectors
     * always find three entries.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sensitivityLabels.apply {
            add(resources.getString(StringsR.string.smartcamera_settings_sensitivity_low))
            add(resources.getString(StringsR.string.smartcamera_settings_sensitivity_medium))
            add(resources.getString(StringsR.string.smartcamera_settings_sensitivity_high))
        }
    }

    /**
     * Builds the whole screen in code. Blocks appear in the order they are added: toolbar, auto
     * track, alarm, the internal sensor header and block, detection zone, noise, the additional
     * sensors header and block.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = SettingLayout(requireContext()).apply {
        layoutParams =
            SettingLayout.paramsWithoutTopPadding
        // Outside a bottom sheet the toolbar wraps its content and its title is not centered.
        val bottomSheet = isBottomSheet()
        val toolbarHeader = SettingsToolbarHeader(context).apply {
            setTitle(getString(StringsR.string.safe_and_sensers))
            setBackButton {
                onBackClick(it)
            }
        }
        addView(toolbarHeader)
        if (!bottomSheet) {
            toolbarHeader.binding.toolbar.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            toolbarHeader.binding.toolbar.setTitleCentered(false)
        }

        val spacingXxl = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xxl)
        val spacingMd = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
        val spacingXs = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs)

        // The auto track hint text is shown only for Yoosee cameras; other types get an empty
        // second line.
        val autoTrackSettings = SettingBlockCell(context, null, false, true)
        addView(
            autoTrackSettings,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(spacingMd, spacingXxl, spacingMd, spacingXs)
                marginStart = spacingMd
                marginEnd = spacingMd
            }
        )
        autoTrackItem =
            autoTrackSettings.addSwitchItem(
                mainText = getString(StringsR.string.enable_autotrack),
                secondText =
                    if (cameraType is CameraType.Yoosee)
                        resources.getString(StringsR.string.autotracking_info)
                    else
                        "",
                checkedChangeListener = ::onAutoTrackCheckedChanged
            )
        // put a divider between each pair of neighbouring items
        val autoTrackCount = autoTrackSettings.children.count()
        // The child count is read before the loop and only the index is checked, so new dividers
        // do not add steps. Children A and B become A, divider, B; with A, B and C the inserts go
        // at 1 and then 3, giving A, divider, B, divider, C. The same loop is repeated for each
        // block below.
        var autoTrackOffset = 1
        autoTrackSettings.children.forEachIndexed { index, _ ->
            if (index < autoTrackCount - 1) {
                autoTrackSettings.addView(DividerCell(context), index + autoTrackOffset)
                autoTrackOffset++
            }
        }

        val alarmCell = SettingBlockCell(context, null, false, true)
        addView(
            alarmCell,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(spacingMd, spacingXxl, spacingMd, spacingXs)
                marginStart = spacingMd
                marginEnd = spacingMd
            }
        )
        alarmItem = alarmCell.addSwitchItem(
            mainText = getString(StringsR.string.camera_survalliance),
            secondText = getString(StringsR.string.camera_setting_protection_alarm),
            checkedChangeListener = ::onAlarmCheckedChanged
        )
        // Starts disabled, dimmed and showing the loading text until
        // subscribeAlarmTimeNotification fills in a value.
        alarmTimeNotification = alarmCell.addComplexItem(
            mainText = context.getString(StringsR.string.buzzer_time),
            secondText = context.getString(StringsR.string.common_loading_action),
            rightIcon = R.drawable.ic_arrow_forward
        ).apply {
            isEnabled = false
            alpha = 0.5f
            // measure the item once, then keep it hidden until its state is known
            viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                // Runs after the first layout pass, when the row's real height is known.
                override fun onGlobalLayout() {
                    alarmTimeNotificationHeight = height
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    visibility = GONE
                    // From here on, setAlarmTimeNotificationVisibility may animate.
                    alarmTimeNotificationAnimating = false
                }
            })
        }
        alarmNotification = alarmCell.addSwitchItem(
            mainText = getString(StringsR.string.scenario_creation_notification),
            secondText = resources.getString(StringsR.string.notifications_description),
            checkedChangeListener = ::onAlarmNotificationCheckedChanged
        )
        // Same divider pass for the three alarm rows.
        val alarmCount = alarmCell.children.count()
        var alarmOffset = 1
        alarmCell.children.forEachIndexed { index, _ ->
            if (index < alarmCount - 1) {
                alarmCell.addView(DividerCell(context), index + alarmOffset)
                alarmOffset++
            }
        }
        alarmSettings = alarmCell

        val internalSensorTitle = resources.getString(StringsR.string.internal_sensor)
        // The header exists only when the title is not blank; it is added to the layout before its
        // block and is also given to the block.
        val internalSensorHeader = if (internalSensorTitle.isNotBlank()) {
            BlockHeaderItem(
                context,
                tLeft = spacingMd,
                tRight = spacingMd
            ).also {
                it.setMainText(internalSensorTitle)
                addView(it, BlockHeaderItem.params)
            }
        } else {
            null
        }
        val internalSensorCell = SettingBlockCell(context, internalSensorHeader, false, true)
        addView(
            internalSensorCell,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(spacingMd, if (internalSensorTitle.isNotEmpty()) spacingXs else spacingXxl, spacingMd, spacingXs)
                marginStart = spacingMd
                marginEnd = spacingMd
            }
        )
        // Disabled until subscribeMotionSensor delivers the first value.
        motionSwitchItem = internalSensorCell.addSwitchItem(
            mainText = resources.getString(StringsR.string.setting_movement_sensor_title),
            checkedChangeListener = ::onMotionCheckedChanged
        ).apply {
            setSwitchEnabled(false)
        }
        // Loading and disabled until subscribeMotionSensitivity delivers a level.
        motionSensitivityItem = internalSensorCell.addComplexItem(
            mainText = context.getString(StringsR.string.sensor_sensetivity),
            secondText = context.getString(StringsR.string.common_loading_action),
            rightIcon = R.drawable.ic_arrow_forward
        ).apply {
            isEnabled = false
            alpha = 0.5f
            viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    motionSensitivityHeight = height
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // Unlike the alarm time row, the first visibility follows values the view
                    // model already holds, using the same rule as subscribeMotionSensor.
                    val sensitivity = viewModel.motionSensitivity.value.valueState
                    visibility =
                        if (viewModel.motionSensorEnabled.value.valueState == true
                            && sensitivity != null && sensitivity != -1)
                            VISIBLE
                        else GONE

                    // From here on, setMotionSensitivityVisibility may animate.
                    motionSensitivityAnimating = false
                }
            })
        }
        val internalSensorCount = internalSensorCell.children.count()
        var internalSensorOffset = 1
        internalSensorCell.children.forEachIndexed { index, _ ->
            if (index < internalSensorCount - 1) {
                internalSensorCell.addView(DividerCell(context), index + internalSensorOffset)
                internalSensorOffset++
            }
        }
        internalSensorSettings = internalSensorCell

        val detectionZoneCell = SettingBlockCell(context, null, false, true)
        addView(
            detectionZoneCell,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(spacingMd, spacingXxl, spacingMd, spacingXs)
                marginStart = spacingMd
                marginEnd = spacingMd
            }
        )
        // Disabled until subscribeDetectionZone delivers a value.
        detectionZoneItem = detectionZoneCell.addSwitchItem(
            mainText = resources.getString(StringsR.string.detection_zone),
            secondText = resources.getString(StringsR.string.detection_zone_desc),
            checkedChangeListener = ::onDetectionZoneCheckedChanged
        ).apply {
            setSwitchEnabled(false)
        }
        // Disabled and dimmed until subscribeDetectionZone enables it.
        editDetectionZoneItem = detectionZoneCell.addComplexItem(
            mainText = resources.getString(StringsR.string.detection_zone_edit),
            image = R.drawable.ic_edit
        ).apply {
            setOnClickListener(::onEditDetectionZoneClick)
            isEnabled = false
            alpha = 0.5f
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    editDetectionZoneHeight = height
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // Visible after the first layout only when the view model already reports the
                    // zone as enabled.
                    visibility = if (viewModel.detectionZoneEnabled.value.valueState == true) VISIBLE else GONE
                    detectionZoneAnimating = false
                }
            })
        }
        val detectionZoneCount = detectionZoneCell.children.count()
        var detectionZoneOffset = 1
        detectionZoneCell.children.forEachIndexed { index, _ ->
            if (index < detectionZoneCount - 1) {
                detectionZoneCell.addView(DividerCell(context), index + detectionZoneOffset)
                detectionZoneOffset++
            }
        }
        detectionZoneSettings = detectionZoneCell

        val noiseCell = SettingBlockCell(context, null, false, true)
        addView(
            noiseCell,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(spacingMd, spacingXxl, spacingMd, spacingXs)
                marginStart = spacingMd
                marginEnd = spacingMd
            }
        )
        noiseSwitchItem = noiseCell.addSwitchItem(
            mainText = resources.getString(StringsR.string.noise_sensor),
            checkedChangeListener = ::onNoiseCheckedChanged
        ).apply {
            setSwitchEnabled(false)
        }
        // Loading and disabled until subscribeNoiseSensitivity delivers a level.
        noiseSensitivityItem = noiseCell.addComplexItem(
            mainText = context.getString(StringsR.string.sensor_sensetivity),
            secondText = context.getString(StringsR.string.common_loading_action),
            rightIcon = R.drawable.ic_arrow_forward
        ).apply {
            isEnabled = false
            alpha = 0.5f
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    noiseSensitivityHeight = height
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // The first visibility uses the same rule as subscribeNoiseSensor: sensor on
                    // and level known and not -1.
                    val sensitivity = viewModel.noiseSensitivity.value.valueState
                    visibility =
                        if (viewModel.noiseSensorEnabled.value.valueState == true
                            && sensitivity != null && sensitivity != -1)
                            VISIBLE
                        else GONE

                    noiseSensitivityAnimating = false
                }
            })
        }
        val noiseCount = noiseCell.children.count()
        var noiseOffset = 1
        noiseCell.children.forEachIndexed { index, _ ->
            if (index < noiseCount - 1) {
                noiseCell.addView(DividerCell(context), index + noiseOffset)
                noiseOffset++
            }
        }
        noiseSettings = noiseCell

        // Same optional header rule as the internal sensor block.
        val additionalSensorsTitle = resources.getString(StringsR.string.additional_sensors)
        val additionalSensorsHeader = if (additionalSensorsTitle.isNotBlank()) {
            BlockHeaderItem(
                context,
                tLeft = spacingMd,
                tRight = spacingMd
            ).also {
                it.setMainText(additionalSensorsTitle)
                addView(it, BlockHeaderItem.params)
            }
        } else {
            null
        }
        val additionalSensorsCell = SettingBlockCell(context, additionalSensorsHeader, false, true)
        addView(
            additionalSensorsCell,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(spacingMd, if (additionalSensorsTitle.isNotEmpty()) spacingXs else spacingXxl, spacingMd, spacingXs)
                marginStart = spacingMd
                marginEnd = spacingMd
            }
        )
        // Shown or hidden by the addSensorAvailable flag in startDrawUI; the sensor rows from
        // showSensorItems are added after it.
        additionalSensorsItem = additionalSensorsCell.addComplexItem(
            mainText = context.getString(StringsR.string.add_senser_text),
            rightIcon = R.drawable.ic_arrow_forward
        ).apply {
            setOnClickListener(::onAddSensorClick)
        }
        val additionalSensorsCount = additionalSensorsCell.children.count()
        var additionalSensorsOffset = 1
        additionalSensorsCell.children.forEachIndexed { index, _ ->
            if (index < additionalSensorsCount - 1) {
                additionalSensorsCell.addView(DividerCell(context), index + additionalSensorsOffset)
                additionalSensorsOffset++
            }
        }
        additionalSensorsSettings = additionalSensorsCell
    }

    /**
     * On enter the screen fades in with fade_in_center; on exit null is returned, so no custom
     * animation is supplied.
     */
    override fun onCreateAnimation(
        transit: Int,
        enter: Boolean,
        nextAnim: Int
    ): Animation? =
        if (enter) {
            AnimationUtils.loadAnimation(activity, R.anim.fade_in_center)
        } else {
            null
        }

    override fun onStart() {
        super.onStart()
        // Locks orientation each time the fragment starts; see setScreenLocked for the tablet
        // case.
        setScreenLocked(true)
    }

    /**
     * The steps run in order: name the shared element, postpone the enter transition, record the
     * parent height, start the availability collector that ends the postponement, then start one
     * collector per setting.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyParentTransitionName()
        postponeEnterTransition()
        captureParentHeight(view)
        startDrawUI(view)
        subscribeAlarm()
        subscribeAlarmTimeNotification()
        subscribeAlarmNotification()
        subscribeAutoTrack()
        subscribeMotionSensor()
        subscribeMotionSensitivity()
        subscribeDetectionZone()
        subscribeNoiseSensor()
        subscribeNoiseSensitivity()
        subscribeAdditionalSensorsList()
        subscribeSecurity()
    }

    /**
     * TAG and newInstance are the public entry points; the argument keys stay private to this
     * class.
     */
    companion object {
        private const val CAMERA_TYPE_KEY = "cameraType"
        private const val HOUSE_ID_KEY = "houseId"
        /**
         * Duration in milliseconds shared by every height and fade animation.
         */
        private const val VISIBILITY_CHANGE_DURATION = 200L
        const val TAG = "SecuritySettingsFragment"
        fun newInstance(
            naturalId: String,
            houseId: Int,
            cameraType: CameraType
        ): SecuritySettingsFragment = SecuritySettingsFragment().also {
            // bundleOf accepts only values a Bundle can hold, so cameraType must be of such a type
            // or this call throws.
            it.arguments = bundleOf("naturalId" to naturalId, HOUSE_ID_KEY to houseId, CAMERA_TYPE_KEY to cameraType)
        }
    }
}
