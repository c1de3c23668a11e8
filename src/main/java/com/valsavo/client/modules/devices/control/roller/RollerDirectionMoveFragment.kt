/*
 * A bottom sheet where the user picks a vertical or horizontal move direction for a roller device.
 * newInstance stores naturalId, houseId and deviceMode in the arguments, and lazy delegates read
 * them back to build the Koin view model. onViewCreated adds a SettingLayout with a toolbar header
 * and a block holding two check items, then starts collecting isVerticalDirectionMove so that the
 * checks follow the view model. Clicks only report the chosen direction to the view model, and the
 * checks are then set from the values the flow emits.
 */
package com.valsavo.client.modules.devices.control.roller

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BaseBottomSheetFragment
import com.valsavo.client.databinding.BaseBottomSheetContentBinding
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.CheckItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.SettingsToolbarHeader
import com.valsavo.client.ui.addCheckItem
import com.valsavo.client.ui.isBottomSheet
import com.valsavo.client.utils.AndroidUtils
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.R as ThemeR

class RollerDirectionMoveFragment : BaseBottomSheetFragment(null) {

    // With a custom layout the content binding is the first child of the container
    private val bindingDelegate = lazy {
        // requireView means the binding can be used only once the fragment has a view, and the
        // lazy delegate keeps the first binding it makes.
        if (layout != null) {
            BaseBottomSheetContentBinding.bind(
                requireView().findViewById<ViewGroup>(R.id.container).getChildAt(0)
            )
        } else {
            BaseBottomSheetContentBinding.bind(requireView())
        }
    }
    private val binding: BaseBottomSheetContentBinding by bindingDelegate

    private val naturalIdDelegate = lazy {
        // A missing or wrongly typed argument throws IllegalStateException on first access, which
        // happens when the view model is first resolved.
        arguments?.get(NATURAL_ID) as? String ?: throw IllegalStateException("Value naturalId null")
    }
    private val naturalId: String by naturalIdDelegate
    private val houseIdDelegate = lazy {
        arguments?.get(HOUSE_ID) as? Int ?: throw IllegalStateException("Value houseId null")
    }
    private val houseId: Int by houseIdDelegate
    private val deviceModeDelegate = lazy {
        arguments?.get(DEVICE_MODE) as? String ?: throw IllegalStateException("Value deviceMode null")
    }
    private val deviceMode: String by deviceModeDelegate

    /**
     * parametersOf is positional, so the order naturalId, houseId, deviceMode must match the
     * parameters the view model's Koin definition expects.
     */
    private val viewModelDelegate = viewModel<RollerDirectionMoveFragmentViewModel> { parametersOf(naturalId, houseId, deviceMode) }
    val viewModel: RollerDirectionMoveFragmentViewModel by viewModelDelegate

    private lateinit var checkIsVerticalMove: CheckItem
    private lateinit var checkIsHorizontalMove: CheckItem

