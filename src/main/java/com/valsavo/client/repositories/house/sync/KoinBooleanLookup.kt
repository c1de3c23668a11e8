/*
 * Reads a Boolean that Koin registered under the given string qualifier name.
 */
package com.valsavo.client.repositories.house.sync

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named

class KoinBooleanLookup(name: String) : KoinComponent {

    /**
     * Resolved once, during construction; Koin throws if no matching definition exists.
     */
    val value: Boolean = get(named(name))
}
