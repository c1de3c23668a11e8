/*
 * A screen that plays a pulsing animation and offers a button that asks the wireless-chime
 * interactor to bind a chime, then leaves the screen when either callback fires. pulsingFlow holds
 * whether the animation should run. onViewCreated seeds it from the pulsing field and collects it
 * only while the view is RESUMED. The collector calls startPulsing, which positions
 * animateContainer with constraint biases before animating, or stopPulsing. The toolbar pops the
 * back stack, and the FAQ icon opens FaqActivity.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.wirelles_chime

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.databinding.FragmentPulsingChimeBinding
import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenWirelessChimeInteractor
import com.valsavo.client.modules.settings.app.faq.FaqActivity
import com.valsavo.client.utils.clickWithDebounce
import com.valsavo.client.utils.isTablet
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class PulsingChime : Fragment(R.layout.fragment_pulsing_chime) {

    private val binding: FragmentPulsingChimeBinding by viewBinding(CreateMethod.BIND)

    /**
     * A StateFlow replays its latest value to each new collector, so the animation state is
     * reapplied every time collection restarts.
     */
    private val pulsingFlow = MutableStateFlow(false)

    private var pulsing = true

    private val interactor by Di.inject<FenrofenWirelessChimeInteractor>()

    private fun navigateBack(v: View) {
        parentFragmentManager.popBackStack()
    }

    private fun openFaq(v: View) {
        startActivity(Intent(requireActivity(), FaqActivity::class.java))
    }

    /**
     * The pair is horizontal bias first, then vertical. The ConstraintSet is cloned from the
     * container, so only these two biases change before applyTo.
     */
    private fun startPulsing(pulsingBias: Pair<Float, Float>) {
        binding.animateContainer.isVisible = true
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.container)
        constraintSet.setHorizontalBias(binding.animateContainer.id, pulsingBias.first)
        constraintSet.setVerticalBias(binding.animateContainer.id, pulsingBias.second)
        constraintSet.applyTo(binding.container)

        binding.animateContainer.startAnimation()
    }

    private fun stopPulsing() {
        binding.animateContainer.isVisible = false
        binding.animateContainer.stopAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener(::navigateBack)
        binding.bottomLayout.ivFaq.setOnClickListener(::openFaq)

        // On a MutableStateFlow, tryEmit simply sets the value and cannot fail.
        pulsingFlow.tryEmit(pulsing)

        binding.btn.clickWithDebounce {
            lifecycleScope.launch {
                // Both callbacks pop the back stack, so the screen closes whichever one the
                // interactor invokes.
                interactor.bindWirelessChime(
                    { parentFragmentManager.popBackStack() },
                    { parentFragmentManager.popBackStack() }
                )
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled below RESUMED and restarted on resume, so startPulsing runs
            // again after each resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                pulsingFlow.collect {
                    if (it) {
                        // Tablets use smaller biases (0.05 and 0.36 against 0.1 and 0.37), placing
                        // the animation further toward the start and top.
                        val pulsingBias = if (!isTablet()) {
                            0.1f to 0.37f
                        } else {
                            0.05f to 0.36f
                        }
                        startPulsing(pulsingBias)
                    } else {
                        stopPulsing()
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "PulsingChime"
        fun getTAG(): String {
            return TAG
        }

        @JvmStatic
        fun newInstance(): Bundle {
            return Bundle()
        }
    }
}
