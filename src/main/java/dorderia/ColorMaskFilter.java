/*
 * Clears the alpha byte of every pixel whose colour equals the key, ignoring alpha when comparing,
 * so those pixels become transparent.
 */
package dorderia;

import java.awt.Color;
import java.awt.image.RGBImageFilter;

final class ColorMaskFilter extends RGBImageFilter {
	private int keyRgb;

	public ColorMaskFilter(Color key) {
		this.keyRgb = (key.getRGB() | 0xFF000000);
	}

	public final int filterRGB(int x, int y, int rgb) {
		if ((rgb | 0xFF000000) == this.keyRgb) rgb &= 0x00FFFFFF;
		return rgb;
	}
}
