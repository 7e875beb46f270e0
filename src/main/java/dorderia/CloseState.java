package dorderia;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A state in which a route is being processed.
 */
final class CloseState implements DorderiaState {
    
    /** The game to work with. */
    private DorderiaTaxis taxis;

    /** The route currently being processed, null if not found. */
    private List route;

    /** The colors of the cities played so far in this route. */
    private List usedColors;

    /** Whether the first two cities played share a color. */
    private boolean sameColor;

    /** The size of the route when it was started. */
    private int routeLength;
    
    /**
     * Creates a new CloseState.
     *
     * @param initGame the game to work with
     */
    public CloseState(DorderiaTaxis initGame) {
        // route stays null until startRoute or aiAction fills it, and mouseClicked must not run
        // before then.
        taxis = initGame;
        route = null;
        usedColors = new ArrayList();
    }
    
    /** 
     * Scores a route: checks the carriage, awards travel tiles and resets the
     * abilities.
     *
     * @param player the player which played this route
     * @param cardCount the number of cards in the route
     */
    private void finishRoute(int player, int cardCount) {
        // The ability is read before resetAbilities clears it. Ability 4 adds 2 only to the
        // carriage check, while the tile award always uses the real card count.
        int ability = taxis.getAbilityID(player);
        // ability 4 (cartwright) counts two extra cards for the carriage
        if (ability == 4) {
            taxis.checkCarriage(player, cardCount + 2);
        } else {
            taxis.checkCarriage(player, cardCount);
        }
        taxis.awardTiles(player, cardCount);
        taxis.resetAbilities();
    }

    /**
     * Discards all colors in the route besides those included in
     * <code>usedColors</code>.
     */
    private void discardOtherColors() {
        int color, cityId;
        boolean colorIsAlreadyUsed;
        Card currentItem;
        Integer currentColor;
        // Walks backwards so that removing index i - 1 does not shift the cards still to be
        // visited.
        for (int i = route.size(); i > 0; i--) {
            currentItem = (Card) route.get(i - 1);
            cityId = currentItem.getId();
            color = taxis.getCityColor(cityId);
            // When the first two picks share a color, this method removes nothing. That filtering
            // is done in mouseClicked.
            if (sameColor) {
                continue;
            }
            colorIsAlreadyUsed = false;
            for (Iterator iter = usedColors.iterator(); iter.hasNext(); ) {
                currentColor = (Integer) iter.next();
                if (currentColor.intValue() == color) {
                    colorIsAlreadyUsed = true;
                    break;
                }
            }
            // A card is kept only if its city color is one of usedColors. Removed cards go to the
            // discard pile.
            if (!colorIsAlreadyUsed) {
                route.remove(i - 1);
                taxis.discard(currentItem);
            }
        }
    }

    /**
     * Starts processing the player's route, discarding the cards of cities
     * where the player is already present.
     *
     * @param player the active player
     */
    public final void startRoute(int player) {
        Card currentItem;
        boolean houseIsPlayers;
        route = taxis.scrapRoute(player);
        taxis.setRoute(route);
        // routeLength is taken before cards are pruned, so the route is later scored at its full
        // original size.
        routeLength = route.size();
        // Cards for cities where the player already has a house are discarded up front, walking
        // backwards to keep indices valid.
        for (int i = routeLength; i > 0; i--) {
            currentItem = (Card) route.get(i - 1);
            int cityId = currentItem.getId();
            houseIsPlayers = taxis.isPlayerPresent(player, cityId);
            if (houseIsPlayers) {
                route.remove(i - 1);
                taxis.discard(currentItem);
            }
        }
    }
    
    /**
     * Places houses on the cities chosen by the AI, then discards the whole
     * route and scores it.
     *
     * @param taxisAI the AI running this action
     * @param player the player which plays this route
     * @return true
     */
    @Override
    public final boolean aiAction(DorderiaTaxisAI taxisAI, int player) {
        // first see if one of the close cities are usable
        int[] closeCities = taxisAI.getCloseCities();
        boolean cityUsed;
        for (int city : closeCities) {
            // Each close city costs one house from the player's supply, and placement is attempted
            // only when removeHouse succeeded.
            cityUsed = taxis.removeHouse(player);
            if (cityUsed) {
                taxis.placeHouse(player, city);
            }
        }
        route = taxis.scrapRoute(player);
        // On this path the whole route is discarded and scored at its full size, with no color
        // rules applied.
        routeLength = route.size();
        for (Iterator iter = route.iterator(); iter.hasNext(); ) {
            Card currentCard = (Card) iter.next();
            taxis.discard(currentCard);
        }
        finishRoute(player, routeLength);
        return true;
    }
        
