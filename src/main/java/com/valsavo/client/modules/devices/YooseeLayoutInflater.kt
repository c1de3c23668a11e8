/*
 * Returns a LayoutInflater taken from the parent's context, sharing its theme and resources.
 */
package com.valsavo.client.modules.devices

import android.view.LayoutInflater
import android.view.ViewGroup

object YooseeLayoutInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup) = LayoutInflater.from(parent.context)
}
