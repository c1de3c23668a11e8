/*
 * Shows scenario headlines in a RecyclerView and marks one as selected. A click sends its position
 * to the hosting SplitView activity and highlights that row. The presenter is reused from
 * PresentersStorage when one is stored under viewId, otherwise created; it is bound in onResume
 * and unbound in onPause. While bound it can fill the list through showHeadlines and move the
 * highlight through showSelectedHeadline. The first highlight comes from the fragment arguments.
 */
package com.valsavo.client.ui.main.control.headline.scenario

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
import com.valsavo.client.ui.main.control.headline.HeadlineAdapter
import com.valsavo.client.ui.main.control.headline.period.HeadlineScenarioPresenter
import com.valsavo.client.ui.main.control.headline.period.HeadlineScenarioView

class HeadlineScenarioFragment : HeadlinesFragment(), HeadlineScenarioView {
    private lateinit var adapter: HeadlineAdapter
    private lateinit var presenter: HeadlineScenarioPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_headlines, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast needs the host activity to implement SplitView, or a click throws
        // ClassCastException; the whole list is redrawn to move the highlight.
        adapter = HeadlineAdapter(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                (activity as SplitView).headlineSelected(position)
                adapter.selectedItem = position
                adapter.notifyDataSetChanged()
            }
        })
        requireView().findViewById<RecyclerView>(R.id.headlinesList).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.headlinesList).itemAnimator = DefaultItemAnimator()
        requireView().findViewById<RecyclerView>(R.id.headlinesList).adapter = adapter
        // arguments must be set, as newInstance does, or !! throws; a missing key gives position
        // 1.
        showSelectedHeadline(arguments!!.getInt("headlinePositionKey", 1))
    }

    override fun showSelectedHeadline(position: Int) {
        adapter.selectedItem = position
        adapter.notifyDataSetChanged()
    }

    override fun showHeadlines(headlines: List<String>) {
        adapter.data = headlines
        adapter.notifyDataSetChanged()
    }

    override fun attachPresenter() {
        // viewId must be non-null; a stored presenter lets state outlive recreation of the
        // fragment.
        val storedPresenter = PresentersStorage.getPresenter(
            viewId!!
        )
        if (storedPresenter == null) {
            presenter = HeadlineScenarioPresenter()
        } else {
            // Throws ClassCastException if another presenter type is stored under this id.
            presenter = storedPresenter as HeadlineScenarioPresenter
        }
    }

    override fun getPresenter(): HeadlineScenarioPresenter {
        return presenter
    }

    override fun onResume() {
        super.onResume()
        // Binding here and unbinding in onPause limits presenter updates to the time the fragment
        // is resumed.
        presenter.bind(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    companion object {
        /**
         * Stores headlinePosition under the key that onViewCreated reads back for the initial
         * selection.
         */
        fun newInstance(headlinePosition: Int): HeadlineScenarioFragment {
            val args = Bundle()
            args.putInt("headlinePositionKey", headlinePosition)
            val fragment = HeadlineScenarioFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
