/*
 * Keeps one player's holdings: a hand of cards, a route of face-up cards, placed tiles, a
 * remaining house count and at most one carriage. Methods that add or remove cards also set the
 * cards' screen coordinates. The hand stays a column spaced 107 apart, and the route stays a row
 * in the player's own area. Hand and route positions are 1-based. toElement and fromElement save
 * and rebuild this state as XML.
 */
package dorderia;

import gui.Command;
import gui.Execute;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

final class Player implements Execute {

    private int playerId;
    /**
     * Starts at 20 and is lowered only by useHouse, apart from a load.
     */
    private int houses;
    private List hand;
    private List route;
    private List tiles;
    /**
     * A private copy of one of Game's carriage templates, or null before the first placement.
     */
    private Carriage carriage;
    private boolean turn;
    private int rank;
    private static final Font font = new Font("Verdana", Font.BOLD, 20);


    public Player(int id) {

        playerId = id;
        houses = 20;
        carriage = null;
        hand = new ArrayList();
        route = new ArrayList();
        tiles = new ArrayList();
        turn = false;
    }

    public final int getTileCount() {
        return tiles.size();
    }

    public final int getHouses() {
        return houses;
    }

    public final int getHandCount() {
        return hand.size();
    }

    public final int getRouteCount() {
        return route.size();
    }

    public final boolean isTurn() {
        return turn;
    }

    public final void setTurn(boolean newTurn)
    {
        turn = newTurn;
    }

    @Override
    public final void execute(Command command) {
        for (Object aHand : hand) {
            Card card = (Card) aHand;
            command.execute(card.getId());
        }
    }

    /**
     * Adds the carriage value, subtracts the houses not yet built, and adds each tile's column.
     * Example: value 5, 12 houses left and tiles in columns 2 and 3 give 5 - 12 + 2 + 3 = -2.
     */
    public final int getScore() {
        int score = 0;
        if (carriage != null) {
            score += carriage.getValue();
        }
        score -= houses;

        for (Object tile : tiles) {
            Tile t = (Tile) tile;
            score += t.getColumn();

        }
        return score;
    }

    public final int getCarriageSlot() {
        if (carriage == null) {
            return -1;
        }
        else {
            return carriage.getId();
        }
    }

