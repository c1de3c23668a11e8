package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.utils.LruCache

// Entry size is the number of items in the cached list
val lruCacheDevices: LruCache<String, List<UIListItem>> =
	LruCache(maxSize = 50000L, sizeOf = { _, value -> value.size.toLong() })
