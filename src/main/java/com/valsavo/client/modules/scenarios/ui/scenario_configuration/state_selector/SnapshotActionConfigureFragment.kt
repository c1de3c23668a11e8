/*
 * Builds a screen where the user picks one camera for a snapshot scenario action and can set an
 * optional launch delay, then saves the result as a scenario state. onCreateView lays out the
 * delay block and a RecyclerView whose diffing adapter it creates and keeps in a field.
 * onViewCreated runs after it, waits for the first non-empty camera list of the active house, and
 * feeds it to that adapter. A row click records the chosen camera id and enables saving. Save
 * looks up that camera, turns the stored delay into hours, minutes and seconds, and hands a
 * SnapshotActionState to the changes use case.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import coil.Coil
import coil.request.ImageRequest
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.base.devices.cam.cc.CameraIP
import com.valsavo.client.base.devices.helper.device
import com.valsavo.client.base.devices.ui.CameraUiDevice
import com.valsavo.client.base.scenarios.domain.scenario_configuration.AdditionalState
import com.valsavo.client.base.scenarios.domain.scenario_states.action.SnapshotActionState
import com.valsavo.client.databinding.CameraSelectableListItemBinding
import com.valsavo.client.databinding.FragmentScrollableContentWithBottomButtonBinding
import com.valsavo.client.databinding.SelectorOptionHintLayoutBinding
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.getCameras
import com.valsavo.client.modules.scenarios.domain.ConfigurableScenarioChangesUseCase
import com.valsavo.client.modules.scenarios.domain.ScenariosManager
import com.valsavo.client.modules.scenarios.ui.scenario_configuration.main_screen.ScenarioConfigureFragment
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.addCustomLayout
import com.valsavo.client.ui.custom.TimePickerType
import com.valsavo.client.modules.control_center.ValsavoSettingsWiFi.LeftMarginDividerItemDecoration
import com.valsavo.client.ui.view.WrapContentLinearLayoutManager
import com.valsavo.client.utils.AndroidUtils
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.R as ThemeR

/**
 * Lets the user pick the camera for a snapshot scenario action, with an optional delayed launch.
 */
class SnapshotActionConfigureFragment : Fragment() {

    /**
     * Resolved through Di on first use, so nothing is looked up until the view code touches these
     * fields.
     */
    private val controlCenterManager: ControlCenterManager by Di.inject()
    private val houseManager: HouseManager by Di.inject()
    private val changesUseCase: ConfigurableScenarioChangesUseCase by Di.inject()

    /**
     * Assigned at the end of onCreateView; the row click handler uses it, so it relies on rows
     * being clickable only after the view is built.
     */
    private lateinit var saveButton: Button

    /**
     * Starts at EMPTY_CAMERA_ID until a row is clicked; onViewCreated reads it to mark the
     * matching holder as selected.
     */
    private var selectedCameraId: String = EMPTY_CAMERA_ID

    /**
     * Set in onCreateView and read by onViewCreated and the row click handler; if it is still
     * null, onViewCreated gives up without loading cameras.
     */
    private var adapter: AsyncListDifferDelegationAdapter<CameraHolder>? = null

    /**
     * Raw camera list kept for the save lookup; while it is null, pressing save does nothing.
     */
    private var cameras: List<CameraIP>? = null
    /**
     * Written by the delay picker callback; a value of 0 or less adds no delay state on save.
     */
    private var delaySeconds: Int = 0

