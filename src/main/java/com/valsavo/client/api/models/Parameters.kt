/*
 * Wraps a string-keyed map of nullable values as the parameters property.
 */
package com.valsavo.client.api.models

class Parameters(var parameters: Map<String, Any?>)
