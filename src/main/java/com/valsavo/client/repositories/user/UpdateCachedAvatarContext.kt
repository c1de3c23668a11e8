/*
 * Gives access to a Koin-injected Context, resolved on first use of value.
 */
package com.valsavo.client.repositories.user

import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UpdateCachedAvatarContext : KoinComponent {
    val value: Context by inject()
}
