/*
 * Marker type for every destination passed to Navigator.navigate; it declares no members.
 */
package com.valsavo.client.modules.navigation.base.screen

interface Screen
