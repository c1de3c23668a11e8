/*
 * Screen that lists statistic tariffs, forwarding each user action to a presenter and exposing
 * view methods the presenter calls to show rows, errors and dialogs. The presenter comes from
 * PresentersStorage by viewId, or is created new, and is bound to this view in onResume and
 * unbound in onPause. Row clicks pass the adapter position, and the time and price dialogs hand
 * that same position back with the new value, so edits land on the row that was tapped.
 */
package com.valsavo.client.modules.main_screens.statistics.tariffs

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.DefaultItemAnimator
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.mvp.IPresenter
import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.database.entities.StatisticTariff
import com.valsavo.client.databinding.ActivityStatisticTariffsBinding
import com.valsavo.client.databinding.DialogInputPriceBinding
import com.valsavo.client.ui.BottomMenuItem
import com.valsavo.client.ui.ValsavoBottomSheetDialog
import com.valsavo.client.ui.view.WrapContentLinearLayoutManager
import com.valsavo.client.utils.NumericUtils
import com.valsavo.client.utils.OnItemClickListener
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.R as ThemeR

class StatisticTariffsActivity : BaseActivityMvp(), StatisticTariffsView {

    /**
     * Each row listener forwards the raw adapter position unchanged; the presenter maps it to a
     * tariff.
     */
    private val onPeriodClickListener = object : OnItemClickListener {
        override fun onItemClick(position: Int) {
            tariffsPresenter.periodClicked(position)
        }
    }
    private val onPriceClickListener = object : OnItemClickListener {
        override fun onItemClick(position: Int) {
            tariffsPresenter.priceClicked(position)
        }
    }
    private val onRemoveClickListener = object : OnItemClickListener {
        override fun onItemClick(position: Int) {
            tariffsPresenter.removeClicked(position)
        }
    }
    private val binding: ActivityStatisticTariffsBinding by viewBinding(CreateMethod.INFLATE)

    private var timeRangeTitles: List<String> = emptyList()

    private lateinit var tariffsAdapter: StatisticTariffsAdapter

    lateinit var tariffsPresenter: StatisticTariffsPresenter

    override fun attachPresenter() {
        // viewId!! throws if it is null; a stored presenter of another type is ignored and a fresh
        // one is made.
        val presenter = PresentersStorage.getPresenter(viewId!!)
        tariffsPresenter = if (presenter is StatisticTariffsPresenter) {
            presenter
        } else {
            StatisticTariffsPresenter()
        }
    }

    override fun getContext(): StatisticTariffsActivity {
        return this
    }

