package dorderia;

import java.awt.Graphics;
import java.awt.Image;
import java.util.ArrayList;
import java.util.Iterator;

import org.jdom.Element;

/**
 * A city on the board, which has a color and may hold a house of each player.
 */
final class City {
    /** The ID of the city. */
    private int id;

    /** The houses occupying this city. */
    private boolean[] houses;

    /** The colors associated with this city. */
    private ArrayList colors;

    /** The color of this city. */
    private int color;

    /** The X coordinate of this city in the playing area. */
    private int x;

    /** The Y coordinate of this city in the playing area. */
    private int y;

    /** This city's hit rectangle width. */
    private final int hitWidth;

    /** This city's hit rectangle height. */
    private final int hitHeight;

    /** The house images. */
    private static Image[] houseImages;

    /**
     * Creates a new City.
     *
     * @param initId the initial ID of this city
     * @param initColor the color of this city
     * @param initColors the set of colors associated with this city
     * @param initX the X coordinate of this city in the playing area
     * @param initY the Y coordinate of this city in the playing area
     * @param routeWidth unused
     * @param routeHeight unused
     */
    public City(int initId, int initColor, ArrayList initColors, int initX,
                int initY, int routeWidth, int routeHeight) {
        // Houses are indexed by player minus one, so exactly four players (1 to 4) fit. routeWidth
        // and routeHeight are not read, and the hit extents are fixed at 10.
        id = initId;
        houses = new boolean[4];
        colors = initColors;
        color = initColor;
        x = initX;
        y = initY;
        // Hit extents are half-sizes measured from the centre (x, y). containsPoint needs a
        // distance strictly below 10 on each axis, so the clickable square runs from x - 9 to x +
        // 9, which is 19 pixels.
        hitWidth = 10;
        hitHeight = 10;
    }

    /**
     * Returns the color of this city.
     *
     * @return the color of this city
     */
    public final int getColor() {
        return color;
    }

    /**
     * Returns whether the specified player has a house on this city.
     *
     * @param player the player index to check for, numbered from 1 to 4
     * @return a boolean indicating whether that player has a house on this
     * city.
     */
    public final boolean hasHouse(int player) {
        // Indices outside 1..4 report no house, so they never index past the four-slot array.
        if (player <= 0 || player >= 5) {
            return false;
        } else {
            return houses[player - 1];
        }
    }

    /**
     * Attempts to place a house of color <code>player</code> on this city.
     * Returns true on success, false on failure.
     *
     * @param player the player's house to place
     * @return true on success, false on failure
     */
    public final boolean placeHouse(int player) {
        // An out-of-range player or a second house for the same player fails without changing
        // anything. Each player holds at most one house per city.
        if (player <= 0 || player >= 5) {
            return false;
        } else {
            if (houses[player - 1]) {
                return false;
            } else {
                houses[player - 1] = true;
                return true;
            }
        }
    }
      
