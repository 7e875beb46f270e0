package dorderia;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/*
 * The route evaluator takes in a route and creates groups
 * of cards from the same region*/
final class RouteEvaluator{

	/**
	 * One Route per region id, in the order the regions first appear in the cards.
	 */
	private List groups;
	/*
	 *Returns an evaluator for the given
	 *route of the given list of cards
	 *
	 *Cards at which the given player is already present on the board
	 *are left out
	 * */
	public RouteEvaluator(List cards, Board map,int playerID){
		groups = new ArrayList();

		for(Iterator i = cards.iterator();i.hasNext();){
			int card = (Integer)i.next();
			// Cards where the player is already present join no group. If every card is skipped
			// there are no groups.
			if(map.hitCity(playerID,card))
				continue;
			int groupID = Board.regionOf(card);
			
			if(hasGroup(groupID))
				addToGroup(groupID,card);
			else
				groups.add(new Route(groupID,card));
		}
	}
	
	/*Returns the cards of the largest group*/
	public final int[] bestGroupCards(){
		// The comparison is strict, so on a tie the earlier group wins. With no groups, get(0)
		// throws IndexOutOfBoundsException.
		int maxLength = 0;
		int maxGroup = 0;
		
		int index = 0;
		for(Iterator i = groups.iterator(); i.hasNext();){
			Route group = (Route)i.next();
			
			int groupLength = group.getCount();
			if(groupLength>maxLength){
				maxLength = groupLength;
				maxGroup = index;
			}
			index++;
		}
		Route route = (Route)groups.get(maxGroup);
		
		return route.toArray();
	}
	
	/*Returns an array consisting of the cheapest card
	 * from each group
	 * */
	public final int[] groupCardIds(){
		// One entry per group, in the same order as groups.
		int[] cheapestCards = new int[groups.size()];
		int i = 0;
		for(Iterator iter = groups.iterator();iter.hasNext();){
			
			Route currentGroup = (Route)iter.next();
			int card = currentGroup.getCheapestCity();
			
			
			cheapestCards[i++] = card;
			
		}
		return cheapestCards;
		
	}
	
	/*
	 * Returns the number of groups
	 * */
	public final int groupCount(){
		return groups.size();
	}
	
	/*Returns the number of cards in the largest group*/
	public final int maxGroupLength(){
		// Returns 0 when there are no groups.
		int max=0;
		for(Iterator i = groups.iterator();i.hasNext();){
			int current = ((Route)i.next()).getCount();
			if(current>max)
				max = current;
		}
		return max;
	}
	
	
	private void addToGroup(int group, int card){
		for(Iterator i = groups.iterator();i.hasNext();){
			Route groupObj = (Route)i.next();
			if(groupObj.getId()==group){
				groupObj.addCity(card);
				return;
			}
		}
	}
	
	private boolean hasGroup(int group){
		for(Iterator i = groups.iterator();i.hasNext();){
			Route groupObj = (Route)i.next();
			if(groupObj.getId()==group)
				return true;
		}
		return false;
	}
	
	
}
