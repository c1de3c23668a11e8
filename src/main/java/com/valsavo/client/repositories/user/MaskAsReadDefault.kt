/*
 * Fetches the Koin Boolean named by the qualifier eagerly, during construction.
 */
package com.valsavo.client.repositories.user

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named

class MaskAsReadDefault(qualifier: String) : KoinComponent {
    val value: Boolean = get(named(qualifier))
}
