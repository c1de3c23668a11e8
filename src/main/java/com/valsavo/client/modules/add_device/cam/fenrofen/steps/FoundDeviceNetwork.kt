/*
 * Shows the network-found step: a fixed title, plus an image and a description that
 * AddDeviceParamsInteractor picks for the device type. newInstance packs the device type and brand
 * into the arguments, and onCreate unpacks them. onViewCreated then resolves the lazy image and
 * text pair and binds it to the views.
 */
package com.valsavo.client.modules.add_device.cam.fenrofen.steps

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import com.valsavo.client.R
import com.valsavo.client.databinding.FragmentFoundDeviceNetworkBinding
import com.valsavo.client.modules.add_device.add_new_device.main.AddDeviceParamsInteractor

/**
 * Сеть камеры найдена.
 * */
internal class FoundDeviceNetwork : Fragment(R.layout.fragment_found_device_network){

    private val interactor = AddDeviceParamsInteractor()
    private var deviceType: String = ""
    private var brand: String? = null

    /**
     * Computed on first access in onViewCreated, after onCreate has set deviceType; reading it
     * earlier would cache the pair for an empty type.
     */
    private val imgAndText by lazy {
        interactor.getNetworkFoundDrawableAndTextRes(deviceType)
    }

    private val binding: FragmentFoundDeviceNetworkBinding by viewBinding(CreateMethod.BIND)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            deviceType = it.getString(DEVICETYPEKEY).orEmpty()
            brand = it.getString(BRAND)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // first is the drawable and second is the description string resource, shown under a fixed
        // title.
        binding.stateImg.load(imgAndText.first)
        showActionTitleAndDescription(
            com.valsavo.client.strings.R.string.add_device_network_found_cam,
            imgAndText.second
        )
    }

    fun showActionTitleAndDescription(@StringRes actionTitleRes: Int, @StringRes descriptions: Int) {
        binding.apply {
            tvAction.setText(actionTitleRes)
            description.setText(descriptions)
        }
    }
    companion object {
        const val DEVICETYPEKEY = "deviceTypeKey"
        const val BRAND = "brand"

        /**
         * Packs both values into the arguments Bundle so onCreate can restore them after
         * recreation.
         */
        @JvmStatic
        fun newInstance(deviceTypeKey: String, brand: String?) =
            FoundDeviceNetwork().apply {
                arguments = Bundle().apply {
                    putString(DEVICETYPEKEY, deviceTypeKey)
                    putString(BRAND, brand)

                }
            }
    }
}
