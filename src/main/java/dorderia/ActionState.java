package dorderia;

/**
 * A state in which no action has been taken by the active player.
 */
final class ActionState implements DorderiaState {

    /** The game to work with. */
    private DorderiaTaxis taxis;
    
    /**
     * Creates a new ActionState.
     *
     * @param initGame the game to work with
     */
    public ActionState(DorderiaTaxis initGame) {
        taxis = initGame;
    }
    
    /** 
     * Returns the decision of the AI.
     *
     * @param player a player index
     * @param taxisAI the AI representing this player
     * @return the AI's decision
     */
    @Override
    public final boolean aiAction(DorderiaTaxisAI taxisAI, int player) {
        boolean decision = taxisAI.getDecision();
        return decision;
    }

    /**
     * Handles a mouse click at point (mx,my).
     *
     * @param mx mouse x
     * @param my mouse y 
     */
    @Override
    public final boolean mouseClicked(int mx, int my) {
        int player = taxis.getActivePlayer();
        // Both buttons use exclusive bounds, so only x 814 to 832 is accepted. The route button
        // covers y 25 to 43 and the pass button y 64 to 82.
        if (mx > 813 && mx < 833 && my > 24 && my < 44) {
            // click on route
            if (taxis.getRouteLength(player) < 3) {
                // A route needs at least 3 cards; with fewer, the click is rejected and the state
                // stays the same.
                return false;
            }
            // getCloseState must return a CloseState. The route is started before the state
            // switch, so its cards are ready for the first click.
            CloseState cs = (CloseState) taxis.getCloseState();
            cs.startRoute(player);
            taxis.setState(taxis.getCloseState());
        } else if (mx > 813 && mx < 833 && my > 63 && my < 83) {
            // click on pass
            taxis.setHadTurn(player, true);
            taxis.resetAbilities();
            taxis.nextPlayer();
            taxis.setState(taxis.getAbilityState());
        }
        // Clicks outside both buttons also return true, without changing state.
        return true;
    }
}
