package gui;

/**
* Defines the visitor interface that is to be accepted by each GUI component which has a game to display.
* @see GameVisitor
*/
public interface GameAccept
{
    /**
     * Hands the visitor access to the game this component shows.
     */
    public void accept(GameVisitor v);
}
