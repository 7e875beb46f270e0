package dorderia;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

/**
 * Displays the score table.
 */
final class ScoreBoard {
    /** The image used to represent the score table. */
    private Image scoreImage;

    /** The player house images used to label the players. */
    private static Image[] houseImages;
    
    /** The game to work with. */
    private Game gameState;
    
    /**
     * Creates a new ScoreBoard.
     *
     * @param initGameState the game to work with
     */
    public ScoreBoard(Game initGameState) {
        gameState = initGameState;
        scoreImage =
            ImageLoader.getInstance().loadImage("images/final_score.jpg");
    }

    /**
     * Draws the score table.
     *
     * @param g the graphics object on which to draw
     */
    public final void draw(Graphics g) {
        // All positions are fixed pixel coordinates on the playing area.
        g.drawImage(scoreImage, 452, 19, null);
        g.setFont(new Font("Verdana", Font.BOLD, 20));
        String houseString;
        int houseX = 497, houseY = 34;
        // Columns are 68 pixels apart starting at x 497, so players 1 to 4 sit at 497, 565, 633
        // and 701. Each score is drawn 15 pixels left of its house at y 74.
        for (int i = 1; i <= 4; i++) {
            g.setColor(Color.black);
            g.drawImage(houseImages[i - 1], houseX, houseY, null);
            int houseScore = gameState.getPlayerScore(i);
            houseString = "  " + houseScore;
            g.drawString(houseString, houseX - 15, 74);
            houseX += 68;
        }
    }

    // PRIVATE STATIC DATA ------------------------------------------------------

    static {
         // The array order must match players 1 to 4, which draw relies on.
         ImageLoader loader = ImageLoader.getInstance();
         houseImages = new Image[4];
         houseImages[0] = loader.loadImage("images/purple_house.gif");
         houseImages[1] = loader.loadImage("images/red_house.gif");
         houseImages[2] = loader.loadImage("images/green_house.gif");
         houseImages[3] = loader.loadImage("images/blue_house.gif");
    }
    
}
