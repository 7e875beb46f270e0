package dorderia;

import gui.Command;
import gui.Execute;

import java.awt.Graphics;
import java.awt.Image;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * This class holds the pieces on the game board: the displayed cards, the
 * deck, the cities, the scoring pawns and the tiles. It translates click
 * locations into cards, cities and pawns, and paints the board.
 */
class Board implements Execute {
	/** The image of the game map. */
	private Image boardImage;

	/** The image to display to indicate whose turn it is. */
	private Image turnImage;

	/** The cards on the board. */
	private List/* <Card> */cards;

	/** The deck of the game. */
	private Deck deck;

	/** The pawns which show the chosen abilities. */
	private PawnSelector pawns;

	/** The class which keeps track of all of the city piles. */
	private CityList cities;

	/** The list of tile action spaces. */
	private CardTrack tiles;

	/** The pile of discarded cards. */
	private List/* <Card> */discards;

	/**
	 * Public constructor. Initializes all subcomponents, refills the card
	 * display area and sets the discard pile to an empty list.
	 */
	public Board() {
		boardImage = ImageLoader.getInstance()
				.loadImage("images/board.jpg");
		turnImage = ImageLoader.getInstance().loadImage(
				"images/turn.jpg");
		cards = new ArrayList();
		deck = new Deck();
		pawns = new PawnSelector();
		cities = new CityList();
		tiles = new CardTrack();
		refillCards();
		discards = new ArrayList();
	}

	/**
	 * Returns the number of tiles.
	 * 
	 * @return the number of tiles on the tile track.
	 */
	public final int getTileCount() {
		return tiles.count();
	}

	/**
	 * Returns the number of cards on the board.
	 * 
	 * @return the number of cards currently on the board.
	 */
	public final int cardCount() {
		return cards.size();
	}

	/**
	 * Returns the size of the deck.
	 * 
	 * @return the number of cards in the deck.
	 */
	public final int deckSize() {
		return deck.getDrawSize();
	}

	/**
	 * Returns the size of the discard pile.
	 * 
	 * @return the number of cards in the discard pile.
	 */
	public final int discardSize() {
		return deck.getDiscardSize();
	}

	/**
	 * Executes the specified command on the ids of the cards on the board.
	 * 
	 * @param command
	 *            the command to be executed on the card ids.
	 */
	@Override
	public void execute(Command command) {
		// Commands receive card ids in display order, slot 1 first.
		for (Iterator i = cards.iterator(); i.hasNext();) {
			Card c = (Card) i.next();
			command.execute(c.getId());
		}
	}

	/**
	 * Returns the region that a city is in.
	 * 
	 * @param id
	 *            the number of the city.
	 * @return the region number to which that city belongs.
	 */
	public static int regionOf(int id) {
		return CityList.cityRegion(id);
	}

	/**
	 * Returns the number of neighbors of a city.
	 * 
	 * @param id
	 *            the number of the city in question.
	 * @return the number of neighbors it has.
	 */
	public static int neighborCount(int id) {
		return CityList.neighborCount(id);
	}

	/**
	 * Returns whether or not two cities are neighbors.
	 * 
	 * @param city1
	 *            the first city in question.
	 * @param city2
	 *            the second city in question.
	 * @return true if the two cities share a border.
	 */
	public static boolean areNeighbors(int city1, int city2) {
		return CityList.areNeighbors(city1, city2);
	}

	/**
	 * Sets the list of discarded cards.
	 * 
	 * @param list
	 *            the list of discard cards.
	 */
	public final void setDiscards(List list) {
		// The list reference itself is stored, so later changes to that list appear on the next
		// paint.
		discards = list;
	}

	/**
	 * Gives a player the tiles earned by a finished route.
	 * 
	 * @param game
	 *            the game holding the player.
	 * @param player
	 *            the player who finished the route.
	 * @param routeLength
	 *            the number of cards in the route.
	 */
	public final void awardTiles(Game game, int player, int routeLength) {
		tiles.resolveActions(cities, game, player, routeLength);
	}

	/**
	 * Checks whether a player has a house on the specified city.
	 * 
	 * @param player
	 *            the player to look for.
	 * @param city
	 *            the number of the city.
	 * @return the result reported by that city.
	 */
	public final boolean hitCity(int player, int city) {
		return cities.isCityHit(player, city);
	}

	/**
	 * Places a house of a player on the specified city.
	 * 
	 * @param player
	 *            the player whose house is placed.
	 * @param city
	 *            the number of the city.
	 * @return the result reported by that city.
	 */
	public final boolean placeHouse(int player, int city) {
		return cities.placeHouse(player, city);
	}

	/**
	 * Gets the color of a city.
	 * 
	 * @param city
	 *            the number of the city.
	 * @return the city's color value.
	 */
	public final int cityColor(int city) {
		return cities.cityColor(city);
	}

