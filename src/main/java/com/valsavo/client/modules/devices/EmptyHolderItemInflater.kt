/*
 * Inflates the empty placeholder layout without attaching it to parent, whose layout params are
 * still applied.
 */
package com.valsavo.client.modules.devices

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valsavo.client.databinding.EmptyLayoutBinding

object EmptyHolderItemInflater : Function2<LayoutInflater, ViewGroup, EmptyLayoutBinding> {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup): EmptyLayoutBinding =
        EmptyLayoutBinding.inflate(layoutInflater, parent, false)
}
