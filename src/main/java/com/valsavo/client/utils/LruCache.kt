package com.valsavo.client.utils

/**
 * Private to this file, so not visible elsewhere in the package.
 */
private const val CODE_CREATION = 1
private const val CODE_VALUE = 2
