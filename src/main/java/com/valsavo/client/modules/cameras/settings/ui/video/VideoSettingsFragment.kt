/*
 * Shows a camera's video settings screen and sends the user's changes to VideoSettingsViewModel,
 * which is built with a set of eight interactors chosen by the camera type in the arguments.
 * onCreateView builds every row in code and keeps the rows in lateinit fields. onViewCreated then
 * starts flows that fill in row summaries, switch states and click handlers, plus a combined flow
 * that shows or hides rows by availability. The enter transition is postponed until that combined
 * flow first emits, when the parent's saved height is put back. The ONVIF row opens another
 * fragment, the other complex rows open single-choice dialogs whose chosen index goes straight to
 * the view model, and switches forward only pressed changes.
 */
package com.valsavo.client.modules.cameras.settings.ui.video

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.modules.cameras.fenrofen.data.settings.video.FenrofenComebackPositionInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.video.FenrofenFormatCompressionInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.video.FenrofenNightModeInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.video.FenrofenOnvifInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.video.FenrofenRTSPInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.video.FenrofenVideoColorInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.video.FenrofenVideoQualityInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.video.FenrofenVideoRotationInteractor
import com.valsavo.client.modules.cameras.fenrofen.ui.settings.onvif.FenrofenOnvifControlFragment
import com.valsavo.client.modules.cameras.inewcam.data.settings.video.INewCamComebackPositionInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.video.INewCamFormatCompressionInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.video.INewCamNightModeInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.video.INewCamOnvifInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.video.INewCamRTSPInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.video.INewCamVideoColorInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.video.INewCamVideoQualityInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.video.INewCamVideoRotationInteractor
import com.valsavo.client.modules.cameras.settings.interactor.video.IComebackPositionInteractor
import com.valsavo.client.modules.cameras.settings.interactor.video.IFormatCompressionInteractor
import com.valsavo.client.modules.cameras.settings.interactor.video.INightModeInteractor
import com.valsavo.client.modules.cameras.settings.interactor.video.IOnvifInteractor
import com.valsavo.client.modules.cameras.settings.interactor.video.IRTSPInteractor
import com.valsavo.client.modules.cameras.settings.interactor.video.IVideoColorInteractor
import com.valsavo.client.modules.cameras.settings.interactor.video.IVideoQualityInteractor
import com.valsavo.client.modules.cameras.settings.interactor.video.IVideoRotationInteractor
import com.valsavo.client.modules.cameras.settings.ui.CameraBaseSettingsFragment
import com.valsavo.client.modules.cameras.yoosee.data.SharedPreferencesManager
import com.valsavo.client.modules.cameras.yoosee.data.settings.video.YooseeComebackPositionInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.video.YooseeFormatCompressionInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.video.YooseeNightModeInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.video.YooseeOnvifInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.video.YooseeRTSPInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.video.YooseeVideoColorInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.video.YooseeVideoQualityInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.video.YooseeVideoRotationInteractor
import com.valsavo.client.strings.R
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
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

    /**
     * Arguments should come from newInstance, because naturalId, houseId and cameraType are read
     * with argNotNull under the same keys that newInstance writes.
     */
    class VideoSettingsFragment : Fragment() {
        private val cameraType: CameraUIConverter.CameraType by argNotNull<CameraUIConverter.CameraType>(
            CAMERA_TYPE_KEY,
        )
        private val naturalId: String by argNotNull<String>("naturalId")
        private val houseId: Int by argNotNull<Int>(HOUSE_ID_KEY)

        internal val viewModel: VideoSettingsViewModel by viewModel {
            // Fenrofen, Gaozhi and Yoosee all pass the same parameters: naturalId, houseId, then the
            // eight interactors. Any other type makes error() throw IllegalStateException when the
            // view model is first used, and startDrawUI uses it in onViewCreated.
            when (cameraType) {
                is CameraUIConverter.CameraType.Fenrofen -> {
                    // Each val delegates to a lazy Koin lookup of the concrete class through Di,
                    // typed as the shared interface, so the lookup runs when parametersOf reads
                    // it. The order of values in parametersOf is the positional order the view
                    // model definition receives.
                    val nightModeInteractor: INightModeInteractor by Di.inject<FenrofenNightModeInteractor>()
                    val videoColorInteractor: IVideoColorInteractor by Di.inject<FenrofenVideoColorInteractor>()
                    val videoQualityInteractor: IVideoQualityInteractor by Di.inject<FenrofenVideoQualityInteractor>()
                    val videoRotationInteractor: IVideoRotationInteractor by Di.inject<FenrofenVideoRotationInteractor>()
                    val onvifInteractor: IOnvifInteractor by Di.inject<FenrofenOnvifInteractor>()
                    val rtspInteractor: IRTSPInteractor by Di.inject<FenrofenRTSPInteractor>()
                    val comebackPositionInteractor: IComebackPositionInteractor by Di.inject<FenrofenComebackPositionInteractor>()
                    val formatCompressionInteractor: IFormatCompressionInteractor by Di.inject<FenrofenFormatCompressionInteractor>()
                    parametersOf(
                        naturalId,
                        houseId,
                        nightModeInteractor,
                        videoColorInteractor,
                        videoQualityInteractor,
                        videoRotationInteractor,
                        onvifInteractor,
                        rtspInteractor,
                        comebackPositionInteractor,
                        formatCompressionInteractor,
                    )
                }

                is CameraUIConverter.CameraType.Gaozhi -> {
                    // Gaozhi cameras get the INewCam implementations of the same eight interfaces,
                    // listed in the same order as the Fenrofen branch.
                    val nightModeInteractor: INightModeInteractor by Di.inject<INewCamNightModeInteractor>()
                    val videoColorInteractor: IVideoColorInteractor by Di.inject<INewCamVideoColorInteractor>()
                    val videoQualityInteractor: IVideoQualityInteractor by Di.inject<INewCamVideoQualityInteractor>()
                    val videoRotationInteractor: IVideoRotationInteractor by Di.inject<INewCamVideoRotationInteractor>()
                    val onvifInteractor: IOnvifInteractor by Di.inject<INewCamOnvifInteractor>()
                    val rtspInteractor: IRTSPInteractor by Di.inject<INewCamRTSPInteractor>()
                    val comebackPositionInteractor: IComebackPositionInteractor by Di.inject<INewCamComebackPositionInteractor>()
                    val formatCompressionInteractor: IFormatCompressionInteractor by Di.inject<INewCamFormatCompressionInteractor>()
                    parametersOf(
                        naturalId,
                        houseId,
                        nightModeInteractor,
                        videoColorInteractor,
                        videoQualityInteractor,
                        videoRotationInteractor,
                        onvifInteractor,
                        rtspInteractor,
                        comebackPositionInteractor,
                        formatCompressionInteractor,
                    )
                }

                is CameraUIConverter.CameraType.Yoosee -> {
                    // Yoosee cameras get the Yoosee implementations, again in the same parameter
                    // order as the other two branches.
                    val nightModeInteractor: INightModeInteractor by Di.inject<YooseeNightModeInteractor>()
                    val videoColorInteractor: IVideoColorInteractor by Di.inject<YooseeVideoColorInteractor>()
                    val videoQualityInteractor: IVideoQualityInteractor by Di.inject<YooseeVideoQualityInteractor>()
                    val videoRotationInteractor: IVideoRotationInteractor by Di.inject<YooseeVideoRotationInteractor>()
                    val onvifInteractor: IOnvifInteractor by Di.inject<YooseeOnvifInteractor>()
                    val rtspInteractor: IRTSPInteractor by Di.inject<YooseeRTSPInteractor>()
                    val comebackPositionInteractor: IComebackPositionInteractor by Di.inject<YooseeComebackPositionInteractor>()
                    val formatCompressionInteractor: IFormatCompressionInteractor by Di.inject<YooseeFormatCompressionInteractor>()
                    parametersOf(
                        naturalId,
                        houseId,
                        nightModeInteractor,
                        videoColorInteractor,
                        videoQualityInteractor,
                        videoRotationInteractor,
                        onvifInteractor,
                        rtspInteractor,
                        comebackPositionInteractor,
                        formatCompressionInteractor,
                    )
                }

                else -> error("Unknown cameraType")
            }
        }

        /**
         * These rows are created in onCreateView, and the subscriptions and startDrawUI read them,
         * so touching any of them before onCreateView runs throws
         * UninitializedPropertyAccessException.
         */
        internal lateinit var qualityItem: ComplexItem
        internal lateinit var colorItem: ComplexItem
        internal lateinit var nightModeItem: ComplexItem
        internal lateinit var imageReverseSwitch: SwitchItem
        internal lateinit var formatCompressionItem: ComplexItem
        internal lateinit var onvifItem: ComplexItem
        internal lateinit var rtspSwitch: SwitchItem
        internal lateinit var returnFocusSwitch: SwitchItem
        /**
         * Holds the parent view's height, taken in updateHeightContainer and put back by
         * restoreHeight. It becomes null when the parent is not a View, and restoreHeight then
         * leaves the height alone.
         */
        var heightContainer: Int? = 0
        /**
         * Display labels of the qualities the camera supports, rebuilt on each videoSupportQuality
         * emission. The quality dialog lists them and maps the chosen index back through this
         * list.
         */
        internal val qualityValues = arrayListOf<String>()

        /**
         * Only entering plays a custom fade. Returning null on exit leaves that animation to the
         * fragment manager's default handling.
         */
        override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
            return if (enter) {
                AnimationUtils.loadAnimation(activity, com.valsavo.client.R.anim.fade_in_center)
            } else {
                null
            }
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
        ): View {
            // The whole screen is built in code: a SettingLayout with a toolbar header, then one
            // SettingBlockCell that holds every setting row.
            val rootLayout =
                SettingLayout(requireContext()).apply {
                    layoutParams = SettingLayout.paramsWithoutTopPadding
                }

            val headerTitle = getString(R.string.smartcamera_setting_video)
            val bottomSheet = isBottomSheet()
            val header = SettingsToolbarHeader(rootLayout.context)
            header.setTitle(headerTitle)
            header.setBackButton { onBackClick(it) }
            rootLayout.addView(header)
            // Outside a bottom sheet the toolbar wraps its content and keeps the title
            // start-aligned rather than centered.
            if (!bottomSheet) {
                header.binding.toolbar.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                header.binding.toolbar.isTitleCentered = false
            }

            // Theme dimension resources are converted to pixels through the application context
            // for use in the margins below.
            val px = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xxl)
            val mb = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
            val ms = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
            val mt = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xs)
            val px24dp = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
            val px12dp = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)

            // Because description is empty, no header block is added, the cell receives null for
            // it, and the top margin below takes the px branch.
            val description = ""
            var topHeaderContainer: BlockHeaderItem? = null
            if (description.isNotBlank()) {
                topHeaderContainer =
                    BlockHeaderItem(
                        rootLayout.context,
                        tLeft = px24dp,
                        tRight = px12dp,
                    )
                topHeaderContainer.setMainText(description)
                rootLayout.addView(topHeaderContainer, BlockHeaderItem.params)
            }

            val container =
                SettingBlockCell(rootLayout.context, topHeaderContainer, false, true)

            val params =
                LinearLayout
                    .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // setMargins takes left, top, right and bottom. The marginStart and marginEnd set next
            // take precedence over left and right once the layout resolves its direction.
            params.setMargins(
                ms,
                if (description.isNotEmpty()) {
                    AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xs)
                } else {
                    px
                },
                mb,
                mt,
            )
            params.marginStart = mb
            params.marginEnd = ms

            rootLayout.addView(container, params)

            val qualityTitle = container.resources.getString(R.string.video_broadcast_quality)
            val qualityDescription = container.resources.getString(R.string.choose_mode)
            // Each addComplexItem or addSwitchItem call appends a row to the cell, so the call
            // order here is the on-screen order, and the divider loop works over that order.
            qualityItem =
                container.addComplexItem(
                    qualityTitle,
                    qualityDescription,
                    rightIcon = R.drawable.arrow_right,
                )

            val videoColorTitle = container.resources.getString(R.string.color)
            val videoModeDescription = container.resources.getString(R.string.choose_mode)
            colorItem =
                container.addComplexItem(
                    videoColorTitle,
                    videoModeDescription,
                    rightIcon = R.drawable.arrow_right,
                )

            val nightModeTitle = container.resources.getString(R.string.night_mode_settings)
            val nightModeDescription = container.resources.getString(R.string.choose_mode)
            nightModeItem =
                container.addComplexItem(
                    nightModeTitle,
                    nightModeDescription,
                    rightIcon = R.drawable.arrow_right,
                )

            val imageReverseTitle = container.resources.getString(R.string.image_reverse)
            val imageReverseDescription = container.resources.getString(R.string.image_reverse_description)
            // The switch callback gets the button and its new state. onVideoRotationChanged
            // forwards the state only when the change comes from a press.
            imageReverseSwitch =
                container.addSwitchItem(
                    imageReverseTitle,
                    secondText = imageReverseDescription,
                ) { btnCompound, b ->
                    onVideoRotationChanged(btnCompound, b)
                }

            // Format compression
            val formatTitle = container.resources.getString(R.string.video_compression_format)
            val formatSummary = container.resources.getString(R.string.choose_mode)

            // The summary starts as choose_mode and is replaced by subscribeFormatCompression once
            // a non-null value arrives.
            formatCompressionItem =
                container.addComplexItem(
                    formatTitle,
                    formatSummary,
                    rightIcon = R.drawable.arrow_right,
                )

            // Yoosee cameras label this row as RTSP settings. A click still opens
            // FenrofenOnvifControlFragment for every camera type.
            val onvifTitle =
                if (cameraType is CameraUIConverter.CameraType.Yoosee) {
                    container.resources.getString(R.string.rtsp_settings)
                } else {
                    container.resources.getString(R.string.onvif_settings)
                }
            val onvifDescription = container.resources.getString(R.string.turn_on_onvif_hint)
            onvifItem =
                container.addComplexItem(
                    onvifTitle,
                    onvifDescription,
                    rightIcon = R.drawable.arrow_right,
                )
            // Only the ONVIF row gets its click handler here. The other complex rows get theirs
            // from their subscriptions, so they do nothing when tapped until a value arrives.
            onvifItem.setOnClickListener { onOnvifClick(it) }

            val rtspTitle = container.resources.getString(R.string.rtsp_settings)
            val rtspDescription = container.resources.getString(R.string.camera_settings_rtsp_desc)
            rtspSwitch =
                container.addSwitchItem(
                    rtspTitle,
                    secondText = rtspDescription,
                ) { btnCompound, b ->
                    onRtspChanged(btnCompound, b)
                }

            val returnFocusPointTitle = container.resources.getString(R.string.return_focus_point)
            val returnFocusPointDescription =
                container.resources.getString(R.string.return_focus_point_description_new)
            returnFocusSwitch =
                container.addSwitchItem(
                    returnFocusPointTitle,
                    secondText = returnFocusPointDescription,
                ) { btnCompound, b ->
                    onComebackPositionChanged(btnCompound, b)
                }

            // Put a divider after every item except the last one
            val childCount = container.children.count()
            // Step k inserts at k + dividerOffset = 2k + 1, which is right after item k because k
            // dividers already sit before it. With eight rows, steps 0 to 6 insert at 1, 3, up to
            // 13, giving seven dividers. childCount is read before any insert and counts every
            // child the cell held at that point.
            var dividerOffset = 1
            container.children.forEachIndexed { index, _ ->
                if (index < childCount - 1) {
                    container.addView(DividerCell(rootLayout.context), index + dividerOffset)
                    dividerOffset++
                }
            }
            return rootLayout
        }

        /**
         * The order matters: the transition is postponed and the parent height saved before
         * startDrawUI runs, and startDrawUI's first emission restores the height and resumes the
         * transition. The value subscriptions only need the rows built in onCreateView.
         */
        override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?,
        ) {
            super.onViewCreated(view, savedInstanceState)
            markSharedTransition()
            updateHeightContainer(view)
            startDrawUI(view)
            subscribeVideoSupportQuality()
            subscribeNightMode()
            subscribeVideoColor()
            subscribeVideoQuality()
            subscribeVideoRotation()
            subscribeRTSP()
            subscribeComebackPosition()
            subscribeFormatCompression()
        }

        /**
         * Each subscription runs in the view's lifecycle scope and collects only while the view is
         * at least STARTED. repeatOnLifecycle cancels the collection on stop and starts a new one
         * on the next start.
         */
        private fun subscribeVideoSupportQuality(): Job =
            viewLifecycleOwner.lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.videoSupportQuality.collect { state ->
                        val allowedValues = state
                        // The list is replaced rather than merged, so it matches the latest
                        // emission. For example, emitting fhd and sd leaves only the 1080p and
                        // 360p labels.
                        qualityValues.clear()
                        allowedValues.forEach {
                            qualityValues.add(qualityLabel(it))
                        }
                    }
                }
            }

        private fun subscribeNightMode(): Job =
            viewLifecycleOwner.lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.nightMode.collect { state ->
                        val value = state.valueState ?: return@collect
                        nightModeItem.setSecondText(nightModeLabel(value))
                        nightModeItem.setOnClickListener { showNightModeDialog(value) }
                    }
                }
            }

        private fun subscribeVideoColor(): Job =
            viewLifecycleOwner.lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.videoColor.collect { state ->
                        val value = state.valueState ?: return@collect
                        colorItem.setSecondText(colorModeLabel(value))
                        colorItem.setOnClickListener { showVideoColorDialog(value) }
                    }
                }
            }

        private fun subscribeVideoQuality(): Job =
            viewLifecycleOwner.lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.videoQuality.collect { state ->
                        val value = state.valueState ?: return@collect
                        qualityItem.setSecondText(qualityLabel(value))
                        // The dialog receives the label, not the raw value, because it looks the
                        // label up in qualityValues. A label absent from that list gives index -1,
                        // so no item starts checked.
                        qualityItem.setOnClickListener { showVideoQualityDialog(qualityLabel(value)) }
                    }
                }
            }

        private fun subscribeVideoRotation(): Job =
            viewLifecycleOwner.lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.videoRotationEnabled.collect { state ->
                        state.valueState?.let { imageReverseSwitch.checked = it }
                    }
                }
            }

        private fun subscribeRTSP(): Job =
            viewLifecycleOwner.lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.rtspEnabled.collect { state ->
                        state.valueState?.let { rtspSwitch.checked = it }
                    }
                }
            }

        private fun subscribeComebackPosition(): Job =
            viewLifecycleOwner.lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.comebackPositionEnabled.collect { state ->
                        state.valueState?.let { returnFocusSwitch.checked = it }
                    }
                }
            }

        private fun subscribeFormatCompression(): Job =
            viewLifecycleOwner.lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.formatCompression.collect { state ->
                        val value = state.valueState ?: return@collect
                        formatCompressionItem.setSecondText(formatCompressionLabel(value))
                        formatCompressionItem.setOnClickListener { showFormatCompressionDialog(value) }
                    }
                }
            }

        /**
         * This is called before startDrawUI so that the enter transition waits for the first
         * availability emission. It also saves the parent's current height for restoreHeight.
         */
        private fun updateHeightContainer(view: View) {
            postponeEnterTransition()
            val container = view.parent as? View
            heightContainer = container?.height
        }

        private fun markSharedTransition() {
            // Expects the parent manager to hold at least one fragment with a view. Its view gets
            // the same transition name that showFenrofenOnvifFragment uses as the shared element.
            val targetFragment = parentFragmentManager.fragments[0]
            targetFragment.requireView().transitionName = "settingsCamera"
        }

        /**
         * combine waits until all seven flows have emitted once, then runs on every change with
         * their latest values in argument order, so index 0 is quality and index 6 is comeback
         * position. A false or null entry hides its row, while the image reverse switch is not
         * part of this and stays visible. Unlike the value subscriptions, this collects for as
         * long as the view lifecycle scope lives, not only while STARTED.
         */
        private fun startDrawUI(view: View) {
            combine(
                viewModel.videoQualityAvailable,
                viewModel.videoColorAvailable,
                viewModel.nightModeAvailable,
                viewModel.formatCompressionAvailable,
                viewModel.onvifAvailable,
                viewModel.rtspAvailable,
                viewModel.comebackPositionAvailable,
            ) { available ->
                qualityItem.isVisible = available[0] == true
                colorItem.isVisible = available[1] == true
                nightModeItem.isVisible = available[2] == true
                formatCompressionItem.isVisible = available[3] == true
                onvifItem.isVisible = available[4] == true
                rtspSwitch.isVisible = available[5] == true
                returnFocusSwitch.isVisible = available[6] == true
                // This runs on every emission, and the first one ends the postponement begun in
                // updateHeightContainer.
                restoreHeight(view)
                startPostponedEnterTransition()
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }

        private fun onBackClick(view: View) {
            // Back does nothing unless this fragment sits inside a CameraBaseSettingsFragment.
            val settingView = (parentFragment as? CameraBaseSettingsFragment) ?: return
            settingView.onBackPressed()
        }

        private fun onComebackPositionChanged(
            btnCompound: CompoundButton,
            b: Boolean,
        ) {
            // Only a change made while the user is pressing the switch reaches the view model. A
            // change made by setting checked from a subscription stops here if it triggers this
            // callback.
            if (!btnCompound.isPressed) return
            viewModel.setComebackPositionEnabled(b)
        }

        private fun onVideoRotationChanged(
            btnCompound: CompoundButton,
            b: Boolean,
        ) {
            // This uses the same pressed check as the other switches, so only user changes are
            // sent.
            if (!btnCompound.isPressed) return
            viewModel.setVideoRotationEnabled(b)
        }

        private fun onOnvifClick(view: View) {
            showFenrofenOnvifFragment()
        }

        private fun onRtspChanged(
            btnCompound: CompoundButton,
            checked: Boolean,
        ) {
            // The pressed check again keeps states set from subscriptions from being sent back to
            // the view model.
            if (!btnCompound.isPressed) return
            viewModel.setRTSPEnabled(checked)
        }

        /**
         * Replaces the content of the view with id container in the parent manager and adds the
         * change to the back stack, so back returns to this screen.
         */
        private fun showFenrofenOnvifFragment() {
            val fragment = FenrofenOnvifControlFragment.withIdentifier(naturalId, houseId)
            with(parentFragmentManager) {
                beginTransaction()
                    .apply {
                        // The first fragment's view is both named and registered as the shared
                        // element, so BottomSheetSharedTransition animates from that view.
                        // setReorderingAllowed lets the fragment manager run the shared element
                        // transition for this transaction.
                        val targetView = parentFragmentManager.fragments[0].requireView()
                        targetView.transitionName = "settingsCamera"
                        addSharedElement(targetView, targetView.transitionName)
                        setReorderingAllowed(true)
                        fragment.sharedElementEnterTransition =
                            BottomSheetSharedTransition()

                        replace(
                            com.valsavo.client.R.id.container,
                            fragment,
                            TAG,
                        )

                        addToBackStack(null)
                        commit()
                    }
            }
        }

        /**
         * Writes the saved height back into the parent's layout params and reassigns them so the
         * parent is laid out again. With no parent View nothing changes, and a null height keeps
         * the current params.
         */
        fun restoreHeight(view: View) {
            val container = view.parent as? View
            container?.let {
                val lp = container.layoutParams
                heightContainer?.let { height -> lp.height = height }
                it.layoutParams = lp
            }
        }

        /**
         * 0 shows automatic, 2 shows on, and every other value, including 1, shows off. This
         * matches showNightModeDialog, whose items at indexes 0, 1 and 2 are automatically, turn
         * off and turn on.
         */
        fun nightModeLabel(value: Int): String =
            when (value) {
                0 -> resources.getString(R.string.automatically)
                2 -> resources.getString(R.string.on)
                else -> resources.getString(R.string.off)
            }

        /**
         * Values 0 to 2 map to the colour labels in the same order as showVideoColorDialog's
         * items. Any other value shows the loading text.
         */
        fun colorModeLabel(value: Int): String =
            when (value) {
                VIDEO_MODE_SOFT -> resources.getString(R.string.color_soft)
                VIDEO_MODE_STANDARD -> resources.getString(R.string.color_standart)
                VIDEO_MODE_COLOURFUL -> resources.getString(R.string.color_colourful)
                else -> resources.getString(R.string.common_loading_action)
            }

        /**
         * Turns an API quality string into its display label. Any string other than fhd, hd or sd,
         * such as low, gets the 160p label.
         */
        fun qualityLabel(quality: String): String =
            when (quality) {
                "fhd" -> getString(R.string.high_quality_1080p)
                "hd" -> getString(R.string.high_quality_720p)
                "sd" -> getString(R.string.medium_quality_360p)
                else -> getString(R.string.low_quality_160p)
            }

        /**
         * Reverses qualityLabel by comparing against the localized labels. For example, the 720p
         * label gives hd, and the 160p label or any unknown text gives low, so a low value
         * round-trips as low.
         */
        private fun qualityToApiValue(quality: String) =
            when (quality) {
                getString(R.string.high_quality_1080p) -> "fhd"
                getString(R.string.high_quality_720p) -> "hd"
                getString(R.string.medium_quality_360p) -> "sd"
                else -> "low"
            }

        /**
         * Maps a display label to the number stored for Yoosee cameras: the 1080p and 720p labels
         * both give 7, the 360p label gives 5, and anything else gives 6.
         */
        private fun qualityToCode(quality: String) =
            when (quality) {
                getString(R.string.high_quality_1080p) -> 7
                getString(R.string.high_quality_720p) -> 7
                getString(R.string.medium_quality_360p) -> 5
                else -> 6
            }

        /**
         * 0 shows H.264 and any other value shows H.265, matching indexes 0 and 1 in
         * showFormatCompressionDialog.
         */
        fun formatCompressionLabel(value: Int): String =
            if (value == 0) resources.getString(R.string.H_264) else resources.getString(R.string.H_265)

        /**
         * valueChoice is the item checked when the dialog opens, and -1 checks none. There is no
         * confirm button: a tap applies the choice and closes the dialog at once through
         * onDialogChoice.
         */
        private fun showSingleChoiceDialog(
            @StringRes titleResId: Int,
            values: Array<String>,
            valueChoice: Int,
            setViewModel: (value: Int) -> Unit,
        ) {
            MaterialAlertDialogBuilder(
                requireContext(),
                com.valsavo.client.theme.R.style.AppTheme_MaterialDialogTheme_RightCheckBox,
            )
                .setTitle(getString(titleResId))
                .setSingleChoiceItems(values, valueChoice) { di, i ->
                    onDialogChoice(setViewModel, di, i)
                }
                .show()
        }

        private fun onDialogChoice(
            setViewModel: (value: Int) -> Unit,
            di: DialogInterface?,
            i: Int,
        ) {
            // i is the tapped item's index in values, so each caller's list order decides which
            // value the view model receives.
            setViewModel(i)
            di?.dismiss()
        }

        internal fun showVideoColorDialog(valueColor: Int) {
            val values =
                arrayOf(
                    getString(R.string.color_soft),
                    getString(R.string.color_standart),
                    getString(R.string.color_colourful),
                )

            // The tapped index is sent as the colour value: 0 soft, 1 standard, 2 colourful,
            // matching the VIDEO_MODE constants.
            showSingleChoiceDialog(R.string.color, values, valueColor) {
                viewModel.setVideoColor(it)
            }
        }

        internal fun showVideoQualityDialog(quality: String) {
            showSingleChoiceDialog(
                R.string.camera_quality,
                qualityValues.toTypedArray(),
                qualityValues.indexOf(quality),
            ) {
                // qualityValues is read at tap time, so the index maps to the list as the latest
                // support-quality emission filled it. The label is turned back into its API string
                // before sending.
                viewModel.setVideoQuality(qualityToApiValue(qualityValues[it]))

                // Yoosee cameras also store a numeric quality code for naturalId through
                // SharedPreferencesManager, passing the activity.
                if (cameraType is CameraUIConverter.CameraType.Yoosee) {
                    SharedPreferencesManager.getInstance().putQuality(
                        naturalId,
                        qualityToCode(qualityValues[it]),
                        requireActivity(),
                    )
                }
            }
        }

        internal fun showFormatCompressionDialog(formatCompression: Int) {
            val values =
                arrayOf(
                    resources.getString(R.string.H_264),
                    resources.getString(R.string.H_265),
                )

            // The tapped index, 0 for H.264 or 1 for H.265, is sent as the format value.
            showSingleChoiceDialog(R.string.video_compression_format, values, formatCompression) {
                viewModel.setFormatCompression(it)
            }
        }

        internal fun showNightModeDialog(value: Int) {
            val values =
                arrayOf(
                    getString(R.string.automatically),
                    getString(R.string.turn_off),
                    getString(R.string.turn_on),
                )

            // The tapped index is sent as the night mode value, so 1 means off and 2 means on, as
            // nightModeLabel reads them.
            showSingleChoiceDialog(R.string.night_mode_settings, values, value) {
                viewModel.setNightMode(it)
            }
        }

        companion object {
            /**
             * Argument keys shared by newInstance and the argNotNull delegates. naturalId uses a
             * literal key in both places instead.
             */
            private const val CAMERA_TYPE_KEY = "cameraType"
            private const val HOUSE_ID_KEY = "houseId"
            /**
             * This is the tag given to the fragment that showFenrofenOnvifFragment puts in place
             * with replace.
             */
            const val TAG = "VideoControlFragment"

            /**
             * Colour mode values read by colorModeLabel. They equal the item indexes in
             * showVideoColorDialog.
             */
            private const val VIDEO_MODE_SOFT = 0
            private const val VIDEO_MODE_STANDARD = 1
            private const val VIDEO_MODE_COLOURFUL = 2

            /**
             * Stores the three values in the arguments bundle. bundleOf throws
             * IllegalArgumentException if cameraType is a type that a Bundle cannot hold.
             */
            fun newInstance(
                naturalId: String,
                houseId: Int,
                cameraType: CameraUIConverter.CameraType,
            ) = VideoSettingsFragment().apply {
                arguments =
                    bundleOf(
                        "naturalId" to naturalId,
                        HOUSE_ID_KEY to houseId,
                        CAMERA_TYPE_KEY to cameraType,
                    )
            }
        }
    }
