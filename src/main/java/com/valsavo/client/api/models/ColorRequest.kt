/*
 * Request body carrying a list of RGBColor entities as rgb_colors.
 */
package com.valsavo.client.api.models

import com.valsavo.client.database.entities.RGBColor

class ColorRequest(var rgb_colors: List<RGBColor>)
