package gui;

import java.awt.Graphics;

/**
* Interface for the drawable canvas of the GUI
* 
*/
public interface Drawable {

    /**
    * Used to draw the objects in the game to the GUI.
    * 
    */
    public void draw(Graphics g,int width,int height);
    /**
     * Receives panel coordinates from DrawPanel on a mouse press, not a full click.
     */
    public void mouseClicked(int x,int y);
    public void saveGame(String s);
    public void loadGame(String s);
}
