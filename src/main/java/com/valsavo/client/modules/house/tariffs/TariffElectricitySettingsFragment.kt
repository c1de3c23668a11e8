package com.valsavo.client.modules.house.tariffs

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.core.view.get
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.entities_utils.isOwner
import com.valsavo.client.base.mvp.BaseFragmentMvp
import com.valsavo.client.base.mvp.IPresenter
import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.base.utils.asDouble
import com.valsavo.client.database.dao.TariffDao
import com.valsavo.client.database.entities.StatisticTariff
import com.valsavo.client.databinding.DialogEditTariffValueBinding
import com.valsavo.client.databinding.FragmentTariffElSettingsBinding
import com.valsavo.client.modules.main_screens.statistics.tariffs.MoneyInputFilter
import com.valsavo.client.modules.main_screens.statistics.tariffs.StatisticTariffsPresenter
import com.valsavo.client.modules.main_screens.statistics.tariffs.StatisticTariffsView
import com.valsavo.client.repositories.devices.iot.devices.StatisticElectricityTariffRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.theme.ThemeRepository
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.BottomSheetSharedTransition
import com.valsavo.client.ui.CheckItem
import com.valsavo.client.ui.ComplexItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.SettingsToolbarHeader
import com.valsavo.client.ui.addCheckItem
import com.valsavo.client.ui.addComplexItem
import com.valsavo.client.ui.isBottomSheet
import com.valsavo.client.ui.view.WrapContentLinearLayoutManager
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.coroutines.launchAndRepeatWithViewLifecycle
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import java.util.Calendar
import java.util.Locale
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.R as ThemeR

/**
 * MVP fragment that also listens to its own child back stack and implements StatisticTariffsView.
 * The view callbacks below have empty bodies, so the values shown on screen come from TariffDao
 * and StatisticElectricityTariffRepository.
 */
