/*
 * Shows a list of Teplolux devices, where one item can be checked, with a next button, and sends
 * selection and clicks to a TeploluxDevicesPresenter, which updates the screen through the
 * TeploluxDevicesView methods. The presenter is reused from PresentersStorage when one of the
 * right type is stored for this view id, and a new one is made otherwise. It is bound in onResume
 * and unbound in onPause. When it asks for authorization, an auth screen is started for a result:
 * RESULT_OK reports authorization back, and any other result closes this screen.
 */
package com.valsavo.client.modules.devices.teplolux

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DefaultItemAnimator
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.snackbar.Snackbar
import com.valsavo.client.base.devices.teplolux.TeploluxDeviceEntity
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.mvp.IPresenter
import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.databinding.ActivityTeploluxDevicesBinding
import com.valsavo.client.modules.devices.teplolux.auth_teplolux.AuthTeploluxActivity
import com.valsavo.client.ui.custom.SelectedItemsChangedListener
import com.valsavo.client.ui.custom.TextWithCheckMarkAdapter
import com.valsavo.client.ui.view.WrapContentLinearLayoutManager

class TeploluxDevicesActivity : BaseActivityMvp(), TeploluxDevicesView {

    /**
     * Inflated by the delegate, and only shown once onCreate passes its root to setContentView.
     */
    private val binding: ActivityTeploluxDevicesBinding by viewBinding(createMethod = CreateMethod.INFLATE)
    /**
     * Created in onCreate, so setList called before onCreate would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var devicesAdapter: TextWithCheckMarkAdapter<TeploluxDeviceEntity>
    /**
     * Assigned only in attachPresenter, so that must run before the selection listener, lifecycle
     * callbacks or clicks use it.
     */
    private lateinit var devicesPresenter: TeploluxDevicesPresenter

    /**
     * Each selection change from the adapter is passed on to the presenter in full, not as a
     * difference.
     */
    private val selectedItemsListener = object : SelectedItemsChangedListener<TeploluxDeviceEntity> {
        override fun getSelectedItems(selectedItems: List<TeploluxDeviceEntity>) {
            devicesPresenter.selectedDevicesChanged(selectedItems)
        }
    }

    /**
     * Registered in a property initializer so the launcher exists before the activity starts, as
     * the result API requires.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) {
        handleAuthResult(it)
    }

    private fun handleAuthResult(result: ActivityResult) {
        // Any other code, such as a cancel by back press, closes the list, because it cannot be
        // shown without authorization.
        if (result.resultCode == RESULT_OK) {
            devicesPresenter.authorized()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        devicesAdapter = TextWithCheckMarkAdapter(selectedItemsListener)
        // Set before the adapter is attached to the list, so the first layout already uses single
        // selection.
        devicesAdapter.mode = TextWithCheckMarkAdapter.Mode.SINGLE_SELECTION
        binding.toolbar.setNavigationOnClickListener { view -> onNavigationClick(view) }
        binding.teploluxDevicesList.layoutManager = WrapContentLinearLayoutManager(this)
        binding.teploluxDevicesList.itemAnimator = DefaultItemAnimator()
        binding.teploluxDevicesList.adapter = devicesAdapter
        binding.nextButton.setOnClickListener { view -> onNextClick(view) }
    }

    private fun onNavigationClick(view: View) {
        finish()
    }

    override fun onPause() {
        super.onPause()
        // Paired with bind in onResume, so the presenter drops this view while the screen is
        // paused.
        devicesPresenter.unbind()
    }

    override fun onResume() {
        super.onResume()
        devicesPresenter.bind(this)
    }

    override fun showError(errorTitle: String) {
        Snackbar.make(binding.root, errorTitle, Snackbar.LENGTH_SHORT).show()
    }

    override fun enableNextButton(enabled: Boolean) {
        binding.nextButton.isEnabled = enabled
    }

    override fun setList(data: List<TeploluxDeviceEntity>) {
        this.devicesAdapter.data = data
    }

    override fun setTitle(title: String) {
        binding.toolbar.title = title
    }

    override fun showContent(show: Boolean) {
        binding.listContainer.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showEmptyPlaceholder(show: Boolean) {
        // The placeholder views come from an included layout, which is reached through its nested
        // binding.
        binding.placeholder.placeholder.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showErrorPlaceholder(show: Boolean) {
        binding.errorPlaceholder.errorPlaceholder.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showLoading(show: Boolean) {
        binding.progress.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun onNextClick(v: View) {
        devicesPresenter.nextClicked()
    }

    override fun getContext(): TeploluxDevicesActivity = this

    override fun attachPresenter() {
        // Reuse a stored presenter for this view if there is one
        val presenter = PresentersStorage.getPresenter(viewId!!)
        // A stored presenter of another type is ignored and replaced by a new one; viewId!! throws
        // if no id has been set.
        devicesPresenter =
            if (presenter != null && presenter is TeploluxDevicesPresenter)
                presenter
            else
                TeploluxDevicesPresenter()
    }

    override fun getPresenter(): IPresenter<out MvpView> = devicesPresenter

    override fun authorize() {
        val intent = Intent(this, AuthTeploluxActivity::class.java)
        activityLauncher.launch(intent)
        // Passing 0 for both animations turns off the transition into the auth screen; the call is
        // deprecated, so the warning is suppressed.
        @Suppress("DEPRECATION")
        overridePendingTransition(0, 0)
    }

    /**
     * Gives other code the same launcher, so its results also go to handleAuthResult.
     */
    fun getActivityCallback(): ActivityResultLauncher<Intent> = activityLauncher
}
