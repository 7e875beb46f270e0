/*
 * Holds the board, the players and a score board built over the players, and turns the game's
 * requests into calls on the board or on the players. Drawing, discarding and route scrapping move
 * cards from one side to the other. The card and tile counts add up every pile that both sides
 * report, for the invariant check in DorderiaTaxis. toXML and readXML save and restore both parts
 * under a single Game_Elements element.
 */
package dorderia;

import java.awt.Graphics;
import java.util.List;

import org.jdom.Element;

public class GameElements {
	public GameElements(){
		players = new Game();
		board = new Board();
		renderer = new ScoreBoard(players);
		
		
	}
	private Game players;
	private Board board;
	private ScoreBoard renderer;

	final Game getPlayers() {
		return players;
	}

	final Board getBoard() {
		return board;
	}

	public void draw(Graphics g, boolean gameOver) {

		// Painting order is board, then players, then the score board only once the game is over,
		// so each layer is drawn over the one before.
		int activePlayer = players.getActivePlayer();
		board.paintBoard(g, activePlayer);
		players.drawAll(g, activePlayer);
		
		if(gameOver)
		renderer.draw(g);
	}

	/**
	 * Adds up the cards in every pile the board and the players report. DorderiaTaxis.checkInvariants
	 * expects the total to be 66.
	 */
	public int getNumCardsInGame() {
		int sum = 0;

		sum += board.cardCount();
		sum += board.deckSize();
		sum += board.discardSize();
		sum += players.getTotalCards();

		return sum;
	}

	/**
	 * DorderiaTaxis.checkInvariants expects this total to be 30.
	 */
	public int getNumTilesInGame() {
		int sum = 0;

		sum += board.getTileCount();
		sum += players.getTotalTiles();
		return sum;
	}

	public boolean isGameOver() {
		return players.canEndTurn();
	}

	public int nextPlayer() {
		return players.advanceTurn();
	}

	public int getTurn() {
		return players.getTurnCount();
	}

	public int findSelectedAbility(int x, int y) {
		return board.pawnAt(x, y);
	}

	public int findSelectedCard(int x, int y) {
		return board.cardIndexAt(x, y);
	}

	public int findSelectedCard(int activePlayer, int x, int y) {
		return players.findHandIndex(activePlayer, x, y);
	}

	public int findSelectedCity(int x, int y) {
		return  board.cityAt(x, y);
	}

	public boolean isPlayerPresent(int player, int city) {
		return board.hitCity(player, city);
	}

	public List scrapRoute(int activePlayer) {
		return players.drainRoute(activePlayer);
	}

	public void setRoute(List r) {
		board.setDiscards(r);
	}

	public boolean checkCarriage(int activePlayer, int index) {
		return players.placeCarriage(activePlayer, index);
	}

	public int getCityColor(int city) {
		return board.cityColor(city);
	}

	public boolean removeHouse(int player) {
		return players.tryBuildHouse(player);
	}

	public void discard(Card card) {
		board.addToDeck(card);
	}

	public boolean placeHouse(int player, int city) {
		return board.placeHouse(player,city);
	}

	public void setHadTurn(int activePlayer, boolean val) {
		players.setPlayerTurn(activePlayer,val);
		
	}

	public void resetAbilities() {
		board.resetScorer();
	}

	public int getActivePlayer() {
		return players.getActivePlayer();
	}

	public int getNumCardsInHand(int activePlayer) {
		return players.getHandSize(activePlayer);
	}

	public int getRouteLength(int activePlayer) {
		return players.getRouteSize(activePlayer);
	}

	public int getAbilityID(int activePlayer) {
		return players.getPlayerRank(activePlayer);
	}

	public int isValidRoute(int activePlayer, int selected) {
		return board.routeResult(players, activePlayer, selected);
	}

	public void awardTiles(int activePlayer, int routeLength) {
		board.awardTiles(players, activePlayer, routeLength);
	}

	/**
	 * Stores the choice as the player's rank, which getAbilityID returns, so choosing 1 here is
	 * what lets RouteState take a second route card; choosing 3 also refills the board's cards.
	 */
	public void processAbility(int choice, int activePlayer) {
		board.selectPawn(choice);
		players.setPlayerRank(activePlayer, choice);
		
		if (choice == 3)
			board.refillCards();
	}

	public void processDrawCard(int activePlayer, int selected) {
		Card card = board.takeCard(selected);
		players.addCard(activePlayer, card);
	}

	public void processDiscard(int activePlayer, int selected) {
		// This is the reverse of processDrawCard: the card leaves the hand and goes onto the board
		// deck, the same pile that discard(Card) feeds.
		Card card = players.takeCard(activePlayer, selected);
		board.addToDeck(card);
		
	}

	public void processRouteCard(int activePlayer, int selected) {
		// The route test is run again here, so callers need not pass its result. A result of 0
		// passes true to moveToRoute; any other value, including -1, passes false.
		int result = board.routeResult(players, activePlayer, selected);
		if (result == 0)
			players.moveToRoute(activePlayer,selected,true);
		else
			players.moveToRoute(activePlayer,selected,false);
	}

	public boolean checkScrap(int activePlayer) {
		boolean result = board.isUnconnected(players, activePlayer);
		return result;
	}

	/**
	 * This is the same test as checkScrap. When it holds, the whole route is drained from the
	 * player, its cards are handed back to the board, and a line is printed.
	 */
	public void checkAndScrapIfNecessary(int activePlayer) {
		boolean result = board.isUnconnected(players, activePlayer);
		if (result) {
			System.out.println("player " + activePlayer + " is scrapping their route");
			List route = players.drainRoute(activePlayer);
			board.returnCards(route);
		}
	}

	


	//////////////////////////////// IO //////////////////////////////////
	final Element toXML() {
		// Board data is added before player data, but readXML finds each one by its name, Board or
		// Players, not by position.
		Element game = new Element("Game_Elements");

		Element boardData = board.toXml();
		Element playerData = players.toElement();

		game.addContent(boardData);
		game.addContent(playerData);

		return game;
	}

	final void readXML(Element game) {
		// The board is restored before the players; a missing child makes getChild return null,
		// which is passed on unchecked.
		Element boardData = game.getChild("Board");
		board.loadFromXml(boardData);

		Element playerData = game.getChild("Players");
		players.fromElement(playerData);
	}

}
