/*
 * A marker image that is drawn only while visible and reports whether a point lies close to its
 * anchor.
 */
package dorderia;

import java.awt.Graphics;
import java.awt.Image;

final class SpriteMarker
{
  private Image image;
  private int x;
  private int y;
  private int drawX;
  private int drawY;
  private final int hitWidth;
  private final int hitHeight;
  private boolean visible;

  public SpriteMarker(int id, Image initImage, int initX, int initY, int offsetX, int offsetY, int hitX, int hitY)
  {
    this.image = initImage;
    this.x = initX;
    this.y = initY;
    this.hitWidth = 10;
    this.hitHeight = 10;
    // The image is drawn offset by offsetX and offsetY, so (x, y) stays the anchor that
    // hitTest uses.
    this.drawX = (initX - offsetX);
    this.drawY = (initY - offsetY);
    this.visible = false;
  }

  public final void setVisible(boolean value)
  {
    this.visible = value;
  }

  public final void draw(Graphics g)
  {
    if (this.visible) {
      g.drawImage(this.image, this.drawX, this.drawY, null);
    }
  }

  /**
   * A point hits when it is less than 10 pixels from (x, y) on both axes, which is a 19 by 19
   * square. With anchor (100, 50), (109, 41) hits and (110, 50) misses. Visibility is not checked.
   */
  public final boolean hitTest(int px, int py)
  {
    int diffX = Math.abs(px - this.x);
    int diffY = Math.abs(py - this.y);
    if ((diffX < this.hitWidth) && (diffY < this.hitHeight)) {
      return true;
    }

    return false;
  }
}
