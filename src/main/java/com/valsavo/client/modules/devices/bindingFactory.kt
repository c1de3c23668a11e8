/*
 * Inflates the intercom grid cell binding using the parent's layout params without attaching it,
 * so the caller adds the view itself.
 */
package com.valsavo.client.modules.devices

import android.view.LayoutInflater
import android.view.ViewGroup

import com.valsavo.client.databinding.DashboardIntercomGridViewBinding

internal val bindingFactory: (LayoutInflater, ViewGroup) -> DashboardIntercomGridViewBinding = { inflater, parent ->
    DashboardIntercomGridViewBinding.inflate(inflater, parent, false)
}
