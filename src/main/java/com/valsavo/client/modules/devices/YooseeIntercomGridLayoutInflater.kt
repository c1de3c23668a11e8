/*
 * Gets a LayoutInflater from the parent view's context, packaged as a function object.
 */
package com.valsavo.client.modules.devices

import android.view.LayoutInflater
import android.view.ViewGroup

object YooseeIntercomGridLayoutInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}
