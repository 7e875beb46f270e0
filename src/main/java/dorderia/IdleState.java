package dorderia;

/**
 * A state in which no actions are processed.
 */
final class IdleState implements DorderiaState {

    /** Creates a new IdleState. */
    public IdleState(DorderiaTaxis initializerObject) {}

    @Override
    public final boolean aiAction(DorderiaTaxisAI taxisAI, int player) {
        // Both handlers return false, so no input is processed in this state.
        return false;
    }

    @Override
    public final boolean mouseClicked(int mx, int my) {
        return false;
    }
}
