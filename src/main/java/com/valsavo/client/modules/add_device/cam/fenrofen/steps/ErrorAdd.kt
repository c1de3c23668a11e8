/*
 * Shows the fixed error screen for adding a device: the error title and description, a
 * start-aligned description and an error face image loaded with Coil. Callers create it through
 * newInstance, which stores the device type and brand in the arguments Bundle. onCreate reads them
 * back before onViewCreated fills the bound views.
 */
package com.valsavo.client.modules.add_device.cam.fenrofen.steps

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import com.valsavo.client.R
import com.valsavo.client.databinding.FragmentShowErrorBinding

/**
 * Ошибка подключения устройства.
 * */
internal class ErrorAdd : Fragment(R.layout.fragment_show_error) {

    private var deviceType: String = ""
    private var brand: String? = null

    private val binding: FragmentShowErrorBinding by viewBinding(CreateMethod.BIND)

    private fun setDescriptionGravity(gravity: Int){
        binding.description.gravity = gravity
    }

    private fun setStateImage(@DrawableRes imgRes: Int){
        binding.apply {
            stateImg.load(imgRes)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // orEmpty keeps deviceType non-null when the key is absent or holds null, while brand
            // stays nullable.
            deviceType = it.getString(DEVICETYPEKEY).orEmpty()
            brand = it.getString(BRAND)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showActionTitleAndDescription(
            com.valsavo.client.strings.R.string.add_device_action_title_error,
            com.valsavo.client.strings.R.string.add_device_descr_error
        )
        setDescriptionGravity(Gravity.START)
        setStateImage(R.drawable.ic_error_face)
    }

    /**
     * Public, so a host can replace the title and description later, but only while the view
     * exists, because binding reads from it.
     */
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
         * Arguments live in a Bundle so they survive fragment recreation, and a null brand is
         * stored and read back as null.
         */
        @JvmStatic
        fun newInstance(deviceTypeKey: String, brand: String?) =
            ErrorAdd().apply {
                arguments = Bundle().apply {
                    putString(DEVICETYPEKEY, deviceTypeKey)
                    putString(BRAND, brand)
                }
            }
    }
}
