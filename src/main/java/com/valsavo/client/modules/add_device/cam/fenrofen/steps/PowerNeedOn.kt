/*
 * A fragment that only shows the fragment_power_need_on layout; newInstance gives it an empty
 * arguments bundle.
 */
package com.valsavo.client.modules.add_device.cam.fenrofen.steps

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.valsavo.client.R

class PowerNeedOn : Fragment(R.layout.fragment_power_need_on) {

    companion object {
        @JvmStatic
        fun newInstance() =
            PowerNeedOn().apply {
                arguments = Bundle()
            }
    }
}
