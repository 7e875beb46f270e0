package dorderia;

import java.awt.Graphics;
import java.awt.Image;

import org.jdom.Element;

/**
 * This class represents a Card object, either card in the player's hand or card
 * in the play area. It is responsible for drawing itself and recognizing
 * whether or not a point is located within its hitbox.
 */
final class Card {
	/** The image drawn normally. */
	private Image faceImage;

	/** The image drawn when the face up flag is set. */
	private Image backImage;

	/** The number of this card. */
	private int id;

	/** The X location of the card. */
	private int x;

	/** The Y location of the card. */
	private int y;

	/** The integer location of the left edge of the card. */
	private int drawX;

	/** The integer location of the top edge of the card. */
	private int drawY;

	/** The integer location of the left edge of the card in face down mode. */
	private int backX;

	/** The integer location of the top edge of the card in face down mode. */
	private int backY;

	/** The distance from the center of the card until the left edge. */
	private final int xOffset;

	/** The distance from the center of the card until the top edge. */
	private final int yOffset;

	/** The face down distance from the center of the card until the left edge. */
	private final int backXOffset;

	/**
	 * The face down distance from the center of the card until the top edge.
	 */
	private final int backYOffset;

	/** Half the horizontal size of the area in which a hit should be reported. */
	private final int hitWidth;

	/** Half the vertical size of the area in which a hit should be reported. */
	private final int hitHeight;

	/** Whether or not the card should be drawn with its back facing up. */
	private boolean faceUp;

	/**
	 * The public constructor. Stores the images and hitbox sizes for this
	 * card. The drawing offsets always use fixed values. Sets the coordinates
	 * to -1.
	 * 
	 * @param index
	 *            the number of this card.
	 * @param face
	 *            the image drawn normally.
	 * @param back
	 *            the image drawn when the face up flag is set.
	 * @param xOff
	 *            ignored; a fixed x offset is used.
	 * @param yOff
	 *            ignored; a fixed y offset is used.
	 * @param faceUpXOff
	 *            ignored; a fixed x offset of the card's back is used.
	 * @param faceUpYOff
	 *            ignored; a fixed y offset of the card's back is used.
	 * @param hitX
	 *            half the horizontal extent of this card's hitbox.
	 * @param hitY
	 *            half the vertical extent of this card's hitbox.
	 */
	public Card(int index, Image face, Image back, int xOff, int yOff,
			int faceUpXOff, int faceUpYOff, int hitX, int hitY) {
		id = index;
		faceImage = face;
		backImage = back;
		// Until setX and setY are called, the position is (-1, -1) and the draw positions stay 0.
		x = -1;
		y = -1;
		// The offset arguments are overwritten before use, so every card uses 34/53 for its face
		// and 11/21 for its back. A card at (52, 250) draws its face at (18, 197) and its back at
		// (41, 229).
		xOff = 34;
		faceUpXOff = 11;
		yOff = 53;
		faceUpYOff = 21;
		xOffset = xOff;
		yOffset = yOff;
		backXOffset = faceUpXOff;
		backYOffset = faceUpYOff;
		hitWidth = hitX;
		hitHeight = hitY;
		faceUp = false;
	}

	/**
	 * Sets whether or not this card should be drawn upside-down.
	 * 
	 * @param value
	 *            true if it should be drawn upside-down.
	 */
	public final void setFaceUp(boolean value) {
		faceUp = value;
	}

	/**
	 * Returns the number of this card.
	 * 
	 * @return this card's number.
	 */
	public final int getId() {
		return id;
	}

	/**
	 * Returns the Y location of this card.
	 * 
	 * @return this card's y coordinate.
	 */
	public final int getY() {
		return y;
	}

	/**
	 * Sets the x location of this card.
	 * 
	 * @param value
	 *            the x coordinate to be used.
	 */
	public final void setX(int value) {
		x = value;
		// Both draw positions are recalculated from the fixed offsets on every move, so setX and
		// setY are the only ways to keep them consistent with x and y.
		drawX = x - xOffset;
		backX = x - backXOffset;
	}

	/**
	 * Sets the Y location of this card.
	 * 
	 * @param value
	 *            the y coordinate to be used.
	 */
	public final void setY(int value) {
		y = value;
		drawY = y - yOffset;
		backY = y - backYOffset;
	}

	/**
	 * Draws this card's image to the screen.
	 * 
	 * @param g
	 *            the Graphics object to be painted.
	 */
	public final void draw(Graphics g) {
		if (!faceUp)
			g.drawImage(faceImage, drawX, drawY, null);
		else
			g.drawImage(backImage, backX, backY, null);
	}

	/**
	 * Returns whether or not a given point is located within the hitbox of this
	 * card.
	 * 
	 * @param pointX
	 *            the x coordinate of the point.
	 * @param pointY
	 *            the y coordinate of the point.
	 * @return whether or not that point is located within the hitbox.
	 */
	public final boolean containsPoint(int pointX, int pointY) {
		// The hitbox is centred on (x, y) and uses strict comparisons. With hitWidth 17, a point
		// 16 pixels away hits and one 17 pixels away misses, giving a 33-pixel-wide area.
		int xDiff = Math.abs(pointX - x);
		int yDiff = Math.abs(pointY - y);
		return (xDiff < hitWidth && yDiff < hitHeight);
	}

	/**
	 * Converts the state of the card to an XML form.
	 * 
	 * @return the XML Element representing this card.
	 */
	final Element toXml() {
		// Only id, x and y are saved. Images are rebuilt from the id, and the face-up flag is not
		// kept.
		Element element = new Element("Card");
		Element idEl = new Element("id");
		Element xEl = new Element("x");
		Element yEl = new Element("y");
		element.addContent(idEl);
		element.addContent(xEl);
		element.addContent(yEl);
		idEl.setText(id + "");
		xEl.setText(x + "");
		yEl.setText(y + "");
		return element;
	}

	/**
	 * Creates a card in the state specified by the XML element.
	 * 
	 * @param element
	 *            the XML Element representing this card.
	 */
	static Card fromXml(Element element) {
		// A missing child makes getChild return null. Non-numeric text makes parseInt throw
		// NumberFormatException.
		Element idE = element.getChild("id");
		int cardID = Integer.parseInt(idE.getText());
		Element xE = element.getChild("x");
		int x = Integer.parseInt(xE.getText());
		Element yE = element.getChild("y");
		int y = Integer.parseInt(yE.getText());
		// Ids are 1-based: id 1 reads index 0 of both arrays. The back image comes from the tile
		// images.
		Image faceImage = Deck.cardImages[cardID - 1];
		Image backImage = Deck.tileImages[cardID - 1];
		Card card = new Card(cardID, faceImage, backImage, 34, 53, 11, 21, 17,
				17);
		card.setX(x);
		card.setY(y);
		return card;
	}
}
