/*
 * Delegates every list operation to the wrapped list, notifying observers only when add(element)
 * succeeds.
 */
package com.valsavo.client.modules.add_device.cam.fenrofen

import java.util.Observable

internal class ObservableList<T>(private val wrapped: MutableList<T>) : Observable(), MutableList<T> by wrapped {

    override fun add(element: T): Boolean {

        return wrapped.add(element)
        .also {success ->
                if (success){
                    // notifyObservers skips observers unless the changed flag is set first.
                    setChanged()
                    notifyObservers()
                }
        }
    }
}
