/*
 * Maps preference strings to values. Colour names become RGB Color objects: null gives black, and
 * any name it does not recognise gives the dark blue values. Every texture name maps to the same
 * drawable.
 */
package com.fensadex.wallpapers.base.palette;

import com.engine.gl.Color;
import com.fensadex.wallpapers.horroreye.R;

public class ColorPalette {

	public static Color parseColor(String color) {
		if (color == null) {
			return new Color(0, 0, 0);		
		} else if (color.equals("Black")) {
			return new Color(0, 0, 0);		
		} else if (color.equals("Dark Blue")) {
			return new Color(50, 50, 100);		
		} else if (color.equals("Dark Green")) {
			return new Color(50, 100, 50);		
		}
		return new Color(50, 50, 100);		
	}
	
	public static int textureResource(String texture) {
		return R.drawable.picture1;
	}
	
}
