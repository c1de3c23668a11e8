/*
 * Exposes a LeakCanary setup entry point taking an on/off flag that defaults to false.
 */
package com.valsavo.client

object ConfigureLeakCanary {
    fun configureLeakCanary(isEnable: Boolean = false) {
    }
}
