/*
 * Builds the favorites intercom section under the fixed key "favorite_section". Its title comes
 * from string resources through a Context injected by Koin.
 */
package com.valsavo.client.base.entities_utils

import android.content.Context
import com.valsavo.client.database.entities.IntercomSection
import com.valsavo.client.strings.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

fun createFavoriteSection() = IntercomSection(
    "favorite_section",
    object : KoinComponent {
        val value: Context by inject()
    }.value.getString(R.string.favorite)
)
