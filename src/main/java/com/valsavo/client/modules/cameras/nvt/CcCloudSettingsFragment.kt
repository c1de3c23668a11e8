/*
 * Shows the cloud storage accounts (tokens) linked to the control center project and lets the user
 * add a Google or Yandex account or remove one by long-pressing its row. The list is read from the
 * shared ControlCenterManager project by loadTokens, which also switches the empty-state
 * placeholder and resizes the host bottom sheet. loadTokens runs on resume, after a removal, and
 * when the manager reports a successful list-token, add-token or delete result. The fragment
 * registers itself as the manager's three listeners in onResume and clears them in onPause, so the
 * manager references it only while it is resumed.
 */
package com.valsavo.client.modules.cameras.nvt

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import coil.load

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.databinding.CameraSyncRowBinding
import com.valsavo.client.databinding.FragmentCcCloudSettingsBinding
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.controllerLink.ControllerLinkBack
import com.valsavo.client.modules.control_center.deviceDelete.DeviceDeleteManager
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.theme.ThemeColorsRepository
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.coroutines.dispatcherIO

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.component.inject

import valsavo.tag.homebuilder.AddTokenResponse
import valsavo.tag.homebuilder.ListTokenResponse
import valsavo.tag.homebuilder.TokenInfo

import timber.log.Timber

