/*
 * Shows one add-camera step with the device picture, a description and, for some device types and
 * brands, a pulsing marker. newInstance puts the device type and brand into the arguments, and
 * onCreate reads them back. onViewCreated decides once whether to pulse and puts that into a state
 * flow, which a lifecycle-bound collector turns into showing or stopping the animation.
 */
package com.valsavo.client.modules.add_device.cam.fenrofen.steps

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.Coil
import coil.request.ImageRequest
import com.valsavo.client.R
import com.valsavo.client.databinding.FragmentPulsingBinding
import com.valsavo.client.modules.add_device.add_new_device.main.AddDeviceParamsInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class Pulsing : Fragment(R.layout.fragment_pulsing) {
    private val binding: FragmentPulsingBinding by viewBinding(CreateMethod.BIND)
    /**
     * Lazy, so the lookup runs on first use in onViewCreated, after onCreate has set deviceType
     * and brand; an earlier read would use the empty defaults.
     */
    private val imageRes by lazy { interactor.getImageRes(deviceType, brand) }
    private val descriptionRes by lazy { interactor.getDescriptionRes(deviceType, brand) }
    internal val interactor = AddDeviceParamsInteractor()
    private val isAddingFlow = MutableStateFlow(false)
    private var brand: String? = null
    var deviceType: String = ""
    private var pulsingAdding = false

    /**
     * Clones the container's current constraints, changes only this view's horizontal (first) and
     * vertical (second) bias, applies them back, then starts the animation.
     */
    private fun showPulsing(pulsingBias: Pair<Number, Number>) {
        binding.animateContainer.visibility = View.VISIBLE
        val set = ConstraintSet()
        set.clone(binding.container)
        with(set) {
            setHorizontalBias(binding.animateContainer.id, pulsingBias.first.toFloat())
            setVerticalBias(binding.animateContainer.id, pulsingBias.second.toFloat())
        }
        set.applyTo(binding.container)
        binding.animateContainer.startAnimation()
    }

    private fun stopPulsing() {
        binding.animateContainer.visibility = View.GONE
        binding.animateContainer.stopAnimation()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key gives an empty device type, while brand stays null.
            deviceType = it.getString(DEVICETYPEKEY).orEmpty()
            brand = it.getString(BRAND)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val ivDeviceImg = binding.ivDeviceImg
        Coil.imageLoader(ivDeviceImg.context).enqueue(
            ImageRequest.Builder(ivDeviceImg.context).data(imageRes).target(ivDeviceImg).build()
        )

        binding.description.text = getString(descriptionRes.first)

        pulsingAdding = interactor.isPulsingAdding(deviceType, brand)
        // A state flow holds the latest value, so the collector started below still receives it.
        isAddingFlow.tryEmit(pulsingAdding)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view leaves RESUMED and restarts on return, when the state
            // flow re-sends its value and the animation starts again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                isAddingFlow.collect {
                    if (it) showPulsing(interactor.getPulsingBias(deviceType))
                    else stopPulsing()
                }
            }
        }
    }

    companion object {
        const val DEVICETYPEKEY = "deviceTypeKey"
        const val BRAND = "brand"

        @JvmStatic
        fun newInstance(deviceTypeKey: String, brand: String?): Pulsing = Pulsing().apply {
            arguments = Bundle().apply {
                putString(DEVICETYPEKEY, deviceTypeKey)
                putString(BRAND, brand)
            }
        }
    }
}
