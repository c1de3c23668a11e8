/*
 * Builds a roller settings screen entirely in code and keeps it in step with
 * RollerSettingsViewModel. onCreate sets the content view, registers the back callback, lets
 * initUI add three sections (move direction, reverse direction, open percent) to a SettingLayout,
 * and then starts the state collectors. Taps on check items and the switch call view model
 * methods, while flows from the view model push values back into those same views. The collectors
 * write to lateinit views that initUI creates, so initUI must run first.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.activity.OnBackPressedCallback
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ActivityRollerSettingsBinding
import com.valsavo.client.modules.settings.device.InfoBottomSheetFragment
import com.valsavo.client.modules.settings.device.InfoType
import com.valsavo.client.strings.R
import com.valsavo.client.theme.R as ThemeR
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.CheckItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.SettingsToolbarHeader
import com.valsavo.client.ui.SwitchItem
import com.valsavo.client.ui.addCheckItem
import com.valsavo.client.ui.addSwitchItem
import com.valsavo.client.ui.isBottomSheet
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.argNotNull

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class RollerSettingsActivity : BaseActivity() {

    /**
     * Inflated by the delegate; onCreate passes binding.root to setContentView and builds the
     * screen inside binding.rootFr.
     */
    private val binding: ActivityRollerSettingsBinding by viewBinding(CreateMethod.INFLATE)
    /**
     * naturalId, houseId and deviceMode are read through argNotNull under these keys and passed to
     * the view model factory in this order through parametersOf.
     */
    private val naturalId: String by argNotNull("naturalId")
    private val houseId: Int by argNotNull("houseId")
    private val deviceMode: String by argNotNull("deviceModeKey")
    private val viewModel: RollerSettingsViewModel by viewModel { parametersOf(naturalId, houseId, deviceMode) }

    /**
     * These views are assigned only in initUI; touching any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var stateReverseRollerDirection: SwitchItem
    private lateinit var stateReverseRollerDirectionBlockCell: SettingBlockCell
    private lateinit var checkIsVerticalMove: CheckItem
    private lateinit var checkIsHorizontalMove: CheckItem
    private lateinit var checkIsOpen100: CheckItem
    private lateinit var checkIsOpen0: CheckItem

    /**
     * Null means no value yet and leaves both items as they are; otherwise the pair is mutually
     * exclusive, so true checks vertical and unchecks horizontal, and false does the reverse.
     */
    private fun applyVerticalMove(isVerticalMove: Boolean?) {
        if (isVerticalMove == null) return

        checkIsVerticalMove.setChecked(isVerticalMove)
        checkIsHorizontalMove.setChecked(!isVerticalMove)
    }

    /**
     * True checks the 0% item and unchecks the 100% item, and false does the reverse; null changes
     * nothing.
     */
    private fun applyOpenPercent(isOpenZeroPercent: Boolean?) {
        if (isOpenZeroPercent == null) return

        checkIsOpen0.setChecked(isOpenZeroPercent)
        checkIsOpen100.setChecked(!isOpenZeroPercent)
    }

    private fun initStateDirectionMove() {
        // The flow is fetched once, outside the coroutine; repeatOnLifecycle starts collecting
        // each time the activity reaches STARTED and cancels when it drops below, so the views are
        // only updated while the screen is started.
        val verticalDirectionMove = viewModel.isVerticalDirectionMove()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                verticalDirectionMove.collect {
                    applyVerticalMove(isVerticalMove = it)
                }
            }
        }
    }

    private fun initStateOpenPercent() {
        val openZeroPercent = viewModel.isOpenZeroPercent()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                openZeroPercent.collect {
                    applyOpenPercent(isOpenZeroPercent = it)
                }
            }
        }
    }

    /**
     * Uses two separate launches because collect suspends until its flow completes; a second
     * collect in the same block would not start until the first one ended.
     */
    private fun initStateRollerDirectionReversedUI() {
        val rollerDirectionReversedAvailable = viewModel.getRollerDirectionReversedAvailable()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                rollerDirectionReversedAvailable.collect {
                    // Both null and false hide the whole reverse-direction block; only true shows
                    // it.
                    stateReverseRollerDirectionBlockCell.isVisible = it == true
                }
            }
        }
        val rollerDirectionReversed = viewModel.isRollerDirectionReversed()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                rollerDirectionReversed.collect {
                    // Null is skipped so the switch keeps its last state.
                    if (it != null) {
                        // If this assignment reaches the switch's checked-change listener, the
                        // button is not pressed, so the isPressed guard there keeps the value from
                        // being sent back to the view model.
                        stateReverseRollerDirection.checked = it
                    }
                }
            }
        }
    }

    /**
     * Must be called after initUI, because every collector writes to views that initUI creates.
     */
    private fun observeStates() {
        initStateDirectionMove()
        initStateOpenPercent()
        initStateRollerDirectionReversedUI()
    }

    /**
     * Each of the three sections follows the same steps: an optional header item, a
     * SettingBlockCell with margins, its items and dividers between the items. Sections appear in
     * the order they are added to settingLayout.
     */
    private fun initUI(rootLayout: FrameLayout) {
        val settingLayout = SettingLayout(rootLayout.context)
        // Adding at index childCount puts the settings layout after anything already inside
        // rootFr.
        rootLayout.addView(settingLayout, rootLayout.childCount, SettingLayout.params)

        val title = getString(R.string.roller_settings)
        val isBottomSheet = (this@RollerSettingsActivity).isBottomSheet()
        // The header's back button goes through the dispatcher, so it reaches
        // onBackPressedCallback exactly as the system back does.
        val onHeaderBack = View.OnClickListener { onBackPressedDispatcher.onBackPressed() }

        val header = SettingsToolbarHeader(settingLayout.context)
        header.setTitle(title)
        header.setBackButton(onHeaderBack)
        settingLayout.addView(header)

        // Outside bottom-sheet mode the toolbar wraps its content height and shows its title
        // uncentered.
        if (!isBottomSheet) {
            header.binding.toolbar.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            header.binding.toolbar.setTitleCentered(false)
        }

        val sectionHeader = getString(R.string.direction_move)
        val defaultTopMargin = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xxl)
        val sectionMarginStart = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
        val sectionMarginEnd = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
        val sectionMarginBottom = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs)
        val headerPaddingStart = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
        val headerPaddingEnd = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)

        // A blank header text adds no header view, and the block is then built with a null header.
        val sectionHeaderItem = if (sectionHeader.isNotBlank()) {
            BlockHeaderItem(
                settingLayout.context,
                tLeft = headerPaddingStart,
                tRight = headerPaddingEnd
            ).also {
                it.setMainText(sectionHeader)
                settingLayout.addView(it, BlockHeaderItem.params)
            }
        } else {
            null
        }

        val directionMoveBlock = SettingBlockCell(settingLayout.context, sectionHeaderItem, false, true)
        val directionMoveParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // setMargins takes left, top, right and bottom; the marginStart and marginEnd set
            // below take precedence over left and right once the layout direction is resolved, and
            // both use spacing_md here.
            setMargins(
                sectionMarginEnd,
                if (sectionHeader.isNotEmpty()) {
                    AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs)
                } else {
                    defaultTopMargin
                },
                sectionMarginStart,
                sectionMarginBottom
            )
            marginStart = sectionMarginStart
            marginEnd = sectionMarginEnd
        }
        settingLayout.addView(directionMoveBlock, directionMoveParams)

        checkIsVerticalMove = directionMoveBlock.addCheckItem(getString(R.string.direction_move_vertical))
        // The click only reports the choice; the check marks themselves change when
        // isVerticalDirectionMove emits and applyVerticalMove runs.
        checkIsVerticalMove.setOnClickListener {
            viewModel.changeDirectionMove(true)
        }
        checkIsHorizontalMove = directionMoveBlock.addCheckItem(getString(R.string.direction_move_horizontal))
        checkIsHorizontalMove.setOnClickListener {
            viewModel.changeDirectionMove(false)
        }

        // Insert a divider between each pair of neighbouring items
        val directionMoveCount = directionMoveBlock.children.count()
        // The count is read before any divider is added, and the offset moves each insert past the
        // items and dividers already placed. If the block holds just the two check items, count is
        // 2, index 0 inserts a divider at position 1, and no later index is below 1, which gives
        // item, divider, item.
        var directionMoveOffset = 1
        directionMoveBlock.children.forEachIndexed { index, _ ->
            if (index < directionMoveCount - 1) {
                directionMoveBlock.addView(DividerCell(settingLayout.context), index + directionMoveOffset)
                directionMoveOffset++
            }
        }

        // An empty header means no header item is made and the block gets the spacing_xxl top
        // margin.
        val reverseSectionHeader = ""
        val reverseDefaultTopMargin = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xxl)
        val reverseSectionMarginStart = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
        val reverseSectionMarginEnd = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
        val reverseSectionMarginBottom = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs)
        val reverseHeaderPaddingStart = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
        val reverseHeaderPaddingEnd = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)

        val reverseSectionHeaderItem = if (reverseSectionHeader.isNotBlank()) {
            BlockHeaderItem(
                settingLayout.context,
                tLeft = reverseHeaderPaddingStart,
                tRight = reverseHeaderPaddingEnd
            ).also {
                it.setMainText(reverseSectionHeader)
                settingLayout.addView(it, BlockHeaderItem.params)
            }
        } else {
            null
        }

        val reverseDirectionBlock = SettingBlockCell(settingLayout.context, reverseSectionHeaderItem, false, true)
        val reverseDirectionParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(
                reverseSectionMarginEnd,
                if (reverseSectionHeader.isNotEmpty()) {
                    AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs)
                } else {
                    reverseDefaultTopMargin
                },
                reverseSectionMarginStart,
                reverseSectionMarginBottom
            )
            marginStart = reverseSectionMarginStart
            marginEnd = reverseSectionMarginEnd
        }
        settingLayout.addView(reverseDirectionBlock, reverseDirectionParams)

        // The info icon opens InfoBottomSheetFragment for InfoType.ReverseRollerDirection under
        // the tag "InfoBottomSheet".
        stateReverseRollerDirection = reverseDirectionBlock.addSwitchItem(
            mainText = getString(R.string.reverse_roller_direction_title),
            isShowInfoIcon = true,
            infoIconClickListener = {
                val bottomSheetFragment = InfoBottomSheetFragment.newInstance(InfoType.ReverseRollerDirection)
                bottomSheetFragment.show(supportFragmentManager, "InfoBottomSheet")
            },
            checkedChangeListener = { button, isChecked ->
                // Only user-initiated changes are sent to the view model
                if (button.isPressed) {
                    viewModel.setReverseRollerDirection(isChecked)
                }
            }
        )

        // With the single switch the count is 1, so index < 0 never holds and no divider is added.
        val reverseDirectionCount = reverseDirectionBlock.children.count()
        var reverseDirectionOffset = 1
        reverseDirectionBlock.children.forEachIndexed { index, _ ->
            if (index < reverseDirectionCount - 1) {
                reverseDirectionBlock.addView(DividerCell(settingLayout.context), index + reverseDirectionOffset)
                reverseDirectionOffset++
            }
        }
        stateReverseRollerDirectionBlockCell = reverseDirectionBlock
        // The block starts hidden and is shown only when getRollerDirectionReversedAvailable emits
        // true.
        reverseDirectionBlock.isGone = true

        // The open-percent section is built the same way as the direction section, with its own
        // header text.
        val sectionHeader1 = getString(R.string.status_roller_control_curtain)
        val defaultTopMargin1 = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xxl)
        val sectionMarginStart1 = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
        val sectionMarginEnd1 = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
        val sectionMarginBottom1 = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs)
        val headerPaddingStart1 = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
        val headerPaddingEnd1 = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)

        val sectionHeaderItem1 = if (sectionHeader1.isNotBlank()) {
            BlockHeaderItem(
                settingLayout.context,
                tLeft = headerPaddingStart1,
                tRight = headerPaddingEnd1
            ).also {
                it.setMainText(sectionHeader1)
                settingLayout.addView(it, BlockHeaderItem.params)
            }
        } else {
            null
        }

        val openPercentBlock = SettingBlockCell(settingLayout.context, sectionHeaderItem1, false, true)
        val openPercentParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(
                sectionMarginEnd1,
                if (sectionHeader1.isNotEmpty()) {
                    AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs)
                } else {
                    defaultTopMargin1
                },
                sectionMarginStart1,
                sectionMarginBottom1
            )
            marginStart = sectionMarginStart1
            marginEnd = sectionMarginEnd1
        }
        settingLayout.addView(openPercentBlock, openPercentParams)

        // Both items use R.string.percent_0 as their main text and differ only by secondText.
        // Choosing 100% sends false and choosing 0% sends true, which matches applyOpenPercent,
        // where true checks the 0% item.
        checkIsOpen100 = openPercentBlock.addCheckItem(getString(R.string.percent_0), secondText = "100%")
        checkIsOpen100.setOnClickListener {
            viewModel.changeOpenPercent(false)
        }
        checkIsOpen0 = openPercentBlock.addCheckItem(getString(R.string.percent_0), secondText = "0%")
        checkIsOpen0.setOnClickListener {
            viewModel.changeOpenPercent(true)
        }

        // With the two items the count is 2, so one divider is inserted between them.
        val openPercentCount = openPercentBlock.children.count()
        var openPercentOffset = 1
        openPercentBlock.children.forEachIndexed { index, _ ->
            if (index < openPercentCount - 1) {
                openPercentBlock.addView(DividerCell(settingLayout.context), index + openPercentOffset)
                openPercentOffset++
            }
        }
    }

    override fun hasModalWindowMode() = true

    override fun hasFlatModalWindowMode() = true

    /**
     * Returns the same instance that onCreate registers with the dispatcher; the property is
     * initialized when the activity is constructed, before anything calls this method.
     */
    override fun getOnBackPressedCallback(): OnBackPressedCallback = onBackPressedCallback
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back first pops a fragment from the back stack if there is one, and finishes the
            // activity only when the stack is empty.
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            } else {
                finish()
            }
        }
    }

    /**
     * The order matters: the content view must be set before initUI fills binding.rootFr, and
     * initUI must finish before observeStates starts writing to the lateinit views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
        initUI(binding.rootFr)
        observeStates()
    }
}
