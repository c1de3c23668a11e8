/*
 * Declares a CancellationException subclass that carries one Int, replacedWith.
 */
package com.valsavo.client.utils

import java.util.concurrent.CancellationException

internal class DeferredReplacedException(val replacedWith: Int) : CancellationException()
