/*
 * Makes pixels whose RGB matches the key colour fully transparent by zeroing alpha; for example,
 * 0x80FF0000 keyed on red becomes 0x00FF0000.
 */
package dorderia;

import java.awt.Color;
import java.awt.image.RGBImageFilter;

final class ColorKeyFilter extends RGBImageFilter
{
  private int keyRgb;

  public ColorKeyFilter(Color key)
  {
    this.keyRgb = (key.getRGB() | 0xFF000000);
  }

  public final int filterRGB(int x, int y, int rgb)
  {
    if ((rgb | 0xFF000000) == this.keyRgb) rgb &= 0x00FFFFFF;
    return rgb;
  }
}
