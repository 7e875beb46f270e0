package dorderia;

/**
 * The choices a computer player supplies, one per turn phase, in the order processAIs asks for
 * them.
 */
public interface DorderiaTaxisAI{
	
	//ability
	int getAbility();
	
	//draw
	int getDrawCard();
	
	//route
	int getRouteCard();
	
	//action
	boolean getDecision();
	
	//close
	int[] getCloseCities();
	
	//discard
	int getDiscardCard();
	
}
