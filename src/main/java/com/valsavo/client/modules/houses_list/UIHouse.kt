/*
 * Holds one house row for the house list, parcelable so it can be passed between Android
 * components.
 */
package com.valsavo.client.modules.houses_list

import android.os.Parcelable
import com.valsavo.client.base.devices.ui.models.UIListItem
import kotlinx.parcelize.Parcelize

/**
 * naturalId defaults to nativeId as text, for example 42 gives "42"; position starts at -1.
 */
@Parcelize
data class UIHouse(
    val nativeId: Int,
    override val name: String,
    val isOwner: Boolean,
    val isLocked: Boolean,
    val thisRcpHere: Boolean = false,
    override val naturalId: String = nativeId.toString(),
    override var position: Int = -1
) : UIListItem, Parcelable
