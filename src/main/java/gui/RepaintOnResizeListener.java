package gui;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**
 * Notices the resizing of a window to repaint it.
 */
final class RepaintOnResizeListener implements ComponentListener{
    
    private FixFrame fix;
        
    RepaintOnResizeListener(FixFrame dia)
    {
        fix=dia;
    }
    
    /** Notices the resizing of the window.*/
    public final void componentResized(ComponentEvent e) { //called at resize
        // Repaints the whole frame; being shown triggers the same repaint, while hiding and moving
        // are ignored.
        fix.repaint();
    }

    
    public final void componentHidden(ComponentEvent e) {
    }

    
    public final void componentMoved(ComponentEvent e) {
    }

    
    public final void componentShown(ComponentEvent e) {
        fix.repaint();
    }
}
