/*
 * Holds a shared build-flavor name string as a compile-time constant.
 */
package com.valsavo.client.base.build

object Constants {
    const val FLAVOR_LAUNCHER_RCP04 = "rcp04"
}
