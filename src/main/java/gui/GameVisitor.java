package gui;

import dorderia.DorderiaTaxis;

/**
* Used to define access to a game, so that it can be changed by the GameVisitor.
* @see GameAccept
*/
public interface GameVisitor
{
    /**
     * Called with the game to inspect or change.
     */
    public void visit(DorderiaTaxis game);
}
