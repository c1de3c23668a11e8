/*
 * Shows the push-notification settings of one device. It reads a mode, a natural id and a type key
 * from the intent extras, hands them to a Koin-provided view model, and renders that model's
 * devicePushState flow as a block of rows. On each emission it either rebuilds the block, when the
 * list of condition names changes, or only refreshes the value text of each row. Tapping a row
 * opens a bottom sheet whose choice goes back to the view model, and the top switch sets all
 * notifications at once.
 */
package com.valsavo.client.modules.house.house_settings_flow.push_settings.device_push_setting

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ActivityDevicePushSettingsBinding
import com.valsavo.client.strings.R
import com.valsavo.client.theme.R as ThemeR
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.SingleArrowItem
import com.valsavo.client.ui.addSingleArrowItem
import com.valsavo.client.utils.AndroidUtils
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DevicePushSettingsActivity : BaseActivity() {

    private val binding: ActivityDevicePushSettingsBinding by viewBinding(CreateMethod.INFLATE)

    /**
     * A missing extra gives null here, while the two values below throw IllegalStateException on
     * first access.
     */
    private val deviceMode by lazy {
        intent?.extras?.get(DEVICE_MODE_KEY) as String?
    }
    private val deviceNaturalId by lazy {
        intent?.extras?.get(DEVICE_NATURAL_ID_KEY) as? String
            ?: error("Value deviceNaturalId null")
    }
    private val deviceTypeKey by lazy {
        intent?.extras?.get(DEVICE_TYPE_KEY) as? String
            ?: error("Value deviceTypeKey null")
    }

    /**
     * Resolved lazily, so the three extras are first read when onCreate touches devicePushState.
     */
    private val viewModel by viewModel<DevicePushSettingsViewModel> {
        parametersOf(deviceMode, deviceNaturalId, deviceTypeKey)
    }

    /**
     * Assigned once in onCreate before collecting starts; it is emptied and refilled on every
     * rebuild.
     */
    private lateinit var itemSettingsLayout: ViewGroup
    /**
     * Assigned only on the first rebuild, which is why the update path checks isInitialized.
     */
    private lateinit var itemStatusBlock: SettingBlockCell
    /**
     * Stays null until the user taps the switch; after that it holds the switch state used to show
     * or hide the block on in-place updates.
     */
    private var allNotify: Boolean? = null
    /**
     * Holds the rows in the same order as the state list, so the update path can look them up by
     * index.
     */
    private val statusItemViews = mutableListOf<View>()
    /**
     * Holds the names from the last rebuild; a different list of names forces the layout to be
     * rebuilt.
     */
    private var previousHumanNames: List<String> = emptyList()
    /**
     * Holds the latest state for the click handlers, so a tap sees current values rather than
     * those from when the row was built.
     */
    private var conditionItems: List<DevicePushConditionsInteractor.UIConditionItem> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val activity = this

        binding.toolbar.setNavigationOnClickListener { onToolbarBackClick(it) }

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        binding.switchView.setOnClickListener { onAllNotifyClick(it) }

        // The SettingLayout goes in as the last child, because childCount is the next free index.
        val _itemSettingLayout = binding.fragment
        val settingLayoutIndex = _itemSettingLayout.childCount
        val settingLayout = SettingLayout(_itemSettingLayout.context)
        _itemSettingLayout.addView(
            settingLayout,
            settingLayoutIndex,
            SettingLayout.paramsWithoutTopPadding
        )
        itemSettingsLayout = settingLayout

        val devicePushState = viewModel.devicePushState
        lifecycleScope.launch {
            // Collecting stops when the activity drops below STARTED and starts again on return,
            // so the latest state is rendered again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                devicePushState.collect { state ->
                    val isNotificationsEnabled =
                        state.any { it.humanValue != DevicePushConditionsInteractor.DevicePushStateValues.Off.toHumanName() }

                    activity.conditionItems = state

                    val humanNames = state.map { it.humanName }
                    // For example, names [A, B] followed by [A, B] only update texts, while [A, B,
                    // C] rebuilds; an empty state always takes the update path, which then loops
                    // over nothing.
                    if (state.isNotEmpty() && activity.previousHumanNames != humanNames) {
                        activity.previousHumanNames = humanNames

                        // Both are cleared together so that indexes in statusItemViews keep
                        // matching the rows in the new layout.
                        statusItemViews.clear()
                        itemSettingsLayout.removeAllViews()
                        with(itemSettingsLayout as SettingLayout) {
                            val groupStatus = getString(R.string.device_status)
                            val mainTextPadding = with(AndroidUtils) { ValsavoApplication.context.px(ThemeR.dimen.spacing_xxl) }
                            val firstMargin = with(AndroidUtils) { ValsavoApplication.context.px(ThemeR.dimen.spacing_md) }
                            val lastMargin = with(AndroidUtils) { ValsavoApplication.context.px(ThemeR.dimen.spacing_md) }
                            val margin = with(AndroidUtils) { ValsavoApplication.context.px(ThemeR.dimen.spacing_xs) }
                            val m = with(AndroidUtils) { ValsavoApplication.context.px(ThemeR.dimen.spacing_md) }
                            val inTopMargin = with(AndroidUtils) { ValsavoApplication.context.px(ThemeR.dimen.spacing_md) }
                            // The header is created only for a non-blank title, so the cell can
                            // receive a null header.
                            val headerStatus = groupStatus.takeIf { it.isNotBlank() }?.let {
                                BlockHeaderItem(context, tTop = inTopMargin).apply {
                                    setMainText(it)
                                }.also { addView(it, BlockHeaderItem.params) }
                            }

                            itemStatusBlock = SettingBlockCell(context, headerStatus, false, true).also {
                                addView(it, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                                    val topMargin = if (groupStatus.isNotEmpty()) {
                                        with(AndroidUtils) { ValsavoApplication.context.px(ThemeR.dimen.spacing_xs) }
                                    } else {
                                        mainTextPadding
                                    }
                                    // marginStart and marginEnd then replace the left and right
                                    // values by layout direction; both are spacing_md.
                                    setMargins(lastMargin, topMargin, firstMargin, margin)
                                    marginStart = firstMargin
                                    marginEnd = lastMargin
                                })
                                // Dividers go between the existing children; each insert shifts the later indices by one
                                val childViewCount = it.children.count()
                                var dividerOffset = 1
                                it.children.forEachIndexed { index, _ ->
                                    if (index < childViewCount - 1) {
                                        it.addView(DividerCell(context), index + dividerOffset)
                                        dividerOffset++
                                    }
                                }

                                // Each state item becomes one row, and its index is captured for
                                // the click handler.
                                state.forEachIndexed { index, item ->
                                    it.addSingleArrowItem(
                                        mainText = item.humanName,
                                        secondText = item.humanValue
                                    ).also { v ->
                                        it.addDividerForView(v)

                                        statusItemViews.add(v)

                                        v.setOnClickListener {
                                            // The item is read again at tap time, and the tap does
                                            // nothing if the list no longer has this index.
                                            val current = conditionItems.getOrNull(index) ?: return@setOnClickListener
                                            PushSettingsValueBottomSheetDialog({
                                                // The chosen value is sent with the key of whatever
                                                // item holds this index when the choice is made.
                                                conditionItems.getOrNull(index)?.let { c -> viewModel.setConditionValue(c.key, it) }
                                            }, current.value).apply {
                                                show(supportFragmentManager, "PushSettingsValueBottomSheetDialog")
                                            }
                                        }
                                    }
                                }
                            }
                            // On a rebuild the block follows the state, not the last switch tap.
                            itemStatusBlock.visibility = if (isNotificationsEnabled) View.VISIBLE else View.GONE
                        }
                    } else {
                        // Same names mean the same rows, so only the value text of each row is
                        // rewritten, matched by position.
                        state.forEachIndexed { index, item ->
                            (statusItemViews[index] as SingleArrowItem).setSecondText(item.humanValue)
                        }

                        // Only after a switch tap does the block follow allNotify here; otherwise
                        // its earlier visibility stays.
                        if (::itemStatusBlock.isInitialized) allNotify?.let {
                            itemStatusBlock.visibility = if (it) View.VISIBLE else View.GONE
                        }
                    }

                    // The switch row appears once the first state arrives, and its checked state
                    // always follows the latest state.
                    binding.allswitch.visibility = View.VISIBLE
                    binding.switchView.isChecked = isNotificationsEnabled
                }
            }
        }
    }

    private fun onAllNotifyClick(view: View) {
        // By the time the click listener runs, the switch has already toggled, so isChecked is the
        // new value.
        viewModel.setAllNotify(binding.switchView.isChecked)

        allNotify = binding.switchView.isChecked
    }

    override fun hasModalWindowMode(): Boolean = true
    override fun hasFlatModalWindowMode(): Boolean = true

    /**
     * Returns the same callback registered with the dispatcher in onCreate, so system back and
     * toolbar back both just finish.
     */
    override fun getOnBackPressedCallback(): OnBackPressedCallback = onBackPressedCallback
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    private fun onToolbarBackClick(view: View) {
        finish()
    }

    companion object {
        /**
         * Keys for the intent extras read by the three lazy properties above.
         */
        private const val DEVICE_MODE_KEY = "deviceModeKey"
        private const val DEVICE_NATURAL_ID_KEY = "deviceNaturalIdKey"
        private const val DEVICE_TYPE_KEY = "deviceTypeKey"
    }
}
