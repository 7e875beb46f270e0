/*
 * Checks the rules beneath the clicking tests by calling the model directly. Each test gets its
 * own GameElements, whose Game and Board are shared, so houses placed on the board count when
 * tiles are awarded to the game's seats. The last test drives a window game instead, to check
 * house placing.
 */
package dorderia;

import static dorderia.TestGame.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jdom.Element;
import org.junit.After;
import org.junit.Test;

/**
 * The rules that the jobs rest on: routes, bonus tiles, carriages, scores, turns, the deck and the
 * display, and the region rule of house placing.
 */
public class RulesTest {

	private GameElements elements = new GameElements();
	private Game game = elements.getPlayers();
	private Board board = elements.getBoard();

	@After
	public void tearDown() {
		closeWindows();
	}

	/**
	 * Only the city id matters to these rules; the other constructor arguments are the same for
	 * every card.
	 */
	private void give(int seat, int... cities) {
		for (int city : cities)
			game.addCard(seat, new Card(city, null, null, 34, 53, 11, 21, 17, 17));
	}

	private List tiles(int seat) {
		Element player = (Element) game.toElement().getChildren("Player").get(seat - 1);
		return ids(player.getChild("Tiles"));
	}

	private List display() {
		Hand hand = new Hand();
		board.execute(hand);
		return hand.getCards();
	}

	private int deckTop() {
		return Integer.parseInt(((Element) board.toXml().getChild("Deck").getChild("Draw").getChildren().get(0))
				.getChildText("id"));
	}

	@Test
	public void routeStatusAcceptsNeighboursOfAnEndAndRefusesTheRest() {
		CityList cities = new CityList();
		give(1, 12);
		// routeStatus answers 0 for joining at the first end, 1 for joining at the last end and -1
		// for a refusal.
		assertEquals("an empty route takes any card", 0, cities.routeStatus(game, 1, 1));
		give(1, 11);
		game.moveToRoute(1, 1, false);
		game.moveToRoute(1, 1, false);
		give(1, 13, 16, 11, 1);
		assertEquals("borders the first city", 0, cities.routeStatus(game, 1, 1));
		assertEquals("borders the last city", 1, cities.routeStatus(game, 1, 2));
		assertEquals("on the route already", -1, cities.routeStatus(game, 1, 3));
		assertEquals("borders neither end", -1, cities.routeStatus(game, 1, 4));
	}

	@Test
	public void routeTilesComeFromTheHighestRowTheLengthAllowsThenFallBack() {
		board.awardTiles(game, 2, 4);
		for (int route = 0; route < 5; route++)
			board.awardTiles(game, 2, 7);
		board.awardTiles(game, 2, 6);
		board.awardTiles(game, 2, 6);
		board.awardTiles(game, 2, 6);
		board.awardTiles(game, 2, 5);
		board.awardTiles(game, 2, 9);
		assertEquals(Arrays.asList(14, 13, 12, 11, 10, 9, 8, 7, 6), tiles(2));
	}

	@Test
	public void aRegionTileNeedsEveryCityOfItsRowAndEachSeatTakesOne() {
		board.placeHouse(1, 1);
		board.placeHouse(1, 2);
		board.awardTiles(game, 1, 3);
		assertEquals(Arrays.asList(), tiles(1));
		board.placeHouse(1, 3);
		board.awardTiles(game, 1, 3);
		// A second award with the row complete adds nothing, and seat 2 completing the same row
		// gets tile 16 rather than 17.
		board.awardTiles(game, 1, 3);
		assertEquals(Arrays.asList(17), tiles(1));
		for (int city = 1; city <= 3; city++)
			board.placeHouse(2, city);
		board.awardTiles(game, 2, 3);
		assertEquals(Arrays.asList(16), tiles(2));
	}

	@Test
	public void onlyTheFirstSeatWithCarriageSevenTakesItsTile() {
		for (int seat = 1; seat <= 2; seat++)
			for (int step = 0; step < 5; step++)
				game.placeCarriage(seat, 7);
		// Five placements bring each seat to slot 7, yet only seat 1, which is awarded first,
		// takes tile 1.
		assertEquals(7, game.getCarriageSlot(2));
		board.awardTiles(game, 1, 3);
		board.awardTiles(game, 2, 3);
		assertEquals(Arrays.asList(1), tiles(1));
		assertEquals(Arrays.asList(), tiles(2));
	}

