/*
 * Holds the state of a four-player game: the players, the five carriage templates, whose turn it
 * is, which player began the round, and the round count. Players are addressed by the numbers 1 to
 * 4. Most methods check that range, forward the call to the matching Player, and return -1, false
 * or null when the number is outside it. advanceTurn rotates the active player and closes a round
 * when play returns to the start player. canBuildHouse and canEndTurn read every player's carriage
 * and houses. toElement and fromElement save and restore the turn fields and all four players as
 * one XML element.
 */
package dorderia;

import gui.Command;
import gui.Random;

import java.awt.Graphics;
import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

final class Game {

    /**
     * Players in seat order, so player number n sits at position n - 1. fromElement replaces the
     * whole list.
     */
    private List players = new ArrayList();
    /**
     * Carriage templates in ascending id order, with ids 3 to 7 at positions 0 to 4.
     * Player.placeCarriage relies on that order to map an id to a position, and it copies the
     * chosen entry.
     */
    private List carriages = new ArrayList();
    private int turnCount;
    private int activePlayer;
    private int startPlayer;

    /**
     * Shared by every Game and refilled by each constructor call, one image per carriage in the
     * same order as the carriages list.
     */
    static Image[] carriageImages = new Image[5];


    public Game() {
        int id;

        for (id = 1; id <= 4; id++) {
            players.add(new Player(id));
        }

        ImageLoader imageLoader = ImageLoader.getInstance();

        carriageImages[0] = imageLoader.loadImage("images/3-carriage.jpg");
        carriageImages[1] = imageLoader.loadImage("images/4-carriage.jpg");
        carriageImages[2] = imageLoader.loadImage("images/5-carriage.jpg");
        carriageImages[3] = imageLoader.loadImage("images/6-carriage.jpg");
        carriageImages[4] = imageLoader.loadImage("images/7-carriage.jpg");

        // The first argument is the id and the second the value, matching how Player copies them.
        // Ids 3, 4, 5, 6 and 7 carry values 2, 3, 5, 7 and 10.
        Carriage c3 = new Carriage(3, 2, carriageImages[0]);
        carriages.add(c3);

        Carriage c4 = new Carriage(4, 3, carriageImages[1]);
        carriages.add(c4);

        Carriage c5 = new Carriage(5, 5, carriageImages[2]);
        carriages.add(c5);

        Carriage c6 = new Carriage(6, 7, carriageImages[3]);
        carriages.add(c6);

        Carriage c7 = new Carriage(7, 10, carriageImages[4]);
        carriages.add(c7);

        // The opening player is drawn from gui.Random with bounds 1 and 4. That player also
        // becomes startPlayer, which fixes where each round ends.
        activePlayer = Random.getRandomNumberGenerator().randomInt(1, 4);

        startPlayer = activePlayer;

        turnCount = 1;
    }

    /**
     * Player 4 wraps to 1. When the rotation reaches startPlayer again, every turn flag is cleared
     * and turnCount grows. Example with startPlayer 3: successive calls give 4, 1, 2 and then 3,
     * and only that last call raises turnCount from 1 to 2.
     */
    public final int advanceTurn() {
        activePlayer++;
        if (activePlayer == 5)
            activePlayer = 1;
        if (activePlayer == startPlayer) {
            for (Object o : players) {
                Player p = (Player) o;
                p.setTurn(false);

            }
            turnCount++;
        }
        return activePlayer;
    }

    public final int getActivePlayer() {
        return activePlayer;
    }

    public final int getTurnCount() {
        return turnCount;
    }

    /**
     * Counts cards both in hands and in routes. Tiles are counted separately by getTotalTiles.
     */
    public final int getTotalCards() {
        int total = 0;
        for (Object player : this.players) {
            Player p = (Player) player;
            total += p.getHandCount();
            total += p.getRouteCount();

        }
        return total;
    }

    public final int getTotalTiles() {
        int total = 0;
        for (Object player : this.players) {
            Player p = (Player) player;
            total += p.getTileCount();

        }
        return total;
    }

