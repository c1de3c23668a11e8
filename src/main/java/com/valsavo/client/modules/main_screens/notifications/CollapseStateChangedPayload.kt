/*
 * Declares a single object with no members, so every reference to it is the same instance.
 */
package com.valsavo.client.modules.main_screens.notifications

object CollapseStateChangedPayload
