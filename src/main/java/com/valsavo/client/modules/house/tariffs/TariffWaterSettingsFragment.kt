/*
 * Shows a water-tariff settings screen: a currency row plus hot and cold water price rows, built
 * in code inside the fragment's container. onViewCreated drives everything in order. It first
 * reads the currency, then builds the views, then sends the locally stored tariff to the server
 * and loads the stored prices into the rows. It attaches click handlers only when the active
 * house's owner check passes, and finally hides one water block according to the fragment
 * argument. Price rows open an edit dialog, and the currency row replaces this screen with a
 * currency chooser in the parent fragment manager.
 */
package com.valsavo.client.modules.house.tariffs

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.api.apis.TariffApi
import com.valsavo.client.base.entities_utils.isOwner
import com.valsavo.client.base.mvp.BaseFragmentMvp
import com.valsavo.client.base.mvp.IPresenter
import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.database.dao.TariffDaoWater
import com.valsavo.client.database.entities.StatisticTariff
import com.valsavo.client.databinding.DialogEditTariffValueBinding
import com.valsavo.client.databinding.FragmentTariffElSettingsBinding
import com.valsavo.client.modules.main_screens.statistics.tariffs.StatisticTariffsPresenter
import com.valsavo.client.modules.main_screens.statistics.tariffs.StatisticTariffsView
import com.valsavo.client.modules.statistics.StatisticWaterTariffRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.BottomSheetSharedTransition
import com.valsavo.client.ui.ComplexItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.SettingsToolbarHeader
import com.valsavo.client.ui.addComplexItem
import com.valsavo.client.ui.isBottomSheet
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.coroutines.launchAndRepeatWithViewLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.R as ThemeR