class TariffElectricitySettingsFragment : BaseFragmentMvp(R.layout.fragment_tariff_el_settings),
    FragmentManager.OnBackStackChangedListener,
    StatisticTariffsView {
    companion object {
        private const val DEFAULT_PRICE_ELECTRICITY = "0.0"
        /**
         * Start time given to the only single-zone tariff, because that layout has no start item
         * to read.
         */
        private const val DEFAULT_TIME_ELECTRICITY = "00:00"

        /**
         * Takes no arguments; everything the screen shows is read from the active house when the
         * view is created.
         */
        fun newInstance() = TariffElectricitySettingsFragment()
        const val TAG = "TariffElectricitySettingsFragment"
    }

    /**
     * Binds to the view already inflated from the layout passed to the constructor, so it is
     * usable only between onViewCreated and onDestroyView.
     */
    private val binding: FragmentTariffElSettingsBinding by viewBinding(CreateMethod.BIND)

    /**
     * Assigned in attachPresenter; getPresenter and onPause read it, so attachPresenter must run
     * first.
     */
    private lateinit var presenter: StatisticTariffsPresenter
    /**
     * Scratch tariff for the custom-zone chain. showPriceDialog writes its price, then a time
     * picker writes its start and hands this same object to the adapter. It is replaced before
     * each chain so that a row already in the adapter is not edited through it.
     */
    private var currentTariff: StatisticTariff = StatisticTariff()
    /**
     * Clock hour and minute when the fragment was created. Every time picker opens on these, not
     * on the time shown in the item, and this class only reads them.
     */
    internal var currentHour = Calendar.getInstance(Locale.getDefault())[Calendar.HOUR_OF_DAY]
    internal var currentMinute = Calendar.getInstance(Locale.getDefault())[Calendar.MINUTE]

    /**
     * Local tariff table: loadLocalTariffs reads it by house id and saveLocalStatistics rewrites
     * it.
     */
    private val tariffDao: TariffDao by Di.inject()

    /**
     * Supplies the active house, whose id goes into every tariff built here and whose ownership
     * decides whether the screen can be edited.
     */
    private val houseManager: HouseManager by Di.inject()

    /**
     * Per-layout lists. updateStatistics clears one of them and refills it from the item texts
     * before each upload, and saveLocalStatistics writes the list that matches the type.
     */
    internal var singleTariffs: MutableList<StatisticTariff> = mutableListOf()
    internal var tripleTariffs: MutableList<StatisticTariff> = mutableListOf()
    internal var doubleTariffs: MutableList<StatisticTariff> = mutableListOf()

    /**
     * Read and set only through runDelayedTransition. It starts false, so the first visibility
     * switch is not animated and every later one is.
     */
    private var skipAnimation = false

    /**
     * False until the coroutine in onViewCreated has read the active house. The init*View methods
     * read it for clickability and visibility, so they must run after that read, as they do.
     */
    private var isOwner = false

    private var settingsContainer: ViewGroup? = null

    /**
     * The add zone row of the custom layout; its click starts the chain of price dialog, then
     * start time picker. Assigned in initManualZoneView.
     */
    private lateinit var itemManuallyAddZone: ComplexItem

    /**
     * Outer container of the custom layout, shown only while the custom type is selected.
     */
    private lateinit var itemManuallyPriceBlock: ViewGroup

    private lateinit var itemManuallyPriceZone: CheckItem
    private lateinit var itemMoneyCurrency: ComplexItem
    private lateinit var itemOneCostOfKwH: ComplexItem
    /**
     * Outer container switched by setOneBlockVisible. onePriceSetBlock is the block inside it, and
     * its only ComplexItem, the cost, is what updateStatistics reads at index 0.
     */
    private lateinit var itemOnePriceBlock: ViewGroup
    private lateinit var onePriceSetBlock: ViewGroup
    private lateinit var itemOnePriceZone: CheckItem
    /**
     * The three-zone layout has five blocks in this order: first peak, first PoluPeak, second
     * peak, second PoluPeak, night. Each block has its start item at ComplexItem index 0 and its
     * cost at index 1, and the loaders and updateStatistics use this order as tariff indices 0 to
     * 4.
     */
    private lateinit var itemThreeNightCostOfKwH: ComplexItem
    private lateinit var itemThreeNightStart: ComplexItem
    private lateinit var itemThreePeakFirstCostOfKwH: ComplexItem
    private lateinit var itemThreePeakFirstStart: ComplexItem
    private lateinit var itemThreePeakSecondCostOfKwH: ComplexItem
    private lateinit var itemThreePeakSecondStart: ComplexItem
    private lateinit var itemThreePoluPeakFirstCostOfKwH: ComplexItem
    private lateinit var itemThreePoluPeakFirstStart: ComplexItem
    private lateinit var itemThreePoluPeakSecondCostOfKwH: ComplexItem
    private lateinit var itemThreePoluPeakSecondStart: ComplexItem
    /**
     * Outer container for all five three-zone blocks, switched by setThreeBlockVisible.
     */
    private lateinit var itemThreePriceBlock: ViewGroup
    private lateinit var threePriceSetBlockNight: ViewGroup
    private lateinit var threePriceSetBlockOnePeak: ViewGroup
    private lateinit var threePriceSetBlockOnePoluPeak: ViewGroup
    private lateinit var threePriceSetBlockTwoPeak: ViewGroup
    private lateinit var threePriceSetBlockTwoPoluPeak: ViewGroup
    private lateinit var itemThreePriceZone: CheckItem
    /**
     * The two-zone layout is a day block then a night block, tariff indices 0 and 1, each with its
     * start at ComplexItem index 0 and its cost at index 1.
     */
    private lateinit var itemTwoDayCostOfKwH: ComplexItem
    private lateinit var itemTwoDayStart: ComplexItem
    private lateinit var itemTwoNightCostOfKwH: ComplexItem
    private lateinit var itemTwoNightStart: ComplexItem
    private lateinit var itemTwoPriceBlock: ViewGroup
    private lateinit var twoPriceSetBlockDay: ViewGroup
    private lateinit var twoPriceSetBlockNight: ViewGroup
    private lateinit var itemTwoPriceZone: CheckItem
    /**
     * Both are set in onViewCreated before any item is built. The symbol carries a leading space
     * so it sits apart from the price in the cost items' fourth text.
     */
    private var currencyCode = ""
    private var currencySymbol = ""

    // Price dialog first, then the start time of the edited zone, into a fresh StatisticTariff
    // so that the row does not share an object with another row
    internal var tariffsAdapter: StatisticElectricityTariffsAdapter = StatisticElectricityTariffsAdapter() { price, i ->
        currentTariff = StatisticTariff()
        // The adapter passes the row's price as text to preload the dialog, and i reaches
        // showTimeRangePicker as the position of the row that is replaced once the time is picked.
        showPriceDialog(
            price
        ) { _ ->
            showTimeRangePicker(currentHour, currentMinute, i)
        }
    }

    /**
     * Start texts shown before any data loads, and uploaded as they are if never edited. A fresh
     * three-zone layout sends starts 07:00, 10:00, 17:00, 21:00 and 23:00, each at price 0.0.
     */
    private var defaultNightStart = "23:00"
    private var defaultPeakStart = "07:00"
    private var defaultPoluPeakStart = "10:00"

    private var defaultPeakSecondStart = "17:00"
    private var defaultPoluPeakSecondStart = "21:00"

    /**
     * Two-zone defaults: a fresh layout sends day 07:00 and night 23:00, both at price 0.0.
     */
    private var defaultDayStart = "07:00"
    private var defaultTwoNightStart = "23:00"
    /**
     * Built from the creation-time fields with no zero padding, so 9 hours 5 minutes gives 9:5.
     */
    var currentTime: String = "$currentHour:$currentMinute"

    /**
     * Reuses the presenter stored under viewId, or creates a new one if none is stored. viewId
     * must not be null, and a stored presenter of another type makes the cast throw.
     */
    override fun attachPresenter() {
        val presenter = PresentersStorage.getPresenter(viewId!!)
        if (presenter == null) {
            this.presenter = StatisticTariffsPresenter()
        } else {
            this.presenter = presenter as StatisticTariffsPresenter
        }
    }

    override fun getPresenter(): IPresenter<out MvpView> {
        return presenter
    }

    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    /**
     * Removes the listener added in onViewCreated so that it does not outlive the view, since
     * onBackStackChanged reads binding.
     */
    override fun onDestroyView() {
        childFragmentManager.removeOnBackStackChangedListener(this)
        super.onDestroyView()
    }

    /**
     * While this fragment's child back stack holds any entry, the first child of the settings
     * container is hidden; when the count returns to 0 it is shown again.
     */
    override fun onBackStackChanged() {
        binding.tariffElSettingsContainer[0].visibility =
            when (childFragmentManager.backStackEntryCount) {
                0 -> View.VISIBLE
                else -> View.GONE
            }
    }

    /**
     * Gives the root view of the first fragment in the parent manager the same transition name
     * that openCurrencyChoice shares. fragments[0] throws if the parent holds no fragments, and
     * requireView throws if that fragment has no view.
     */
    private fun setTransitionNameToParent() {
        val currentFragment = parentFragmentManager.fragments[0]
        currentFragment.requireView().transitionName = "transitionTariff"
    }

    /**
     * Replaces the parent's container with the currency chooser and shares the first parent
     * fragment's root as the element the bottom-sheet transition animates. Reordering must be
     * allowed for shared-element transitions, and the back-stack entry lets Back return to this
     * screen.
     */
    private fun openCurrencyChoice() {
        val containerFragment = ChoiceMoneyCurrency.newInstance()
        parentFragmentManager.beginTransaction().apply {
            val currentFragment = parentFragmentManager.fragments[0]
            currentFragment.requireView().transitionName = "transitionTariff"

            addSharedElement(currentFragment.requireView(), currentFragment.requireView().transitionName)
            setReorderingAllowed(true)
            containerFragment.sharedElementEnterTransition = BottomSheetSharedTransition()
            replace(R.id.container, containerFragment, "ChoiceMoneyCurrency")
            addToBackStack("tariff_settings")
            commit()
        }
    }

    /**
     * Keeps only ComplexItem children, in layout order, so headers and the DividerCells added by
     * addDividers do not shift indices. In a two- or three-zone block the start is at 0 and the
     * cost at 1; in the one-zone block the cost is at 0.
     */
    private fun getComplexItems(viewGroup: ViewGroup): List<ComplexItem> {
        return viewGroup.children.filterIsInstance<ComplexItem>().toList()
    }

    // Adds an optional block header and a setting block cell with the standard margins
    private fun SettingLayout.addSettingBlock(title: String): SettingBlockCell {
        // With a title, the header sits directly above the cell and the cell's top margin is only
        // spacing_xs. Without one, spacing_xxl separates the cell from what comes before it. A
        // title made only of spaces adds no header but still gets the small margin, because the
        // two checks differ.
        val appContext = ValsavoApplication.context
        val marginTop = AndroidUtils.px(appContext, ThemeR.dimen.spacing_xxl)
        val marginStart = AndroidUtils.px(appContext, ThemeR.dimen.spacing_md)
        val marginEnd = AndroidUtils.px(appContext, ThemeR.dimen.spacing_md)
        val marginBottom = AndroidUtils.px(appContext, ThemeR.dimen.spacing_xs)
        val headerStart = AndroidUtils.px(appContext, ThemeR.dimen.spacing_md)
        val headerEnd = AndroidUtils.px(appContext, ThemeR.dimen.spacing_md)
        val header = if (title.isNotBlank()) {
            BlockHeaderItem(this.context, 0, headerStart, headerEnd, 0, false, false, true).also {
                it.setMainText(title)
                this.addView(it, BlockHeaderItem.params)
            }
        } else {
            null
        }
        val cell = SettingBlockCell(this.context, header, false, true)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(
            marginEnd,
            if (title.isNotEmpty()) AndroidUtils.px(appContext, ThemeR.dimen.spacing_xs) else marginTop,
            marginStart,
            marginBottom
        )
        // Set after setMargins so that start and end follow the layout direction; both are
        // spacing_md.
        params.marginStart = marginStart
        params.marginEnd = marginEnd
        this.addView(cell, params)
        return cell
    }

    /**
     * Builds the custom layout: a single block holding the add zone row, whose plus icon is picked
     * for the light or dark theme. The zones the user enters are listed in manuallyTariffList, not
     * in this block.
     */
    private fun initManualZoneView() {
        val plusIcon = if (ThemeRepository.isDarkTheme(requireActivity())) {
            R.drawable.plus_white
        } else {
            R.drawable.plus_black
        }
        binding.tariffElManuallyZoneSettingsContainer.apply {
            val viewToAdd = SettingLayout(this.context)
            // Appended after any child the container already holds.
            addView(viewToAdd, this.childCount, SettingLayout.paramsWithoutTopPadding)
            viewToAdd.addSettingBlock("").apply {
                context.getString(StringsR.string.tariffs_title_add_zone).also {
                    addComplexItem(it, rightIcon = plusIcon).also { item ->
                        this.visibility = if (isOwner) View.VISIBLE else View.GONE
                        itemManuallyAddZone = item
                    }
                }
                this.addDividers(viewToAdd)
            }
            // The whole manual container, kept hidden until the custom type is selected.
            itemManuallyPriceBlock = this
            this.visibility = View.GONE
        }
    }

    // Puts a divider after every child except the last one
    private fun SettingBlockCell.addDividers(viewToAdd: SettingLayout) {
        // The children sequence is walked live by index, so the inserted dividers are visited too;
        // the captured size and the growing offset keep the result right. With A, B, C (size 3):
        // index 0 inserts at 1, giving A d B C, and offset becomes 2. Index 1 visits d and inserts
        // at 3, giving A d B d C. Index 2 onward fails index < 2.
        val size = this.children.count()
        var offset = 1
        this.children.forEachIndexed { index, _ ->
            if (index < size - 1) {
                this.addView(DividerCell(viewToAdd.context), index + offset)
                offset++
            }
        }
    }

    /**
     * Builds the one-zone layout: one titled block with only the cost item. updateStatistics reads
     * the price at index 0 and uses DEFAULT_TIME_ELECTRICITY as the start.
     */
    private fun initOneZoneView() {
        binding.tariffElOneZoneSettingsContainer.apply {
            val viewToAdd = SettingLayout(this.context)
            addView(viewToAdd, this.childCount, SettingLayout.paramsWithoutTopPadding)

            val itemOneEl = viewToAdd.addSettingBlock(viewToAdd.resources.getString(StringsR.string.title_tariff)).apply {
                val costOfTariff = this.resources.getString(StringsR.string.cost_of_kw_h)
                val itemCost = this.addComplexItem(costOfTariff, thirdText = DEFAULT_PRICE_ELECTRICITY, fourthText = currencySymbol)

                // isClickable applies to the block cell; the item's own click handling is wired
                // only for owners, in initViewListeners.
                this.isClickable = isOwner

                itemOneCostOfKwH = itemCost
                this.addDividers(viewToAdd)
            }
            onePriceSetBlock = itemOneEl

            itemOnePriceBlock = this
            this.visibility = View.GONE
        }
    }

    /**
     * Builds the five three-zone blocks in the fixed order that loadLocalTariffs,
     * loadServerTariffs and updateStatistics rely on. The first and third blocks share the
     * pik_zone title, and the second and fourth share the polupik_zone title.
     */
    private fun initThreeZoneView() {
        binding.tariffElThreeZoneSettingsContainer.apply {
            val viewToAdd = SettingLayout(this.context)
            addView(viewToAdd, this.childCount, SettingLayout.paramsWithoutTopPadding)

            viewToAdd.addSettingBlock(getString(StringsR.string.pik_zone)).apply {
                val startOfZone = this.context.getString(StringsR.string.tariffs_title_start)
                val itemOnePeakTime = this.addComplexItem(startOfZone, thirdText = defaultPeakStart)
                this.isClickable = isOwner

                itemThreePeakFirstStart = itemOnePeakTime

                val costOfTariff = this.context.getString(StringsR.string.cost_of_kw_h)
                val itemCost = this.addComplexItem(costOfTariff, thirdText = DEFAULT_PRICE_ELECTRICITY, fourthText = currencySymbol)
                this.isClickable = isOwner

                itemThreePeakFirstCostOfKwH = itemCost
                this.addDividers(viewToAdd)
            }.also { threePriceSetBlockOnePeak = it }

            viewToAdd.addSettingBlock(getString(StringsR.string.polupik_zone)).apply {
                val startOfZone = this.context.getString(StringsR.string.tariffs_title_start)
                val itemOnePeakTime = this.addComplexItem(startOfZone, thirdText = defaultPoluPeakStart)
                this.isClickable = isOwner

                itemThreePoluPeakFirstStart = itemOnePeakTime

                val costOfTariff = this.context.getString(StringsR.string.cost_of_kw_h)
                val itemCost = this.addComplexItem(costOfTariff, thirdText = DEFAULT_PRICE_ELECTRICITY, fourthText = currencySymbol)
                this.isClickable = isOwner

                itemThreePoluPeakFirstCostOfKwH = itemCost
                addDividers(viewToAdd)
            }.also { threePriceSetBlockOnePoluPeak = it }

            viewToAdd.addSettingBlock(getString(StringsR.string.pik_zone)).apply {
                val startOfZone = this.context.getString(StringsR.string.tariffs_title_start)
                val itemOnePeakTime = this.addComplexItem(startOfZone, thirdText = defaultPeakSecondStart)
                this.isClickable = isOwner

                itemThreePeakSecondStart = itemOnePeakTime

                val costOfTariff = this.context.getString(StringsR.string.cost_of_kw_h)
                val itemCost = this.addComplexItem(costOfTariff, thirdText = DEFAULT_PRICE_ELECTRICITY, fourthText = currencySymbol)
                this.isClickable = isOwner

                itemThreePeakSecondCostOfKwH = itemCost
                addDividers(viewToAdd)
            }.also { threePriceSetBlockTwoPeak = it }

            viewToAdd.addSettingBlock(getString(StringsR.string.polupik_zone)).apply {
                val startOfZone = this.context.getString(StringsR.string.tariffs_title_start)
                val itemOnePeakTime = this.addComplexItem(startOfZone, thirdText = defaultPoluPeakSecondStart)
                this.isClickable = isOwner

                itemThreePoluPeakSecondStart = itemOnePeakTime

                val costOfTariff = this.context.getString(StringsR.string.cost_of_kw_h)
                val itemCost = this.addComplexItem(costOfTariff, thirdText = DEFAULT_PRICE_ELECTRICITY, fourthText = currencySymbol)
                this.isClickable = isOwner

                itemThreePoluPeakSecondCostOfKwH = itemCost
                addDividers(viewToAdd)
            }.also { threePriceSetBlockTwoPoluPeak = it }

            viewToAdd.addSettingBlock(getString(StringsR.string.night_zone)).apply {
                val startOfZone = this.context.getString(StringsR.string.tariffs_title_start)
                val itemOnePeakTime = this.addComplexItem(startOfZone, thirdText = defaultNightStart)
                this.isClickable = isOwner

                itemThreeNightStart = itemOnePeakTime

                val costOfTariff = this.context.getString(StringsR.string.cost_of_kw_h)
                val itemCost = this.addComplexItem(costOfTariff, thirdText = DEFAULT_PRICE_ELECTRICITY, fourthText = currencySymbol)
                this.isClickable = isOwner

                itemThreeNightCostOfKwH = itemCost
                addDividers(viewToAdd)
            }.also { threePriceSetBlockNight = it }

            itemThreePriceBlock = this
            this.visibility = View.GONE
        }
    }

    /**
     * Builds the two-zone layout: the day block first and the night block second, matching tariff
     * indices 0 and 1.
     */
    private fun initTwoZoneView() {
        binding.tariffElTwoZoneSettingsContainer.apply {
            val viewToAdd = SettingLayout(this.context)
            addView(viewToAdd, this.childCount, SettingLayout.paramsWithoutTopPadding)

            viewToAdd.addSettingBlock(getString(StringsR.string.day_zone)).apply {
                val startOfZone = this.context.getString(StringsR.string.tariffs_title_start)
                val itemOnePeakTime = this.addComplexItem(startOfZone, thirdText = defaultDayStart)
                this.isClickable = isOwner

                itemTwoDayStart = itemOnePeakTime

                val costOfTariff = this.context.getString(StringsR.string.cost_of_kw_h)
                val itemCost = this.addComplexItem(costOfTariff, thirdText = DEFAULT_PRICE_ELECTRICITY, fourthText = currencySymbol)
                this.isClickable = isOwner

                itemTwoDayCostOfKwH = itemCost
                this.addDividers(viewToAdd)
            }.also { twoPriceSetBlockDay = it }

            viewToAdd.addSettingBlock(getString(StringsR.string.night_zone)).apply {
                val startOfZone = this.context.getString(StringsR.string.tariffs_title_start)
                val itemOnePeakTime = this.addComplexItem(startOfZone, thirdText = defaultTwoNightStart)
                this.isClickable = isOwner

                itemTwoNightStart = itemOnePeakTime

                val costOfTariff = this.context.getString(StringsR.string.cost_of_kw_h)
                val itemCost = this.addComplexItem(costOfTariff, thirdText = DEFAULT_PRICE_ELECTRICITY, fourthText = currencySymbol)
                this.isClickable = isOwner

                itemTwoNightCostOfKwH = itemCost
                this.addDividers(viewToAdd)
            }.also { twoPriceSetBlockNight = it }

            itemTwoPriceBlock = this
            this.visibility = View.GONE
        }
    }

    private fun initLayoutView() {
        // The body runs inline, also when called from a coroutine, so every lateinit item below
        // is assigned before initViewListeners and the loaders touch it.
        run {
            binding.tariffElSettingsContainer.apply {
                val viewToAdd = SettingLayout(this.context)
                addView(viewToAdd, this.childCount, SettingLayout.paramsWithoutTopPadding)

                val headerTitle = getString(StringsR.string.tariffs_title_еlectricity)
                // Read once before the header is built. Outside a bottom sheet the toolbar wraps
                // its content and its title is not centred.
                val bottomSheet = this@TariffElectricitySettingsFragment.isBottomSheet()
                SettingsToolbarHeader(viewToAdd.context).also { header ->
                    header.setTitle(headerTitle)
                    // Only a TariffSettingsFragment parent handles the back button; under any
                    // other parent the click does nothing.
                    header.setBackButton {
                        (parentFragment as? TariffSettingsFragment)?.onBackPressed()
                    }
                    viewToAdd.addView(header)
                    if (!bottomSheet) {
                        header.binding.toolbar.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        header.binding.toolbar.isTitleCentered = false
                    }
                }

                // With an empty title the zone-choice block gets no header and the larger top
                // margin.
                val headerElZones = ""
                val electricityZoneBlockCell = viewToAdd.addSettingBlock(headerElZones)

                // Check items are added in the order single, double, three-zone, manual. The
                // isClickable calls inside set the cell, because this is the apply receiver.
                electricityZoneBlockCell.apply {
                    resources.getString(StringsR.string.tariffs_title_one_price_zone).also { cost ->
                        addCheckItem(cost).also { item ->
                            this.isClickable = isOwner
                            itemOnePriceZone = item
                        }
                    }

                    resources.getString(StringsR.string.tariffs_title_two_price_zone).also { cost ->
                        addCheckItem(cost).also { item ->
                            this.isClickable = isOwner
                            itemTwoPriceZone = item
                        }
                    }

                    resources.getString(StringsR.string.tariffs_title_three_price_zone).also { cost ->
                        addCheckItem(cost).also { item ->
                            this.isClickable = isOwner
                            itemThreePriceZone = item
                        }
                    }

                    resources.getString(StringsR.string.manual).also { cost ->
                        addCheckItem(cost).also { item ->
                            this.isClickable = isOwner
                            itemManuallyPriceZone = item
                        }
                    }
                    this.addDividers(viewToAdd)
                }

                // The currency block shows the code read in onViewCreated as its fourth text; for
                // owners, a click opens ChoiceMoneyCurrency.
                val currencyTitle = viewToAdd.resources.getString(StringsR.string.title_money_currency)
                val currencyBlockCell = viewToAdd.addSettingBlock(currencyTitle)
                currencyBlockCell.apply {
                    resources.getString(StringsR.string.title_current_money_currency).also { cost ->
                        addComplexItem(cost, fourthText = currencyCode).also { item ->
                            this.isClickable = isOwner
                            itemMoneyCurrency = item
                        }
                    }
                    this.addDividers(viewToAdd)
                }
                settingsContainer = this
            }
        }
    }

    /**
     * Wires every editable item; it is called only for owners, so other users' items have no click
     * handling. Each type check first uploads the values currently shown for that type, then
     * switches the visible block.
     */
    private fun initViewListeners() {
        itemOnePriceZone.setOnClickListener {
            updateStatistics("electricity_single")
            showZonesBlock("electricity_single")
        }
        itemTwoPriceZone.setOnClickListener {
            updateStatistics("electricity_double")
            showZonesBlock("electricity_double")
        }
        itemThreePriceZone.setOnClickListener {
            updateStatistics("electricity_triple")
            showZonesBlock("electricity_triple")
        }

        // The manual check uploads the adapter's rows instead of reading item texts.
        itemManuallyPriceZone.setOnClickListener {
            updateStatisticsManually()
            showZonesBlock("electricity_custom")
        }

        itemMoneyCurrency.apply {
            this.setRightIcon(R.drawable.ic_chevron)
            setOnClickListener {
                openCurrencyChoice()
            }
        }

        // Uses the default type, electricity_single, so a confirmed cost re-uploads the one-zone
        // tariff.
        itemOneCostOfKwH.apply {
            this.setRightIcon(R.drawable.ic_chevron)
            setOnClickListener {
                showCostDialog(itemOneCostOfKwH)
            }
        }

        // Start pickers open on the creation-time clock, not on the shown start. After a time is
        // confirmed, all five three-zone values are read back and uploaded.
        itemThreePeakFirstStart.apply {
            this.setRightIcon(R.drawable.ic_chevron)
            setOnClickListener {
                showTimePicker(
                    itemThreePeakFirstStart,
                    currentHour,
                    currentMinute,
                    "electricity_triple"
                )
            }
        }
        itemThreePeakFirstCostOfKwH.apply {
            this.setRightIcon(R.drawable.ic_chevron)
            setOnClickListener {
                showCostDialog(itemThreePeakFirstCostOfKwH, "electricity_triple")
            }
        }
        itemThreePoluPeakFirstStart.apply {
            this.setRightIcon(R.drawable.ic_chevron)
            setOnClickListener {
                showTimePicker(
                    itemThreePoluPeakFirstStart,
                    currentHour,
                    currentMinute,
                    "electricity_triple"
                )
            }
        }
        itemThreePoluPeakFirstCostOfKwH.apply {
            this.setRightIcon(R.drawable.ic_chevron)
            setOnClickListener {
                showCostDialog(itemThreePoluPeakFirstCostOfKwH, "electricity_triple")
            }
        }

        itemThreePeakSecondStart.apply {
            this.setRightIcon(R.drawable.ic_chevron)
            setOnClickListener {
                showTimePicker(
                    itemThreePeakSecondStart,
                    currentHour,
                    currentMinute,
                    "electricity_triple"
                )
            }
        }
        itemThreePeakSecondCostOfKwH.apply {
            this.setRightIcon(R.drawable.ic_chevron)
            setOnClickListener {
                showCostDialog(itemThreePeakSecondCostOfKwH, "electricity_triple")
            }
        }
        itemThreePoluPeakSecondStart.apply {
            this.setRightIcon(R.drawable.ic_chevron)
            setOnClickListener {
                showTimePicker(
                    itemThreePoluPeakSecondStart,
                    currentHour,
                    currentMinute,
                    "electricity_triple"
                )
            }
        }
        itemThreePoluPeakSecondCostOfKwH.apply {
            this.setRightIcon(R.drawable.ic_chevron)
            setOnClickListener {
                showCostDialog(itemThreePoluPeakSecondCostOfKwH, "electricity_triple")
            }
        }

        itemThreeNightStart.apply {
            this.setRightIcon(R.drawable.ic_chevron)
            setOnClickListener {
                showTimePicker(
                    itemThreeNightStart,
                    currentHour,
                    currentMinute,
                    "electricity_triple"
                )
            }
        }
        itemThreeNightCostOfKwH.apply {
            this.setRightIcon(R.drawable.ic_chevron)
            setOnClickListener {
                showCostDialog(itemThreeNightCostOfKwH, "electricity_triple")
            }
        }

        // Same as the three-zone items, but a change re-uploads both two-zone values.
        itemTwoDayStart.apply {
            this.setRightIcon(R.drawable.ic_chevron)
            setOnClickListener {
                showTimePicker(
                    itemTwoDayStart,
                    currentHour,
                    currentMinute,
                    "electricity_double"
                )
            }
        }
        itemTwoDayCostOfKwH.apply {
            this.setRightIcon(R.drawable.ic_chevron)
            setOnClickListener {
                showCostDialog(itemTwoDayCostOfKwH, "electricity_double")
            }
        }
        itemTwoNightStart.apply {
            this.setRightIcon(R.drawable.ic_chevron)
            setOnClickListener {
                showTimePicker(
                    itemTwoNightStart,
                    currentHour,
                    currentMinute,
                    "electricity_double"
                )
            }
        }
        itemTwoNightCostOfKwH.apply {
            this.setRightIcon(R.drawable.ic_chevron)
            setOnClickListener {
                showCostDialog(itemTwoNightCostOfKwH, "electricity_double")
            }
        }

        // A fresh tariff is created first so that its default price preloads the dialog.
        // Confirming the price opens the start picker, which appends the tariff as a new row.
        itemManuallyAddZone.setOnClickListener {
            currentTariff = StatisticTariff()
            showPriceDialog(currentTariff.price.toString()) { _ ->
                showStartTimePicker(currentHour, currentMinute)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before the coroutine starts, so the cost items built later already carry the
        // symbol.
        currencyCode = TariffCurrencyHelper.getTariffCurrencyCode(requireContext())
        currencySymbol = " ${TariffCurrencyHelper.getTariffCurrencySymbolByCode(requireContext(), currencyCode)}"

        // The screen is built once this coroutine has read the active house, so isOwner is known
        // by then.
        viewLifecycleOwner.lifecycleScope.launch {
            isOwner = withContext(dispatcherIO) { houseManager.requireActiveHouse().isOwner() }

            // Each view starts with no zones, so entries loaded for an earlier view are not kept.
            tariffsAdapter.data = mutableListOf()

            // Attaches the custom-zone list before the loaders can add rows to the adapter.
            binding.manuallyTariffList.apply {
                layoutManager = WrapContentLinearLayoutManager(this@TariffElectricitySettingsFragment.context)
                adapter = tariffsAdapter
            }
            // Needs the parent manager to hold at least one fragment with a view at this point.
            setTransitionNameToParent()

            // Order matters: initLayoutView creates the four check items that showZonesBlock
            // toggles, and all four init calls must finish before the loaders below write into
            // their items.
            initLayoutView()
            initOneZoneView()
            initTwoZoneView()
            initThreeZoneView()
            initManualZoneView()

            // Registered only once the views exist, because onBackStackChanged reads binding; it
            // is removed in onDestroyView.
            childFragmentManager.addOnBackStackChangedListener(this@TariffElectricitySettingsFragment)

            // Local rows are shown first. loadServerTariffs starts only after loadLocalTariffs
            // returns, so server data, when it arrives, overwrites both the texts and the selected
            // layout.
            launchAndRepeatWithViewLifecycle(Lifecycle.State.CREATED) {
                loadLocalTariffs()
                loadServerTariffs()
            }

            // Ownership reaches the adapter only here, after the list is attached and loading has
            // started.
            tariffsAdapter.isOwnerHouse = isOwner

            if (isOwner) {
                initViewListeners()
            }
        }
    }

    /**
     * Needs a Toolbar with id toolbar in the host activity; without one, findViewById returns null
     * and the assignment throws.
     */
    fun setTitle(titleId: Int) {
        requireActivity().findViewById<Toolbar>(R.id.toolbar).title = getString(titleId)
    }

    /**
     * Chooses the layout from the row count alone. One row fills the one-zone cost, two rows fill
     * day then night, and five fill the three-zone blocks in order; each case then selects its
     * layout. Any other count, including 0, keeps the default texts and selects nothing.
     */
    internal suspend fun loadLocalTariffs() {
        val house = houseManager.requireActiveHouse()
        // A null result is treated as an empty list, so no layout is selected.
        val tariffList = tariffDao.electricityTariffsByHouseId(house.houseIdV5) ?: emptyList()

        when (tariffList.size) {
            1 -> {
                // A single stored row fills only the cost, since the one-zone layout has no start
                // item.
                itemOneCostOfKwH.setThirdText(tariffList[0]?.price.toString())

                showZonesBlock("electricity_single")
            }

            2 -> {
                tariffList[0]?.let { itemTwoDayStart.setThirdText(it.start) }
                itemTwoDayCostOfKwH.setThirdText(tariffList[0]?.price.toString())

                tariffList[1]?.let { itemTwoNightStart.setThirdText(it.start) }
                itemTwoNightCostOfKwH.setThirdText(tariffList[1]?.price.toString())

                showZonesBlock("electricity_double")
            }

            5 -> {
                tariffList[0]?.let { itemThreePeakFirstStart.setThirdText(it.start) }
                itemThreePeakFirstCostOfKwH.setThirdText(tariffList[0]?.price.toString())

                tariffList[1]?.let { itemThreePoluPeakFirstStart.setThirdText(it.start) }
                itemThreePoluPeakFirstCostOfKwH.setThirdText(tariffList[1]?.price.toString())

                tariffList[2]?.let { itemThreePeakSecondStart.setThirdText(it.start) }
                itemThreePeakSecondCostOfKwH.setThirdText(tariffList[2]?.price.toString())

                tariffList[3]?.let { itemThreePoluPeakSecondStart.setThirdText(it.start) }
                itemThreePoluPeakSecondCostOfKwH.setThirdText(tariffList[3]?.price.toString())

                tariffList[4]?.let { itemThreeNightStart.setThirdText(it.start) }
                itemThreeNightCostOfKwH.setThirdText(tariffList[4]?.price.toString())

                showZonesBlock("electricity_triple")
            }
        }
    }

    /**
     * Price step of the custom-zone chain: it writes the price into currentTariff and only then
     * runs callback, which opens a time picker. Input is limited to 15 characters.
     */
    private fun showPriceDialog(price: String, callback: (Unit) -> Unit) {
        val dialogTariffBinding = DialogEditTariffValueBinding.bind(
            View.inflate(context, R.layout.dialog_edit_tariff_value, null)
        )
        val input = dialogTariffBinding.dialogEditText
        input.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(15))
        input.setText(price)
        input.setSelection(input.selectionEnd)

        input.requestFocus()

        val builder = MaterialAlertDialogBuilder(requireContext())
            .setTitle(StringsR.string.tariffs_electricity_title_dialog)
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(getString(R.string.ok)) { _, _ ->
                val text = input.text
                // Text starting with a dot returns before the price is set or callback runs. The
                // dialog still closes, so the chain ends with no row added or changed.
                if (text != null && text.startsWith(".")) {
                    return@setPositiveButton
                }
                // Empty input gives 0.0; otherwise the price is the result of asDouble, or 0.0 if
                // that is null. For 12.5 the price becomes 12.5 before the picker opens.
                if (!input.text.isNullOrEmpty()) {
                    currentTariff.price = input.text?.asDouble() ?: 0.0
                } else {
                    currentTariff.price = 0.0
                }
                callback(Unit)
            }
            .create()

        // The view is set on the created dialog before show, so it is in place when the dialog
        // appears.
        builder.setView(dialogTariffBinding.root)
        builder.window?.apply {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }

        // getButton returns null until the dialog is shown, so the buttons can only be styled
        // after show. Setting transformationMethod to null keeps the labels in their written case.
        builder.show()
        builder.getButton(AlertDialog.BUTTON_POSITIVE).apply {
            transformationMethod = null
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(ThemeR.dimen.text_size_pre_medium))
        }
        builder.getButton(AlertDialog.BUTTON_NEGATIVE).apply {
            transformationMethod = null
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(ThemeR.dimen.text_size_pre_medium))
        }
    }

    override fun showTimeRangesDialog(typePosition: Int) {

    }

    override fun openPeriodPicker(hours: Int, minutes: Int, position: Int) {

    }

    override fun openPriceDialog(price: Double, position: Int) {

    }

    /**
     * Edits one cost item in place. The input starts from the item's current text, and confirming
     * writes the parsed value back and re-uploads every value of the given layout. The default
     * type matches the one-zone cost item.
     */
    private fun showCostDialog(itemToSetValue: ComplexItem, type: String = "electricity_single") {
        val dialogTariffBinding = DialogEditTariffValueBinding.bind(
            View.inflate(context, R.layout.dialog_edit_tariff_value, null)
        )
        val input = dialogTariffBinding.dialogEditText
        input.filters = arrayOf(MoneyInputFilter(15))
        input.setText(itemToSetValue.binding.thirdText.text.toString())
        input.setSelection(input.selectionEnd)

        input.requestFocus()

        val builder = MaterialAlertDialogBuilder(requireContext())
            .setTitle(StringsR.string.tariffs_electricity_title_dialog)
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(getString(R.string.ok)) { _, _ ->
                val inputValue = input.text.toString()
                if (inputValue.isNotEmpty()) {
                    itemToSetValue.setThirdText(inputValue.toDouble().toString())
                } else {
                    itemToSetValue.setThirdText(DEFAULT_PRICE_ELECTRICITY)
                }
                // Reads back every item of the type, so one edit sends the whole layout.
                updateStatistics(type)
            }
            .create()

        builder.setView(dialogTariffBinding.root)
        builder.window?.apply {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }

        builder.show()
        builder.getButton(AlertDialog.BUTTON_POSITIVE).apply {
            transformationMethod = null
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(ThemeR.dimen.text_size_pre_medium))
        }
        builder.getButton(AlertDialog.BUTTON_NEGATIVE).apply {
            transformationMethod = null
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(ThemeR.dimen.text_size_pre_medium))
        }
    }

    /**
     * true begins a bottom-sheet transition on the root; false only sets skipAnimation to true.
     * setManuallyBlockVisible passes skipAnimation itself, so the first call (false) switches with
     * no animation and every later call animates.
     */
    private fun runDelayedTransition(initAnim: Boolean) {
        if (initAnim) {
            TransitionManager.beginDelayedTransition(
                binding.root,
                TransitionSet().addTransition(BottomSheetSharedTransition().addTarget(binding.root))
            )
        } else {
            skipAnimation = true
        }
    }

    /**
     * Unchecks all four type items. For a known type it then broadcasts the type locally under
     * action and extra meterTypePrice, shows only that type's block, and checks its item; the
     * custom list is visible only for electricity_custom. An unknown type leaves all four
     * unchecked and sends nothing.
     */
    private fun showZonesBlock(type: String) {
        lifecycleScope.launch {
            itemOnePriceZone.setChecked(false)
            itemTwoPriceZone.setChecked(false)
            itemThreePriceZone.setChecked(false)
            itemManuallyPriceZone.setChecked(false)

            when (type) {
                "electricity_single" -> {
                    LocalBroadcastManager.getInstance(requireContext())
                        .sendBroadcast(Intent().apply {
                            action = "meterTypePrice"
                            putExtra("meterTypePrice", "electricity_single")
                        })
                    setOneBlockVisible(true)
                    setTwoBlockVisible(false)
                    setThreeBlockVisible(false)
                    // setManuallyBlockVisible runs in every branch, so runDelayedTransition runs
                    // once per switch, after the other three blocks have been set.
                    setManuallyBlockVisible(false)
                    itemOnePriceZone.setChecked(true)
                    binding.manuallyTariffList.visibility = View.GONE
                }

                "electricity_double" -> {
                    LocalBroadcastManager.getInstance(requireContext())
                        .sendBroadcast(Intent().apply {
                            action = "meterTypePrice"
                            putExtra("meterTypePrice", "electricity_double")
                        })
                    setOneBlockVisible(false)
                    setTwoBlockVisible(true)
                    setThreeBlockVisible(false)
                    setManuallyBlockVisible(false)
                    itemTwoPriceZone.setChecked(true)
                    binding.manuallyTariffList.visibility = View.GONE
                }

                "electricity_triple" -> {
                    LocalBroadcastManager.getInstance(requireContext())
                        .sendBroadcast(Intent().apply {
                            action = "meterTypePrice"
                            putExtra("meterTypePrice", "electricity_triple")
                        })
                    setOneBlockVisible(false)
                    setTwoBlockVisible(false)
                    setThreeBlockVisible(true)
                    setManuallyBlockVisible(false)
                    itemThreePriceZone.setChecked(true)
                    binding.manuallyTariffList.visibility = View.GONE
                }

                "electricity_custom" -> {
                    LocalBroadcastManager.getInstance(requireContext())
                        .sendBroadcast(Intent().apply {
                            action = "meterTypePrice"
                            putExtra("meterTypePrice", "electricity_custom")
                        })
                    setOneBlockVisible(false)
                    setTwoBlockVisible(false)
                    setThreeBlockVisible(false)
                    setManuallyBlockVisible(true)
                    itemManuallyPriceZone.setChecked(true)
                    binding.manuallyTariffList.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * This is the only visibility setter that calls runDelayedTransition.
     */
    private fun setManuallyBlockVisible(value: Boolean) {
        runDelayedTransition(skipAnimation)
        itemManuallyPriceBlock.visibility = if (value) View.VISIBLE else View.GONE
    }

    private fun setOneBlockVisible(value: Boolean) {
        itemOnePriceBlock.visibility = if (value) View.VISIBLE else View.GONE
    }

    private fun setThreeBlockVisible(value: Boolean) {
        itemThreePriceBlock.visibility = if (value) View.VISIBLE else View.GONE
    }

    private fun setTwoBlockVisible(value: Boolean) {
        itemTwoPriceBlock.visibility = if (value) View.VISIBLE else View.GONE
    }

    /**
     * Rebuilds the list for the type from the item texts and uploads it on the IO dispatcher. The
     * list is cleared first, so repeated calls replace its contents rather than append. Each entry
     * is built from the start text, the parsed price and the house id.
     */
    private fun updateStatistics(type: String) {
        lifecycleScope.launch {
            val houseIdV5 = houseManager.requireActiveHouse().houseIdV5
            when (type) {
                "electricity_single" -> {
                    // The one-zone layout has no start item, so the fixed 00:00 start is used.
                    singleTariffs.clear()
                    singleTariffs.add(
                        StatisticTariff(
                            DEFAULT_TIME_ELECTRICITY,
                            getComplexItems(onePriceSetBlock)[0].binding.thirdText.text.toString().toDouble(),
                            houseIdV5
                        )
                    )
                    withContext(dispatcherIO) {
                        uploadSingleTariffStatistics(type)
                    }
                }

                "electricity_double" -> {
                    // Day, then night, each read with the start at index 0 and the cost at index 1
                    // of its block. With the defaults this gives 07:00 at 0.0 and 23:00 at 0.0.
                    doubleTariffs.clear()
                    doubleTariffs.add(
                        StatisticTariff(
                            getComplexItems(twoPriceSetBlockDay)[0].binding.thirdText.text.toString(),
                            getComplexItems(twoPriceSetBlockDay)[1].binding.thirdText.text.toString().toDouble(),
                            houseIdV5
                        )
                    )
                    doubleTariffs.add(
                        StatisticTariff(
                            getComplexItems(twoPriceSetBlockNight)[0].binding.thirdText.text.toString(),
                            getComplexItems(twoPriceSetBlockNight)[1].binding.thirdText.text.toString().toDouble(),
                            houseIdV5
                        )
                    )
                    withContext(dispatcherIO) {
                        uploadDoubleTariffStatistics(type)
                    }
                }

                "electricity_triple" -> {
                    // Same five-block order as initThreeZoneView and the loaders, so entry n
                    // matches tariff index n.
                    tripleTariffs.clear()
                    tripleTariffs.add(
                        StatisticTariff(
                            getComplexItems(threePriceSetBlockOnePeak)[0].binding.thirdText.text.toString(),
                            getComplexItems(threePriceSetBlockOnePeak)[1].binding.thirdText.text.toString().toDouble(),
                            houseIdV5
                        )
                    )
                    tripleTariffs.add(
                        StatisticTariff(
                            getComplexItems(threePriceSetBlockOnePoluPeak)[0].binding.thirdText.text.toString(),
                            getComplexItems(threePriceSetBlockOnePoluPeak)[1].binding.thirdText.text.toString().toDouble(),
                            houseIdV5
                        )
                    )

                    tripleTariffs.add(
                        StatisticTariff(
                            getComplexItems(threePriceSetBlockTwoPeak)[0].binding.thirdText.text.toString(),
                            getComplexItems(threePriceSetBlockTwoPeak)[1].binding.thirdText.text.toString().toDouble(),
                            houseIdV5
                        )
                    )
                    tripleTariffs.add(
                        StatisticTariff(
                            getComplexItems(threePriceSetBlockTwoPoluPeak)[0].binding.thirdText.text.toString(),
                            getComplexItems(threePriceSetBlockTwoPoluPeak)[1].binding.thirdText.text.toString().toDouble(),
                            houseIdV5
                        )
                    )

                    tripleTariffs.add(
                        StatisticTariff(
                            getComplexItems(threePriceSetBlockNight)[0].binding.thirdText.text.toString(),
                            getComplexItems(threePriceSetBlockNight)[1].binding.thirdText.text.toString().toDouble(),
                            houseIdV5
                        )
                    )

                    withContext(dispatcherIO) {
                        updateElectricityTriple(type)
                    }
                }
            }
        }
    }

    private fun updateStatisticsManually() {
        lifecycleScope.launch {
            // Saves the adapter list and sends it to the server. saveLocalStatistics starts its
            // own coroutine, so this returns before the local save finishes.
            withContext(dispatcherIO) {
                updateElectricityCustom()
            }
        }
    }

    /**
     * Writes the picked time into the item and re-uploads the whole layout; cancelling changes
     * nothing. Minutes are zero-padded but hours are not: 7:05 gives 7:05, 17:30 gives 17:30, and
     * midnight gives 0:00.
     */
    private fun showTimePicker(itemToSetValue: ComplexItem, hours: Int, minutes: Int, type: String) {
        val picker = MaterialTimePicker.Builder()
            .setTimeFormat(TimeFormat.CLOCK_24H)
            .setHour(hours)
            .setMinute(minutes)
            .build()

        picker.addOnPositiveButtonClickListener {
            val hour = picker.hour
            val minute = picker.minute

            if (minute.toString().length == 1) {
                itemToSetValue.setThirdText("$hour:0$minute")
            } else if (minute.toString().length != 1) {
                itemToSetValue.setThirdText("$hour:$minute")
            }
            updateStatistics(type)
        }

        picker.show(childFragmentManager, "timer")
    }

    /**
     * Last step of the add-zone chain: the start goes into currentTariff, which is appended as a
     * new row, and then the adapter's rows are uploaded. Cancelling the picker adds nothing, and
     * the price entered just before is lost when the next chain replaces currentTariff.
     */
    internal fun showStartTimePicker(hours: Int, minutes: Int) {
        val picker = MaterialTimePicker.Builder()
            .setTimeFormat(TimeFormat.CLOCK_24H)
            .setHour(hours)
            .setMinute(minutes)
            .build()

        picker.addOnPositiveButtonClickListener {
            val hour = picker.hour
            val minute = picker.minute

            if (minute.toString().length == 1) {
                currentTariff.start = ("$hour:0$minute")
                tariffsAdapter.addElement(currentTariff)
                updateStatisticsManually()
            } else if (minute.toString().length != 1) {
                currentTariff.start = ("$hour:$minute")
                tariffsAdapter.addElement(currentTariff)
                updateStatisticsManually()
            }
        }

        picker.show(childFragmentManager, "timer")
    }

    /**
     * Last step of the edit-row chain: the row at position is replaced with currentTariff, which
     * holds the new price and start, and then the rows are uploaded.
     */
    internal fun showTimeRangePicker(hours: Int, minutes: Int, position: Int) {
        val picker = MaterialTimePicker.Builder()
            .setTimeFormat(TimeFormat.CLOCK_24H)
            .setHour(hours)
            .setMinute(minutes)
            .build()

        picker.addOnPositiveButtonClickListener {
            val hour = picker.hour
            val minute = picker.minute

            if (minute.toString().length == 1) {
                currentTariff.start = ("$hour:0$minute")
                tariffsAdapter.updateElement(position, currentTariff)
                updateStatisticsManually()
            } else if (minute.toString().length != 1) {
                currentTariff.start = ("$hour:$minute")
                tariffsAdapter.updateElement(position, currentTariff)
                updateStatisticsManually()
            }
        }

        picker.show(childFragmentManager, "timer")
    }

    override fun showData(tariffList: List<StatisticTariff>, custom: Boolean) {

    }

    /**
     * Calls tariffDao.deleteAll, then saves the list for the type, in that order, inside one IO
     * coroutine. A type not listed deletes and saves nothing. Callers do not wait for it to
     * finish.
     */
    internal fun saveLocalStatistics(type: String) {
        lifecycleScope.launch(dispatcherIO) {
            tariffDao.deleteAll()

            when (type) {
                "electricity_single" -> tariffDao.saveAllByHouseId(singleTariffs)
                "electricity_double" -> tariffDao.saveAllByHouseId(doubleTariffs)
                "electricity_triple" -> tariffDao.saveAllByHouseId(tripleTariffs)
                "electricity_custom" -> tariffDao.saveAllByHouseId(tariffsAdapter.data)
            }
        }
    }

    override fun showError(errorTitle: Int) {

    }

    /**
     * Fills the layout the server reports; a null result changes nothing. The item indices assume
     * 1 tariff for single, 2 for double and 5 for triple, in the same order as the local rows.
     * showZonesBlock is launched before the texts are set.
     */
    internal suspend fun loadServerTariffs() {
        StatisticElectricityTariffRepository.getElectricityTariffsFromServer { data ->
            data?.let { tariffForBackend ->
                when (tariffForBackend.type) {
                    "electricity_single" -> {
                        showZonesBlock("electricity_single")
                        itemOneCostOfKwH.setThirdText(data.electricityTariffs[0].price.toString())
                    }

                    "electricity_double" -> {
                        showZonesBlock("electricity_double")
                        itemTwoDayStart.setThirdText(data.electricityTariffs[0].start)
                        itemTwoDayCostOfKwH.setThirdText(data.electricityTariffs[0].price.toString())
                        itemTwoNightStart.setThirdText(data.electricityTariffs[1].start)
                        itemTwoNightCostOfKwH.setThirdText(data.electricityTariffs[1].price.toString())
                    }

                    "electricity_triple" -> {
                        showZonesBlock("electricity_triple")
                        itemThreePeakFirstStart.setThirdText(data.electricityTariffs[0].start)
                        itemThreePeakFirstCostOfKwH.setThirdText(data.electricityTariffs[0].price.toString())
                        itemThreePoluPeakFirstStart.setThirdText(data.electricityTariffs[1].start)
                        itemThreePoluPeakFirstCostOfKwH.setThirdText(data.electricityTariffs[1].price.toString())

                        itemThreePeakSecondStart.setThirdText(data.electricityTariffs[2].start)
                        itemThreePeakSecondCostOfKwH.setThirdText(data.electricityTariffs[2].price.toString())
                        itemThreePoluPeakSecondStart.setThirdText(data.electricityTariffs[3].start)
                        itemThreePoluPeakSecondCostOfKwH.setThirdText(data.electricityTariffs[3].price.toString())

                        itemThreeNightStart.setThirdText(data.electricityTariffs[4].start)
                        itemThreeNightCostOfKwH.setThirdText(data.electricityTariffs[4].price.toString())
                    }

                    "electricity_custom" -> {
                        // Rows with an empty start are skipped. Each kept row is appended and the
                        // whole adapter list is saved again, so n kept rows cause n saves, the
                        // last of which holds all of them.
                        showZonesBlock("electricity_custom")
                        lifecycleScope.launch {
                            for (i in 0 until data.electricityTariffs.size) {
                                if (data.electricityTariffs[i].start.isNotEmpty()) {
                                    val singleTariff = StatisticTariff(
                                        start = data.electricityTariffs[i].start,
                                        price = data.electricityTariffs[i].price
                                    )
                                    tariffsAdapter.addElement(singleTariff)
                                    saveLocalStatistics("electricity_custom")
                                }
                            }
                        }
                    }
                }
            }

        }
    }
}
