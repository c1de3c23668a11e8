/*
 * Guest entry keyed by phone and an extended flag, optionally with photo and name.
 */
package com.valsavo.client.model.entity

import android.graphics.Bitmap

class Guest(var phone: String, var extended: Boolean) {
    var photo: Bitmap? = null
    var name: String? = null

    /**
     * Copies all four fields; the same Bitmap instance is shared.
     */
    constructor(guest: Guest) : this(guest.phone, guest.extended) {
        photo = guest.photo
        name = guest.name
    }

    override fun toString(): String {
        return "$phone,$extended"
    }
}