	/**
	 * Takes back a set of cards and returns them to the deck.
	 * 
	 * @param list
	 *            the cards to be returned.
	 */
	public final void returnCards(List list) {
		// Each card takes the same deck.discardCard path as addToDeck.
		for (Iterator i = list.iterator(); i.hasNext();) {
			Card c = (Card) i.next();
			deck.discardCard(c);
		}
	}

	/**
	 * Adds a card, drawn from anywhere, to the deck.
	 * 
	 * @param card
	 *            the card to be returned.
	 */
	public final void addToDeck(Card card) {
		deck.discardCard(card);
	}

	/**
	 * Checks whether or not no card in a player's hand can extend the player's
	 * route.
	 * 
	 * @param game
	 *            the game holding the player's hand.
	 * @param player
	 *            the player in question.
	 * @return whether or not no card of that hand fits the route.
	 */
	public final boolean isUnconnected(Game game, int player) {
		// A hand of size 0 skips the loop and counts as unconnected. An empty route makes
		// routeStatus return 0, so any non-empty hand is then connected.
		int handSize = game.getHandSize(player);
		// Every card slot must report an impossible route (-1)
		for (int card = 1; card <= handSize; card++) {
			if (cities.routeStatus(game, player, card) != -1)
				return false;
		}
		return true;
	}

	/**
	 * Returns an integer corresponding to whether or not a given play will be
	 * valid.
	 * 
	 * @param game
	 *            the game holding the player's hand.
	 * @param player
	 *            the player who plays the card.
	 * @param card
	 *            the slot in the player's hand that the card comes from.
	 * @return -1 if the play is not possible, otherwise 0 or 1 as reported by
	 *         the city list.
	 */
	public final int routeResult(Game game, int player, int card) {
		return cities.routeStatus(game, player, card);
	}

	/**
	 * Puts the cards on the display into the discard pile and draws new cards
	 * in their place.
	 */
	public final void refillCards() {
		// The display is cleared only when it holds cards, so the first call from the constructor
		// only draws. Later calls expect a full display of six and remove index 0 six times,
		// sending each card to the deck's discard path.
		if (cards.size() > 0) {
			for (int i = 1; i <= 6; i++) {
				Card card = (Card) cards.get(0);
				cards.remove(0);
				deck.discardCard(card);
			}
		}
		// Slots are filled in the order 1 to 6, so each insert at position - 1 lands at the end of
		// the list.
		for (int i = 1; i <= 6; i++) {
			placeCardAt(i);
		}
	}

	/**
	 * Places a card on the board at the specified slot.
	 * 
	 * @param position
	 *            the position number of the card.
	 * @return whether or not that slot was empty.
	 */
	private boolean placeCardAt(int position) {
		if (position > 0 && position <= 6) {
			// A full display draws nothing from the deck and reports false. This check is why
			// takeCard removes a card before refilling its slot.
			if (cards.size() == 6)
				return false;

			Card card = deck.drawCard();
			// Odd slots sit at x = 52 and even slots at x = 130. The row is (position - 1) / 2, so
			// y = 250 + 113 * row. Slot 5 is row 2: (52, 476). Slot 6 is (130, 476).
			card.setX(52);
			if (position % 2 == 0)
				card.setX(130);
			card.setY(250 + 113 * ((position - 1) / 2));
			// The card is inserted at its own slot index, so the cards in the other slots keep
			// their list positions and their slot numbers.
			cards.add(position - 1, card);
			return true;
		}
		return false;
	}

	/**
	 * Takes the card at the specified position, or the top card of the deck.
	 * 
	 * @param position
	 *            the slot number to be taken, or 0 for deck.
	 * @return the card at that position.
	 */
	public final Card takeCard(int position) {
		// Position 0 draws straight from the deck, 1 to 6 take a displayed card, and any other
		// value returns null without touching the board.
		if (position >= 0 && position <= 6) {
			Card card;
			if (position <= 0) {
				card = deck.drawCard();
			} else {
				card = (Card) cards.get(position - 1);
				cards.remove(position - 1);
				// Removing the card drops the display to five, so placeCardAt passes its full
				// check and refills the same slot.
				placeCardAt(position);
			}
			// This check runs only when assertions are enabled.
			assert cards.size() == 6 : "the number of cards on the board is not correct";
			return card;
		}
		return null;
	}

	/**
	 * Returns which slot was selected based on the specified click coordinates.
	 * 
	 * @param clickX
	 *            the x coordinate of the click.
	 * @param clickY
	 *            the y coordinate of the click.
	 * @return the slot selected, or -1 for no selection, or 0 for draw deck.
	 */
	public final int cardIndexAt(int clickX, int clickY) {
		// Slot numbers are 1-based and follow list order. If hitboxes overlap, the lowest slot
		// wins.
		int i = 1;
		int result = -1;
		for (Iterator c = cards.iterator(); c.hasNext();) {
			Card card = (Card) c.next();
			boolean hit = card.containsPoint(clickX, clickY);
			if (hit) {
				result = i;
				break;
			}
			i++;
		}
		// The deck is a 21 x 21 square, x 386..406 and y 45..65 inclusive. It is tested only when
		// no card was hit, so a card over that area takes priority.
		if (result == -1
				&& clickX >= 386
				&& clickX <= 406
				&& clickY >= 45
				&& clickY <= 65)
			result = 0;
		return result;
	}

