/*
 * Shows and edits the timers of one device or group as a list, leaving all decisions to a
 * presenter. attachPresenter either reuses a presenter kept in PresentersStorage or creates one
 * from the fragment arguments. onViewCreated then builds the adapter, whose row callbacks go
 * straight to that presenter, so the presenter must be attached before the view is created. The
 * presenter is bound in onResume and unbound in onPause. While bound, it drives the screen through
 * the TimersView methods: data updates, scrolling, dialogs and switching between the empty view
 * and the list view.
 */
package com.valsavo.client.wifiDevices.timers

import android.app.TimePickerDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.valsavo.client.R
import com.valsavo.client.base.BaseActivity
import com.valsavo.client.base.BaseFragment
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.ui.divider.DividerItemDecoration
import com.valsavo.client.widgets.bottom_sheet_dialog.BottomMenuItem
import com.valsavo.client.widgets.bottom_sheet_dialog.ValsavoBottomSheetDialog
import com.valsavo.client.wifiDevices.localModels.devices.Timer

class TimersFragment : BaseFragment(
), TimersView
{
    override lateinit var presenter: TimersPresenter
    private lateinit var adapter: TimersAdapter

    override fun attachPresenter() {
        // A presenter stored under this viewId is reused, so its state survives the fragment being
        // recreated. viewId must be non-null here, or the !! throws.
        val presenter = PresentersStorage.getPresenter(viewId!!)
        if (presenter is TimersPresenter) {
            this.presenter = presenter
        } else {
            // The flag is read with a default of false. Fragments built by newInstance never set
            // it, so they always get a plain TimersPresenter.
            val isGroupKey = arguments!!.getBoolean("isGroupKey", false)
            if (isGroupKey) {
                this.presenter = TimersGroupPresenter(arguments!!)
            } else {
                this.presenter = TimersPresenter(arguments!!)
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.wifi_timers_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter receives the presenter's member references as row callbacks, so edits made
        // in a row reach the presenter directly. The "id" argument must be present, or the !!
        // throws.
        adapter = TimersAdapter(
            requireContext(),
            presenter.timerType(),
            presenter.canEdit(),
            arguments!!.getString("id")!!,
            presenter::enableTimer,
            presenter::setOnOffTimer,
            presenter::setRoller,
            presenter::onRemoveTimer,
            presenter::changeTimer)
        requireView().findViewById<RecyclerView>(R.id.recycler).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recycler).addItemDecoration(
            DividerItemDecoration(
                requireActivity(),
                R.drawable.bg_divider
            )
        )
        requireView().findViewById<RecyclerView>(R.id.recycler).isNestedScrollingEnabled = false
        requireView().findViewById<FloatingActionButton>(R.id.fab).setOnClickListener { presenter.onAddTimer() }
    }

    override fun onResume() {
        super.onResume()
        // Binding here and unbinding in onPause means the presenter only has a view to update
        // while the fragment is resumed.
        presenter.bind(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    override fun notifyTimersChanged() {
        // Redraws every row, because the view is not told which timers changed.
        adapter.notifyDataSetChanged()
    }

    override fun setAddVisible(visible: Boolean) {
        if (visible) {
            requireView().findViewById<FloatingActionButton>(R.id.fab).show()
        } else {
            requireView().findViewById<FloatingActionButton>(R.id.fab).hide()
        }
    }

    override fun setTimers(timers: List<Timer>) {
        adapter.setTimers(timers)
    }

    override fun scrollTo(timerPosition: Int) {
        requireView().findViewById<RecyclerView>(R.id.recycler).scrollToPosition(timerPosition)
        // The expand call runs 250 ms after the scroll request, giving the list time to lay out
        // the target row. For example, scrollTo(5) scrolls to row 5, then expands row 5 a quarter
        // second later.
        Handler(Looper.getMainLooper()).postDelayed({
            adapter.expand(timerPosition)
        }, 250)
    }

    override fun showError(resource: Int) {
        Snackbar.make(requireView(), resource, Snackbar.LENGTH_SHORT).show()
    }

    override fun showChannelsDialog(channels: List<String>) {
        // Builds one menu item per channel name. Each item's action passes its lambda argument on
        // to presenter.selectChannel.
        var menuItems:  List<BottomMenuItem> = channels.map { name -> BottomMenuItem(null, name, action = { presenter.selectChannel(it) }) }
        // The hosting activity must be a BaseActivity, or this cast throws. Its
        // shownAsModalWindow() result is passed to the dialog.
        ValsavoBottomSheetDialog(requireContext(),  (requireActivity() as BaseActivity).shownAsModalWindow(), menuItems).show()
    }

    override fun showTimePicker(callback: TimePickerDialog.OnTimeSetListener, hour: Int, min: Int) {
        // The final true asks for a 24-hour picker, opened at the given hour and minute.
        TimePickerDialog(requireContext(), callback, hour, min, true).show()
    }

    override fun showRemoveTimerDialog(timer: Timer) {
        // The timer is removed only on the positive button. The negative button just closes the
        // dialog.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.delete_timer)
            .setPositiveButton(R.string.all_yes) { _, _ ->
                presenter.removeTimer(timer)
            }
            .setNegativeButton(R.string.all_no, null)
            .show()
    }

    override fun showEmptyView() {
        // showEmptyView and showTimersView flip the same two views in opposite ways, so exactly
        // one of them is visible after either call.
        requireView().findViewById<LinearLayout>(R.id.timers_view).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_empty).visibility = View.VISIBLE
    }

    override fun showTimersView() {
        requireView().findViewById<LinearLayout>(R.id.timers_view).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_empty).visibility = View.GONE
    }


    companion object {

        /**
         * Only "id" is stored, so the presenter chosen later is always a TimersPresenter for that
         * id.
         */
        fun newInstance(mID: String): TimersFragment {
            val args = Bundle()
            args.putString("id", mID)
            val fragment = TimersFragment()
            fragment.arguments = args
            return fragment
        }

        private const val PICKER_TAG = "timePicker"

    }
}
