package dorderia;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/*
 * Provides logic for creating and managing card routes
 * Each player is assigned to a specific card route upon creation.
 * */
final class CardRoute{

	/**
	 * cards holds the route from end to end, and history holds only the played cards in play
	 * order, so undo always takes the newest.
	 */
	private List cards;
	private List history;
	private Board evaluator;
	private int playerId;

	
	/*
	 * Creates a new card route with the given initial cards
	 * associates this route with the given board
	 * and associates this route with the given player
	 * */
	public CardRoute(List initialCards,Board aBoard, int id){
		cards = new ArrayList();

		// Each element is cast to Integer, so initialCards must hold only Integers.
		for(Iterator i = initialCards.iterator();i.hasNext();){
			int card = (Integer)i.next();
			cards.add(card);
		}
		evaluator = aBoard;
		playerId = id;
		
		history = new ArrayList();
	}
	
	/* Returns the identifier of the oldest yet-undone route card */
	public final int peekFirst(){
		if(history.size()==0) return -1;
		return ((Integer)history.get(0));
	}
	
	/*Returns the best score for this route*/
	public final int bestScore(){
		// The score is the larger of the number of region groups and the size of the biggest
		// group. For example, 3 groups whose largest has 2 cards scores 3.
		RouteEvaluator eval = new RouteEvaluator(cards,evaluator,playerId);
		
		int groupSize = eval.groupCount();
		int uniqueSize = eval.maxGroupLength();
		
		if(uniqueSize>groupSize)
			return uniqueSize;
		else
			return groupSize;
	}
	
	public final int size(){
		return cards.size();
	}
	
	/*
	 * Returns true if and only if the given card
	 * is successfully added to either end of this route
	 * */
	public final boolean tryPlay(int card){
		boolean result = false;
		
		//determine which end the card can be added to,
		//trying the end of the route before the front
		
		int side = -1;
		
		// The end is tried first, so a card that fits both ends goes on the end. On an empty route
		// the first card always goes to the end.
		if(canAppendEnd(card)){
			side = 1;
		}
		else if(canPrepend(card)){
			side = 0;
		}
		
		// Nothing changes between the two checks, so the repeated test gives the same answer.
		if(side==1){
			if(canAppendEnd(card)){
				cards.add(card);
				result = true;
			}
		}
		else if (side==0){
			if(canPrepend(card)){
				cards.add(0,card);
				result = true;
			}
		}
		
		//add the card to the history
		if(result)
			history.add(card);
		
		return result;
	}
	
	/*
	 * Removes the most recently added card
	 * from the route
	 * 
	 * Returns the removed card
	 * 
	 * Returns -1 if history is empty
	 * */
	public final int undoLast(){
		int size = history.size();
		if(size==0) return -1;
		int card = (Integer)history.remove(size-1);
		
		int routeSize = cards.size();
		
		//either on the beginning
		int firstCard = (Integer)cards.get(0);
		if(firstCard == card){
			cards.remove(0);
		}
		//or on the end
		else{
			int lastCard = (Integer)cards.get(routeSize-1);
			if(lastCard == card)
				cards.remove(routeSize-1);
		}
	    
	    return card;
	   
	}

	/*
	 * Helper method for tryPlay
	 * Returns true if and only if this route already contains the given card
	 * */
	private boolean contains(int country){
		for(Iterator i = cards.iterator();i.hasNext();){
			int current = ((Integer)i.next());
			if(current == country)
				return true;
		}
		return false;
	}
	
	/*
	 * Returns true if the given card can be added to the end of the route:
	 * the route is empty, or the card is not yet in the route
	 * and neighbors the last card*/
	private boolean canAppendEnd(int card){
		// A card may join only if the route is empty, or if it is not in the route yet and
		// neighbours the card at that end.
		int size = size();
		if(size==0) return true;
		int lastCard = (Integer)cards.get(size-1);
		
		boolean sameCard = contains(card);
		boolean connected = Board.areNeighbors(card,lastCard);
		if(!sameCard&&connected) return true;
		return false;

	}
	
	/*Returns true if the given card can be added to the front of the route*/
	private boolean canPrepend(int card){
		int size = size();
		if(size==0) return true;
		int firstCard = (Integer)cards.get(0);
		
		boolean sameCard = contains(card);
		boolean connected = Board.areNeighbors(card,firstCard);
		if(!sameCard&&connected) return true;
		return false;
	}
	
	
}
