/*
 * Defines the logging sink contract; level, tag and throwable are optional and default to null.
 */
package com.valsavo.android.voip.callmanager.log

abstract class CallManagerLogger {

    abstract fun log(message: String, level: Level? = null, tag: String? = null, t: Throwable? = null)

    companion object {

        enum class Level {
            INFO, DEBUG, VERBOSE, WARN, ERROR
        }
    }
}
