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

  public SpriteMarker(int paramInt1, Image paramImage, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6, int paramInt7)
  {
    this.image = paramImage;
    this.x = paramInt2;
    this.y = paramInt3;
    this.hitWidth = 10;
    this.hitHeight = 10;
    // The image is drawn offset by paramInt4 and paramInt5, so (x, y) stays the anchor that
    // hitTest uses.
    this.drawX = (paramInt2 - paramInt4);
    this.drawY = (paramInt3 - paramInt5);
    this.visible = false;
  }

  public final void setVisible(boolean paramBoolean)
  {
    this.visible = paramBoolean;
  }

  public final void draw(Graphics paramGraphics)
  {
    if (this.visible) {
      paramGraphics.drawImage(this.image, this.drawX, this.drawY, null);
    }
  }

  public final boolean hitTest(int paramInt1, int paramInt2)
  {
    int i = Math.abs(paramInt1 - this.x);
    int j = Math.abs(paramInt2 - this.y);
    // The strict bounds give a 19 by 19 square around (x, y). With x = 100, a click at 109 hits
    // and one at 110 misses.
    if ((i < this.hitWidth) && (j < this.hitHeight)) {
      return true;
    }

    return false;
  }
}
