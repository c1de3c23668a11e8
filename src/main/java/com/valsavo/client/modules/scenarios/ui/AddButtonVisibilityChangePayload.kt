/*
 * Singleton marker object with no members, so only its identity carries meaning.
 */
package com.valsavo.client.modules.scenarios.ui

object AddButtonVisibilityChangePayload
