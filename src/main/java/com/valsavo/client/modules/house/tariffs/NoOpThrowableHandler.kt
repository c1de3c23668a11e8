/*
 * A throwable handler that ignores every error, including null.
 */
package com.valsavo.client.modules.house.tariffs

private object NoOpThrowableHandler : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) = Unit
}
