package gui;

import javax.swing.UIManager;

/**
* Provides the look of the dialogs and windows of the game.
*/
public class SimpleDialogs {
    
    private static SimpleDialogs instance =new SimpleDialogs();
    private SimpleDialogs() {}
    
    public static SimpleDialogs getSimpleDialogs() {
        return instance;
    }
    
    /**
     * Switches Swing to the look and feel of the system; if that fails, the default look stays.
     */
    public void useSystemStyle() {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch(Exception e) {
            System.out.println("could not use the system style: "+e);
        }
    }
}