class TariffWaterSettingsFragment :
    BaseFragmentMvp(R.layout.fragment_tariff_el_settings),
    FragmentManager.OnBackStackChangedListener,
    StatisticTariffsView {

    /**
     * WATER_TARIFF_TYPE_KEY names the argument that updateBlockVisibility reads. HOT_WATER_TARIFF
     * and COLD_WATER_TARIFF select a single block; any other value shows both.
     */
    companion object {
        const val TAG = "TariffWaterSettingsFragment"
        /**
         * Initial text of both price rows, shown until stored prices are written over it.
         */
        private const val DEFAULT_PRICE_WATER = "0"

        const val WATER_TARIFF_TYPE_KEY = "waterTariffType"
        const val HOT_WATER_TARIFF = "hotWaterTariff"
        const val COLD_WATER_TARIFF = "coldWaterTariff"
        private const val ALL_WATER_TARIFF = "allWaterTariff"

        /**
         * A null waterType is stored as ALL_WATER_TARIFF, so a plain newInstance() shows both the
         * hot and cold blocks.
         */
        fun newInstance(waterType: String? = null): TariffWaterSettingsFragment {
            return TariffWaterSettingsFragment().apply {
                arguments = Bundle().apply {
                    putString(
                        WATER_TARIFF_TYPE_KEY,
                        waterType ?: ALL_WATER_TARIFF
                    )
                }
            }
        }
    }

    private val binding by viewBinding<FragmentTariffElSettingsBinding>()
    /**
     * Assigned only at the very end of setupSettingsViews.
     */
    private var settingsContainer: ViewGroup? = null
    /**
     * This and the following lateinit fields are assigned in setupSettingsViews. Any use before
     * that call, such as setClickListeners, updateBlockVisibility or applyWaterPrices, throws.
     */
    private lateinit var itemWaterHotBlock: SettingBlockCell
    private lateinit var itemWaterColdBlock: SettingBlockCell
    private lateinit var itemMoneyCurrency: ComplexItem
    internal lateinit var itemPriceHotWater: ComplexItem
    internal lateinit var itemPriceColdWater: ComplexItem
    private lateinit var presenter: StatisticTariffsPresenter
    internal val houseManager: HouseManager by Di.inject()
    internal val tariffDao: TariffDaoWater by Di.inject()
    /**
     * Empty until onViewCreated fills it. setupSettingsViews must run after that so the currency
     * row and price suffixes are not blank.
     */
    private var currencyCode: String = ""
    private var currencySymbolWithSpace: String = ""
    /**
     * Written by two coroutines in onViewCreated and read synchronously by setupSettingsViews for
     * the blocks' isClickable.
     */
    private var isOwner = false

    /**
     * Builds and shows a dialog prefilled with the row's current price. Saving writes the new text
     * only into the row's third text; this method does not call the DAO or the server.
     */
    private fun showEditTariffDialog(itemToSetValue: ComplexItem, isHot: Boolean = false) {
        val dialogView =
            View.inflate(context, R.layout.dialog_edit_tariff_value, null)
        val viewBinding = DialogEditTariffValueBinding.bind(dialogView)
        viewBinding.dialogEditText.let {
            // Caps the typed value at 15 characters.
            it.filters = arrayOf(InputFilter.LengthFilter(15))
            it.setText(itemToSetValue.binding.thirdText.text.toString())
            val position = it.selectionEnd
            it.setSelection(position)
            it.requestFocus()
        }

        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(StringsR.string.tariffs_title_dialog)
            .setNegativeButton(
                StringsR.string.cancel
            ) { di, i ->
                di.dismiss()
            }
            .setPositiveButton(
                getString(StringsR.string.save)
            ) { di, _ ->
                viewBinding.dialogEditText.let {
                    // Input such as ".5" is ignored: the row keeps its old value.
                    if (it.text?.startsWith(".") == true) return@let
                    // Empty input leaves the row unchanged and just dismisses the dialog.
                    if (it.text.isNullOrEmpty()) {
                        di?.dismiss()
                    } else {
                        lifecycleScope.launch {
                            itemToSetValue.setThirdText(it.text.toString())
                        }
                    }
                }
            }
            .create()
        // The view is attached after create() and before show(), so the edit text is part of the
        // shown dialog.
        dialog.setView(viewBinding.root)
        // Asks for the keyboard to open with the dialog, matching the requestFocus above.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog.show()

        // getButton only returns the buttons after show(), so this styling has to follow it. Both
        // buttons drop the all-caps transformation and use the same pixel text size.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).let { button ->
            button.transformationMethod = null
            button.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                button.resources.getDimension(ThemeR.dimen.text_size_pre_medium)
            )
        }
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).let { button ->
            button.transformationMethod = null
            button.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                button.resources.getDimension(ThemeR.dimen.text_size_pre_medium)
            )
        }
    }

    /**
     * Appends one SettingLayout to the container and fills it top to bottom. The order is: toolbar
     * header, currency header and block, hot water header and block, cold water header and block.
     * Each block follows the same recipe. An optional header is added only when its title is not
     * blank. The block gets margins whose top is spacing_xs under a title, or spacing_xxl without
     * one. The block then receives one complex item, takes isOwner as its clickable flag, and gets
     * dividers between its children.
     */
    private fun setupSettingsViews() {
        val container = binding.tariffElSettingsContainer
        // Inserting at the current child count places the new layout after any views already in
        // the container.
        val startIndex = container.childCount
        val toolBarLayout = SettingLayout(container.context)
        container.addView(
            toolBarLayout,
            startIndex,
            SettingLayout.paramsWithoutTopPadding
        )
        val titleText = getString(StringsR.string.tariffs_title_water_supply)

        val toolBarHeader = SettingsToolbarHeader(toolBarLayout.context)
        toolBarHeader.setTitle(titleText)
        val isBottomSheet = isBottomSheet()
        // Back from the header delegates to the parent TariffSettingsFragment; with any other
        // parent it does nothing.
        toolBarHeader.setBackButton {
            onBackClicked()
        }
        toolBarLayout.addView(toolBarHeader)
        // Outside a bottom sheet the toolbar shrinks to its content height and its title is not
        // centered.
        if (!isBottomSheet) {
            toolBarHeader.binding.toolbar.layoutParams.height = WRAP_CONTENT
            toolBarHeader.binding.toolbar.setTitleCentered(false)
        }


        //Валюта
        val currencyBlockTitle =
            toolBarLayout.resources.getString(StringsR.string.title_money_currency)

        val paddingLeft40 = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xxl)
        val paddingLeft16 = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
        val paddingRight16 = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
        val paddingRight8 = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs)
        val headerMarginStart = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
        val headerMarginEnd = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)

        //HEADER AND CONTAINER
        var headerCurrency: BlockHeaderItem? = null
        if (currencyBlockTitle.isNotBlank()) {
            headerCurrency = BlockHeaderItem(
                context = toolBarLayout.context,
                tLeft = headerMarginStart,
                tRight = headerMarginEnd
            )
            headerCurrency.setMainText(currencyBlockTitle)
            toolBarLayout.addView(headerCurrency, BlockHeaderItem.params)
        }

        val currentCurrencyBlock =
            SettingBlockCell(toolBarLayout.context, headerCurrency, false, true)
        val layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        // setMargins takes left, top, right and bottom in that order. marginStart and marginEnd
        // are then set so the same sides hold in right-to-left layouts.
        layoutParams.setMargins(
            paddingLeft16,
            if (currencyBlockTitle.isNotEmpty()) AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs) else paddingLeft40,
            paddingRight16,
            paddingRight8
        )
        layoutParams.marginStart = paddingLeft16
        layoutParams.marginEnd = paddingRight16
        toolBarLayout.addView(currentCurrencyBlock, layoutParams)

        val currencyTitle =
            currentCurrencyBlock.resources.getString(StringsR.string.title_current_money_currency)
        val itemMoneyCurrency = currentCurrencyBlock.addComplexItem(
            mainText = currencyTitle,
            fourthText = currencyCode
        )
        // Uses isOwner as it stands at this moment. The owner checks in onViewCreated may change
        // the field later without touching this flag.
        currentCurrencyBlock.isClickable = isOwner
        this.itemMoneyCurrency = itemMoneyCurrency

        // Each inserted divider shifts the positions of the following children
        val countItems = currentCurrencyBlock.children.count()
        // Worked example with three children A, B, C. At index 0 a divider goes to position 1,
        // giving A D B C with offset 2. At index 1 a divider goes to 1 + 2 = 3, giving A D B D C.
        // Later indices fail the countItems - 1 test, so no trailing divider is added and a single
        // child gets none.
        var dividerOffset = 1
        for ((index, _) in currentCurrencyBlock.children.withIndex()) {
            if (index < (countItems - 1)) {
                val divider = DividerCell(toolBarLayout.context)
                currentCurrencyBlock.addView(divider, index + dividerOffset)
                dividerOffset++
            }
        }


        val titleBlockHotWater =
            getString(StringsR.string.water_hot)

        //Горячая вода
        //HEADER AND CONTAINER
        var headerHotWater: BlockHeaderItem? = null
        val paddingLeftAmount40 = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xxl)
        val paddingLeftAmount16 = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
        val paddingRightAmount16 = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
        val paddingRightAmount8 = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs)
        val containerMarginStart = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
        val containerMarginEnd = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
        if (titleBlockHotWater.isNotBlank()) {
            headerHotWater = BlockHeaderItem(
                context = toolBarLayout.context,
                tLeft = containerMarginStart,
                tRight = containerMarginEnd,
            )
            headerHotWater.setMainText(titleBlockHotWater)
            toolBarLayout.addView(headerHotWater, BlockHeaderItem.params)
        }
        val PriceHotWaterBlock =
            SettingBlockCell(toolBarLayout.context, headerHotWater, false, true)
        val layoutParamsAmount = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        layoutParamsAmount.setMargins(
            paddingLeftAmount16,
            if (titleBlockHotWater.isNotEmpty()) AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs) else paddingLeftAmount40,
            paddingRightAmount16,
            paddingRightAmount8
        )
        layoutParamsAmount.marginStart = paddingLeftAmount16
        layoutParamsAmount.marginEnd = paddingRightAmount16
        toolBarLayout.addView(PriceHotWaterBlock, layoutParamsAmount)

        val currencyTitleHotWater =
            PriceHotWaterBlock.resources.getString(StringsR.string.title_hot_cost)
        // The price shows DEFAULT_PRICE_WATER followed by the space-prefixed currency symbol until
        // stored prices arrive.
        val itemPriceHotWater = PriceHotWaterBlock.addComplexItem(
            mainText = currencyTitleHotWater,
            thirdText = DEFAULT_PRICE_WATER, // set default price
            fourthText = currencySymbolWithSpace,
        )
        PriceHotWaterBlock.isClickable = isOwner
        this.itemPriceHotWater = itemPriceHotWater

        val countItemsHotWater = PriceHotWaterBlock.children.count()
        var dividerOffsetHotWater = 1
        for ((index, _) in PriceHotWaterBlock.children.withIndex()) {
            if (index < (countItemsHotWater - 1)) {
                val divider = DividerCell(toolBarLayout.context)
                PriceHotWaterBlock.addView(
                    divider,
                    index + dividerOffsetHotWater
                )
                dividerOffsetHotWater++
            }
        }
        // Kept so updateBlockVisibility can hide or show the whole hot water block.
        itemWaterHotBlock = PriceHotWaterBlock

        //Холодная вода
        val titleBlockColdWater =
            getString(StringsR.string.water_cold)
        //HEADER AND CONTAINER
        var headerColdWater: BlockHeaderItem? = null
        val paddingLeftHot40 = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xxl)
        val paddingLeftHot16 = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
        val paddingRightHot16 = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
        val paddingRightHot8 = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs)
        val containerMarginStartHot = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
        val containerMarginEndHot = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
        if (titleBlockColdWater.isNotBlank()) {
            headerColdWater = BlockHeaderItem(
                context = toolBarLayout.context,
                tLeft = containerMarginStartHot,
                tRight = containerMarginEndHot
            )
            headerColdWater.setMainText(titleBlockColdWater)
            toolBarLayout.addView(headerColdWater, BlockHeaderItem.params)
        }
        val PriceColdWaterBlock =
            SettingBlockCell(toolBarLayout.context, headerColdWater, false, true)
        val layoutParamsColdWater = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        layoutParamsColdWater.setMargins(
            paddingLeftHot16,
            if (titleBlockColdWater.isNotEmpty()) AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs) else paddingLeftHot40,
            paddingRightHot16,
            paddingRightHot8
        )

        layoutParamsColdWater.marginStart = paddingLeftHot16
        layoutParamsColdWater.marginEnd = paddingRightHot16
        toolBarLayout.addView(PriceColdWaterBlock, layoutParamsColdWater)

        val currencyTitleColdWater =
            PriceColdWaterBlock.resources.getString(StringsR.string.title_cold_cost)
        val itemPriceColdWater = PriceColdWaterBlock.addComplexItem(
            mainText = currencyTitleColdWater,
            thirdText = DEFAULT_PRICE_WATER, // set default price
            fourthText = currencySymbolWithSpace,
        )
        PriceColdWaterBlock.isClickable = isOwner
        this.itemPriceColdWater = itemPriceColdWater

        val countItemsColdWater = PriceColdWaterBlock.children.count()
        var dividerOffsetColdWater = 1
        for ((index, _) in PriceColdWaterBlock.children.withIndex()) {
            if (index < (countItemsColdWater - 1)) {
                val divider = DividerCell(toolBarLayout.context)
                PriceColdWaterBlock.addView(
                    divider,
                    index + dividerOffsetColdWater
                )
                dividerOffsetColdWater++
            }
        }
        // Kept so updateBlockVisibility can hide or show the whole cold water block.
        itemWaterColdBlock = PriceColdWaterBlock

        settingsContainer = container
    }

    private fun onBackClicked() {
        val parentTariffFragment = parentFragment as? TariffSettingsFragment
        parentTariffFragment?.onBackPressed()
    }

    /**
     * Tags the view of the first fragment in the parent manager with the shared-element name that
     * openCurrencyChoice uses. requireView throws if that fragment has no view.
     */
    private fun setParentTransitionName() {
        val parentFragment = parentFragmentManager.fragments[0]
        val view = parentFragment.requireView()
        view.transitionName = "transitionTariff"
    }

    /**
     * Writes the cold price and then the hot price from server data into the rows. The item fields
     * must already be set.
     */
    internal fun applyWaterPrices(data: TariffApi.WaterStatisticData) {
        itemPriceColdWater.setThirdText(data.cold_price.toString())
        itemPriceHotWater.setThirdText(data.hot_price.toString())
    }

    /**
     * Replaces this screen in R.id.container with ChoiceMoneyCurrency and animates the tagged
     * parent view as the shared element. The entry is added to the back stack under
     * "tariff_settings", so back returns here.
     */
    private fun openCurrencyChoice() {
        val fragment = ChoiceMoneyCurrency()
        parentFragmentManager.commit {
            //add transition
            val parentFragment = parentFragmentManager.fragments[0]
            val view = parentFragment.requireView()
            view.transitionName = "transitionTariff"
            addSharedElement(view, view.transitionName)
            //add transition fragment
            setReorderingAllowed(true)
            fragment.sharedElementEnterTransition = BottomSheetSharedTransition()
            replace(R.id.container, fragment, "ChoiceMoneyCurrency")
            addToBackStack("tariff_settings")
        }
    }

    /**
     * A null, all-water or unknown type falls through to else and shows both blocks.
     */
    private fun updateBlockVisibility(tariffType: String?) {
        when (tariffType) {
            COLD_WATER_TARIFF -> {
                itemWaterColdBlock.visibility = View.VISIBLE
                itemWaterHotBlock.visibility = View.GONE
            }

            HOT_WATER_TARIFF -> {
                itemWaterColdBlock.visibility = View.GONE
                itemWaterHotBlock.visibility = View.VISIBLE
            }

            else -> {
                itemWaterColdBlock.visibility = View.VISIBLE
                itemWaterHotBlock.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only the owner branch in onViewCreated calls this, so non-owners get rows without arrows or
     * click handlers.
     */
    private fun setClickListeners() {
        itemMoneyCurrency.setRightIcon(R.drawable.arrow_right)
        itemMoneyCurrency.setOnClickListener {
            openCurrencyChoice()
        }
        itemPriceHotWater.setRightIcon(R.drawable.arrow_right)
        itemPriceHotWater.setOnClickListener {
            showEditTariffDialog(itemPriceHotWater, isHot = true)
        }
        itemPriceColdWater.setRightIcon(R.drawable.arrow_right)
        itemPriceColdWater.setOnClickListener {
            showEditTariffDialog(itemPriceColdWater)
        }
    }

    /**
     * Sends the tariff stored locally for the active house to the server as type "water" with its
     * cold and hot prices. The !! requires an active house with an id. When the DAO has no tariff,
     * nothing is sent.
     */
    private fun updateLocalTariffOnServer(): Job = lifecycleScope.launch {
        val activeHouseId = houseManager.getActiveHouse()?.houseIdV5
        tariffDao.waterTariffByHouseId(activeHouseId!!)?.let { tariff ->
            StatisticWaterTariffRepository.updateWaterTariffsOnServer(
                "water",
                tariff.coldPrice,
                tariff.hotPrice
            )
        }
    }

    /**
     * Reuses a presenter kept in PresentersStorage under viewId and creates a fresh one otherwise.
     * viewId must be non-null here.
     */
    override fun attachPresenter() {
        val storedPresenter = PresentersStorage.getPresenter(viewId!!)
        presenter = if (storedPresenter == null) {
            StatisticTariffsPresenter()
        } else {
            storedPresenter as StatisticTariffsPresenter
        }
    }

    override fun getPresenter(): IPresenter<out MvpView> = presenter

    /**
     * These view callbacks are no-ops on this screen.
     */
    override fun openPeriodPicker(hours: Int, minutes: Int, position: Int) = Unit

    override fun openPriceDialog(price: Double, position: Int) = Unit

    override fun showData(tariffList: List<StatisticTariff>, custom: Boolean) = Unit

    override fun showTimeRangesDialog(typePosition: Int) = Unit

    override fun showError(errorTitle: Int) = Unit

    /**
     * Sets the title on the activity's R.id.toolbar, not on the header this fragment builds.
     */
    fun setTitle(titleId: Int) {
        val toolbar = requireActivity().findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = getString(titleId)
    }

    /**
     * Child 0 of the container is visible only while the child fragment back stack is empty.
     */
    override fun onBackStackChanged() {
        binding.tariffElSettingsContainer[0].isVisible = childFragmentManager.backStackEntryCount == 0
    }

    override fun onPause() {
        super.onPause()
        // Unbinds on every pause.
        presenter.unbind()
    }

    override fun onDestroyView() {
        // Undoes the listener registration made in onViewCreated, so no callback reaches a
        // destroyed view.
        childFragmentManager.removeOnBackStackChangedListener(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Currency values are read before setupSettingsViews, which copies them into the rows.
        currencyCode = TariffCurrencyHelper.getTariffCurrencyCode(requireContext())
        // The leading space separates the symbol from the price in each row's fourth text.
        currencySymbolWithSpace = " " + TariffCurrencyHelper.getTariffCurrencySymbolByCode(
            requireContext(),
            currencyCode
        )

        // The owner check runs on the IO dispatcher and does not block the view setup that
        // follows.
        lifecycleScope.launch(dispatcherIO) {
            val activeHouse = houseManager.requireActiveHouse()
            isOwner = activeHouse.isOwner()
        }

        // Must run before openCurrencyChoice, which looks up the same transition name.
        setParentTransitionName()
        setupSettingsViews()

        childFragmentManager.addOnBackStackChangedListener(this)

        // Runs in lifecycleScope separately from the load below; the two are not ordered relative
        // to each other.
        updateLocalTariffOnServer()
        observeWaterTariffs()

        // Click listeners are attached once the ownership check completes, for owners only.
        launchAndRepeatWithViewLifecycle(Lifecycle.State.CREATED) {
            // Rechecks ownership inside the view lifecycle helper and attaches handlers only for
            // owners.
            isOwner = houseManager.requireActiveHouse().isOwner()
            if (isOwner) {
                setClickListeners()
            }
        }

        // Runs after setupSettingsViews, so both block fields are set.
        val tariffType = arguments?.getString(WATER_TARIFF_TYPE_KEY)
        updateBlockVisibility(tariffType)
    }

    /**
     * Loads the active house's stored tariff and writes the cold and hot prices into the rows. It
     * stops quietly when there is no active house, and the defaults stay when no tariff is stored.
     */
    private fun observeWaterTariffs() {
        launchAndRepeatWithViewLifecycle(Lifecycle.State.CREATED) {
            val activeHouseId = houseManager.getActiveHouse()?.houseIdV5
                ?: return@launchAndRepeatWithViewLifecycle
            tariffDao.waterTariffByHouseId(activeHouseId)?.let { tariff ->
                itemPriceColdWater.setThirdText(tariff.coldPrice.toString())
                itemPriceHotWater.setThirdText(tariff.hotPrice.toString())
            }
        }
    }
}
