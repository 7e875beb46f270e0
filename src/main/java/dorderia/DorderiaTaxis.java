/*
 * Runs the game with player 1 acting through mouse clicks and players 2 to 4 through AI objects.
 * Most methods forward to a single GameElements that holds all board and player data. A click goes
 * to the current phase object, and each phase moves the game on by passing another phase from the
 * getters here to setState. Whenever a click leaves the ability phase current, processAIs plays AI
 * turns back to back until player 1 is active again or the game ends. Saving and loading wrap the
 * elements' XML in a game_over flag.
 */
package dorderia;

import gui.BasicGUI;
import gui.Drawable;
import gui.GameVisitor;
import gui.XMLGame;

import java.awt.Graphics;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * Top-level game. It keeps one DorderiaState per turn phase and sends clicks to the current one,
 * while players 2 to 4 are played by AIs.
 */
public class DorderiaTaxis implements Drawable,XMLGame {

	private GameElements elements;
	/**
	 * Each phase object is made once and reused for every turn; the phases reach one another
	 * through the getters below and setState.
	 */
	private DorderiaState abilityState;
	private DorderiaState drawState;
	private DorderiaState routeState;
	private DorderiaState decisionState;
	private DorderiaState closeState;
	private DorderiaState discardState;
	private DorderiaState gameOverState;

	/**
	 * Phase that receives clicks; writeXML and parseXML act only while it is abilityState.
	 */
	private DorderiaState state;
	
	/**
	 * Holds the AIs for players 2, 3 and 4 at indexes 0, 1 and 2, so player p uses ais[p-2].
	 */
	private DorderiaTaxisAI[] ais;

	/**
	 * Set by isGameOver once the elements report the end; afterwards only parseXML can clear it.
	 */
	private boolean gameOver = false;

	/**
	 * processAIs runs before the window is built, so if an AI is active at the start, its turns
	 * are played first.
	 */
	public DorderiaTaxis(int mWidth, int mHeight) {

		elements = new GameElements();
		abilityState = new AbilityState(this);
		drawState = new DrawState(this);
		routeState = new RouteState(this);
		decisionState = new ActionState(this);
		closeState = new CloseState(this);
		discardState = new DiscardState(this);
		gameOverState = new IdleState(this);
		
		ais = new DorderiaTaxisAI[3];
		ais[0] = new AIPlayer(elements,2);
		ais[1] = new AIPlayer(elements,3);
		ais[2] = new AIPlayer(elements,4);

		state = abilityState;
		
		processAIs();
		
		new BasicGUI(mWidth, mHeight, "Dorderia and Taxis", this);
	}

	public void accept(GameVisitor visitor) {
		visitor.visit(this);
	}

	/**
	 * These asserts do nothing unless the JVM runs with assertions enabled.
	 */
	public void checkInvariants() {
		assert elements.getNumTilesInGame() == 30 : "incorrect number of tiles in the game";
		assert elements.getNumCardsInGame() == 66 : "incorrect number of cards in the game";

	}

	public void processAIs() {
		int turn = elements.getActivePlayer();
		
		// Checked before the loop, so a game that is already over plays no AI turn.
		isGameOver();
		while(turn>1&&!gameOver){
			DorderiaTaxisAI ai = ais[turn-2];
			// Phases are called directly in turn order, bypassing the state field; close and
			// discard run only when the decision phase's aiAction returns true.
			abilityState.aiAction(ai,turn);
			drawState.aiAction(ai,turn);
			routeState.aiAction(ai,turn);
			if(decisionState.aiAction(ai,turn)){
				closeState.aiAction(ai,turn);
				discardState.aiAction(ai,turn);
			}
			elements.setHadTurn(turn, true);
			elements.resetAbilities();
			
			// nextPlayer runs the game-over check again, so the break below stops the loop as soon
			// as this turn has ended the game.
			nextPlayer();
			
			if(gameOver) {
				break;
				
			}
			
			// The loop goes on while the new active player number is above 1.
			turn = elements.getActivePlayer();
		}

		
	}

	/**
	 * Never clears the flag or leaves the game-over phase; while gameOverState is current,
	 * writeXML returns null and parseXML does nothing.
	 */
	public void isGameOver() {
		if(elements.isGameOver()){
			this.setState(gameOverState);
			gameOver = true;
		}
	}

	public int getActivePlayer() {
		return elements.getActivePlayer();
	}

	/**
	 * The end check follows every turn change made through here.
	 */
	public int nextPlayer() {
		int turn = elements.nextPlayer();
		isGameOver();
		return turn;
	}

	public int getTurn() {
		return elements.getTurn();
	}

	/**
	 * processAIs only acts when a player above 1 is active, so a click that leaves the ability
	 * phase unchanged costs only that check.
	 */
	public void mouseClicked(int x, int y) {
		state.mouseClicked(x, y);
		if(state == abilityState) processAIs();
		
	}

	/**
	 * These getters let a phase choose its successor for setState, as RouteState does with the
	 * decision phase after its route cards.
	 */
	public DorderiaState getAbilityState() {
		return abilityState;
	}

	public DorderiaState getDrawState() {
		return drawState;
	}

	public DorderiaState getRouteState() {
		return routeState;
	}

	public DorderiaState getDecisionState() {
		return decisionState;
	}

	public DorderiaState getCloseState() {
		return closeState;
	}

	public DorderiaState getDiscardState() {
		return discardState;
	}