    private fun initStateDirectionMove() {
        lifecycleScope.launch {
            // Collection is cancelled when the fragment stops and restarts on each return to
            // STARTED, so the checks are set again from the flow after the fragment becomes
            // visible again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isVerticalDirectionMove.collect { isVertical ->
                    updateDirectionChecks(isVertical)
                }
            }
        }
    }

    /**
     * Keeps the two checks opposite: true checks vertical and unchecks horizontal, and false does
     * the reverse. A null value leaves both checks as they are.
     */
    internal fun updateDirectionChecks(isVertical: Boolean?) {
        isVertical?.let {
            checkIsVerticalMove.setChecked(it)
            checkIsHorizontalMove.setChecked(!it)
        }
    }

    private fun onBackClick(view: View) {
        dismiss()
    }

    /**
     * Does not set a check directly; the checks are updated through updateDirectionChecks when the
     * view model's flow emits.
     */
    private fun onVerticalMoveClick(view: View) {
        viewModel.changeDirectionMove(true)
    }

    private fun onHorizontalMoveClick(view: View) {
        viewModel.changeDirectionMove(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.container.apply {
            // Taking the current child count as the insert index places the new SettingLayout
            // after any children the container already has.
            val index = childCount
            val paramsLayout = SettingLayout.params
            addView(SettingLayout(context).apply {

                val title = getString(StringsR.string.direction_move)
                val bottomSheet = isBottomSheet()
                addView(SettingsToolbarHeader(context).apply {
                    setTitle(title)
                    setBackButton { view -> onBackClick(view) }
                }.also {
                    // Outside a bottom sheet, the toolbar wraps its content and the title is not
                    // centred.
                    if (!bottomSheet) {
                        it.binding.toolbar.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        it.binding.toolbar.setTitleCentered(false)
                    }
                })

                val paddingTop = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xxl)
                val paddingBottom = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
                val paddingHorizontal = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
                val paddingVertical = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs)
                val sideSpacing = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)

                val headerText = ""
                // With headerText empty, headerItem is null, no BlockHeaderItem is added and the
                // cell's top margin is spacing_xxl instead of spacing_xs.
                val headerItem = if (headerText.isNotBlank()) {
                    BlockHeaderItem(context, 0, sideSpacing, sideSpacing, 0, false, false, true).also {
                        it.setMainText(headerText)
                        addView(it, BlockHeaderItem.params)
                    }
                } else {
                    null
                }
                val settingBlockCell = SettingBlockCell(context, headerItem, false, true)
                val paramsCell = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Margins are in pixels: top is spacing_xxl here, bottom is spacing_xs, and
                    // the start and end margins set next are both spacing_md.
                    setMargins(paddingBottom, if (headerText.isNotEmpty()) {
                        AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs)
                    } else {
                        paddingTop
                    }, paddingHorizontal, paddingVertical)
                    marginStart = paddingHorizontal
                    marginEnd = paddingBottom
                }
                addView(settingBlockCell, paramsCell)

                val textVertical = getString(StringsR.string.direction_move_vertical)
                checkIsVerticalMove = settingBlockCell.addCheckItem(textVertical).apply {
                    setOnClickListener { view -> onVerticalMoveClick(view) }
                }
                val textHorizontal = getString(StringsR.string.direction_move_horizontal)
                checkIsHorizontalMove = settingBlockCell.addCheckItem(textHorizontal).apply {
                    setOnClickListener { view -> onHorizontalMoveClick(view) }
                }

                // Insert a divider after every original item except the last
                var i = 0
                // Each inserted divider pushes the following items one index later, which
                // dividerOffset accounts for. With the two check items here, childrenCount is 2, a
                // divider goes in at index 1 while i is 0, and the result is vertical, divider,
                // horizontal.
                var dividerOffset = 1
                val childrenCount = settingBlockCell.children.count()
                settingBlockCell.children.forEach {
                    if (i < (childrenCount - 1)) {
                        settingBlockCell.addView(DividerCell(context), i + dividerOffset)
                        dividerOffset++
                    }
                    i++
                }
            }, index, paramsLayout)
        }

        // Must run after both lateinit check items are assigned, because an emission calls
        // updateDirectionChecks, which reads them.
        initStateDirectionMove()
    }

    companion object {

        const val TAG = "RollerDirectionMoveFragment"

        const val NATURAL_ID = "naturalId"
        const val HOUSE_ID = "houseId"
        const val DEVICE_MODE = "deviceMode"

        /**
         * The keys and types match the lazy readers, and houseId goes in with putInt so the Int
         * cast in houseIdDelegate succeeds.
         */
        fun newInstance(naturalId: String, houseId: Int, deviceMode: String): RollerDirectionMoveFragment {
            return RollerDirectionMoveFragment().apply {
                arguments = Bundle().apply {
                    putString(NATURAL_ID, naturalId)
                    putInt(HOUSE_ID, houseId)
                    putString(DEVICE_MODE, deviceMode)
                }
            }
        }
    }

}
