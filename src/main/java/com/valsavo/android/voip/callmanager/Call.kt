/*
 * Marker interface with no members that bounds the CALL type parameter.
 */
package com.valsavo.android.voip.callmanager

interface Call
