package dorderia;

/**
 * A state in which cards are being discarded from the active player's hand.
 */
final class DiscardState implements DorderiaState {
    
    /** The game to work with. */
    private DorderiaTaxis taxis;
    
    /**
     * Creates a new DiscardState.
     *
     * @param initGame the game to work with
     */
    public DiscardState(DorderiaTaxis initGame) {
        taxis = initGame;
    }

    /**
     * Discards the cards chosen by the AI until at most 3 remain in hand.
     *
     * @param player a player index
     * @param taxisAI the AI representing this player
     * @return true
     */
    @Override
    public final boolean aiAction(DorderiaTaxisAI taxisAI, int player) {
        int card, numCards = taxis.getNumCardsInHand(player);
        // Asks the AI once for each card over 3. The count is decremented locally and not re-read,
        // so each processDiscard must remove exactly one card.
        while (numCards > 3) {
            card = taxisAI.getDiscardCard();
            taxis.processDiscard(player, card);
            numCards--;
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
        int card;
        int player = taxis.getActivePlayer();
        card = taxis.findSelectedCard(player, mx, my);
        // -1 means no hand card was hit.
        if (card == -1) {
            return false;
        }
        taxis.processDiscard(player, card);
        // The turn ends only once at most 3 cards remain. Until then, the state waits for more
        // discard clicks.
        if (taxis.getNumCardsInHand(player) <= 3) {
            // advance to the next player
            taxis.setHadTurn(player, true);
            taxis.resetAbilities();
            taxis.nextPlayer();
            taxis.setState(taxis.getAbilityState());
        }
        return true;
    }
}
