/*
 * Holds the fields of one house invite as optional values. Parcelable lets an invite travel in a
 * Bundle or Intent extra between Android components.
 */
package com.valsavo.client.modules.house.house_settings_flow.invite_screens.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UIInvite(
    val id: String? = null,
    val name: String? = null,
    val houseIdV5: String? = null,
    val expiresAt: String? = null,
    val link: String? = null,
    val cntUsers: Int? = null,
    val isManyUse: Boolean = false,
    val extended: Boolean = false,
) : Parcelable
