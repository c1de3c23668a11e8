/*
 * An IOException with no message or cause, told apart only by its type.
 */
package com.valsavo.client.api.interceptors.teplolux

import java.io.IOException

class TeploluxNoInternet : IOException()