    /**
     * Returns whether the specified color is among this city's colors.
     *
     * @param color the color to check for
     * @return a boolean indicating whether this city contains that color
     */
    public final boolean hasColor(int color) {
        Integer currentColor;
        // Matches by int value, so different Integer objects with the same value still match. An
        // empty colors list matches nothing.
        for (Iterator i = colors.iterator(); i.hasNext(); ) {
            currentColor = (Integer) i.next();
            if (currentColor.intValue() == color) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Draws houses placed at this city, if any.
     *
     * @param g the graphics object on which to draw
     */
    public final void drawHouses(Graphics g) {
        int hx, hy;
        // each player's house sits at its own offset around the city
        for (int i = 1; i <= 4; i++) {
            // Players 1 and 4 sit 25 pixels left and right of the centre and 5 pixels above it.
            // Players 2 and 3 sit 25 pixels above it, 10 pixels to either side, so all four houses
            // can show at once.
            if (houses[i - 1]) {
                if (i == 1) {
                    hx = x - 25;
                    hy = y - 5;
                } else if (i == 2) {
                    hx = x - 10;
                    hy = y - 25;
                } else if (i == 3) {
                    hx = x + 10;
                    hy = y - 25;
                } else {
                    hx = x + 25;
                    hy = y - 5;
                }
                // drawImage takes the top-left corner, so the image is drawn 10 pixels up and left
                // of the offset point. Example: player 1 at a city at (100, 50) gives (75, 45) and
                // is drawn at (65, 35).
                g.drawImage(houseImages[i - 1], hx - 10, hy - 10, null);
            }
        }
    }

    /**
     * Returns true if this city contains the point given by (px,py).
     *
     * @param px the X coordinate of the point to check for
     * @param py the Y coordinate of the point to check for
     * @return true if this city contains the point given by (px,py)
     */
    public final boolean containsPoint(int px, int py) {
        int diffX = Math.abs(px - x);
        int diffY = Math.abs(py - y);
        if (diffX < hitWidth && diffY < hitHeight) {
            return true;
        } else {
            return false;
        }
    }
        
    /**
     * Converts this object to an Element and returns that Element.
     *
     * @return the Element corresponding to this object
     */
    final Element toXml() {
        // Only the id and the four house flags are written, as "0" or "1" under p1 to p4. Color,
        // colors and position come from the constructor and are not saved.
        Element cityElem, idElem, h1, h2, h3, h4;
        cityElem = new Element("City");
        idElem = new Element("id");
        idElem.setText(id + "");
        h1 = new Element("p1");
        h1.setText("0");
        if (houses[0]) {
            h1.setText("1");
        }
        h2 = new Element("p2");
        h2.setText("0");
        if (houses[1]) {
            h2.setText("1");
        }
        h3 = new Element("p3");
        h3.setText("0");
        if (houses[2]) {
            h3.setText("1");
        }
        h4 = new Element("p4");
        h4.setText("0");
        if (houses[3]) {
            h4.setText("1");
        }
        cityElem.addContent(idElem);
        cityElem.addContent(h1);
        cityElem.addContent(h2);
        cityElem.addContent(h3);
        cityElem.addContent(h4);
        return cityElem;
    }

    /**
     * Sets the state of this City according to the DOM structure given.
     *
     * @param cityElem the Element holding this City's dynamic state information
     */
    final void fromXml(Element cityElem) {
        // The flags are parsed into a fresh array and assigned only after all four are read. A
        // missing child element or non-numeric text throws before houses changes.
        Element idElem, h1, h2, h3, h4;
        int id;
        boolean[] newHouses = new boolean[4];
        idElem = cityElem.getChild("id");
        String idValue = idElem.getText();
        id = Integer.parseInt(idValue);
        h1 = cityElem.getChild("p1");
        readHouse(h1, 1, newHouses);
        h2 = cityElem.getChild("p2");
        readHouse(h2, 2, newHouses);
        h3 = cityElem.getChild("p3");
        readHouse(h3, 3, newHouses);
        h4 = cityElem.getChild("p4");
        readHouse(h4, 4, newHouses);
        houses = newHouses;
    }
    
    /**
     * Reads the specified Element representing the state of the specified
     * player into <code>houses</code>.
     *
     * @param houseElem the Element to read
     * @param player the player index
     * @param newHouses a boolean array to store the house info in
     */
    private static void readHouse(Element houseElem, int player,
                           boolean[] newHouses) {
        String houseValue = houseElem.getText();
        int house = Integer.parseInt(houseValue);
        // Only the value 1 marks a house. Zero or any other integer leaves the slot false.
        if (house == 1) {
            newHouses[player - 1] = true;
        }
    }

    // PRIVATE STATIC DATA ------------------------------------------------------

    static {
        // Runs once when the class loads, and all cities share these images. The array order must
        // match player indices 1 to 4, which drawHouses relies on.
        ImageLoader loader = ImageLoader.getInstance();
        houseImages = new Image[4];
        houseImages[0] = loader.loadImage("images/purple_house.gif");
        houseImages[1] = loader.loadImage("images/red_house.gif");
        houseImages[2] = loader.loadImage("images/green_house.gif");
        houseImages[3] = loader.loadImage("images/blue_house.gif");
    }
    
    // END CITY -----------------------------------------------------------------
}
