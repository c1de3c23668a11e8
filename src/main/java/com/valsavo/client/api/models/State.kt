/*
 * Holds one replaceable map from string keys to values of any type.
 */
package com.valsavo.client.api.models

class State (var state: Map<String, Any>)
