/*
 * Error callback that discards any throwable passed, including null.
 */
package com.valsavo.client.modules.main_screens.main_activity

class LocalCallErrorHandler : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        // Errors are ignored
    }
}
