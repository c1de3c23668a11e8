/*
 * Thrown for any failed status other than 401, 403 or 404.
 */
package com.valsavo.client.api.interceptors.teplolux

import java.io.IOException

class TeploluxUnknownError : IOException()
