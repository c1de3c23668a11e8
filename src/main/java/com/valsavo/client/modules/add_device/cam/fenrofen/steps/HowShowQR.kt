/*
 * Static screen drawn from its layout alone; newInstance attaches an empty arguments Bundle, and
 * the fragment adds no behaviour of its own.
 */
package com.valsavo.client.modules.add_device.cam.fenrofen.steps

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.valsavo.client.R

/**
 * Как показать QR.
 * */
internal class HowShowQR : Fragment(R.layout.fragment_how_show_qr) {


    companion object {
        @JvmStatic
        fun newInstance() =
            HowShowQR().apply {
                arguments = Bundle()
            }
    }
}
