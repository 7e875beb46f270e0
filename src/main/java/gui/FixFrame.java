package gui;

import java.awt.Dimension;

import javax.swing.JFrame;

/**
* Constructs a frame with a given size and position in the middle of your screen.
*/
public abstract class FixFrame extends JFrame
{
    public FixFrame(int width, int height ,String text) {
        super(text);
            FixFrame dia=this;
            dia.setSize(width,height);
            Dimension d=dia.getToolkit().getScreenSize();
            int w=d.width;
            int h=d.height;
            // Centres the frame; on a 1920-wide screen an 800-wide frame starts at x = 960 - 400 =
            // 560.
            dia.setLocation(w/2-width/2,h/2-height/2);

            addWindowListener(new WindowExitListener(this));
            addComponentListener(new RepaintOnResizeListener(this));
    }
}
