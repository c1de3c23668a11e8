package com.valsavo.client.utils

/**
 * A request the server answered with an error (or a failed response): code is the error or HTTP
 * code when known.
 */
class RequestFailedError(
    @JvmField val code: Int? = null,
    override val message: String? = null
) : RuntimeException(message)
