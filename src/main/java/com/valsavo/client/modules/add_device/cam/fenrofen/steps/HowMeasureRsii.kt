/*
 * Instruction screen for measuring RSII that loads one fixed illustration into the device image
 * view with Coil. newInstance stores the device type and brand in the arguments, and onCreate
 * reads them back.
 */
package com.valsavo.client.modules.add_device.cam.fenrofen.steps

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import com.valsavo.client.R
import com.valsavo.client.databinding.FragmentHowMeasureRsiiBinding

/**
 * Как измерить RSII.
 * */
internal class HowMeasureRsii : Fragment(R.layout.fragment_how_measure_rsii) {

    private var deviceType: String = ""
    private var brand: String? = null
    private val binding: FragmentHowMeasureRsiiBinding by viewBinding(CreateMethod.BIND)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing or null key gives an empty deviceType, and brand stays nullable.
            deviceType = it.getString(DEVICETYPEKEY).orEmpty()
            brand = it.getString(BRAND)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Coil loads the drawable asynchronously once the view exists.
        binding.ivDeviceImg.load(R.drawable.how_measure)
    }

    companion object {
        const val DEVICETYPEKEY = "deviceTypeKey"
        const val BRAND = "brand"

        /**
         * Values go into a Bundle so they survive fragment recreation.
         */
        @JvmStatic
        fun newInstance(deviceTypeKey: String, brand: String?) =
            HowMeasureRsii().apply {
                arguments = Bundle().apply {
                    putString(DEVICETYPEKEY, deviceTypeKey)
                    putString(BRAND, brand)

                }
            }
    }
}
