package dorderia;

import gui.SimpleDialogs;

/*
 * The driver initializes the needed components
 * The game is then on its own
 */
public class DorderiaTaxisDriver{
	public static void main(String[]args){
		SimpleDialogs.getSimpleDialogs().useSystemStyle();
		
		// The constructor opens the window and runs the game.
		new DorderiaTaxis(980, 781);
		
	}
}
