package dorderia;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A route: an ID and the cities added to it.
 */
final class Route {
    /** The ID of this route. */
    private int id;

    /** The number of cities in this route. */
    private int count;

    /** The actual list of cities in this route, as Integers. */
    private List cities;

    /**
     * Creates a new Route with ID <code>initId</code> and a single city
     * card <code>initCity</code>.
     *
     * @param initId the initial ID of this route
     * @param initCity the initial city in this route.
     */
    public Route(int initId, int initCity) {
        // count must always equal cities.size(), so both are changed together here and in addCity.
        id = initId;
        count = 1;
        cities = new ArrayList();
        cities.add(Integer.valueOf(initCity));
    }

    /**
     * Returns the ID of this route.
     *
     * @return the ID of this route
     */
    public final int getId() {
        return id;
    }

    /**
     * Adds a city to this route.
     *
     * @param city the city to add
     */
    public final void addCity(int city) {
        count++;
        cities.add(Integer.valueOf(city));
    }

    /**
     * Returns the number of cities currently in this route.
     *
     * @return the number of cities currently in this route
     */
    public final int getCount() {
        return count;
    }

    /**
     * Returns the ID of the city inside this route which has the lowest
     * Board.neighborCount value.
     *
     * @return the ID of the city inside this route with the fewest neighbors
     */
    public final int getCheapestCity() {
        // The starting minimum of 10 means only cities with fewer than 10 neighbors can win. If
        // none qualify, index 0 (the first city) is returned. The strict comparison keeps the
        // earliest city on a tie.
        int minDistance = 10;
        int minCity = 0;
        int i = 0;
        int currentCity;
        int currentDistance;
        for (Iterator iter = cities.iterator(); iter.hasNext();) {
            currentCity = ((Integer)iter.next()).intValue();
            currentDistance = Board.neighborCount(currentCity);
            if (currentDistance < minDistance) {
                minDistance = currentDistance;
                minCity = i;
            }
            i++;
        }
        return ((Integer)cities.get(minCity)).intValue();
    }

    /**
     * Returns an array containing all the cities in this route. Lowest index
     * first.
     *
     * @return an array containing all the cities in this route
     */
    public final int[] toArray() {
        int[] returnArray = new int[cities.size()];
        int i = 0;
        for (Iterator iter = cities.iterator(); iter.hasNext();) {
            int currentCity = ((Integer)iter.next()).intValue();
            // Copies by position, so the array follows insertion order with the initial city at
            // index 0.
            returnArray[i] = ((Integer)cities.get(i)).intValue();
            i++;
        }
        return returnArray;
    }

}