class CcCloudSettingsFragment :
    Fragment(R.layout.fragment_cc_cloud_settings),
    ControllerLinkBack.OnListTokenListener,
    ControllerLinkBack.OnAddTokenListener,
    DeviceDeleteManager.DeleteCallback {

    companion object {
        const val TAG = "ValsavoSettingsCameraSync"
        fun newInstance(): CcCloudSettingsFragment {
            val fragment = CcCloudSettingsFragment()
            return fragment
        }
    }

    /**
     * CreateMethod.BIND binds the view already inflated from the layout passed to the Fragment
     * constructor instead of inflating a new one.
     */
    private val binding by viewBinding<FragmentCcCloudSettingsBinding>(CreateMethod.BIND)
    /**
     * Built once per fragment instance; a long-press on any row launches a coroutine in
     * lifecycleScope that shows the remove dialog for that row's token.
     */
    private val adapter = ListDelegationAdapter(
        createCameraSyncDelegate(
            { tkn ->
                lifecycleScope.launch { showRemoveCloudDialog(tkn) }
            }
        )
    )
    /**
     * Supplies the current project (demo flag and token list), the token request, the listener
     * slots and device detaching used throughout this screen.
     */
    private val controlCenterManager by Di.inject<ControlCenterManager>()
    private val houseManager by Di.inject<HouseManager>()

    /**
     * The authorization runs in its own activity; when it closes, onResume calls loadTokens, which
     * redraws the list from the project.
     */
    private fun openGoogleAuth() {
        val intent = Intent(requireActivity(), TokenGoogleActivity::class.java)
        startActivity(intent)
    }

    private fun openYandexAuth() {
        val intent = Intent(requireActivity(), ValsavoSettingsCloud::class.java)
        startActivity(intent)
    }

    /**
     * Builds the row renderer for TokenInfo items; the long-click handler returns true to consume
     * the event, so no ordinary click follows it.
     */
    private fun createCameraSyncDelegate(itemLongClickedListener: (TokenInfo) -> Unit): AdapterDelegate<List<Any>> =
        adapterDelegateViewBinding<TokenInfo, Any, CameraSyncRowBinding>(
            viewBinding = { layoutInflater, root -> CameraSyncRowBinding.inflate(layoutInflater, root, false) },
            block = {
                itemView.setOnLongClickListener {
                    itemLongClickedListener.invoke(item)
                    true
                }
                bind {
                    // The token type picks the logo and title. "google" and "google_webapp" share
                    // one appearance.
                    when (item.type) {
                        "google",
                        "google_webapp" -> {
                            binding.logo.load(R.drawable.cell_google_logo)
                            binding.title.text = context.getString(com.valsavo.client.strings.R.string.settings_cloud_google)
                            binding.login.text = item.login
                        }
                        "yandex" -> {
                            binding.logo.load(R.drawable.cell_yandex_logo)
                            binding.title.text = context.getString(com.valsavo.client.strings.R.string.settings_cloud_yandex)

                            val login = if (item.login.contains("@")) {
                                item.login
                            } else {
                                item.login + "@yandex.ru"
                            }
                            binding.login.text = login
                        }
                        else -> {
                            binding.title.text = item.type
                            binding.login.text = item.login
                        }
                    }
                }
            }
        )

    /**
     * Both options start hidden. The menu button treats googleDrive's visibility as the open or
     * closed state for both options.
     */
    private fun setupClickListeners() {
        with(binding) {
            googleDrive.hide()
            yandexDisk.hide()

            addCloudMenu.setOnClickListener {
                if (googleDrive.isOrWillBeShown) {
                    googleDrive.hide()
                    yandexDisk.hide()
                } else {
                    googleDrive.show()
                    yandexDisk.show()
                }
            }
            googleDrive.setOnClickListener {
                // Demo projects get a toast instead of the auth flow. After launching the flow,
                // toggle collapses the menu.
                if (controlCenterManager.project.isDemo) {
                    AndroidUtils.toastDemoStand(requireActivity()).show()
                } else {
                    openGoogleAuth()
                    addCloudMenu.toggle()
                }
            }
            yandexDisk.setOnClickListener {
                if (controlCenterManager.project.isDemo) {
                    AndroidUtils.toastDemoStand(requireActivity()).show()
                } else {
                    openYandexAuth()
                    addCloudMenu.toggle()
                }
            }
        }
    }

    /**
     * Only acts when the parent is a DialogFragment. It then sets the bottom sheet container to
     * WRAP_CONTENT so the sheet follows the list's height. If the dialog view is not laid out yet,
     * the change waits for the first layout pass.
     */
    private fun updateBottomSheetHeight() {
        (parentFragment as? DialogFragment)?.let { dialogFragment ->
            dialogFragment.view?.let { dialogView ->
                if (ViewCompat.isLaidOut(dialogView) && !dialogView.isLayoutRequested) {
                    dialogFragment.dialog?.findViewById<FrameLayout>(com.fenrofen.sdk.R.id.design_bottom_sheet)?.let { bottomSheet ->
                        bottomSheet.layoutParams = bottomSheet.layoutParams.apply {
                            height = ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                    }
                } else {
                    // A one-shot listener that removes itself on its first call and then applies
                    // the same height change.
                    dialogView.addOnLayoutChangeListener(
                        object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                            ) {
                                v.removeOnLayoutChangeListener(this) // Remove listener to avoid repeated calls
                                dialogFragment.dialog?.findViewById<FrameLayout>(com.fenrofen.sdk.R.id.design_bottom_sheet)?.let { bottomSheet ->
                                    bottomSheet.layoutParams = bottomSheet.layoutParams.apply {
                                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                                    }
                                }
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * Confirming on a demo project only shows a toast. Otherwise the token is detached by id on
     * the IO dispatcher, and the coroutine resumes on the main thread to reload.
     */
    private fun showRemoveCloudDialog(t: TokenInfo) {
        val dialog = MaterialAlertDialogBuilder(requireActivity())
            .setTitle(t.login)
            .setMessage(getString(com.valsavo.client.strings.R.string.remove_cloud_account))
            .setPositiveButton(com.valsavo.client.strings.R.string.common_ok) { _, _ ->
                if (controlCenterManager.project.isDemo) {
                    AndroidUtils.toastDemoStand(requireActivity()).show()
                } else {
                    lifecycleScope.launch {
                        withContext(dispatcherIO) {
                            controlCenterManager.detachDeviceFromCC(t.id)
                        }
                        // loadTokens touches the binding, so it is skipped if the view has been
                        // destroyed while the detach was running.
                        if (view != null) loadTokens() // reload list
                    }
                }
            }
            .setNegativeButton(com.fenrofen.sdk.R.string.cancel, null)
        dialog.create().show()
    }

    /**
     * Exactly one of two states is visible: the description, add button and list together, or the
     * empty placeholder.
     */
    private fun setEmptyState(isEmptyCloudList: Boolean) = with(binding) {
        addCloudDescription.isVisible = !isEmptyCloudList
        addCloud.isVisible = !isEmptyCloudList
        cloudList.isVisible = !isEmptyCloudList
        emptyCloudList.root.isVisible = isEmptyCloudList
    }

    /**
     * Reads whatever token list the project currently holds and sends no request. An empty list
     * shows the placeholder with a theme-tinted cloud image. Either way the adapter gets the full
     * list, rebinds every row and the sheet height is refreshed.
     */
    private fun loadTokens() {
        val listToken: List<TokenInfo> = controlCenterManager.project.listToken
        if (listToken.isEmpty()) {
            setEmptyState(true)
            with(binding) {
                emptyCloudList.imPlaceholderCloud.load(
                    ThemeColorsRepository.changeDrawableColor(
                        activity, R.drawable.ic_placeholder_cloud
                    )
                )
            }
        } else {
            setEmptyState(false)
        }
        adapter.items = listToken
        adapter.notifyDataSetChanged()
        updateBottomSheetHeight()
    }

    /**
     * Only a successful response reloads. On failure the displayed list stays as it was.
     */
    override fun onListTokenResponse(response: ListTokenResponse) {
        if (response.isStatus) {
            loadTokens()
        }
    }

    override fun onAddTokenResponse(response: AddTokenResponse) {
        if (response.isStatus) {
            loadTokens()
        }
    }

    /**
     * Launched on Dispatchers.Main so that loadTokens updates views on the main thread whatever
     * thread delivers this callback.
     */
    override fun deleteSuccess() {
        Timber.d("Delete cloud success")
        lifecycleScope.launch(Dispatchers.Main) { loadTokens() }
    }

    /**
     * A failed delete is only logged; the list is not reloaded.
     */
    override fun deleteError() {
        Timber.d("Delete cloud error")
    }

    /**
     * Clearing the listeners stops the manager from calling into this fragment while it is paused.
     */
    override fun onPause() {
        super.onPause()
        controlCenterManager.onListTokenListener = null
        controlCenterManager.onAddTokenListener = null
        controlCenterManager.deviceDeleteManager.setCallback(null)
    }

    /**
     * Listeners are set before loadTokens, so responses that arrive after this point reload the
     * list. The delete callback is registered last.
     */
    override fun onResume() {
        super.onResume()
        controlCenterManager.onListTokenListener = this
        controlCenterManager.onAddTokenListener = this
        loadTokens()
        controlCenterManager.deviceDeleteManager.setCallback(this)
    }

    /**
     * Attaches the adapter before any load. getTokens asks the manager to fetch tokens; a
     * successful answer comes back through onListTokenResponse once onResume has registered this
     * fragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()

        binding.cloudList.adapter = adapter
        controlCenterManager.getTokens()
        updateBottomSheetHeight()
    }
}
