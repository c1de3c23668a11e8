/*
 * Shows and edits the heat tariff for the active house: a currency row and a heat-price row, both
 * built in code inside the binding's container. onViewCreated reads the currency, builds the
 * cells, pushes any stored tariff to the server, and starts two loaders that write the price into
 * itemHeatPrice. One loader reads the local DAO and the other reads the server. The edit dialog
 * writes to the same row, saves the value to the DAO and sends it to the server. buildSettingCells
 * must run before anything touches the lateinit items, and click listeners are attached only when
 * the active house reports isOwner.
 */
package com.valsavo.client.modules.house.tariffs

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.api.apis.TariffApi
import com.valsavo.client.base.entities_utils.isOwner
import com.valsavo.client.base.mvp.BaseFragmentMvp
import com.valsavo.client.base.mvp.IPresenter
import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.base.utils.asDouble
import com.valsavo.client.database.dao.TariffDaoHeat
import com.valsavo.client.database.entities.StatisticTariff
import com.valsavo.client.database.entities.StatisticTariffHeat
import com.valsavo.client.databinding.DialogEditTariffValueBinding
import com.valsavo.client.databinding.FragmentTariffElSettingsBinding
import com.valsavo.client.modules.main_screens.statistics.tariffs.StatisticTariffsPresenter
import com.valsavo.client.modules.main_screens.statistics.tariffs.StatisticTariffsView
import com.valsavo.client.modules.statistics.StatisticHeatTariffRepository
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

/**
 * Implements StatisticTariffsView only through the no-op overrides further down; its own data
 * comes from the DAO and StatisticHeatTariffRepository, not from the presenter.
 */
