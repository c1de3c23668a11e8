/*
 * Fragment that shows a device image and, optionally, a pulsing animation placed over it, all
 * configured from its arguments. The brandKey and deviceTypeKey arguments go to
 * AddDeviceParamsInteractor, which picks the image and the position of the pulsing container. When
 * the view is created, Coil loads the image, IMAGE_SHOW sets the image's visibility, and PULSING
 * decides whether the animation starts or is hidden.
 */
package com.valsavo.client.modules.add_device.fragments

import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment

import by.kirich1409.viewbindingdelegate.viewBinding

import coil.Coil
import coil.request.ImageRequest

import com.valsavo.client.R
import com.valsavo.client.databinding.FragmentDevPulsBinding
import com.valsavo.client.modules.add_device.add_new_device.main.AddDeviceParamsInteractor

class DevPulsFragment : Fragment(R.layout.fragment_dev_puls) {

    companion object {
        const val IMAGE_SHOW = "IMAGE_SHOW"
        const val PULSING = "PULSING"

    }

    private val binding by viewBinding<FragmentDevPulsBinding>()
    /**
     * A missing brandKey becomes an empty string, so the interactor receives a non-null key.
     */
    val brand by lazy { requireArguments().getString("brandKey") ?: "" }
    val deviceTypeKey by lazy {
        requireArguments().getString("deviceTypeKey") ?: ""
    }
    private val imageShow by lazy { requireArguments().getBoolean(IMAGE_SHOW) }
    private val pulsing by lazy { requireArguments().getBoolean(PULSING) }
    /**
     * This is declared above interactor but still works, because the lazy body runs only on first
     * read, and construction has assigned interactor by then.
     */
    private val imageRes by lazy { interactor.getImageRes(deviceTypeKey, brand) }
    /**
     * first is applied as the horizontal bias and second as the vertical bias, as ConstraintLayout
     * biases from 0 to 1.
     */
    private val pulsingBias by lazy { interactor.getPulsingBias(deviceTypeKey, brand) }

    private val interactor = AddDeviceParamsInteractor()

    private fun loadDeviceImage() {
        val imageView = binding.ivDeviceImg
        Coil.imageLoader(imageView.context).enqueue(
            ImageRequest.Builder(imageView.context).data(imageRes).target(imageView).build()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadDeviceImage()
        showDeviceImage(imageShow)
        if (pulsing) {
            startPulsing()
        } else {
            stopPulsing()
        }
    }

    fun showDeviceImage(show: Boolean) {
        binding.ivDeviceImg.visibility = if (show) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    /**
     * Copies the container's current constraints, changes only the animated view's biases, and
     * reapplies them before the animation starts.
     */
    fun startPulsing() {
        binding.animateContainer.visibility = View.VISIBLE
        val constraints = ConstraintSet()
        constraints.clone(binding.container)
        constraints.setHorizontalBias(binding.animateContainer.id, pulsingBias.first)
        constraints.setVerticalBias(binding.animateContainer.id, pulsingBias.second)

        constraints.applyTo(binding.container)

        binding.animateContainer.startAnimation()
    }

    fun stopPulsing() {
        // GONE, unlike the image's INVISIBLE, also removes the container from the layout.
        binding.animateContainer.visibility = View.GONE
        binding.animateContainer.stopAnimation()
    }

}
