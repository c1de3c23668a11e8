/*
 * Shows a selectable list of time zones for the active house and saves the chosen one through
 * TimeZoneListPresenter.updateHouseUTC in its offset-presentation form. The presenter is reused
 * from PresentersStorage by view id or, if none is stored, created from the offset of the house's
 * current timezone. It is bound in onResume and unbound in onPause.
 */
package com.valsavo.client.modules.house.house_settings_flow.timezone

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.databinding.ValsavoSettingsTimezonesBinding
import com.valsavo.client.modules.settings.app.TimeZoneRepository
import com.valsavo.client.modules.settings.app.TimeZoneRepository.ValsavoTimeZone
import com.valsavo.client.ui.custom.SelectedItemsChangedListener
import com.valsavo.client.utils.showDebugToast
import kotlinx.coroutines.launch

class TimeZoneListActivity : BaseActivityMvp(), TimeZoneListView {

    companion object {
        const val TAG = "TimeZoneListActivity"
    }

    private lateinit var presenter: TimeZoneListPresenter

    /**
     * Only the first selected item is used, and an empty selection is ignored, so clearing the
     * selection never sends an update.
     */
    private val adapter: TimeZoneListAdapter = TimeZoneListAdapter(object : SelectedItemsChangedListener<ValsavoTimeZone> {
        override fun getSelectedItems(selectedItems: List<ValsavoTimeZone>) {
            if (selectedItems.isEmpty()) return

            val skadTimeZone = selectedItems.first().offsetPresentation

            presenter.updateHouseUTC(skadTimeZone)
        }
    })

    private val binding: ValsavoSettingsTimezonesBinding by viewBinding(CreateMethod.INFLATE)

    override fun attachPresenter() {
       // The presenter is assigned inside a coroutine, so it is set after attachPresenter has
       // returned rather than during the call.
       lifecycleScope.launch {
           // Throws if getViewId returns null.
           val p = PresentersStorage.getPresenter(getViewId()!!)
           if (p != null) {
               presenter = p as TimeZoneListPresenter
           } else {
               val houseManagerMVP = houseManager
               val house = houseManagerMVP.getActiveHouse()
               // Uses an empty string when there is no active house or the house has no timezone.
               val timeZoneString = house?.timezone ?: ""
               // Turns the stored offset presentation into the numeric offset that the presenter's
               // constructor takes.
               val offset = TimeZoneRepository.getTimeZoneFromOffsetPresentation(timeZoneString).offset
               presenter = TimeZoneListPresenter(offset)
           }
       }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        attachPresenter()
        binding.timeZoneList.adapter = adapter

        binding.toolbar.setNavigationOnClickListener { finish() }
    }

    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    override fun onResume() {
        super.onResume()
        presenter.bind(this)
    }

    override fun showTimeZones(list: List<ValsavoTimeZone>, preselectedTimeZone: ValsavoTimeZone) {
        adapter.data = list
        // Replaces the whole selection with the single preselected zone.
        adapter.selectedItems = mutableListOf(preselectedTimeZone)
    }

    override fun timeZoneSelected(offset: Int) {
        "timeZoneSelected $offset".showDebugToast()
        // Converts the numeric offset to its presentation form, so both selection paths pass the
        // same format to updateHouseUTC.
        presenter.updateHouseUTC(TimeZoneRepository.getTimeZoneFromOffset(offset).offsetPresentation)
    }

    override fun getPresenter(): TimeZoneListPresenter {
        return presenter
    }

    override fun getContext(): Context {
        return this
    }

    override fun hasModalWindowMode(): Boolean {
        return true
    }
}
