/*
 * Hands back the same wrapped fragment on every call, as a producer lambda.
 */
package com.valsavo.client.modules.devices.control.temp_and_humid

import androidx.fragment.app.Fragment

internal class OwnerFragmentProducer(private val fragment: Fragment): () -> Fragment {
    override fun invoke(): Fragment = fragment
}
