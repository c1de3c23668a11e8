package com.valsavo.client.modules.devices.control.roller

import android.view.View
import android.widget.Toast
import com.valsavo.client.strings.R

/**
 * Listener that shows a "no rights" toast
 *
 * @property fragment
 */
internal class NoRightsClickListener(private val fragment: RollerControlFragment) : View.OnClickListener {

    /**
     * The toast uses the fragment's context, so the fragment should be attached when clicked.
     */
    override fun onClick(v: View?) {
        Toast.makeText(fragment.context, R.string.common_no_rights, Toast.LENGTH_LONG).show()
    }
}
