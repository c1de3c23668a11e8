/*
 * Shows a list of date headlines in a split layout, using HeadlineAdapter for the rows and a
 * HeadlineDatesPresenter for the data. The starting selection comes from the arguments built by
 * newInstance. While it is bound, between onResume and onPause, the presenter delivers dates
 * through showDates. A row tap is first passed to the hosting activity as a SplitView and then
 * highlighted locally.
 */
package com.valsavo.client.ui.main.control.headline.date

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valsavo.client.R
import com.valsavo.client.utils.OnItemClickListener
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.base.split.HeadlinesFragment
import com.valsavo.client.base.split.SplitView
import com.valsavo.client.house.HouseManager
import com.valsavo.client.notifications.NotificationManager
import com.valsavo.client.ui.main.control.headline.HeadlineAdapter

class HeadlineDatesFragment : HeadlinesFragment(), HeadlineDatesView {
    private lateinit var adapter: HeadlineAdapter
    private lateinit var presenter: HeadlineDatesPresenter

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_headlines, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A tap both tells the activity which headline was chosen and moves the highlight; the
        // whole list is refreshed because the old row, the new row and their neighbours' dividers
        // all change.
        adapter = HeadlineAdapter(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                (activity as SplitView).headlineSelected(position)
                adapter.selectedItem = position
                adapter.notifyDataSetChanged()
            }
        })

        // The list needs a layout manager before it can show rows; the adapter is attached here
        // with no data and is filled later by showDates.
        requireView().findViewById<RecyclerView>(R.id.headlinesList)
                .layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.headlinesList)
                .itemAnimator = DefaultItemAnimator()
        requireView().findViewById<RecyclerView>(R.id.headlinesList)
                .adapter = adapter
        // Arguments are required, and a fragment created without them throws here. A bundle
        // missing the key falls back to position 1.
        arguments?.let {
            showSelectedHeadline(it.getInt("headlinePositionKey", 1))
        } ?: throw NullPointerException()


        // When the notification data belongs to a different house than the active one, a reload is
        // requested.
        if (HouseManager.getInstance().activeHouseId != NotificationManager.getInstance().houseID) {
            NotificationManager.getInstance().reload(false)
        }
    }

    override fun showSelectedHeadline(position: Int) {
        adapter.selectedItem = position
        adapter.notifyDataSetChanged()
    }

    override fun showDates(dates: List<String>) {
        adapter.data = dates
        adapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // Binding here and unbinding in onPause limit presenter calls to the resumed period. The
        // presenter is lateinit, so attachPresenter must have run before this point.
        presenter.bind(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    override fun attachPresenter() {
        // A presenter already stored under this viewId is reused; otherwise a new one is created.
        // A null viewId throws.
        PresentersStorage.getPresenter(
                this.viewId ?: throw NullPointerException()
        )?.let {
            presenter = it as HeadlineDatesPresenter
        } ?: run {
            presenter = HeadlineDatesPresenter()
        }
    }

    override fun getPresenter(): HeadlineDatesPresenter {
        return presenter
    }

    companion object {
        /**
         * The position is stored under the same key that onViewCreated reads; a fragment built
         * without arguments would throw there.
         */
        fun newInstance(headlinePosition: Int): HeadlineDatesFragment {
            val bundle = Bundle()
            bundle.putInt("headlinePositionKey", headlinePosition)
            val fragment = HeadlineDatesFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
