/*
 * Request body holding a single token string.
 */
package com.valsavo.client.api.models

class JoinRequest(var token: String)