	public void setState(DorderiaState mState) {
		state = mState;

	}

	public void draw(Graphics g, int mWidth, int mHeight) {
		elements.draw(g,gameOver);
		
	}

	public int findSelectedAbility(int x, int y) {
		return elements.findSelectedAbility(x,y);
		
	}

	public int findSelectedCard(int x, int y) {
		return elements.findSelectedCard(x,y);
		
	}

	public int findSelectedCard(int activePlayer, int x, int y) {
		return elements.findSelectedCard(activePlayer,x,y);
		
	}

	public int findSelectedCity(int x, int y) {
		
		return elements.findSelectedCity(x,y);
		
	}

	public boolean isPlayerPresent(int player, int city) {
		return elements.isPlayerPresent(player,city);
		
	}

	public List scrapRoute(int activePlayer) {
		return elements.scrapRoute(activePlayer);
		
	}

	public void setRoute(List r) {
		elements.setRoute(r);
		
	}

	public boolean checkCarriage(int activePlayer, int index) {
		return elements.checkCarriage(activePlayer,index);
		
	}

	public int getCityColor(int city) {
		return elements.getCityColor(city);
		
	}

	public boolean removeHouse(int player) {
		return elements.removeHouse(player);
		
	}

	public void discard(Card card) {
		elements.discard(card);
		
	}

	public boolean placeHouse(int player, int city) {
		return elements.placeHouse(player, city);
		
	}

	public void setHadTurn(int activePlayer, boolean val) {
		elements.setHadTurn(activePlayer,val);
		
	}

	public void resetAbilities() {
		elements.resetAbilities();
		
	}

	public int getRouteLength(int activePlayer) {
		return elements.getRouteLength(activePlayer);
		
	}

	public int getNumCardsInHand(int activePlayer) {
		return elements.getNumCardsInHand(activePlayer);
		
	}

	public int getAbilityID(int activePlayer) {
		return elements.getAbilityID(activePlayer);
	}


	public void awardTiles(int activePlayer, int routeLength) {
		elements.awardTiles(activePlayer,routeLength);
	}

	public void processAbility(int choice, int activePlayer) {
		elements.processAbility(choice,activePlayer);
		
	}

	public void processDrawCard(int activePlayer, int selectedCard) {
		elements.processDrawCard(activePlayer,selectedCard);
		
		
	}

	public void processRouteCard(int activePlayer, int selectedCard) {
		elements.processRouteCard(activePlayer,selectedCard);
		
	}

	public boolean checkScrap(int activePlayer) {
		
		return elements.checkScrap(activePlayer);
	}

/**
 * Scraps only when the checkScrap test holds, and then hands the cards back to the board.
 */
public void checkAndScrapIfNecessary(int activePlayer) {
	elements.checkAndScrapIfNecessary(activePlayer);
		
	}

public void processDiscard(int activePlayer, int selected) {
	elements.processDiscard(activePlayer,selected);
	
}

	public int isValidRoute(int activePlayer, int selected) {
	
		return elements.isValidRoute(activePlayer,selected);
	}



	//////////////////////////////// IO /////////////////////////////////////

	/**
	 * Writes the game to the named file. Outside the ability phase writeXML returns null and
	 * nothing is written.
	 */
	public void saveGame(String fileName) {
		Element root = writeXML();
		if (root == null)
			return;
		// try-with-resources closes the stream even when output fails; errors are only printed, so
		// the caller cannot tell that a save failed.
		try (OutputStream out = new FileOutputStream(fileName)) {
			new XMLOutputter(Format.getPrettyFormat()).output(new Document(root), out);
		} catch (IOException e) {
			System.out.println("could not save " + fileName + ": " + e);
		}
	}

	/**
	 * Replaces the game with the one in the named file. A missing file or one that is not a saved
	 * game leaves the game as it was.
	 */
	public void loadGame(String fileName) {
		Element root;
		try (InputStream in = new FileInputStream(fileName)) {
			root = new SAXBuilder().build(in).getRootElement();
		} catch (IOException | JDOMException e) {
			System.out.println("could not load " + fileName + ": " + e);
			return;
		}
		// Snapshot for rollback. It is null only outside the ability phase, but there
		// parseXML(root) does nothing and cannot throw, so the null is never parsed.
		Element current = writeXML();
		try {
			parseXML(root);
		} catch (RuntimeException e) {
			// parseXML stopped part way, so the game it replaced is read back in
			System.out.println(fileName + " is not a saved game: " + e);
			parseXML(current);
		}
	}

	@Override
	public Element writeXML() {
		if (state == abilityState) {
			Element root = new Element("Dorderia_Taxis");
		
			Element end = new Element("game_over");
			end.setText("0");
			if (gameOver)
				end.setText("1");
			
			root.addContent(end);
		
			root.addContent(elements.toXML());
			return root;
		}
		return null;
	}

	@Override
	public void parseXML(Element root) {
		if (state == abilityState) {
			// A missing game_over child makes getChild return null and getText throw, and
			// non-numeric text makes parseInt throw. Both are RuntimeExceptions that loadGame
			// catches before the elements are touched.
			Element endChild = root.getChild("game_over");
			String endData = endChild.getText();
			int number = Integer.parseInt(endData);
			gameOver = false;
			// Any number other than 1 counts as not over.
			if(number ==1)
				gameOver = true;

			Element game = root.getChild("Game_Elements");
			elements.readXML(game);

		}
	}

}
