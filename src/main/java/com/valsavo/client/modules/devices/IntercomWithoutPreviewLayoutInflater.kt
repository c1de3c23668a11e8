/*
 * Returns a LayoutInflater built from the parent's context, so inflated views use its theme.
 */
package com.valsavo.client.modules.devices

import android.view.LayoutInflater
import android.view.ViewGroup

object IntercomWithoutPreviewLayoutInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup) = LayoutInflater.from(parent.context)
}
