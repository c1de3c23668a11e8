/*
 * Darkens an opaque colour by scaling each RGB channel toward black by alpha/255 and returns it
 * fully opaque.
 */
package com.valsavo.client.utils;

import androidx.annotation.ColorInt;

public class ColorsUtils {
	public static int calculateStatusColor(@ColorInt int color, int alpha)
	{
		if(alpha == 0) {
			return color;
		}

		// For example alpha 51 gives a factor of 0.8, so a red channel of 200 becomes (int)(160 +
		// 0.5) = 160.
		float alphaPercentage = 1.f - (alpha / 255.f);
		int r = (int)((((color >> 16) & 0xff) * alphaPercentage) + 0.5);
		int g = (int)((((color >> 8) & 0xff) * alphaPercentage) + 0.5);
		int b = (int)(((color & 0xff) * alphaPercentage) + 0.5);

		return 0xff<<24 | r << 16 | g << 8 | b;
	}
}
