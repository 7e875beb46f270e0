package dorderia;

import java.awt.Color;
import java.awt.image.RGBImageFilter;

final class ColorKeyFilter extends RGBImageFilter
{
  private int keyRgb;

  public ColorKeyFilter(Color paramColor)
  {
    this.keyRgb = (paramColor.getRGB() | 0xFF000000);
  }

  public final int filterRGB(int paramInt1, int paramInt2, int paramInt3)
  {
    // With key 0xFFFF00FF, pixel 0x80FF00FF becomes 0x00FF00FF. Any other pixel passes unchanged.
    if ((paramInt3 | 0xFF000000) == this.keyRgb) paramInt3 &= 16777215;
    return paramInt3;
  }
}
