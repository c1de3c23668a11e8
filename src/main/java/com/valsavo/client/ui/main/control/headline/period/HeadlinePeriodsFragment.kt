/*
 * Shows the statistic periods, highlights the chosen one and reports a choice to the hosting
 * activity. The rows come from the presenter through showPeriods. A tap on row 3 opens a
 * date-range picker, and its result arrives in onDateSet as start and end seconds. Any other row
 * is saved and selected at once. attachPresenter must run before onResume, because the presenter
 * is bound there and unbound in onPause.
 */
package com.valsavo.client.ui.main.control.headline.period

import android.app.DialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.borax12.materialdaterangepicker.date.DatePickerDialog
import com.valsavo.client.R
import com.valsavo.client.utils.OnItemClickListener
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.base.split.HeadlinesFragment
import com.valsavo.client.base.split.SplitView
import com.valsavo.client.repositories.DeviceStatisticRepository
import com.valsavo.client.repositories.ThemeRepository
import com.valsavo.client.ui.main.control.headline.HeadlineAdapter
import java.util.Calendar

/**
 * [HeadlinePeriodsFragment] instances are created through [newInstance] method.
 */
class HeadlinePeriodsFragment : HeadlinesFragment(), HeadlinePeriodsView {

    /**
     * Created in onViewCreated. showSelectedHeadline or showPeriods called before then would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: HeadlineAdapter
    private lateinit var presenter: HeadlinePeriodsPresenter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_headlines, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = HeadlineAdapter(object: OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Row 3 is the custom range. It is selected only after the picker returns dates.
                if(position == 3) showCustomPeriodPicker()
                else selectPeriod(position)
            }
        })

        (requireView().findViewById(R.id.headlinesList) as RecyclerView).layoutManager =
            LinearLayoutManager(activity)
        (requireView().findViewById(R.id.headlinesList) as RecyclerView).itemAnimator =
            DefaultItemAnimator()
        (requireView().findViewById(R.id.headlinesList) as RecyclerView).adapter = adapter

        // Highlights the row passed to newInstance, or row 1 if the argument is missing.
        showSelectedHeadline(requireArguments().getInt("headlinePositionKey", 1))
    }

    override fun showSelectedHeadline(position: Int) {
        adapter.selectedItem = position
        adapter.notifyDataSetChanged()
    }

    override fun showPeriods(periods: List<String>) {
        adapter.data = periods
        adapter.notifyDataSetChanged()
    }

    /**
     * Only fixed periods are persisted as the statistic type. The custom range travels in params
     * instead. The activity must implement SplitView, or the cast throws.
     */
    private fun selectPeriod(position: Int, params: Map<String, Any>? = null) {
        if (position != 3) DeviceStatisticRepository.saveStatisticType(position)
        (activity as SplitView).headlineSelected(position, params)
        adapter.selectedItem = position
        adapter.notifyDataSetChanged()
    }

    private fun showCustomPeriodPicker() {
        val calendar = Calendar.getInstance()
        // The fragment itself is the listener, since HeadlinePeriodsView extends
        // OnDateSetListener. The picker opens on today.
        val datePickerDialog =
            DatePickerDialog.newInstance(
                this,
                calendar.get(Calendar.YEAR), // Initial year selection
                calendar.get(Calendar.MONTH), // Initial month selection
                calendar.get(Calendar.DAY_OF_MONTH) // Inital day selection
            )
        if (ThemeRepository.isDarkTheme()) {
            datePickerDialog.setThemeDark(true)
            datePickerDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_AppCompat_Dialog)
        } else {
            datePickerDialog.setAccentColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryAzure))
        }
        datePickerDialog.setStartTitle(resources.getString(R.string.statistics_start_period))
        datePickerDialog.setEndTitle(resources.getString(R.string.statistics_end_period))
        // Stops the user from choosing days after today.
        datePickerDialog.maxDate = Calendar.getInstance()
        datePickerDialog.show(requireActivity().fragmentManager, "Datepickerdialog")
    }

    override fun onDateSet(
        view: DatePickerDialog, year: Int, monthOfYear: Int,
        dayOfMonth: Int, yearEnd: Int, monthOfYearEnd: Int, dayOfMonthEnd: Int
    ) {
        var start = Calendar.getInstance().let {
            it.set(year, monthOfYear, dayOfMonth, 0, 0, 0)
            // Adding the zone's offset at that moment, daylight saving included, turns local
            // midnight into UTC midnight of the same calendar date. In UTC+3, 5 Mar local midnight
            // is 4 Mar 21:00 UTC, and +3 h gives 5 Mar 00:00 UTC.
            it.timeInMillis + it.timeZone.getOffset(it.timeInMillis)
        }
        var end = Calendar.getInstance().let {
            it.set(yearEnd, monthOfYearEnd, dayOfMonthEnd, 0, 0, 0)
            // Milliseconds are cleared here. For start they are left over from the current time,
            // but the division by 1000 below drops them.
            it[Calendar.HOUR_OF_DAY] = 0
            it[Calendar.MINUTE] = 0
            it[Calendar.SECOND] = 0
            it[Calendar.MILLISECOND] = 0
            it.timeInMillis + it.timeZone.getOffset(it.timeInMillis)
        }
        // The picker can return the end before the start, for example 10 Mar to 5 Mar. This swap
        // makes start no later than end.
        if (start > end) {
            val cache = end
            end = start
            start = cache
        }
        // Both bounds are sent as UTC-midnight seconds under the companion keys, which the
        // receiver of params reads.
        selectPeriod(
            3, mutableMapOf(
                START_PERIOD_KEY to (start / 1000).toInt(),
                END_PERIOD_KEY to (end / 1000).toInt()
            )
        )
    }

    override fun onResume() {
        super.onResume()

        presenter.bind(this)
    }

    override fun onPause() {
        super.onPause()

        presenter.unbind()
    }

    /**
     * Reusing a stored presenter keeps its state when the fragment is recreated. viewId must be
     * set, or the !! throws, and a stored presenter of another type fails the cast.
     */
    override fun attachPresenter() {
        val existingPresenter = PresentersStorage.getPresenter(viewId!!)

        if (existingPresenter == null) {
            presenter = HeadlinePeriodsPresenter()
        } else {
            presenter = existingPresenter as HeadlinePeriodsPresenter
        }
    }

    override fun getPresenter(): HeadlinePeriodsPresenter {
        return presenter
    }

    companion object {
        const val START_PERIOD_KEY = "startPeriodKey"
        const val END_PERIOD_KEY = "endPeriodKey"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param headlinePosition Selected headline position.
         * @return A new instance of fragment HeadlinePeriodsFragment.
         */
        fun newInstance(headlinePosition: Int): HeadlinePeriodsFragment {
            val fragment = HeadlinePeriodsFragment()
            val args = Bundle()
            // Stored under the key that onViewCreated reads back.
            args.putInt("headlinePositionKey", headlinePosition)
            fragment.arguments = args
            return fragment
        }
    }
}
