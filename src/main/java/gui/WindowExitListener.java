package gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Listens to the pressing of the x of the window to stop the program.
  */
final class WindowExitListener extends WindowAdapter{
        
            
        WindowExitListener(FixFrame dia){}
            
            /**Reacts to the pressing of the x in the window*/
            public final void windowClosing(WindowEvent evt) {
                  // Closing the window ends the whole program, not only this frame.
                  System.exit(0);
            }
}