    private fun createAdapter(): AsyncListDifferDelegationAdapter<CameraHolder> {
        val differ = object : DiffUtil.ItemCallback<CameraHolder>() {
            // Rows are matched by naturalId, so a change in selection updates a row in place
            // rather than replacing it.
            override fun areItemsTheSame(oldItem: CameraHolder, newItem: CameraHolder) = oldItem.camera.naturalId == newItem.camera.naturalId
            override fun areContentsTheSame(oldItem: CameraHolder, newItem: CameraHolder) = oldItem.selected == newItem.selected
                    && oldItem.camera.name == newItem.camera.name
                    && oldItem.camera.room == newItem.camera.room
                    && oldItem.camera.preview?.sameAs(newItem.camera.preview) == true

            // Only a pure selection flip gets a payload, which lets bind skip reloading the
            // preview image.
            override fun getChangePayload(oldItem: CameraHolder, newItem: CameraHolder)  =
                if (oldItem.selected != newItem.selected
                    && oldItem.camera.name == newItem.camera.name
                    && oldItem.camera.room == newItem.camera.room
                    && oldItem.camera.preview?.sameAs(newItem.camera.preview) == true
                ) {
                    SelectionChangedPayload
                } else {
                    // Any other change falls back to the default payload, which causes a full
                    // rebind.
                    super.getChangePayload(oldItem, newItem)
                }

        }


        return AsyncListDifferDelegationAdapter(
            differ,
            adapterDelegateViewBinding<CameraHolder, CameraHolder, CameraSelectableListItemBinding>(
                { layoutInflater, parent ->
                    CameraSelectableListItemBinding.inflate(layoutInflater, parent, false)
                },
                { item, _, _ ->
                    item is CameraHolder
                },
                block = {
                    binding.root.setOnClickListener {
                        // Clicking a row records its camera and rebuilds every holder with only
                        // the clicked id marked, then submits the new list for an async diff. For
                        // example, if B was selected and C is clicked, only B and C differ, and
                        // each gets SelectionChangedPayload.
                        selectedCameraId = item.camera.naturalId
                        saveButton.isEnabled = true

                        adapter?.let { adapter ->
                            val newList = adapter.items?.map {
                                CameraHolder(
                                    selected = item.camera.naturalId == it.camera.naturalId,
                                    camera = it.camera
                                )
                            }
                            adapter.setItems(newList)
                        }

                    }
                    bind { payloads ->
                        // rebind camera state
                        binding.checkedIcon.isVisible = item.selected
                        // The icons are updated on every bind, including payload-only binds caused
                        // by a selection change.
                        binding.uncheckedIcon.isVisible = !item.selected

                        // An empty payload list means a new or fully changed item, so the preview,
                        // name and room are loaded as well.
                        if (payloads.isEmpty()) {
                            // rebind all for new camera
                            val previewView = binding.cameraPreviewIv
                            Coil.imageLoader(previewView.context).enqueue(
                                ImageRequest.Builder(previewView.context)
                                    .data(item.camera.preview)
                                    .target(previewView)
                                    .build()
                            )
                            binding.titleTv.text = item.camera.name
                            binding.subtitleTv.text = item.camera.room
                        }
                    }
                },
                layoutInflater = {
                    LayoutInflater.from(it.context)
                }
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The coroutine is tied to the view lifecycle, so the wait for cameras is cancelled when
        // the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val house = houseManager.requireActiveHouse()

            val localAdapter = adapter ?: return@launch

            // Waits for the first emission that is non-null and non-empty, keeps the raw list for
            // saving, and maps each camera to a holder whose selected flag reflects
            // selectedCameraId.
            val cameras = controlCenterManager
                .getCameras(house)
                .filterNotNull()
                .filterNot { it.isEmpty() }
                .first()
                .also { this@SnapshotActionConfigureFragment.cameras = it }.map {
                    CameraHolder(
                        selectedCameraId == it.naturalId,
                        camera = CameraUIConverter.toCameraUiDevice(it, house)
                    )
                }

            localAdapter.setItems(cameras)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): NestedScrollView {
        val binding = FragmentScrollableContentWithBottomButtonBinding.inflate(inflater, container, false)
        // The button is marked activated here but stays disabled until a camera row is clicked.
        binding.saveButton.isActivated = true

        val content = binding.contentContainer

        val contentSettingsLayout = SettingLayout(
            context = content.context
        ).also { contentSettingsLayout ->
            content.addView(
                contentSettingsLayout,
                content.childCount,
                SettingLayout.params
            )
        }

        // Fills the first child of the inflated option layout with the screen's heading and hint
        // text.
        val selectedCameraOption = contentSettingsLayout.addCustomLayout(R.layout.selector_option_hint_layout)
        SelectorOptionHintLayoutBinding.bind(selectedCameraOption.getChildAt(0)).apply {
            this.headerTv.text = getString(StringsR.string.camera_screenshot)
            this.hintTv.text = getString(StringsR.string.scenario_actions_screenshot_selection_camera_note)
        }

        val xxl = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xxl)

        val md = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)

        // The header is created and added only when EMPTY_CAMERA_ID is not blank; otherwise the
        // block cell gets a null header.
        val header = EMPTY_CAMERA_ID.takeIf(CharSequence::isNotBlank)?.let {
            BlockHeaderItem(contentSettingsLayout.context, tTop = md, tBottom = md).apply {
                mainText = EMPTY_CAMERA_ID.orEmpty()
                contentSettingsLayout.addView(this, BlockHeaderItem.params)
            }
        }

        val block = SettingBlockCell(
            contentSettingsLayout.context,
            header,
            false,
            true
        )

        val blockParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        blockParams.setMargins(
            0,
            EMPTY_CAMERA_ID.takeIf { it.isNotEmpty() }?.let {
                AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs)
            } ?: xxl,
            0,
            0
        )
        blockParams.marginStart = 0
        blockParams.marginEnd = 0
        contentSettingsLayout.addView(block, blockParams)

