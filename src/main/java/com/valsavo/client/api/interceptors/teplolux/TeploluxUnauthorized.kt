/*
 * Thrown on a 401, or on a 404 whose body lacks the offline marker.
 */
package com.valsavo.client.api.interceptors.teplolux

import java.io.IOException

class TeploluxUnauthorized : IOException()
