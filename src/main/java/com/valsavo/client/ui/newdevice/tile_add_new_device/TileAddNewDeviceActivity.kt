/*
 * Shows one device type as a grid of fixed-width cards and starts adding whichever device is
 * tapped. The presenter is reused from PresentersStorage when one is kept for this viewId. It
 * computes the column count, and it fills the list and the title while it is bound between
 * onResume and onPause. A tapped device is recorded as last added before the interactor runs, and
 * errors come back as Snackbar messages.
 */
package com.valsavo.client.ui.newdevice.tile_add_new_device

import android.os.Bundle

import androidx.annotation.StringRes
import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.material.snackbar.Snackbar
import com.valsavo.client.R
import com.valsavo.client.adapters.TileAddNewDeviceAdapter
import com.valsavo.client.base.ActivityValsavo
import com.valsavo.client.base.IPresenter
import com.valsavo.client.utils.OnItemClickListener
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.interactors.AddDeviceInteractor
import com.valsavo.client.model.entity.SmartDevice
import kotlinx.android.synthetic.main.activity_tile_add_new_device.*

class TileAddNewDeviceActivity : ActivityValsavo(), TileAddNewDeviceView {

    private var typeDevice = -1
    lateinit var adapter: TileAddNewDeviceAdapter
    lateinit var presenter: TileAddNewDevicePresenter
    val addDeviceInteractor = AddDeviceInteractor()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_tile_add_new_device)

        adapter = TileAddNewDeviceAdapter(
            object : OnItemClickListener {
                override fun onItemClick(position: Int) {
                    // The cast assumes the adapter holds SmartDevice items, which is what
                    // setListDevices supplies, and position indexes the adapter's current list.
                    val device = adapter.items[position] as SmartDevice
                    // This is recorded before adding starts, so it is stored even if addDevice
                    // later reports an error.
                    presenter.putLastAddedDevices(device)
                    addDeviceInteractor.addDevice(this@TileAddNewDeviceActivity, device, device.helpPage) { error ->
                        showError(error)
                    }
                }
            }
        )

        recycler.setHasFixedSize(true)
        // presenter is lateinit, so attachPresenter must have set it by this point or this access
        // throws. The same column count drives both the layout manager and the decoration, so the
        // spacing matches the grid.
        val columns = presenter.calculateColumns()
        recycler.layoutManager = GridLayoutManager(this, columns)
        recycler.adapter = adapter
        recycler.addItemDecoration(GridSpacingItemDecoration(columns, resources.getDimensionPixelSize(R.dimen.card_width)))
    }

    override fun onResume() {
        super.onResume()
        presenter.bind(this)
        // Reloading on every resume reapplies the list and title to the newly bound view.
        presenter.loadDevices(typeDevice)
    }

    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    override fun attachPresenter() {
        // The !! on viewId throws if the base activity has no id yet.
        val savedPresenter: IPresenter? = PresentersStorage.getPresenter(this.viewId!!)
        if (savedPresenter is TileAddNewDevicePresenter) {
            presenter = savedPresenter
        } else {
            presenter = TileAddNewDevicePresenter()
        }

        // Read for a reused presenter too, since a recreated activity starts again at -1. Without
        // the extra, typeDevice stays -1, so loadDevices only sets the default title.
        if(intent.hasExtra(TYPE_DEVICES))
            typeDevice = intent.getIntExtra(TYPE_DEVICES, -1)
    }

    override fun setListDevices(devices: List<SmartDevice>) {
        adapter.setItems(devices)
    }

    override fun showError(@StringRes errorTitle: Int) {
        Snackbar.make(findViewById(android.R.id.content), errorTitle, Snackbar.LENGTH_SHORT).show()
    }

    override fun setToolbarTitle(@StringRes title: Int) {
        initDefaultToolbar(getString(title))
    }

    companion object {
        const val TYPE_DEVICES = "TYPE_DEVICES"
    }

}