    override fun getPresenter(): IPresenter<out MvpView> = tariffsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // tariffsAdapter is lateinit, so it must exist before showData can run; binding happens
        // later in onResume.
        tariffsAdapter = StatisticTariffsAdapter(onPeriodClickListener, onPriceClickListener, onRemoveClickListener)
        // Title order defines the type index: 0 single zone, 1 two zones, 2 three zones, 3 manual,
        // as used by showTimeRangesDialog and timeRangesTypeChanged.
        timeRangeTitles = listOf(
            this.getString(StringsR.string.single_zone),
            this.getString(StringsR.string.for_2_zones),
            this.getString(StringsR.string.for_3_zones),
            this.getString(StringsR.string.manual)
        )
        binding.toolbar.setNavigationOnClickListener { finish() }
        // Returning true marks only the periods item as handled; other items fall through as
        // unhandled.
        binding.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.stat_periods) {
                tariffsPresenter.openTimeRangesDialogClicked()
                return@setOnMenuItemClickListener true
            }
            return@setOnMenuItemClickListener false
        }
        binding.tariffList.layoutManager = WrapContentLinearLayoutManager(this)
        binding.tariffList.itemAnimator = DefaultItemAnimator()
        binding.tariffList.adapter = tariffsAdapter
        binding.fab.setOnClickListener { tariffsPresenter.addClicked() }
    }

    override fun onPause() {
        super.onPause()
        tariffsPresenter.unbind()
    }

    override fun onResume() {
        super.onResume()
        tariffsPresenter.bind(this)
    }

    /**
     * The picker starts at the row's current time in 24-hour format; position is captured by the
     * listener so the chosen time goes back to the same row.
     */
    override fun openPeriodPicker(hours: Int, minutes: Int, position: Int) {
        val materialTimePicker = MaterialTimePicker.Builder()
            .setTimeFormat(TimeFormat.CLOCK_24H)
            .setHour(hours)
            .setMinute(minutes)
            .build()
        materialTimePicker.addOnPositiveButtonClickListener {
            tariffsPresenter.periodChanged(
                materialTimePicker.hour,
                materialTimePicker.minute,
                position
            )
        }
        materialTimePicker.show(supportFragmentManager, "timer")
    }

    override fun openPriceDialog(price: Double, position: Int) {
        val builder = MaterialAlertDialogBuilder(this,
            ThemeR.style.ThemeOverlay_Valsavo_AlertDialog)
        builder.setTitle(StringsR.string.cost_of_kw_h)
        val dialogBinding = DialogInputPriceBinding.bind(View.inflate(this, R.layout.dialog_input_price, null))
        dialogBinding.priceText.filters = arrayOf<InputFilter>(MoneyInputFilter())
        // A price of zero or below leaves the field empty instead of showing 0.
        if (price > 0.0) {
            // Non-breaking spaces are stripped because MoneyInputFilter accepts no spaces, and
            // setText passes through the filter, so text it rejects would be dropped.
            val formattedPrice = NumericUtils.formatValueForUi(price).replace("\u00a0", "")
            dialogBinding.priceText.setText(formattedPrice)
            // Puts the cursor after the prefilled price so typing continues at the end.
            dialogBinding.priceText.setSelection(dialogBinding.priceText.text?.length ?: 0)
        }
        builder.setView(dialogBinding.root)
        builder.setNegativeButton(StringsR.string.common_cancel) { di: DialogInterface, _: Int -> di.dismiss() }
        builder.setPositiveButton(StringsR.string.common_ok) { di: DialogInterface, _: Int ->
            di.dismiss()
            val rawPrice = dialogBinding.priceText.text.toString()
            val updatePrice = if (rawPrice.isEmpty()) "0.0" else rawPrice
            tariffsPresenter.priceChanged(updatePrice.replace(",", ".").toDouble(), position)
        }
        val dialog = builder.create()
        // Opens the soft keyboard together with the dialog.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog.show()
        // getButton returns the buttons only after show(), so styling must follow it; a null
        // transformationMethod turns off the theme's all-caps text.
        val positiveButton: TextView = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        val negativeButton: TextView = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        positiveButton.transformationMethod = null
        positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(ThemeR.dimen.text_size_pre_medium))
        negativeButton.transformationMethod = null
        negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(ThemeR.dimen.text_size_pre_medium))
    }

    override fun showData(tariffList: List<StatisticTariff>, custom: Boolean) {
        tariffsAdapter.setData(tariffList, custom)
        // The add button is shown only in custom mode, since only then can rows be added.
        binding.fab.visibility = if (custom) View.VISIBLE else View.GONE
    }

    override fun showError(@StringRes errorTitle: Int) {
        Snackbar.make(binding.fab, errorTitle, Snackbar.LENGTH_SHORT).show()
    }

    override fun showTimeRangesDialog(typePosition: Int) {
        // The check icon marks the current type; picking that same entry does nothing, so the
        // presenter is called only on a real change.
        val itemsBottomSheet = timeRangeTitles.mapIndexed { i: Int, s: String ->
            BottomMenuItem(
                if (i == typePosition) ThemeR.drawable.ic_check_state_on else null,
                s
            ) { position: Int -> if (typePosition != position) tariffsPresenter.timeRangesTypeChanged(position) }
        }
        ValsavoBottomSheetDialog(itemsBottomSheet).show(supportFragmentManager, "ValsavoBottomSheetDialog")
    }

    override fun hasModalWindowMode() = true
}
