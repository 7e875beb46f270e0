package dorderia;

import java.awt.Graphics;
import java.awt.Image;

import org.jdom.Element;

/**
 * This class represents a Carriage, a colored object which can be used to mark
 * cities or score points. It is drawn at its stored coordinates.
 */
final class Carriage {
	/** The identifying number of this Carriage. */
	private int id;

	/** The color value of this Carriage. */
	private int value;

	/** The image of this Carriage. */
	private Image image;

	/** The X coordinate of this Carriage. */
	private int x;

	/** The Y coordinate of this Carriage. */
	private int y;

	/**
	 * The public contsructor. Sets the value of the color and image used here.
	 * 
	 * @param identity
	 *            the identifying number of this carriage.
	 * @param colorValue
	 *            the integer indicating the color of this carriage.
	 * @param cImage
	 *            the image used to draw this carriage.
	 */
	public Carriage(int identity, int colorValue, Image cImage) {
		// The position is (0, 0) until setX and setY are called.
		id = identity;
		value = colorValue;
		image = cImage;
	}

	/**
	 * Returns the number of this Carriage.
	 * 
	 * @return the identifying integer of this Carriage.
	 */
	public final int getId() {
		return id;
	}

	/**
	 * Returns the color value of this Carriage.
	 * 
	 * @return the integer indicating the Carriage's color.
	 */
	public final int getValue() {
		return value;
	}

	/**
	 * Returns the image of this Carriage.
	 * 
	 * @return the Image of this Carriage.
	 */
	public final Image getImage() {
		return image;
	}

	/**
	 * Stores the X location of this Carriage.
	 * 
	 * @param local
	 *            the carriage's X coordinate.
	 */
	public final void setX(int local) {
		x = local;
	}

	/**
	 * Stores the Y location of this Carriage.
	 * 
	 * @param local
	 *            the carriage's Y coordinate.
	 */
	public final void setY(int local) {
		y = local;
	}

	/**
	 * Draws this Carriage to the screen at its stored coordinates.
	 * 
	 * @param g
	 *            the Graphics object to paint.
	 */
	public final void draw(Graphics g) {
		// The image's top-left corner is at (x, y). Card, by contrast, treats its coordinates as a
		// centre.
		g.drawImage(image, x, y, null);
	}

	/**
	 * Converts the state of this carriage to an XML form.
	 * 
	 * @return the XML Element representing this carriage.
	 */
	final Element toXml() {
		Element element = new Element("Carriage");
		Element idEl = new Element("id");
		Element valueEl = new Element("value");
		Element xEl = new Element("x");
		Element yEl = new Element("y");
		element.addContent(idEl);
		element.addContent(valueEl);
		element.addContent(xEl);
		element.addContent(yEl);
		// All four values are written as decimal text, which fromXml parses back with parseInt.
		idEl.setText(id + "");
		valueEl.setText(value + "");
		xEl.setText(x + "");
		yEl.setText(y + "");
		return element;
	}

	/**
	 * Creates a carriage in the state specified by the XML element.
	 * 
	 * @param element
	 *            the XML Element representing this carriage.
	 * @return the carriage, or null if the stored id is -1.
	 */
	static Carriage fromXml(Element element) {
		Element idE = element.getChild("id");
		String idS = idE.getText();
		int id = Integer.parseInt(idS);
		// An id of -1 marks an empty entry. It returns null before the other children are read, so
		// they need not hold numbers.
		if (id == -1) {
			return null;
		}
		Element valueE = element.getChild("value");
		String valueS = valueE.getText();
		int value = Integer.parseInt(valueS);
		Element xE = element.getChild("x");
		String xS = xE.getText();
		int x = Integer.parseInt(xS);
		Element yE = element.getChild("y");
		String yS = yE.getText();
		int y = Integer.parseInt(yS);
		// Images are indexed by id - 3, so id 3 uses index 0 and stored ids start at 3.
		Carriage result = new Carriage(id, value, Game.carriageImages[id - 3]);
		result.setX(x);
		result.setY(y);
		return result;
	}
}