    public final boolean useHouse() {
        if (houses > 0) {
            houses--;
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * The first placement ignores curSlot and copies the first template, id 3. It places the
     * carriage at x = 186 + (playerId - 1) * 226 - 48, y 690; for player 2 that is x 364.
     */
    public final boolean placeCarriage(List list, int curSlot) {
        if (carriage == null) {
            Carriage c = (Carriage) list.get(0);
            carriage = new Carriage(c.getId(), c.getValue(), c.getImage());
            int i = this.playerId - 1;
            int x = 186 + (i * 226);
            x -= 48;
            carriage.setX(x);
            carriage.setY(690);
            return true;
        }
        else {
            // With the cap, a player already on carriage 7 never passes the comparison below, so
            // newSlot never reaches 8 and list.get stays within positions 0 to 4.
            if (curSlot > 7) {
                curSlot = 7;
            }
            int oldSlot = carriage.getId();
            int newSlot = oldSlot;

            // Moves up exactly one step however far ahead curSlot lies, and id n sits at position
            // n - 3. Example: on carriage 4 with curSlot 7, newSlot is 5 and list.get(2) gives the
            // id 5 template.
            if (curSlot > oldSlot) {
                newSlot++;
                Carriage c = (Carriage) list.get(newSlot - 3);
                carriage = new Carriage(c.getId(), c.getValue(), c.getImage());
                int i = this.playerId - 1;
                int x = 186 + (i * 226);
                x -= 48;
                carriage.setX(x);
                carriage.setY(690);
                return true;
            }
            else {
                return false;
            }
        }
    }

    /**
     * For row 4 and up, the tile is refused when any held tile's row equals that row.
     * Accepted tiles are laid left to right 33 apart, so player 1's third tile gets x = 20 + 66 =
     * 86.
     */
    public final boolean addTile(Tile tile, int row) {
        // Rows below 4 accept any number of tiles.
        if (row >= 4) {
            for (Object tile1 : this.tiles) {
                Tile t = (Tile) tile1;
                if (row == t.getRow()) {
                    return false;
                }
            }
        }
        this.tiles.add(tile);
        int count = this.tiles.size();
        tile.setX(20 + (this.playerId - 1) * 226 + ((count - 1) * (33)));
        tile.setY(647);
        return true;
    }

    /**
     * handIndex is 1-based and unchecked, so it must lie between 1 and the hand size.
     */
    public final Card takeCard(int handIndex) {
        Card c = (Card) hand.get(handIndex - 1);
        hand.remove(handIndex - 1);
        shiftHand(handIndex);
        return c;
    }

    /**
     * startIndex is the slot just vacated, now held by the card that was below it. Every card from
     * there to the end moves up by 107. Example: taking card 1 of 3 moves the remaining two up.
     * When the last card was taken, startIndex exceeds the size and nothing moves.
     */
    private void shiftHand(int startIndex) {
        int i;

        int handSize = hand.size();
        for (i = startIndex; i <= handSize; i++) {
            Card c = (Card) hand.get(i - 1);
            c.setY(c.getY() - 107);
        }
    }

    public final List drainRoute() {
        List rList = route;
        route = new ArrayList();
        return rList;
    }

    public final int getFirstRouteId() {
        int rSize = route.size();

        if (rSize == 0) {
            return -1;
        }
        else {
            Card rCard = (Card) route.get(0);
            return rCard.getId();
        }
    }

    public final int getLastRouteId() {
        int rSize = route.size();

        if (rSize == 0) {
            return -1;
        }
        else {
            Card rCard = (Card) route.get(rSize - 1);
            return rCard.getId();
        }
    }

    /**
     * index is 1-based. -1 is returned only for an empty route; on a non-empty route, an index
     * outside 1 to its size throws.
     */
    public final int getRouteId(int index) {
        int rSize = route.size();
        if (rSize == 0) {
            return -1;
        }
        else {
            Card rCard = (Card) route.get(index - 1);
            return rCard.getId();
        }

    }

    public final boolean hasRouteId(int id) {
        for (Object r : this.route) {
            Card c = (Card) r;
            if (id == c.getId()) {
                return true;
            }

        }
        return false;
    }

    public final int getHandId(int id) {
        if ((id > 0) && (id <= hand.size())) {
            Card a = (Card) hand.get(id - 1);
            return a.getId();
        }
        else {
            return -1;
        }
    }

    public final int getRouteSize() {
        return route.size();
    }

    public final int getHandSize() {
        return hand.size();
    }

    public final void setRank(int newRank) {
        this.rank = newRank;
    }

    public final int getRank() {
        return this.rank;
    }

    /**
     * Always accepts the card and stacks it at x 938, y = 53 + (size - 1) * 107, so the third card
     * lands at y 267.
     */
    public final boolean addToHand(Card card) {
        hand.add(card);
        int handSize = hand.size();

        card.setX(938);
        card.setY(53 + ((handSize - 1) * 107));
        return true;
    }

    public final boolean moveToRoute(int index, boolean endOfRoute) {
        int i;
        int handSize = hand.size();

        if ((index > 0) && (index <= handSize)) {
            Card cCard = (Card) hand.get(index - 1);
            hand.remove(index - 1);
            // True inserts the card at the front of the route, false appends it.
            if (endOfRoute == true) {
                route.add(0, cCard);
            }
            else {
                route.add(cCard);
            }
            cCard.setFaceUp(true);
            cCard.setY(699);
            int rosterSize = route.size();
            // Every route card is laid out again because a front insert shifts all positions. The
            // formula is x = 15 + (playerId - 1) * 227 + (position - 1) * 26, so player 1's third
            // card gets x 67.
            for (i = 1; i <= rosterSize; i++) {
                Card rCard = (Card) route.get(i - 1);
                rCard.setX(15 + (playerId - 1) * 227 + ((i - 1) * 26));
            }
            shiftHand(index);
            return true;
        }
        else {
            return false;
        }

    }

    /**
     * Returns the 1-based position of the first card containing the point, or -1 when none does.
     */
    public final int findHandIndex(int x, int y) {
        int i = 0;
        int index = -1;

        for (Object aHand : hand) {
            Card c = (Card) aHand;
            if (c.containsPoint(x, y)) {
                index = i + 1;
                break;
            }
            i++;
        }
        return index;
    }

    /**
     * The hand itself is drawn only by drawHand; here just its size is printed, at x = 200 + 227 *
     * (playerId - 1), which is 654 for player 3.
     */
    public final void draw(Graphics g) {
        if (carriage != null) {
            carriage.draw(g);
        }

        for (Object aRoute : route) {
            Card c = (Card) aRoute;
            c.draw(g);
        }

        for (Object tile : tiles) {
            Tile t = (Tile) tile;
            t.draw(g);
        }

        int textX;

        g.setColor(Color.BLACK);
        g.setFont(font);
        textX = 200 + 227 * (this.playerId - 1);

        int h = this.getHandCount();
        g.drawString(h + "", textX, 653);
    }

    public final void drawHand(Graphics g) {
        for (Object aHand : hand) {
            Card c = (Card) aHand;
            c.draw(g);
        }
    }

    final Element toElement() {
        Element player = new Element("Player");
        Element hElement = new Element("Hand");
        Element rElement = new Element("Route");
        Element tElement = new Element("Tiles");

        Element position = new Element("id");
        player.addContent(position);
        position.setText(this.playerId + "");

        Element houseElement = new Element("houses");
        player.addContent(houseElement);
        houseElement.setText(this.houses + "");

        Element v = new Element("turn");
        player.addContent(v);
        // Encoded as 0 or 1, which fromElement reads back.
        if (turn == false) {
            v.setText("0");
        }
        else {
            v.setText("1");
        }

        // Left out when no carriage is placed; fromElement treats its absence as null.
        if (carriage != null) {
            player.addContent(carriage.toXml());
        }

        for (Object aHand : hand) {
            Card c = (Card) aHand;
            hElement.addContent(c.toXml());
        }

        for (Object aRoute : route) {
            Card c = (Card) aRoute;
            rElement.addContent(c.toXml());
        }

        for (Object tile : tiles) {
            Tile t = (Tile) tile;
            tElement.addContent(t.toXML());
        }

        player.addContent(hElement);
        player.addContent(rElement);
        player.addContent(tElement);

        return player;
    }

    final void fromElement(Element player) {
        // All three lists are replaced before filling, so no earlier cards or tiles remain.
        hand = new ArrayList();
        Element hElement = player.getChild("Hand");
        route = new ArrayList();
        Element rElement = player.getChild("Route");
        tiles = new ArrayList();
        Element tElement = player.getChild("Tiles");

        Element e = player.getChild("id");
        this.playerId = Integer.parseInt(e.getText());

        e = player.getChild("houses");
        this.houses = Integer.parseInt(e.getText());

        e = player.getChild("turn");
        // Any value other than 1 restores as false.
        int aturn = Integer.parseInt(e.getText());
        turn = false;
        if (aturn == 1) {
            turn = true;
        }

        List hList = hElement.getChildren();
        List rList = rElement.getChildren();
        List tList = tElement.getChildren();

        // Hand cards come back face down and route cards face up, matching how moveToRoute turns
        // cards over.
        for (Object hL : hList) {
            Element hc = (Element) hL;
            Card c = Card.fromXml(hc);
            c.setFaceUp(false);
            hand.add(c);
        }

        for (Object rL : rList) {
            Element rc = (Element) rL;
            Card c = Card.fromXml(rc);
            c.setFaceUp(true);
            route.add(c);
        }

        for (Object tL : tList) {
            Element tc = (Element) tL;
            Tile t = Tile.fromXML(tc);
            tiles.add(t);

        }

        e = player.getChild("Carriage");
        if (e != null) {
            carriage = Carriage.fromXml(e);
        }
        else {
            this.carriage = null;
        }
    }
}
