/*
 * Plays whole turns the way the window does: each test builds a game on the Swing thread, edits
 * its saved XML with the TestGame helpers to set up a position, loads it and then clicks at screen
 * points. Results are read from getters, the saved XML, captured console output or painted pixels.
 * A null from save is read as play having left the phase in which saving works.
 */
package dorderia;

import static dorderia.TestGame.*;
import static org.junit.Assert.*;

import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * One test a job of the game, each driven by clicks and keys as the window hands them on.
 */
public class JobsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@After
	public void tearDown() {
		closeWindows();
	}

	private static int[] cities(int... ids) {
		return ids;
	}

	/**
	 * Clones first because a JDOM element that already has a parent cannot become the root of a
	 * new Document; whole texts are compared to tell game states apart.
	 */
	private static String text(Element root) {
		return new XMLOutputter().outputString(new Document((Element) root.clone()));
	}

	@Test
	public void startOpensTheBoardAndPlaysTheComputerSeatsUpToSeatOne() throws Exception {
		edt(() -> DorderiaTaxisDriver.main(new String[0]));
		Frame window = null;
		for (Frame frame : Frame.getFrames())
			if (frame.isShowing() && frame.getTitle().equals("Dorderia and Taxis"))
				window = frame;
		assertNotNull(window);
		assertEquals(980, window.getWidth());
		assertEquals(781, window.getHeight());

		DorderiaTaxis[] game = new DorderiaTaxis[1];
		// Computer seats print their moves, so capturing output during construction shows which
		// seats played before seat 1.
		String moves = printed(() -> game[0] = newGame());
		Element root = save(game[0]);
		assertEquals(1, game[0].getActivePlayer());
		edt(() -> game[0].checkInvariants());
		assertEquals(6, board(root).getChild("Cards").getChildren().size());
		assertNotEquals("a displayed card is painted", pixel(game[0], 700, 30), pixel(game[0], 52, 250));
		// Seats from start up to 4 move before seat 1 unless seat 1 starts: with start 3, seats 3
		// and 4 draw and seat 2 does not.
		int start = Integer.parseInt(players(root).getChildText("start"));
		for (int seat = 2; seat <= 4; seat++)
			assertEquals("seat " + seat + " from start " + start, start != 1 && seat >= start,
					moves.contains(seat + " is drawing a card"));
	}

	@Test
	public void abilityPawnsAreChosenByClickAndAnEmptyHandTakesOnlyThePostmaster() throws Exception {
		DorderiaTaxis game = newGame();
		load(game, seatOne(game, 1, cities(), cities()));
		int board = pixel(game, 108, 166);
		int[][] pawns = { { 45, 168 }, { 108, 166 }, { 166, 175 }, { 230, 164 } };
		// Clicks 10 pixels right of each pawn, then on pawns 1, 3 and 4; with an empty hand none
		// of these ends the choice, so saving still works.
		for (int[] pawn : pawns)
			click(game, pawn[0] + 10, pawn[1]);
		click(game, 45, 168);
		click(game, 166, 175);
		click(game, 230, 164);
		assertNotNull("still choosing", save(game));

		// An offset of 9 pixels in each direction still hits the second pawn, which gives ability
		// 2 and moves play on to drawing.
		click(game, 108 + 9, 166 - 9);
		assertNull("drawing", save(game));
		assertEquals(2, game.getAbilityID(1));
		assertNotEquals("the pawn shows", board, pixel(game, 108, 166));

		// the administrator lays six new cards, the first the deck's top card, which borders the route
		game = newGame();
		Element root = seatOne(game, 1, cities(1), cities(10));
		display(root, 1, 1, 2, 2, 3, 3);
		onTop(root, 11);
		load(game, root);
		click(game, 166, 175);
		assertEquals(3, game.getAbilityID(1));
		click(game, 52, 250);
		// seatOne lays hand card k at y = 53 + 107k, so y = 160 is the second hand card, the one
		// just drawn.
		click(game, 938, 160);
		assertEquals(2, game.getRouteLength(1));
	}

	@Test
	public void drawingTakesADisplayedCardAndRefillsItsSlot() throws Exception {
		DorderiaTaxis game = newGame();
		Element root = seatOne(game, 1, cities(1), cities(10));
		display(root, 1, 1, 2, 2, 3, 3);
		onTop(root, 11);
		load(game, root);
		click(game, 108, 166);
		click(game, 52 + 17, 250);
		click(game, 52, 250 + 17);
		assertEquals(1, game.getNumCardsInHand(1));
		click(game, 52 + 16, 250 - 16);
		assertEquals(2, game.getNumCardsInHand(1));
		// the postmaster draws again, from the refilled slot
		click(game, 52, 250);
		assertEquals(3, game.getNumCardsInHand(1));
		assertEquals(1, game.getRouteLength(1));
		// y = 53 + 2 * 107 = 267 is the third hand card, the one taken from the refilled slot, and
		// it joins the route.
		click(game, 938, 267);
		assertEquals(2, game.getRouteLength(1));

		// a card from the deck, and no hand card borders the route: it is scrapped
		game = newGame();
		root = seatOne(game, 1, cities(1), cities(10));
		onTop(root, 2);
		load(game, root);
		click(game, 45, 168);
		// One deck draw with the first pawn makes two hand cards; neither borders city 10, so the
		// route drops from 1 card to 0.
		click(game, 396, 55);
		assertEquals(2, game.getNumCardsInHand(1));
		assertEquals(0, game.getRouteLength(1));
	}

	@Test
	public void handCardsJoinTheRouteAtTheEndTheyBorder() throws Exception {
		DorderiaTaxis game = newGame();
		Element root = seatOne(game, 1, cities(11, 1, 13, 16), cities(12, 11));
		onTop(root, 1);
		load(game, root);
		click(game, 45, 168);
		click(game, 396, 55);
		// Hand card 11 is already on the route and card 1 borders neither end, so both clicks are
		// refused.
		click(game, 938, 53);
		click(game, 938, 160);
		assertEquals("on the route already, and bordering neither end", 2, game.getRouteLength(1));
		click(game, 938, 267);
		assertEquals(3, game.getRouteLength(1));
		click(game, 938, 267);
		assertEquals("the postal carrier plays two", 4, game.getRouteLength(1));
		click(game, 820, 70);
		// 13 went before route city 12 and 16 after city 11, so each card joins at the end it
		// borders.
		assertEquals(Arrays.asList(13, 12, 11, 16), ids(seat(save(game), 1).getChild("Route")));
	}

	@Test
	public void aRouteClosesFromThreeCardsAndPassingHandsOnToTheComputerSeats() throws Exception {
		DorderiaTaxis game = newGame();
		load(game, seatOne(game, 1, cities(11), cities(10)));
		int round = game.getTurn();
		click(game, 230, 164);
		click(game, 396, 55);
		click(game, 938, 53);
		click(game, 820, 30);
		assertEquals(2, game.getRouteLength(1));
		// Passing lets the computer seats play, and then play returns to seat 1 one round later.
		String moves = printed(() -> click(game, 820, 70));
		assertTrue(moves.contains("2 is drawing") && moves.contains("4 is drawing"));
		assertEquals(1, game.getActivePlayer());
		assertEquals(round + 1, game.getTurn());

		load(game, seatOne(game, 1, cities(12), cities(10, 11)));
		click(game, 230, 164);
		click(game, 396, 55);
		click(game, 938, 53);
		// With 12 played the route has three cards, so closing moves it into house placing, which
		// empties it and blocks saving.
		click(game, 820, 30);
		assertEquals("the route went to house placing", 0, game.getRouteLength(1));
		assertNull(save(game));
	}

	@Test
	public void housesGoOnTheClickedCitiesOfTwoRegionsThenCarriageAndTiles() throws Exception {
		DorderiaTaxis game = newGame();
		Element root = seatOne(game, 1, cities(14), cities(10, 11, 12, 13));
		onTop(root, 1, 2);
		load(game, root);
		playAndClose(game);
		// The card of city 10 leaves the route without a house, as the board check at the end
		// shows.
		click(game, 714 + 10, 151);
		click(game, 714, 151);
		click(game, 856, 424);
		click(game, 850, 138);
		assertNull("Lodz was discarded, two cities are left", save(game));
		click(game, 851, 269);
		click(game, 828, 573);

		// Four houses are paid, 20 down to 16, yet carriage and tiles are scored for all five
		// cards, because CloseState keeps the length the route had when it was started.
		root = save(game);
		Element me = seat(root, 1);
		assertEquals("16", me.getChildText("houses"));
		assertEquals("3", me.getChild("Carriage").getChildText("id"));
		assertEquals("a route of five and all of Bohemia and Austria", Arrays.asList(26, 7),
				ids(me.getChild("Tiles")));
		List cities = board(root).getChild("Cities").getChildren();
		for (int city = 10; city <= 14; city++)
			assertEquals(city == 10 ? "0" : "1", ((Element) cities.get(city - 1)).getChildText("p1"));
	}

	@Test
	public void eachDiscardClickDropsOneCardUntilThreeAreLeft() throws Exception {
		DorderiaTaxis game = newGame();
		load(game, seatOne(game, 1, cities(12, 1, 1, 2), cities(10, 11)));
		int round = game.getTurn();
		playAndClose(game);
		// Two city clicks empty the route; five hand cards, more than three, send play to
		// discarding rather than to the next seat.
		click(game, 714, 151);
		click(game, 851, 269);
		assertEquals(5, game.getNumCardsInHand(1));
		// 17 pixels right of the first hand card misses; each click on the card drops one card.
		click(game, 938 + 17, 53);
		assertEquals(5, game.getNumCardsInHand(1));
		click(game, 938, 53);
		assertEquals(4, game.getNumCardsInHand(1));
		assertEquals(round, game.getTurn());
		click(game, 938, 53);
		assertEquals(3, game.getNumCardsInHand(1));
		assertEquals(round + 1, game.getTurn());
		assertNotNull(save(game));
	}

	@Test
	public void computerSeatsCloseTheirRoutesPlaceHousesAndDiscard() throws Exception {
		DorderiaTaxis game = newGame();
		Element root = seatOne(game, 1, cities(), cities());
		// Seat 2 gets six hand cards and a route of cities 10 to 12 for the computer to close.
		cards(seat(root, 2).getChild("Hand"), 938, 53, 0, 107, 13, 1, 1, 2, 2, 3);
		cards(seat(root, 2).getChild("Route"), 242, 699, 26, 0, 10, 11, 12);
		load(game, root);
		click(game, 108, 166);
		click(game, 52, 250);
		click(game, 130, 250);
		click(game, 938, 53);
		String moves = printed(() -> click(game, 820, 70));
		for (int seat = 2; seat <= 4; seat++)
			assertTrue(moves.contains(seat + " is drawing a card"));
		assertEquals(1, game.getActivePlayer());
		// Seat 2 closed its route, paid houses, took first carriage 3 and ended with three cards.
		assertEquals(0, game.getRouteLength(2));
		assertEquals(3, game.getNumCardsInHand(2));
		Element two = seat(save(game), 2);
		assertEquals("3", two.getChild("Carriage").getChildText("id"));
		assertTrue(Integer.parseInt(two.getChildText("houses")) < 20);
	}

	@Test
	public void theGameEndsBackAtTheStartingSeatAndThenIgnoresClicks() throws Exception {
		DorderiaTaxis game = newGame();
		Element root = seatOne(game, 1, cities(), cities());
		// Seat 3 gets carriage 7 with value 10, and the game ends when play is back at starting
		// seat 1 after one round.
		Element carriage = new Element("Carriage");
		carriage.addContent(new Element("id").setText("7"));
		carriage.addContent(new Element("value").setText("10"));
		carriage.addContent(new Element("x").setText("590"));
		carriage.addContent(new Element("y").setText("690"));
		seat(root, 3).addContent(carriage);
		load(game, root);
		int board = pixel(game, 460, 25);
		click(game, 108, 166);
		click(game, 52, 250);
		click(game, 52, 250);
		click(game, 938, 53);
		click(game, 820, 70);
		assertNotEquals("the score table shows", board, pixel(game, 460, 25));
		assertNull(save(game));

		// After the end these clicks change nothing: seat 1 keeps the one card left from its turn.
		click(game, 108, 166);
		click(game, 52, 250);
		click(game, 396, 55);
		assertEquals(1, game.getActivePlayer());
		assertEquals(1, game.getNumCardsInHand(1));
		assertNull(save(game));
	}

	@Test
	public void savingWritesTheWholeGameOnlyInTheAbilityPhase() throws Exception {
		DorderiaTaxis game = newGame();
		File file = new File(folder.getRoot(), "game.xml");
		edt(() -> game.saveGame(file.getPath()));
		Element root = new SAXBuilder().build(file).getRootElement();
		assertEquals("Dorderia_Taxis", root.getName());
		int cards = 0, tiles = 0;
		// Counts Card and Tile elements at any depth, so every pile, hand, route and tile holder
		// adds to the totals.
		for (Iterator i = root.getDescendants(); i.hasNext();) {
			Object o = i.next();
			if (o instanceof Element && ((Element) o).getName().equals("Card"))
				cards++;
			if (o instanceof Element && ((Element) o).getName().equals("Tile"))
				tiles++;
		}
		assertEquals(66, cards);
		assertEquals(30, tiles);
		assertEquals(22, board(root).getChild("Cities").getChildren().size());
		assertEquals(4, players(root).getChildren("Player").size());

		File other = new File(folder.getRoot(), "other.xml");
		// One pawn click leaves the ability phase, after which saveGame writes no file.
		click(game, 108, 166);
		edt(() -> game.saveGame(other.getPath()));
		assertFalse(other.exists());
	}

	@Test
	public void loadingReplacesTheGameAndABadFileLeavesItAsItWas() throws Exception {
		DorderiaTaxis game = newGame();
		String saved = folder.getRoot() + "/game.xml";
		edt(() -> game.saveGame(saved));
		String before = text(save(game));
		int round = game.getTurn();
		click(game, 108, 166);
		click(game, 52, 250);
		click(game, 52, 250);
		click(game, 938, 53);
		click(game, 820, 70);
		String played = text(save(game));

		File broken = folder.newFile("broken.xml");
		Files.write(broken.toPath(), "not a game".getBytes());
		File part = folder.newFile("part.xml");
		Files.write(part.toPath(), before.replaceAll("<Players>.*</Players>", "").getBytes());
		// A missing file, a non-XML file and a file without Players must each leave the played
		// game exactly as it was.
		for (String bad : new String[] { folder.getRoot() + "/missing.xml", broken.getPath(), part.getPath() }) {
			edt(() -> game.loadGame(bad));
			assertEquals(bad, played, text(save(game)));
		}

		// The good file restores the saved text and the round count, and play goes on from there.
		edt(() -> game.loadGame(saved));
		assertEquals(before, text(save(game)));
		assertEquals(round, game.getTurn());
		click(game, 108, 166);
		assertNull("play goes on", save(game));
	}
}