class TariffHeatSettingsFragment : BaseFragmentMvp(R.layout.fragment_tariff_el_settings),
	FragmentManager.OnBackStackChangedListener, StatisticTariffsView {

	/**
	 * Provides the active house, whose houseIdV5 keys every DAO read and write here.
	 */
	private val houseManager by Di.inject<HouseManager>()
	private val tariffDao by Di.inject<TariffDaoHeat>()

	private val binding by viewBinding<FragmentTariffElSettingsBinding>()

	/**
	 * Set in attachPresenter and unbound in onPause.
	 */
	private lateinit var presenter: StatisticTariffsPresenter
	private lateinit var itemMoneyCurrency: ComplexItem
	/**
	 * Read by buildSettingCells for clickability and by onViewCreated to decide whether listeners
	 * are attached; set from a background coroutine.
	 */
	private var isOwner: Boolean = false
	/**
	 * Filled in onViewCreated before buildSettingCells, which shows it in the currency row.
	 */
	private var currencyCode = ""
	/**
	 * Holds a leading space plus the symbol, so it can be appended directly after the price, e.g.
	 * " €".
	 */
	private var currencySymbol = ""

	/**
	 * Its third text holds the displayed price, and the edit dialog prefills from that text.
	 */
	lateinit var itemHeatPrice: ComplexItem
	private lateinit var settingsContainer: ViewGroup


	/**
	 * The dialog prefills the field with the row's current third text and caps input at 15
	 * characters. OK routes to confirmTariffValue and Close just dismisses. Buttons are restyled
	 * after show(), because AlertDialog creates its buttons only when shown.
	 */
	private fun enterTariffValueDialog(itemToSetValue: ComplexItem) {
		val dialogContentView = DialogEditTariffValueBinding.bind(
			View.inflate(context, R.layout.dialog_edit_tariff_value, null)
		)
		dialogContentView.dialogEditText.filters = arrayOf<InputFilter>(
			InputFilter.LengthFilter(15)
		)
		dialogContentView.dialogEditText.setText(itemToSetValue.binding.thirdText.text.toString())
		// Putting selection at selectionEnd places the cursor after the prefilled text.
		dialogContentView.dialogEditText.setSelection(dialogContentView.dialogEditText.selectionEnd)
		dialogContentView.dialogEditText.requestFocus()

		val ad = MaterialAlertDialogBuilder(requireContext())
			.setTitle(com.valsavo.client.strings.R.string.tariffs_title_dialog)
			.setNegativeButton(
				com.valsavo.client.strings.R.string.server_button_close
			) { dialog, which -> dismissDialog(dialog, which) }
			.setPositiveButton(getString(com.valsavo.client.strings.R.string.server_button_ok))
			{ dialog, which -> confirmTariffValue(dialogContentView.dialogEditText, this, itemToSetValue, dialog, which)}
			.create()
		ad.setView(dialogContentView.root)
		// Opens the keyboard together with the dialog so the focused field can be typed into at
		// once.
		ad.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
		ad.show()

		val positiveButton = ad.getButton(DialogInterface.BUTTON_POSITIVE)
		// Clearing the transformation method drops the theme's all-caps transform so labels keep
		// their resource casing.
		positiveButton.transformationMethod = null
		positiveButton.setTextSize(
			COMPLEX_UNIT_PX,
			positiveButton.resources.getDimension(com.valsavo.client.theme.R.dimen.text_size_pre_medium)
		)
		val negativeButton = ad.getButton(DialogInterface.BUTTON_NEGATIVE)
		negativeButton.transformationMethod = null
		negativeButton.setTextSize(
			COMPLEX_UNIT_PX,
			negativeButton.resources.getDimension(com.valsavo.client.theme.R.dimen.text_size_pre_medium)
		)
	}

	private fun dismissDialog(dialog: DialogInterface, id: Int) {
		dialog.dismiss()
	}

	/**
	 * Text starting with "." is ignored and nothing is stored, while empty text only dismisses.
	 * Any other text is parsed, shown in the row, saved locally and sent to the server under the
	 * "heat" key. If parsing yields null, 0.0 is stored and sent.
	 */
	private fun confirmTariffValue(tariffValue: TextInputEditText, fragment: TariffHeatSettingsFragment, itemToSetValue: ComplexItem, dialog: DialogInterface?, id: Int) {
		if (tariffValue.text?.startsWith(".") == true) {
			return
		} else if (tariffValue.text.isNullOrEmpty()) {
			dialog?.dismiss()
			return
		}

		// Runs in the fragment's lifecycleScope, so the save and upload are cancelled if the
		// fragment is destroyed first.
		fragment.lifecycleScope.launch {
			itemToSetValue.setThirdText(tariffValue.text?.asDouble().toString())
			val houseIdV5 = fragment.houseManager.getActiveHouse()?.houseIdV5!!
			val newPrice = tariffValue.text?.asDouble() ?: 0.0
			// Every save uses the fixed first argument 1L together with the house id, so repeated
			// edits for one house write the same key.
			fragment.tariffDao.insertHeatTariffs(
				StatisticTariffHeat(1L, houseIdV5, newPrice)
			)
			StatisticHeatTariffRepository.updateHeatTariffsOnServer("heat", newPrice)
		}
	}

	/**
	 * repeatOnLifecycle restarts the request each time the lifecycle reaches CREATED again. The
	 * request runs on the IO dispatcher, and each callback result is posted to Main because it
	 * updates a view.
	 */
	private fun collectStatisticTariffsHeat() {
		lifecycleScope.launch {
			lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
				withContext(dispatcherIO) {
					StatisticHeatTariffRepository.getHeatTariffsFromServer { data ->
						lifecycleScope.launch(Dispatchers.Main) {
							applyHeatStatistic(data)
						}
					}
				}
			}
		}.invokeOnCompletion { }
	}

	/**
	 * Appends a SettingLayout after the container's existing children, then adds a toolbar header
	 * and two blocks. Each block gets an optional text header and a SettingBlockCell with one
	 * ComplexItem. The created items are kept in itemMoneyCurrency and itemHeatPrice for later
	 * updates and listeners.
	 */
	private fun buildSettingCells() {
		val frameLayout = binding.tariffElSettingsContainer
		val childIndex = frameLayout.childCount

		val settingLayout = SettingLayout(frameLayout.context)
		frameLayout.addView(
			settingLayout,
			childIndex,
			SettingLayout.paramsWithoutTopPadding
		)

		val title = getString(com.valsavo.client.strings.R.string.tariffs_title_heat_energy)
		val isBottomSheet = this.isBottomSheet()
		val headerView = SettingsToolbarHeader(settingLayout.context).apply {
			setTitle(title)
			setBackButton { onBackClicked(this@TariffHeatSettingsFragment, it) }

			// Outside a bottom sheet, the activity-style toolbar wraps its content and keeps the
			// title left-aligned.
			if (!isBottomSheet) {
				binding.toolbar.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
				binding.toolbar.isTitleCentered = false
			}
		}
		settingLayout.addView(headerView)

		val moneyHeaderText = settingLayout.resources.getString(com.valsavo.client.strings.R.string.title_money_currency)
		val ctx = ValsavoApplication.context
		val headerTopPadding = AndroidUtils.px(ctx, com.valsavo.client.theme.R.dimen.spacing_xxl)
		val headerStartPadding = AndroidUtils.px(ctx, com.valsavo.client.theme.R.dimen.spacing_md)
		val headerEndPadding = AndroidUtils.px(ctx, com.valsavo.client.theme.R.dimen.spacing_md)
		val headerBottomPadding = AndroidUtils.px(ctx, com.valsavo.client.theme.R.dimen.spacing_xs)
		val headerStartMargin = AndroidUtils.px(ctx, com.valsavo.client.theme.R.dimen.spacing_md)
		val headerEndMargin = AndroidUtils.px(ctx, com.valsavo.client.theme.R.dimen.spacing_md)
		// The header view is added only when its text is not blank; otherwise null is passed to
		// the block cell.
		val headerItemView = if (moneyHeaderText.isNotBlank()) {
			BlockHeaderItem(
				settingLayout.context,
				tLeft = headerStartPadding,
				tRight = headerEndPadding
			).apply {
				mainText = moneyHeaderText
				settingLayout.addView(this, BlockHeaderItem.params)
			}
		} else null

		val blockCell = SettingBlockCell(settingLayout.context, headerItemView, false, true)
		val moneyLayout = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		// An empty header text gets the larger xxl top margin so the block still stands apart;
		// with a header it sits xs below it.
		moneyLayout.setMargins(
			headerEndMargin,
			if (moneyHeaderText.isNullOrEmpty()) headerTopPadding else AndroidUtils.px(ctx, com.valsavo.client.theme.R.dimen.spacing_xs),
			headerStartMargin,
			headerBottomPadding
		)
		// Start and end margins are set here, after setMargins, so that left/right spacing follows
		// the layout direction.
		moneyLayout.marginStart = headerStartMargin
		moneyLayout.marginEnd = headerEndMargin
		settingLayout.addView(blockCell, moneyLayout)

		val moneyItemTitle = blockCell.resources.getString(com.valsavo.client.strings.R.string.title_current_money_currency)
		val moneyItem = blockCell.addComplexItem(
			moneyItemTitle, fourthText = currencyCode,
		)
		// Clickability reflects isOwner as it stands when the cells are built.
		blockCell.isClickable = isOwner
		itemMoneyCurrency = moneyItem

		// Put a divider after every original child except the last one
		val moneyChildCount = blockCell.children.count()
		var dividerIndex = 1
		for ((i, _) in blockCell.children.withIndex() ) {
			if (i < moneyChildCount -1) {
				blockCell.addView(DividerCell(settingLayout.context), dividerIndex + i)
				dividerIndex++
			}
		}

		val waterHeaderText = getString(com.valsavo.client.strings.R.string.water_cold)
		val waterHeaderTopPadding = AndroidUtils.px(ctx, com.valsavo.client.theme.R.dimen.spacing_xxl)
		val waterHeaderStartPadding = AndroidUtils.px(ctx, com.valsavo.client.theme.R.dimen.spacing_md)
		val waterHeaderEndPadding = AndroidUtils.px(ctx, com.valsavo.client.theme.R.dimen.spacing_md)
		val waterHeaderBottomPadding = AndroidUtils.px(ctx, com.valsavo.client.theme.R.dimen.spacing_xs)
		val heatHeaderStartMargin = AndroidUtils.px(ctx, com.valsavo.client.theme.R.dimen.spacing_md)
		val heatHeaderEndMargin = AndroidUtils.px(ctx, com.valsavo.client.theme.R.dimen.spacing_md)
		val waterHeaderItem = if (waterHeaderText.isNotBlank()) {
			BlockHeaderItem(
				settingLayout.context,
				tLeft = waterHeaderStartPadding,
				tRight = waterHeaderEndPadding
			).apply {
				mainText = waterHeaderText
				settingLayout.addView(this, BlockHeaderItem.params)
			}
		} else null

		val waterBlockCell = SettingBlockCell(settingLayout.context, waterHeaderItem, false, true)
		val waterLayout = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		waterLayout.setMargins(
			heatHeaderEndMargin,
			if (waterHeaderText.isNullOrEmpty()) waterHeaderTopPadding else AndroidUtils.px(ctx, com.valsavo.client.theme.R.dimen.spacing_xs),
			heatHeaderStartMargin,
			waterHeaderBottomPadding
		)
		waterLayout.marginStart = heatHeaderStartMargin
		waterLayout.marginEnd = heatHeaderEndMargin
		settingLayout.addView(waterBlockCell, waterLayout)

		val heatTitle = waterBlockCell.resources.getString(com.valsavo.client.strings.R.string.title_heat_cost)
		// secondText starts as "0" and fourthText carries the currency symbol, while the loaded
		// price goes into the third text.
		val heatItem = waterBlockCell.addComplexItem(
			heatTitle, secondText = DEFAULT_PRICE_HEAT,
			fourthText = currencySymbol,
		)
		waterBlockCell.isClickable = isOwner
		itemHeatPrice = heatItem

		// Put a divider after every original child except the last one
		val heatChildCount = waterBlockCell.children.count()
		var heatDividerIndex = 1
		for ((i, _) in waterBlockCell.children.withIndex() ) {
			if (i < heatChildCount -1) {
				waterBlockCell.addView(DividerCell(settingLayout.context), heatDividerIndex + i)
				heatDividerIndex++
			}
		}
		// Stored only after the cells exist.
		settingsContainer = frameLayout
	}


	/**
	 * Back is delegated to the parent only when it is a TariffSettingsFragment; otherwise the
	 * click does nothing.
	 */
	private fun onBackClicked(fragment: TariffHeatSettingsFragment, view: View) {
		(fragment.parentFragment as? TariffSettingsFragment)?.onBackPressed()
	}

	/**
	 * Names the parent manager's first fragment view "transitionTariff", the shared element later
	 * used by openMoneyCurrencyChoice.
	 */
	private fun applySharedTransitionName() {
		val currentFragment = parentFragmentManager.fragments[0]
		val view = currentFragment.requireView()
		view.transitionName = "transitionTariff"
	}

	/**
	 * Called on Main from the server callback; the price replaces whatever the DAO read showed.
	 */
	private fun applyHeatStatistic(data: TariffApi.HeatStatisticData) {
		itemHeatPrice.setThirdText(data.price.toString())
	}

	/**
	 * Replaces R.id.container in the parent manager with ChoiceMoneyCurrency, using the first
	 * fragment's view as a shared element. The transaction goes on the back stack as
	 * "tariff_settings", so back returns here.
	 */
	private fun openMoneyCurrencyChoice() {
		val newFragment = ChoiceMoneyCurrency()
		val transaction = parentFragmentManager.beginTransaction()

		val currentFragment = parentFragmentManager.fragments[0]
		val view = currentFragment.requireView()
		view.transitionName = "transitionTariff"

		transaction.addSharedElement(view, view.transitionName)

		// Reordering is allowed so the shared element transition can run between the outgoing and
		// incoming fragments.
		transaction.setReorderingAllowed(true)
		newFragment.setSharedElementEnterTransition(BottomSheetSharedTransition())
		transaction.replace(R.id.container, newFragment, "ChoiceMoneyCurrency")
		transaction.addToBackStack("tariff_settings")

		transaction.commit()
	}

	/**
	 * May run more than once; each call only replaces the existing chevron icons and listeners.
	 */
	private fun setupItemClickListeners() {
		itemMoneyCurrency.setRightIcon(com.valsavo.client.theme.R.drawable.ic_action_chevron_right)
		itemMoneyCurrency.setOnClickListener(onMoneyCurrencyClicked())

		itemHeatPrice.setRightIcon(com.valsavo.client.theme.R.drawable.ic_action_chevron_right)
		itemHeatPrice.setOnClickListener(onHeatPriceClicked())

	}

	private fun onMoneyCurrencyClicked() = View.OnClickListener { openMoneyCurrencyChoice() }
	private fun onHeatPriceClicked() = View.OnClickListener { enterTariffValueDialog(itemHeatPrice) }


	/**
	 * StatisticTariffsView callbacks are not used by this screen and do nothing.
	 */
	override fun openPriceDialog(price: Double, position: Int) = Unit
	override fun openPeriodPicker(hours: Int, minutes: Int, position: Int) = Unit
	override fun showTimeRangesDialog(typePosition: Int) = Unit
	override fun showError(errorTitle: Int) = Unit
	override fun showData(tariffList: List<StatisticTariff>, custom: Boolean) = Unit


	override fun attachPresenter() {
		// Reuses a presenter stored under viewId when one exists, otherwise creates a new one.
		presenter = (PresentersStorage.getPresenter(viewId!!) as StatisticTariffsPresenter?) ?: StatisticTariffsPresenter()
	}

	override fun getPresenter(): IPresenter<out MvpView> = this.presenter

	fun setTitle(titleId: Int) {
		val toolbar = requireActivity().findViewById<Toolbar>(R.id.toolbar)
		toolbar.title = getString(titleId)
	}

	/**
	 * Hides the container's first child while the child back stack has entries, and shows it again
	 * once the stack is empty.
	 */
	override fun onBackStackChanged() {
		binding.tariffElSettingsContainer[0].isVisible = childFragmentManager.backStackEntryCount == 0
	}

	override fun onPause() {
		super.onPause()
		presenter.unbind()
	}

	override fun onDestroyView() {
		// Removed before super so the listener added in onViewCreated does not outlive the view.
		childFragmentManager.removeOnBackStackChangedListener(this)
		super.onDestroyView()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Currency values must be ready before buildSettingCells, which copies them into the rows.
		currencyCode = TariffCurrencyHelper.getTariffCurrencyCode(requireContext())
		currencySymbol = " " + TariffCurrencyHelper.getTariffCurrencySymbolByCode(requireContext(), currencyCode)

		lifecycleScope.launch(dispatcherIO) {
			val activeHouse = houseManager.requireActiveHouse()
			isOwner = activeHouse.isOwner()
			// Ownership is known only now, after the cells were built
			if (isOwner) withContext(Dispatchers.Main) { setupItemClickListeners() }
		}

		// Steps run in this order: transition name, cells, back-stack listener, server upload of
		// the stored tariff, then server collection.
		applySharedTransitionName()
		buildSettingCells()
		childFragmentManager.addOnBackStackChangedListener(this)
		updateTariffOnServer()
		collectStatisticTariffsHeat()

		// Fills the price from the locally stored tariff for the active house each time the
		// lifecycle reaches CREATED. When no row exists the default is left untouched.
		lifecycleScope.launch {
			lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
				val houseIdV5 = houseManager.getActiveHouse()?.houseIdV5!!
				val tariff = tariffDao.heatTariffsByHouseId(houseIdV5)
				tariff?.let {
					itemHeatPrice.setThirdText(it.price.toString())
				}
			}
		}.invokeOnCompletion { }
		if (isOwner) {
			setupItemClickListeners()
		}
	}

	/**
	 * Sends the stored price to the server once per call; nothing is sent when the house has no
	 * stored tariff.
	 */
	private fun updateTariffOnServer() = lifecycleScope.launch {
		val houseIdV5 = houseManager.getActiveHouse()?.houseIdV5!!
		val tariff = tariffDao.heatTariffsByHouseId(houseIdV5)
		if (tariff != null) {
			StatisticHeatTariffRepository.updateHeatTariffsOnServer("heat", tariff.price)
		}
	}

	companion object {

		const val TAG = "TariffHeatSettingsFragment"
		/**
		 * Shown as the heat row's second text before any price is loaded.
		 */
		private const val DEFAULT_PRICE_HEAT = "0"

		fun newInstance() = TariffHeatSettingsFragment()
	}
}
