package dorderia;

import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.jdom.Element;

/**
 * Runs a game as its window does, on the Swing event thread, and sets up positions through the
 * game's own save format.
 */
final class TestGame {

	interface Step {
		void run() throws Exception;
	}

	static void edt(Runnable r) throws Exception {
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof Error)
				throw (Error) e.getCause();
			throw (Exception) e.getCause();
		}
	}

	static DorderiaTaxis newGame() throws Exception {
		DorderiaTaxis[] game = new DorderiaTaxis[1];
		edt(() -> game[0] = new DorderiaTaxis(980, 781));
		return game[0];
	}

	static void click(DorderiaTaxis game, int x, int y) throws Exception {
		edt(() -> game.mouseClicked(x, y));
	}

	static Element save(DorderiaTaxis game) throws Exception {
		Element[] root = new Element[1];
		edt(() -> root[0] = game.writeXML());
		return root[0];
	}

	static void load(DorderiaTaxis game, Element root) throws Exception {
		edt(() -> game.parseXML(root));
	}

	/** The colour the game paints at (x, y). */
	static int pixel(DorderiaTaxis game, int x, int y) throws Exception {
		BufferedImage image = new BufferedImage(980, 781, BufferedImage.TYPE_INT_RGB);
		edt(() -> game.draw(image.getGraphics(), 980, 781));
		return image.getRGB(x, y) & 0xFFFFFF;
	}

	/** What the steps print on standard output. */
	static String printed(Step steps) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			steps.run();
		} finally {
			System.setOut(old);
		}
		return out.toString();
	}

	static void closeWindows() {
		for (Frame frame : Frame.getFrames())
			frame.dispose();
	}

	static Element players(Element root) {
		return root.getChild("Game_Elements").getChild("Players");
	}

	static Element board(Element root) {
		return root.getChild("Game_Elements").getChild("Board");
	}

	static Element seat(Element root, int seat) {
		return (Element) players(root).getChildren("Player").get(seat - 1);
	}

	static Element card(int id, int x, int y) {
		Element card = new Element("Card");
		card.addContent(new Element("id").setText("" + id));
		card.addContent(new Element("x").setText("" + x));
		card.addContent(new Element("y").setText("" + y));
		return card;
	}

	/** Replaces the cards of a pile; the k-th card goes to (x + k * dx, y + k * dy). */
	static void cards(Element pile, int x, int y, int dx, int dy, int... ids) {
		pile.removeContent();
		for (int k = 0; k < ids.length; k++)
			pile.addContent(card(ids[k], x + k * dx, y + k * dy));
	}

	static List ids(Element pile) {
		List ids = new ArrayList();
		for (Object card : pile.getChildren())
			ids.add(Integer.valueOf(((Element) card).getChildText("id")));
		return ids;
	}

	/**
	 * The saved game with seat 1 to move, the given starting seat, and seat 1's hand and route.
	 */
	static Element seatOne(DorderiaTaxis game, int start, int[] hand, int[] route) throws Exception {
		Element root = save(game);
		players(root).getChild("active").setText("1");
		players(root).getChild("start").setText("" + start);
		cards(seat(root, 1).getChild("Hand"), 938, 53, 0, 107, hand);
		cards(seat(root, 1).getChild("Route"), 15, 699, 26, 0, route);
		return root;
	}

	/** Lays the given cards on the top of the draw pile. */
	static void onTop(Element root, int... ids) {
		Element draw = board(root).getChild("Deck").getChild("Draw");
		for (int k = ids.length - 1; k >= 0; k--)
			draw.addContent(0, card(ids[k], -1, -1));
	}

	/** Replaces the six displayed cards. */
	static void display(Element root, int... ids) {
		Element cards = board(root).getChild("Cards");
		cards.removeContent();
		for (int k = 0; k < 6; k++)
			cards.addContent(card(ids[k], k % 2 == 0 ? 52 : 130, 250 + 113 * (k / 2)));
	}

	/** From the ability phase: the postmaster draws two from the deck, plays hand card 1 and closes the route. */
	static void playAndClose(DorderiaTaxis game) throws Exception {
		click(game, 108, 166);
		click(game, 396, 55);
		click(game, 396, 55);
		click(game, 938, 53);
		click(game, 820, 30);
	}
}
