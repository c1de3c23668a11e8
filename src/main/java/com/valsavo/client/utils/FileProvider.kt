package com.valsavo.client.utils

import com.valsavo.client.ValsavoApplication

/**
 * Read on first use, so ValsavoApplication.context must already be set.
 */
val fileProvider = ValsavoApplication.context.applicationContext.packageName + ".provider"
