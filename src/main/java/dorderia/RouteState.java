package dorderia;

final class RouteState implements DorderiaState {

	
	private DorderiaTaxis game;
	/**
	 * Counts the route cards the human has placed this turn. It is reset to 0 whenever the phase
	 * moves on.
	 */
	private int cardsPlayed;

	public RouteState(DorderiaTaxis game){
		this.game = game;
		cardsPlayed = 0;
		
	}

	public final boolean aiAction(DorderiaTaxisAI ai, int activePlayer) {
			int ability = game.getAbilityID(activePlayer);
			
			// A disconnected route is scrapped before the AI picks its card.
			game.checkAndScrapIfNecessary(activePlayer);
			
			int routeCard = ai.getRouteCard();
			game.processRouteCard(activePlayer,routeCard);
			//ability 1 allows a second route card
			if(ability == 1){
				boolean scrap = game.checkScrap(activePlayer);
				//scrap happened
				if(scrap){
					return true;
				}
				game.checkScrap(activePlayer);
				routeCard = ai.getRouteCard();
				game.processRouteCard(activePlayer,routeCard);
			}
			
			return true;
	}
	
	
	
	/*Returns true if and only if the state was able to change to
	 * the next state */
	public final boolean mouseClicked(int x, int y) {
		
		int activePlayer = game.getActivePlayer();
		
		int selected = game.findSelectedCard(activePlayer,x,y);
		
		if(selected==-1) return false;
		
		//can only place into route if it is a valid route
		int result = game.isValidRoute(activePlayer,selected);
		// A result of -1 rejects the click and keeps the game in this phase.
		if(result == -1) return false;
		
		game.processRouteCard(activePlayer,selected);
		int ability = game.getAbilityID(activePlayer);
		cardsPlayed++;
		boolean scrap = game.checkScrap(activePlayer);

		//ability 1 allows a second route card, otherwise move on after one
		if(ability == 1){
			// Ability 1 stays in this phase for a second card, unless two cards have been played
			// or the route is unconnected.
			if(cardsPlayed==2||scrap){
				game.setState(game.getDecisionState());
				cardsPlayed=0;
			}
		}
		else{
			game.setState(game.getDecisionState());
			cardsPlayed = 0;
		}
		return true;		
	}
	
	
	
}
