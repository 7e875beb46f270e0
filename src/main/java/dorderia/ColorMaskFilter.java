package dorderia;

import java.awt.Color;
import java.awt.image.RGBImageFilter;

final class ColorMaskFilter extends RGBImageFilter {
	private int keyRgb;

	public ColorMaskFilter(Color paramColor) {
		this.keyRgb = (paramColor.getRGB() | 0xFF000000);
	}

	public final int filterRGB(int paramInt1, int paramInt2, int paramInt3) {
		// Alpha is ignored when matching. A matching pixel keeps its RGB but becomes fully
		// transparent.
		if ((paramInt3 | 0xFF000000) == this.keyRgb) paramInt3 &= 16777215;
		return paramInt3;
	}
}
