/*
 * Hosts the device list in visibility-editing mode plus a switch for whether the active house
 * shows hidden devices. A user click on the switch passes its new state to HidePresenter, which
 * stores it and, on bind, pushes the stored flag back through showHidden. The presenter is a
 * lateinit field, so attachPresenter must assign it before onResume, or the access throws. It is
 * bound in onResume and unbound in onPause.
 */
package com.valsavo.client.ui.house_settings_flow.hiding

import android.os.Bundle
import com.valsavo.client.R
import com.valsavo.client.adapters.devices.DeviceViewMode
import com.valsavo.client.base.ActivityValsavo
import com.valsavo.client.base.PresentersStorage
import com.valsavo.client.ui.main_screens.devices_screen.DeviceListFragment
import kotlinx.android.synthetic.main.activity_hide_devices.*

class HideActivity : ActivityValsavo(), IHideView
{
    private lateinit var presenter: HidePresenter


    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hide_devices)
        initDefaultToolbar(R.string.device_hiding)
        val fragment = DeviceListFragment.newInstance(-1, null, DeviceViewMode.VISIBILITY_EDIT)
        // replace, not add, so running onCreate again swaps in a fresh fragment rather than
        // stacking a second one in R.id.content.
        supportFragmentManager.beginTransaction().replace(R.id.content, fragment, null).commit()

        // The click listener reads isChecked after the toggle. Setting isChecked in showHidden
        // does not fire this listener, so the presenter's own update is not sent back to it.
        switch_show_hidden.setOnClickListener {
            presenter.setShowHidden(switch_show_hidden.isChecked)
        }
    }

    override fun showHidden(show: Boolean)
    {
        switch_show_hidden.isChecked = show
    }


    override fun attachPresenter()
    {
        // Reuses the presenter kept under viewId when it is a HidePresenter, and otherwise makes a
        // new one. viewId!! throws if the id is null.
        val storedPresenter = PresentersStorage.getPresenter(viewId!!)
        if (storedPresenter is HidePresenter)
        {
            presenter = storedPresenter
        }
        else
        {
            presenter = HidePresenter()
        }
    }

    override fun onResume()
    {
        super.onResume()
        presenter.bind(this)
    }

    override fun onPause()
    {
        super.onPause()
        presenter.unbind()
    }

    override fun hasModalWindowMode(): Boolean
    {
        return true
    }
}
