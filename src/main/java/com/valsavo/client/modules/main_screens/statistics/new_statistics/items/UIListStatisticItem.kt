/*
 * Empty marker interface giving statistics list item types one shared supertype.
 */
package com.valsavo.client.modules.main_screens.statistics.new_statistics.items

interface UIListStatisticItem