    /**
     * An out-of-range number is ignored. Otherwise the command runs once for each card id in that
     * player's hand.
     */
    public final void executeOnPlayer(int playerIndex, Command command) {
        if ((playerIndex > 0) && (playerIndex <= 4)) {
            Player player = (Player) players.get(playerIndex - 1);
            player.execute(command);

        }
    }

    public final void setPlayerTurn(int playerIndex, boolean value) {
        if ((playerIndex > 0) && (playerIndex <= 4)) {
            Player player = (Player) players.get(playerIndex - 1);
            player.setTurn(value);
        }
    }

    public final int getPlayerScore(int playerIndex) {
        if ((playerIndex > 0) && (playerIndex <= 4)) {
            Player player = (Player) players.get(playerIndex - 1);
            return player.getScore();
        }
        return -1;
    }

    /**
     * If any player is on carriage 7 or has no houses left, the result is true for everyone,
     * whatever playerIndex is. Otherwise it is true only when another player, whose turn flag is
     * false, sits on carriage 6 with at least four route cards. A player without a carriage
     * reports slot -1, so it matches neither test.
     */
    public final boolean canBuildHouse(int playerIndex) {
        int i;

        for (Object player : this.players) {
            Player p = (Player) player;
            if ((p.getCarriageSlot() == 7) || (p.getHouses() == 0)) {
                return true;
            }
        }

        for (i = 1; i <= 4; i++) {
            Player p = (Player) players.get(i - 1);
            if ((i != playerIndex) && (p.isTurn() == false) &&
                    (p.getCarriageSlot() == 6)) {
                if (p.getRouteSize() >= 4) {
                    return true;
                }

            }
        }
        return false;
    }

