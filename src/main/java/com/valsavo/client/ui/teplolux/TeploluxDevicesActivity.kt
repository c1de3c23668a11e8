/*
 * Shows Teplolux devices as a checklist where only one item can be picked, and forwards each
 * selection change and Next click to TeploluxDevicesPresenter. attachPresenter reuses the
 * presenter stored under this view's id, or makes a new one. The presenter is bound in onResume
 * and unbound in onPause. When the presenter calls authorize, the activity opens
 * AuthTeploluxActivity for a result. RESULT_OK tells the presenter to reload; any other result
 * closes this screen.
 */
package com.valsavo.client.ui.teplolux

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.snackbar.Snackbar
import com.valsavo.client.R
import com.valsavo.client.adapters.TextWithCheckMarkAdapter
import com.valsavo.client.adapters.interfaces.SelectedItemsChangedListener
import com.valsavo.client.base.BaseActivity
import com.valsavo.client.base.IPresenter
import com.valsavo.client.base.IView
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.model.entity.teplolux.TeploluxDevice
import com.valsavo.client.modules.devices.teplolux.auth_teplolux.AuthTeploluxActivity

import kotlinx.android.synthetic.main.activity_teplolux_devices.*

class TeploluxDevicesActivity : BaseActivity(), TeploluxDevicesView {

    companion object {
        /**
         * Matches the result in onActivityResult to the sign-in screen started by authorize.
         */
        private const val AUTH_REQUEST_CODE = 1
    }

    private lateinit var devicesAdapter: TextWithCheckMarkAdapter<TeploluxDevice>
    private lateinit var devicesPresenter: TeploluxDevicesPresenter

    override fun getContext(): TeploluxDevicesActivity {
        return this
    }

    // The body reads devicesPresenter only when a selection changes, so this can be built before
    // the lateinit presenter is assigned.
    private val selectedItemsChangedListener = object : SelectedItemsChangedListener<TeploluxDevice> {
        override fun getSelectedItems(selectedItems: List<TeploluxDevice>) {
            devicesPresenter.selectedDevicesChanged(selectedItems)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teplolux_devices)

        devicesAdapter = TextWithCheckMarkAdapter(selectedItemsChangedListener)
        // Single selection keeps the selected list at one item or none, so the presenter's
        // nextClicked always has at most one device to pick from.
        devicesAdapter.setMode(TextWithCheckMarkAdapter.Mode.SINGLE_SELECTION)

        initDefaultToolbar("")

        teploluxDevicesList.layoutManager = LinearLayoutManager(this)
        teploluxDevicesList.itemAnimator = DefaultItemAnimator()
        teploluxDevicesList.adapter = devicesAdapter

        // The presenter enables this button only while something is selected.
        nextButton.setOnClickListener {
            devicesPresenter.nextClicked()
        }
    }

    override fun authorize() {
        startActivityForResult(Intent(this, AuthTeploluxActivity::class.java), AUTH_REQUEST_CODE)
        // Passing zero for both animations turns off the transition to the sign-in screen.
        overridePendingTransition(0, 0)
    }

    // Only AUTH_REQUEST_CODE is handled; results for any other request code are ignored.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            AUTH_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    devicesPresenter.authorized()
                } else {
                    // A cancelled or failed sign-in leaves nothing to list, so the screen closes
                    // instead of showing the error state.
                    finish()
                }
            }
        }
    }

    override fun setTitle(title: String) {
        // The safe call means a missing defaultTitle view skips the title and does not throw.
        defaultTitle?.text = title
    }

    override fun enableNextButton(enabled: Boolean) {
        nextButton.isEnabled = enabled
    }

    override fun showContent(show: Boolean) {
        listContainer.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setList(data: List<TeploluxDevice>) {
        devicesAdapter.setData(data)
    }

    override fun showError(errorTitle: Int) {
        // The Int is used as a string resource id for the Snackbar text.
        Snackbar.make(findViewById(android.R.id.content), errorTitle, Snackbar.LENGTH_SHORT)
                .show()
    }

    override fun showEmptyPlaceholder(show: Boolean) {
        placeholder.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showErrorPlaceholder(show: Boolean) {
        errorPlaceholder.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showLoading(show: Boolean) {
        progress.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun attachPresenter() {
        // If the stored presenter is missing or of another type, a fresh one is made. Its
        // constructor starts loading the devices right away.
        devicesPresenter = PresentersStorage.getPresenter(getViewId()!!) as? TeploluxDevicesPresenter
                ?: TeploluxDevicesPresenter()
    }

    override fun getPresenter(): IPresenter<out IView> {
        return devicesPresenter
    }

    override fun onResume() {
        super.onResume()
        // Binding on resume makes the presenter replay its current state into this activity.
        devicesPresenter.bind(this)
    }

    override fun onPause() {
        super.onPause()
        devicesPresenter.unbind()
    }
}
