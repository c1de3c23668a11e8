/*
 * Thrown by TeploluxInterceptor for a 404 whose body contains the offline marker.
 */
package com.valsavo.client.api.interceptors.teplolux

import java.io.IOException

class TeploluxDeviceOffline : IOException()
