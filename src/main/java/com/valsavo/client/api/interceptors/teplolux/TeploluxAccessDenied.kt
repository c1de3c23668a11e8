/*
 * Exception type thrown by TeploluxInterceptor when a response has HTTP status 403.
 */
package com.valsavo.client.api.interceptors.teplolux

import java.io.IOException

class TeploluxAccessDenied : IOException()
