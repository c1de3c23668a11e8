/*
 * Takes the LayoutInflater from the parent's context, so inflated tiles use that context's theme.
 */
package com.valsavo.client.modules.main_screens.main_activity

import android.view.LayoutInflater
import android.view.ViewGroup

internal object BottomTileInflaterFactory : (ViewGroup) -> LayoutInflater {

    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)

}
