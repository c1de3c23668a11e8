/*
 * Builds a LayoutInflater from the parent view's context and exposes it as a plain function value.
 */
package com.valsavo.client.modules.devices

import android.view.LayoutInflater
import android.view.ViewGroup

internal object IntercomWithPreviewGridInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup) = LayoutInflater.from(parent.context)
}