    /**
     * Only while the start player is active, and only under the same condition as the first check
     * in canBuildHouse.
     */
    public final boolean canEndTurn() {
        if (activePlayer == startPlayer) {
            for (Object player : this.players) {
                Player p = (Player) player;
                if ((p.getCarriageSlot() == 7) || (p.getHouses() == 0)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final int getCarriageSlot(int player) {
        if ((player > 0) && (player <= 4)) {
            Player p = (Player) players.get(player - 1);
            return p.getCarriageSlot();
        }
        else {
            return -1;
        }
    }

    public final boolean tryBuildHouse(int player) {
        if ((player > 0) && (player <= 4)) {
            Player p = (Player) players.get(player - 1);
            return p.useHouse();
        }
        else {
            return false;
        }
    }

    public final boolean hasRouteId(int player, int id) {
        if ((player > 0) && (player <= 4)) {
            Player p = (Player) players.get(player - 1);
            return p.hasRouteId(id);
        }
        else {
            return false;
        }
    }

    public final boolean placeCarriage(int player, int slot) {
        if ((player > 0) && (player <= 4)) {
            Player p = (Player) players.get(player - 1);
            return p.placeCarriage(carriages, slot);
        }
        else {
            return false;
        }

    }

    public final Card takeCard(int player, int handIndex) {
        if ((player > 0) && (player <= 4)) {
            Player p = (Player) players.get(player - 1);
            return p.takeCard(handIndex);
        }
        else {
            return null;
        }
    }

    public final boolean addTile(Tile tile, int player, int row) {
        if ((player > 0) && (player <= 4)) {
            Player p = (Player) players.get(player - 1);
            return p.addTile(tile, row);

        }
        else {
            return false;
        }
    }

    /**
     * The caller receives the player's former route list, and the player continues with an empty
     * one.
     */
    public final List drainRoute(int player) {
        if ((player > 0) && (player <= 4)) {
            Player p = (Player) players.get(player - 1);
            return p.drainRoute();
        }
        else {
            return null;
        }
    }

    public final int getFirstRouteId(int player) {
        if ((player > 0) && (player <= 4)) {
            Player p = (Player) players.get(player - 1);
            return p.getFirstRouteId();
        }
        else {
            return -1;
        }
    }

    public final int getLastRouteId(int player) {
        if ((player > 0) && (player <= 4)) {
            Player p = (Player) players.get(player - 1);
            return p.getLastRouteId();
        }
        else {
            return -1;
        }

    }

    public final int getRouteId(int player, int row) {
        if ((player > 0) && (player <= 4)) {
            Player p = (Player) players.get(player - 1);
            return p.getRouteId(row);
        }
        else {
            return -1;
        }

    }

    public final int getHandId(int player, int id) {
        if ((player > 0) && (player <= 4)) {
            Player p = (Player) players.get(player - 1);
            return p.getHandId(id);
        }
        else {
            return -1;
        }
    }

    public final int getRouteSize(int player) {
        if ((player > 0) && (player <= 4)) {
            Player p = (Player) players.get(player - 1);
            return p.getRouteSize();
        }
        else {
            return -1;
        }
    }

    public final int getHandSize(int player) {
        if ((player > 0) && (player <= 4)) {
            Player p = (Player) players.get(player - 1);
            return p.getHandSize();
        }
        else {
            return -1;
        }
    }

    public final int findHandIndex(int player, int x, int y) {
        if ((player > 0) && (player <= 4)) {
            Player p = (Player) players.get(player - 1);
            return p.findHandIndex(x, y);
        }
        else {
            return -1;
        }
    }

    public final boolean moveToRoute(int player, int handIndex, boolean mode) {
        if ((player > 0) && (player <= 4)) {
            Player p = (Player) players.get(player - 1);
            return p.moveToRoute(handIndex, mode);
        }
        else {
            return false;
        }
    }

    public final boolean setPlayerRank(int player, int rank) {
        if ((player > 0) && (player <= 4)) {
            if ((rank > 0) && (rank <= 4)) {
                Player p = (Player) players.get(player - 1);
                p.setRank(rank);
                return true;
            }
            return false;
        }
        return false;
    }

    public final int getPlayerRank(int player) {
        if ((player > 0) && (player <= 4)) {
            Player p = (Player) players.get(player - 1);
            return p.getRank();
        }
        else {
            return -1;
        }
    }

    /**
     * Unlike the other per-player methods this has no range check, so a number outside 1 to 4
     * makes List.get throw IndexOutOfBoundsException.
     */
    public final boolean addCard(int player, Card card) {
        Player p = (Player) players.get(player - 1);
        return p.addToHand(card);
    }

    /**
     * Draws only the given player's hand, then the board items of all four players, so the other
     * hands are not drawn.
     */
    public final void drawAll(Graphics g, int player) {
        Player p = (Player) players.get(player - 1);

        p.drawHand(g);

        for (Object player1 : this.players) {
            p = (Player) player1;
            p.draw(g);
        }

    }

    /**
     * Writes active, start and turn as text children, then the four Player elements in seat order,
     * which is the layout fromElement reads.
     */
    final Element toElement() {
        Element game = new Element("Players");
        Element aElement = new Element("active");
        game.addContent(aElement);
        aElement.setText(this.activePlayer + "");
        aElement = new Element("start");
        game.addContent(aElement);
        aElement.setText(this.startPlayer + "");
        aElement = new Element("turn");
        game.addContent(aElement);
        aElement.setText(this.turnCount + "");

        for (int i = 1; i <= 4; i++) {
            Player p = (Player) players.get(i - 1);
            Element player = p.toElement();
            game.addContent(player);
        }

        return game;
    }

    /**
     * Reads the three turn fields by name, then rebuilds players from the first four Player
     * children in document order. Fewer than four makes c.get throw. The carriage templates are
     * kept as built by the constructor.
     */
    final void fromElement(Element game) {
        Element turnElement = game.getChild("turn");
        this.turnCount = Integer.parseInt(turnElement.getText());

        turnElement = game.getChild("active");
        this.activePlayer = Integer.parseInt(turnElement.getText());

        turnElement = game.getChild("start");
        this.startPlayer = Integer.parseInt(turnElement.getText());

        players = new ArrayList();
        List c = game.getChildren("Player");

        for (int idx = 1; idx <= 4; idx++) {
            Player p = new Player(idx);
            p.fromElement((Element) c.get(idx - 1));

            this.players.add(p);

        }

    }
}
