/*
 * Fragment whose only job is to inflate the fragment_power_need_on layout. newInstance gives it an
 * empty arguments bundle and adds no other state or behaviour.
 */
package com.valsavo.client.modules.add_device.cam.miari.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.valsavo.client.R

class PowerNeedOn : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance() =
            PowerNeedOn().apply {
                arguments = Bundle()
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_power_need_on, container, false)
    }

}
