package dorderia;

/**
 * A state in which the active player draws a card.
 */
final class DrawState implements DorderiaState {
        
    /** The game to work with. */
    private DorderiaTaxis taxis;

    /** The number of cards drawn in this action; 2 for the postmaster. */
    private int drawCount;
        
    /**
     * Creates a new DrawState.
     *
     * @param initGame the game to work with
     */
    public DrawState(DorderiaTaxis initGame) {
        taxis = initGame;
        // drawCount lives across clicks, because one click handles one draw.
        drawCount = 0;
    }

    /**
     * Draws the card chosen by the AI, and a second one when the player's
     * ability is 2 (postmaster).
     *
     * @param player the active player
     * @param taxisAI the AI representing this player
     * @return true
     */
    @Override
    public final boolean aiAction(DorderiaTaxisAI taxisAI, int player) {
        int ability = taxis.getAbilityID(player);
        int card = taxisAI.getDrawCard();
        taxis.processDrawCard(player, card);
        // Ability 2 draws a second card and asks the AI again, so the choice can reflect the first
        // draw.
        if (ability == 2) {
            card = taxisAI.getDrawCard();
            taxis.processDrawCard(player, card);
        }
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
        int cardID;
        if ((cardID = taxis.findSelectedCard(mx, my)) == -1) {
            return false;
        }
        int player = taxis.getActivePlayer();
        taxis.processDrawCard(player, cardID);
        // check to see if we need to draw again
        int ability = taxis.getAbilityID(player);
        // Ability 2 waits for the second click; any other ability moves on after one. The count
        // resets so the next turn starts from zero.
        drawCount++;
        if (ability != 2 || drawCount == 2) {
            taxis.checkAndScrapIfNecessary(player);
            taxis.setState(taxis.getRouteState());
            drawCount = 0;
        }
        return true;
    }
}