	@Test
	public void theFirstCarriageIsThreeAndALongerRouteMovesOneStep() {
		// The first placement lands on slot 3 even for a route of 9; after that a route of 3 is
		// refused and a route of 9 steps once: 3, 4, then 5, 6, 7, and false at 7.
		assertTrue(game.placeCarriage(1, 9));
		assertEquals(3, game.getCarriageSlot(1));
		assertFalse(game.placeCarriage(1, 3));
		assertEquals(3, game.getCarriageSlot(1));
		assertTrue(game.placeCarriage(1, 9));
		assertEquals(4, game.getCarriageSlot(1));
		for (int step = 0; step < 3; step++)
			game.placeCarriage(1, 9);
		assertFalse(game.placeCarriage(1, 9));
		assertEquals(7, game.getCarriageSlot(1));
	}

	@Test
	public void theScoreIsCarriageValuePlusTilePointsLessHousesLeft() {
		// A new seat scores -20: no carriage, no tiles and 20 houses left; two builds leave 18.
		assertEquals(-20, game.getPlayerScore(1));
		game.placeCarriage(1, 3);
		game.placeCarriage(1, 4);
		game.tryBuildHouse(1);
		game.tryBuildHouse(1);
		board.awardTiles(game, 1, 5);
		assertEquals(3 + 2 - 18, game.getPlayerScore(1));
	}

	@Test
	public void roundsAndTheEndAreCountedAtTheStartingSeat() {
		Element players = game.toElement();
		players.getChild("active").setText("3");
		players.getChild("start").setText("3");
		players.getChild("turn").setText("1");
		game.fromElement(players);
		// advanceTurn returns the next seat, wrapping from 4 to 1, and the round count rises only
		// on reaching starting seat 3.
		assertEquals(4, game.advanceTurn());
		assertEquals(1, game.advanceTurn());
		assertEquals(2, game.advanceTurn());
		assertEquals(1, game.getTurnCount());
		for (int house = 0; house < 20; house++)
			game.tryBuildHouse(2);
		// Seat 2 has built all 20 houses, but the game may end only once play is back at the
		// starting seat.
		assertFalse(game.canEndTurn());
		assertEquals(3, game.advanceTurn());
		assertEquals(2, game.getTurnCount());
		assertTrue(game.canEndTurn());
	}

	@Test
	public void theDiscardPileIsShuffledInWhenTheDrawPileRunsOut() {
		Deck deck = new Deck();
		List discarded = new ArrayList();
		for (int card = 0; card < 65; card++) {
			Card c = deck.drawCard();
			if (card < 3) {
				deck.discardCard(c);
				discarded.add(c);
			}
		}
		// 66 cards minus 65 draws leaves 1; drawing it empties the pile, so the 3 discards are
		// shuffled in at once.
		assertEquals(1, deck.getDrawSize());
		deck.drawCard();
		assertEquals(3, deck.getDrawSize());
		assertEquals(0, deck.getDiscardSize());
		List drawn = new ArrayList();
		for (int card = 0; card < 3; card++)
			drawn.add(deck.drawCard());
		assertTrue(drawn.containsAll(discarded));
		// Both piles were empty at the last draw; a card discarded since is drawn next.
		deck.discardCard((Card) drawn.get(0));
		assertSame(drawn.get(0), deck.drawCard());
	}

	@Test
	public void aTakenCardsSlotIsRefilledFromTheDeck() {
		List before = display();
		int top = deckTop();
		// takeCard counts slots from 1, as cardIndexAt does: slot 2 is the card at (130, 250), the
		// second display entry, and the old deck top replaces it.
		assertEquals(before.get(1), board.takeCard(2).getId());
		List after = new ArrayList(before);
		after.set(1, top);
		assertEquals(after, display());
		assertEquals(2, board.cardIndexAt(130, 250));
		top = deckTop();
		assertEquals(top, board.takeCard(0).getId());
		assertEquals(after, display());
	}

	@Test
	public void housesOfOneRegionKeepThatRegionAndHousesAlreadyThereAreDropped() throws Exception {
		DorderiaTaxis taxis = newGame();
		load(taxis, seatOne(taxis, 1, new int[] { 14 }, new int[] { 10, 11, 12, 13 }));
		playAndClose(taxis);
		click(taxis, 714, 151);
		click(taxis, 851, 269);
		Element root = save(taxis);
		assertNotNull("Lodz, Linz and Salzburg were discarded", root);
		assertEquals("18", seat(root, 1).getChildText("houses"));

		// seat 1 has houses on Pilsen and Budweis now: their cards are dropped when the route closes
		load(taxis, seatOne(taxis, 1, new int[] { 14 }, new int[] { 10, 11, 12, 13 }));
		// seatOne saves the current game, so the board keeps the houses seat 1 has just placed.
		playAndClose(taxis);
		click(taxis, 851, 269);
		click(taxis, 856, 424);
		click(taxis, 828, 573);
		root = save(taxis);
		assertNotNull(root);
		// 18 down to 16 is two more houses; cards of cities already holding a house were dropped
		// by CloseState.startRoute.
		assertEquals("16", seat(root, 1).getChildText("houses"));
	}
}
