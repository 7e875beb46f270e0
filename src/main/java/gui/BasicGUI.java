package gui;

import java.awt.BorderLayout;

/**
* Represents a GUI that contains all the neccessary GUI components that are used to
* display this game.
*/
public class BasicGUI extends FixFrame
{
    /** Creates a new instance of BasicGUI */
    public BasicGUI(int width, int height, String text, Drawable newGame) {
        super(width, height, text);
        setLayout(new BorderLayout());
        // The frame is made visible last, so it first appears with the game panel already added.
        setSize(width, height);
        setResizable(false);
        DrawPanel dp = new DrawPanel();
        dp.add(newGame);
        this.add(dp, BorderLayout.CENTER);
        setVisible(true);
    }
}