        // The picker callback only stores the delay; nothing is saved until the save button is
        // pressed.
        inflateDelayedLaunchOption(this, block, TimePickerType.FULL_TIME) { hours, minutes, seconds ->
            this.delaySeconds = ScenariosManager.createDelayFromPickersPosition(hours, minutes, seconds)
        }

        // The child count is taken before any dividers are added, so it counts only the real
        // items.
        val itemsSize = block.children.count()

        var index = 0
        // each inserted divider shifts the positions of the following children
        var dividerOffset = 1
        // Each divider goes just after the item at that index, counting the dividers already
        // added. With three items A, B and C, it goes in at 1 to give A, D, B, C, then at 3 to
        // give A, D, B, D, C, and none follows C.
        for (view in block.children) {
            if (index < itemsSize - 1) { // do not add divider after last element
                block.addView(DividerCell(contentSettingsLayout.context), index + dividerOffset)
                dividerOffset++
            }
            index++
        }

        BlockHeaderItem(contentSettingsLayout.context, tTop = 0, tBottom = 0).apply {
            this.mainText = getString(StringsR.string.scenario_actions_screenshot_selection_camera)
            contentSettingsLayout.addView(this)
        }
        RecyclerView(contentSettingsLayout.context).apply {
            layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            with(AndroidUtils) { updateMargin(top = AndroidUtils.px(context, ThemeR.dimen.spacing_md)) }
            background = ContextCompat.getDrawable(context, R.drawable.cell_settings_bg)

            layoutManager = WrapContentLinearLayoutManager(context)

            // The adapter is stored in the field here, before onViewCreated runs and reads it.
            adapter = createAdapter().also {
                this@SnapshotActionConfigureFragment.adapter = it
                addItemDecoration(LeftMarginDividerItemDecoration(context))
            }

            contentSettingsLayout.addView(this)
        }

        saveButton = binding.saveButton.apply {
            isEnabled = false
            setOnClickListener {
                // This is null-safe only while the list has not loaded; once it has, the camera
                // matching the selected id is looked up by naturalId.
                val cameraId = cameras?.first { it.naturalId == selectedCameraId } ?: return@setOnClickListener
                // Splits the delay into whole hours, minutes and seconds. For example, 3725 gives
                // 1 hour, 2 minutes and 5 seconds.
                val additionalStates = delaySeconds.takeIf { it > 0 }?.let { delaySeconds ->
                    val hours = delaySeconds / 3600
                    val minutes = delaySeconds % 3600 / 60
                    val seconds = delaySeconds % 3600 % 60
                    listOf(AdditionalState.DelayedLaunchAdditionalState(hours, minutes, seconds))
                } ?: emptyList()
                val scenarioAction = SnapshotActionState(
                    cameraId.device,
                    additionalStates
                )
                // On success, the back stack is popped to the entry named after
                // ScenarioConfigureFragment, keeping that entry. On error, the message is shown in
                // a Snackbar anchored to the save button.
                when (val result = changesUseCase.addState(scenarioAction)) {
                    is ConfigurableScenarioChangesUseCase.Result.Success -> {
                        activity?.supportFragmentManager?.popBackStack(ScenarioConfigureFragment::class.java.simpleName, 0)
                    }

                    is ConfigurableScenarioChangesUseCase.Result.Error -> {
                        Snackbar.make(binding.rootViewGroup, result.messageRes, Snackbar.LENGTH_LONG).setAnchorView(binding.saveButton).show()
                    }
                }
            }
        }

        return binding.root
    }

    /**
     * As a data class, equality compares both the selected flag and the camera, with no custom
     * comparison.
     */
    data class CameraHolder(val selected: Boolean, val camera: CameraUiDevice)

    /**
     * A marker payload that tells bind only the selection changed.
     */
    object SelectionChangedPayload
}

/**
 * The initial value of selectedCameraId; it also decides whether the optional header appears and
 * which top margin the block uses.
 */
private const val EMPTY_CAMERA_ID = ""
