/*
 * Shows a selectable list of time zones and reports the picked offset through the fragment result
 * API. The fragment is the view of a TimeZoneListPresenter. In onCreate it takes a stored
 * presenter or creates one from the timeZone argument. It binds the presenter in onResume and
 * unbinds it in onPause. The presenter fills the list through showTimeZones, and a row selection
 * goes to presenter.timeZoneSelected. The view's timeZoneSelected then publishes the offset under
 * RESULT_REQUEST_KEY.
 */
package com.valsavo.client.modules.house.house_settings_flow.timezone

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DefaultItemAnimator
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseFragmentMvp
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.databinding.ValsavoSettingsTimezonesBinding
import com.valsavo.client.modules.settings.app.TimeZoneRepository.ValsavoTimeZone
import com.valsavo.client.ui.custom.SelectedItemsChangedListener

class TimeZoneListFragment : BaseFragmentMvp(R.layout.valsavo_settings_timezones), TimeZoneListView {

    private val binding: ValsavoSettingsTimezonesBinding by viewBinding(CreateMethod.BIND)

    private lateinit var adapter: TimeZoneListAdapter
    /**
     * Both arguments are read lazily from the Bundle built in newInstance. A missing header flag
     * means true, and a missing zone means -1.
     */
    private val showHeader: Boolean by BooleanBundleArgProvider(SHOWHEADER_BUNDLE_KEY, true)
    private val timeZoneKey: Int by IntBundleArgProvider(TIMEZONE_BUNDLE_KEY, -1)
    private lateinit var presenter: TimeZoneListPresenter

    companion object {
        private const val TIMEZONE_BUNDLE_KEY = "TimeZoneBundleKey"
        private const val SHOWHEADER_BUNDLE_KEY = "ShowHeaderBundleKey"

        const val RESULT_REQUEST_KEY = "TimeZoneRequest"
        const val RESULT_BUNDLE_KEY = "TimeZoneResult"

        const val TAG = "TimeZoneListFragment"
        fun newInstance(timeZone: Int, showHeader: Boolean = true) = TimeZoneListFragment().apply {
            arguments = bundleOf(
                TIMEZONE_BUNDLE_KEY to timeZone,
                SHOWHEADER_BUNDLE_KEY to showHeader
            )
        }
    }

    override fun attachPresenter() {
        // Reuses the presenter stored for this viewId if there is one, and otherwise builds a new
        // one from the zone argument. viewId must be non-null here, or the !! throws.
        presenter = PresentersStorage.getPresenter(viewId!!) as TimeZoneListPresenter?
            ?: TimeZoneListPresenter(timeZoneKey)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        attachPresenter()
    }

    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    override fun onResume() {
        super.onResume()
        // Binding here and unbinding in onPause limits the presenter's access to this view to the
        // resumed period.
        presenter.bind(this)
        if (!showHeader) {
            runCatching {
                // Without its own header, the fragment titles the host activity's toolbar instead.
                // runCatching swallows failures such as a detached fragment or a view of another
                // type.
                requireActivity().findViewById<Toolbar>(R.id.toolbar)?.title =
                    getString(com.valsavo.client.strings.R.string.settings_timezone_title)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the parent contains a view with id container, the card is stretched to the parent's
        // full height.
        if ((view.parent as? ViewGroup)?.findViewById<View>(R.id.container) != null) {
            binding.card.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        binding.timeZoneList.itemAnimator = DefaultItemAnimator()
        adapter = TimeZoneListAdapter(selectedItemsChangedListener)
        binding.timeZoneList.adapter = adapter
        binding.toolbar.setNavigationOnClickListener {
            // Pops the back stack when it has entries, and otherwise posts an empty result under
            // onBackRequestKey so that a result listener can handle going back.
            if (parentFragmentManager.backStackEntryCount > 0) {
                parentFragmentManager.popBackStack()
            } else {
                parentFragmentManager.setFragmentResult("onBackRequestKey", bundleOf())
            }
        }
        if (!showHeader) {
            binding.toolbar.visibility = View.GONE
            binding.underline.visibility = View.GONE
        }
    }

    private val selectedItemsChangedListener = object : SelectedItemsChangedListener<ValsavoTimeZone> {
        override fun getSelectedItems(selectedItems: List<ValsavoTimeZone>) {
            // Only the first selected zone is used, and an empty selection is ignored.
            if (selectedItems.isNullOrEmpty()) return
            presenter.timeZoneSelected(selectedItems.first().offset)
        }
    }

    override fun showTimeZones(list: List<ValsavoTimeZone>, preselectedTimeZone: ValsavoTimeZone) {
        adapter.data = list
        // Starts the selection with only the presenter's preselected zone.
        adapter.selectedItems = mutableListOf(preselectedTimeZone)
    }

    override fun timeZoneSelected(offset: Int) {
        parentFragmentManager.setFragmentResult(RESULT_REQUEST_KEY, bundleOf(RESULT_BUNDLE_KEY to offset))
    }

    override fun getPresenter(): TimeZoneListPresenter {
        return presenter
    }
}
