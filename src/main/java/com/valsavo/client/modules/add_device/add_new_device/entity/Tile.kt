/*
 * A marker type with no members, shared by the device and text tile classes.
 */
package com.valsavo.client.modules.add_device.add_new_device.entity

interface Tile