    /**
     * Handles a mouse click at point (mx,my).
     *
     * @param mx mouse x
     * @param my mouse y
     */
    @Override
    public final boolean mouseClicked(int mx, int my) {
        Card currentItem;
        int cardColor, city, cardCount;
        boolean usedHouse;
        // The size is read once, before anything is removed. Each loop below removes at most one
        // card and then breaks, so the stale size is never used after a removal.
        int cardCount2 = route.size();
        int player = taxis.getActivePlayer();
        city = taxis.findSelectedCity(mx, my);
        // -1 means the click hit no city, and the state is left unchanged.
        if (city == -1) {
            return false;
        }
        // The number of colors chosen so far picks the branch: first pick, second pick (which
        // fixes the color rule), or a later pick.
        if ((cardCount = usedColors.size()) == 0) {
            // this is the first color chosen
            // place a house here and discard route card we clicked on.
            for (int i = cardCount2; i > 0; i--) {
                currentItem = (Card) route.get(i - 1);
                int cityId = currentItem.getId();
                // Only a city with a card in this route counts. A click on any other city changes
                // nothing but still returns true.
                if (cityId == city) { 
                    cardColor = taxis.getCityColor(city);
                    usedColors.add(Integer.valueOf(cardColor));
                    usedHouse = taxis.removeHouse(player);
                    if (usedHouse) {
                        usedHouse = taxis.placeHouse(player, city);
                    }
                    route.remove(i - 1);
                    taxis.discard(currentItem);
                    break;
                }
            }
        } else if (cardCount == 1) {
            // a house has already been placed, a second color chosen
            for (int i = cardCount2; i > 0; i--) {
                currentItem = (Card) route.get(i - 1);
                int cityId = currentItem.getId();
                if (cityId == city) { 
                    cardColor = taxis.getCityColor(city);
                    usedColors.add(Integer.valueOf(cardColor));
                    usedHouse = taxis.removeHouse(player);
                    if (usedHouse) {
                        usedHouse = taxis.placeHouse(player, city);
                    }
                    // check whether both colors are the same
                    sameColor = ((Integer) usedColors.get(0)).intValue() ==
                        cardColor;
                    route.remove(i - 1);
                    taxis.discard(currentItem);
                    if (sameColor) {
                        // strip out the cards which are not of this color
                        int currentColor;
                        // Matching colors restrict the rest of the route to that single color, and
                        // every other card is discarded.
                        for (int j = route.size(); j > 0; j--) {
                            currentItem = (Card) route.get(j - 1);
                            cityId = currentItem.getId();
                            currentColor = taxis.getCityColor(cityId);
                            if (sameColor && currentColor !=
                                    ((Integer)usedColors.get(0)).intValue()) {
                                route.remove(j - 1);
                                taxis.discard(currentItem);
                            }
                        }
                    } else {
                        // With two different colors, only cards matching one of them remain.
                        discardOtherColors();
                    }
                    break;
                }
            }
        } else {
            // two or more colors already chosen
            for (int i = cardCount2; i > 0; i--) {
                currentItem = (Card) route.get(i - 1);
                int cityId = currentItem.getId();
                if (cityId == city) { 
                    cardColor = taxis.getCityColor(city);
                    usedHouse = taxis.removeHouse(player);
                    if (usedHouse) {
                        usedHouse = taxis.placeHouse(player, city);
                    }
                    route.remove(i - 1);
                    taxis.discard(currentItem);
                    // With matching colors, usedColors stays at two equal entries. Otherwise each
                    // new pick adds its color before filtering.
                    if (!sameColor) {
                        usedColors.add(Integer.valueOf(cardColor));
                        discardOtherColors();
                    }
                    break;
                }
            }
        }
        // check to see if the route is now empty; if so, score it.
        // The route is scored once it is empty, using routeLength from startRoute, and usedColors
        // is cleared for the next route.
        if (route.size() == 0) {
            finishRoute(player, routeLength);
            usedColors = new ArrayList();
            // advance the state
            if (taxis.getNumCardsInHand(player) > 3) {
                taxis.setState(taxis.getDiscardState());
            } else {
                taxis.setHadTurn(player, true);
                taxis.resetAbilities();
                taxis.nextPlayer();
                taxis.setState(taxis.getAbilityState());
            }
        }
        return true;
    }
}
