/*
 * Holds one guest for display; name and photo default to null, so only id, phone or email, and
 * extended are required.
 */
package com.valsavo.client.modules.house.house_settings_flow.guests_screen.model

import android.graphics.Bitmap

data class GuestUI(
    var id: String,
    var phoneOrEmail: String,
    var extended: Boolean,
    var name : String? = null,
    var photo : Bitmap? = null
)