	/**
	 * Shows the pawn of the chosen ability.
	 * 
	 * @param ability
	 *            the number of the ability, 1 to 4.
	 * @return whether or not there is a pawn for that ability.
	 */
	public final boolean selectPawn(int ability) {
		return pawns.selectPawn(ability);
	}

	/**
	 * Resets the data related to the player's choice of pawn completions for a
	 * move.
	 */
	public final void resetScorer() {
		pawns.clearHighlights();
	}

	/**
	 * Returns which ability pawn was clicked on.
	 * 
	 * @param x
	 *            the x coordinate of where the click occurred.
	 * @param y
	 *            the y coordinate of where the click occurred.
	 * @return the number of the pawn, or -1 for no result.
	 */
	public final int pawnAt(int x, int y) {
		return pawns.findPawnAt(x, y);
	}

	/**
	 * Returns which city was clicked on.
	 * 
	 * @param x
	 *            the x coordinate of where the click occurred.
	 * @param y
	 *            the y coordinate of where the click occurred.
	 * @return the number of a clicked on city, or -1 for no result.
	 */
	public final int cityAt(int x, int y) {
		return cities.cityAtPoint(x, y);
	}

	/**
	 * Paints the board to the screen.
	 * 
	 * @param g
	 *            the Graphics object to be painted.
	 * @param state
	 *            the turn number used to position the turn marker.
	 */
	public final void paintBoard(Graphics g, int state) {
		// The map is drawn first so that cards, discards, cities, pawns and tiles paint over it,
		// in that order.
		g.drawImage(boardImage, 0, 0, null);
		// The marker moves 225 pixels per turn: x = (state - 1) * 225 + 88. State 1 gives 88,
		// state 2 gives 313, state 3 gives 538. The y position is always 610.
		g.drawImage(turnImage,
				(state - 1) * 225 + 115 - 27, 610, null);
		for (Iterator i = cards.iterator(); i.hasNext();) {
			Card c = (Card) i.next();
			c.draw(g);
		}
		// Discards are drawn from the list last given to setDiscards, which starts empty.
		for (Iterator i = discards.iterator(); i.hasNext();) {
			Card c = (Card) i.next();
			c.draw(g);
		}
		cities.paintCities(g);
		pawns.drawPawns(g);
		tiles.draw(g);
	}

	/**
	 * Converts the board's state to an XML form.
	 * 
	 * @return the XML Element representing the game's board.
	 */
	final Element toXml() {
		// Children are written as Cards, Tiles, Deck, Cities. loadFromXml looks each one up by
		// name, not by position.
		Element root = new Element("Board");
		Element cardEl = new Element("Cards");
		Element tileE = new Element("Tiles");
		Element deckEl = deck.toXml();
		Element cityEl = cities.toXml();
		for (Iterator i = cards.iterator(); i.hasNext();) {
			Card card = (Card) i.next();
			cardEl.addContent(card.toXml());
		}
		// Tile slots are numbered from 1, so the loop runs 1..count inclusive.
		int track = tiles.count();
		for (int i = 1; i <= track; i++) {
			Tile tile = tiles.getSlot(i);
			tileE.addContent(tile.toXML());
		}
		root.addContent(cardEl);
		root.addContent(tileE);
		root.addContent(deckEl);
		root.addContent(cityEl);
		return root;
	}

	/**
	 * Set the state of this board to that of the XML representation.
	 * 
	 * @param board
	 *            the Element representing the game's board.
	 */
	final void loadFromXml(Element board) {
		// The display is cleared first so that loaded cards replace it rather than extend it.
		cards.clear();
		Element cardsEl = board.getChild("Cards");
		List tileAcc = new ArrayList();
		Element tileEl = board.getChild("Tiles");
		List cardList = cardsEl.getChildren();
		List tileList = tileEl.getChildren();
		for (Iterator i = cardList.iterator(); i.hasNext();) {
			Element cardEl = (Element) i.next();
			Card card = Card.fromXml(cardEl);
			// Loaded cards always get the face image, because the face-up flag is not part of the
			// saved card. Their positions come from the saved x and y, not from the slot layout.
			card.setFaceUp(false);
			cards.add(card);
		}
		for (Iterator i = tileList.iterator(); i.hasNext();) {
			Element tileEl2 = (Element) i.next();
			Tile tile = Tile.fromXML(tileEl2);
			tileAcc.add(tile);
		}
		// The tile track is rebuilt as a new object, while the deck and cities load into their
		// existing objects.
		tiles = new CardTrack(tileAcc);
		Element deckEl = board.getChild("Deck");
		deck.fromXml(deckEl);
		Element citiesEl = board.getChild("Cities");
		cities.loadFromXml(citiesEl);
	}
}
