package com.valsavo.client.modules.settings.device.mode

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseBottomSheetFragmentMvp
import com.valsavo.client.base.mvp.IPresenter
import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.databinding.FragmentWifiRelayMode2Binding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RelayModeWithSaveStateDialog : BaseBottomSheetFragmentMvp(R.layout.fragment_wifi_relay_mode_2) {

    // When the base sheet wraps the content, the layout is the first child of its container
    private val binding by lazy {
        if (layout != null) {
            FragmentWifiRelayMode2Binding.bind(
                requireView().findViewById<ViewGroup>(R.id.container).getChildAt(0)
            )
        } else {
            FragmentWifiRelayMode2Binding.bind(requireView())
        }
    }

    /**
     * Shows only the marker matching the mode; -1 or any other value hides all four.
     */
    private fun updateModeVisibility(mode: Int) {
        binding.s0.isVisible = mode == 0
        binding.s16.isVisible = mode == 16
        binding.s17.isVisible = mode == 17
        binding.s18.isVisible = mode == 18
    }

    /**
     * The marker and listener update at once. Closing waits one second so the new marker stays
     * visible, and while the screen is in the background, until it is resumed. lifecycleScope
     * cancels the close if the view is destroyed first.
     */
    private fun selectMode(mode: Int) {
        updateModeVisibility(mode)
        modeListener?.invoke(mode)
        lifecycleScope.launch {
            delay(1000)
            withResumed { dismiss() }
        }
    }

    override fun onBackPressed() {
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to -1, so no marker is shown.
        updateModeVisibility(arguments?.getInt(ARG_CURRENT_MODE, -1) ?: -1)

        binding.m0.setOnClickListener { selectMode(0) }
        binding.m16.setOnClickListener { selectMode(16) }
        binding.m17.setOnClickListener { selectMode(17) }
        binding.m18.setOnClickListener { selectMode(18) }
    }

    override fun getPresenter(): IPresenter<out MvpView>? = null

    override fun attachPresenter() = Unit

    companion object {

        private const val ARG_CURRENT_MODE = "v"

        /**
         * Kept in the companion, so it is shared by every instance and is not saved in the
         * arguments. Each newInstance call replaces it.
         */
        private var modeListener: ((Int) -> Unit)? = null

        fun newInstance(current: Int, listener: (Int) -> Unit) = RelayModeWithSaveStateDialog()
            .apply {
                arguments = Bundle().apply {
                    putInt(ARG_CURRENT_MODE, current)
                }
                modeListener = listener
            }
    }
}
