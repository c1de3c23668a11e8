/*
 * Shows a selectable list of time zones and reports the chosen zone's offset through the parent
 * fragment manager. newInstance packs the preselected offset and a header flag into arguments,
 * which the lazy delegates read back. The presenter is created or reused in onCreate, attached in
 * onResume and detached in onPause; it fills the adapter through showTimeZones, and adapter
 * selections return via sendSelectedTimeZone to sendResult.
 */
package com.valsavo.client.ui.timezone

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.helper.widget.Flow
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseFragmentMvp
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.modules.app_settings.TimeZoneRepository.ValsavoTimeZone
import com.valsavo.client.ui.custom.SelectedItemsChangedListener

class TimeZoneListFragment: BaseFragmentMvp<TimeZoneListView, TimeZoneListPresenter>(R.layout.valsavo_settings_timezones), TimeZoneListView {

    private lateinit var presenter: TimeZoneListPresenter
    private val showHeader by BooleanArgumentLazyProvider(SHOWHEADER_BUNDLE_KEY, true)
    /**
     * -1 is used when the argument is absent, and it is passed to the presenter unchanged.
     */
    private val timeZoneKey by IntArgumentLazyProvider(TIMEZONE_BUNDLE_KEY, -1)
    private lateinit var adapter: TimeZoneListAdapter

    /**
     * Empty selections are ignored; only the first selected zone's offset is forwarded.
     */
    private val selectionListener = SelectedItemsChangedListener<ValsavoTimeZone> {
        if (it.isEmpty()) return@SelectedItemsChangedListener
        presenter.sendSelectedTimeZone(it.first().offset)
    }

    companion object {
        private const val TIMEZONE_BUNDLE_KEY = "TimeZoneBundleKey"
        private const val SHOWHEADER_BUNDLE_KEY = "ShowHeaderBundleKey"

        const val RESULT_REQUEST_KEY = "TimeZoneRequest"
        const val RESULT_BUNDLE_KEY = "TimeZoneResult"
        const val TAG = "TimeZoneListFragment"

        fun newInstance(timeZoneKey: Int, showHeader: Boolean = true): TimeZoneListFragment{
            val fragment = TimeZoneListFragment()
            fragment.arguments = bundleOf(
                TIMEZONE_BUNDLE_KEY to timeZoneKey,
                SHOWHEADER_BUNDLE_KEY to showHeader
            )
            return fragment
        }
    }

    override fun sendResult(timeZoneOffset: Int) {
        // A listener registered on the parent manager for RESULT_REQUEST_KEY receives the offset
        // under RESULT_BUNDLE_KEY.
        parentFragmentManager.setFragmentResult(
            RESULT_REQUEST_KEY,
            bundleOf(RESULT_BUNDLE_KEY to timeZoneOffset)
        )
    }

    override fun showTimeZones(
        list: List<ValsavoTimeZone>,
        preselectedTimeZone: ValsavoTimeZone
    ) {
        adapter.setItems(list)
        // Replaces the adapter's selection with the single preselected zone.
        adapter.setSelectedItems(mutableListOf(preselectedTimeZone))
    }

    override fun initPresenter() {
        // presenterKey() must not be null here, or the !! throws; a stored presenter is reused
        // instead of building a new one from timeZoneKey.
        val existingPresenter = PresentersStorage.findPresenter(presenterKey()!!)
        presenter = if (existingPresenter == null) TimeZoneListPresenter(timeZoneKey)
        else existingPresenter as TimeZoneListPresenter
    }

    override fun getPresenter() = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initPresenter()
    }

    override fun onPause() {
        super.onPause()
        presenter.detachView()
    }

    override fun onResume() {
        super.onResume()
        // The adapter is already assigned in onViewCreated, which runs before onResume, so the
        // presenter can push items to the view.
        presenter.attachView(this)
        if (!showHeader) {
            // Without its own header the screen puts its title on the host activity's toolbar
            runCatching {
                val parentToolbar: Toolbar? = activity?.findViewById(R.id.toolbar)
                parentToolbar?.title = getString(R.string.settings_timezone_title)
            }
        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.timeZoneList).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.timeZoneList).itemAnimator = DefaultItemAnimator()
        adapter = TimeZoneListAdapter(selectionListener)
        requireView().findViewById<RecyclerView>(R.id.timeZoneList).adapter = adapter
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener(::onBackClicked)
        // The safe call leaves the layout unchanged when no header view exists.
        if (!showHeader) requireView().findViewById<Flow>(R.id.header)?.isGone = true
    }

    private fun onBackClicked(view: View) {
        // With no back stack entry to pop, an empty result under "onBackRequestKey" lets the host
        // decide how to close this screen.
        if (parentFragmentManager.backStackEntryCount > 0) {
            parentFragmentManager.popBackStack()
        } else {
            parentFragmentManager.setFragmentResult(
                "onBackRequestKey",
                bundleOf()
            )
        }

    }
}
