package gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPanel;

/**
* Used as the canvas of the GUI that is used to display the game.
* 
* 
*/
public class DrawPanel extends JPanel implements KeyListener, MouseListener{
    
    /**
     * Null until add is called; painting, clicks or keys before that throw NullPointerException.
     */
    private Drawable drawable=null;
    
    /** Creates a new instance of DrawPanel */
    public DrawPanel() {
        addMouseListener(this);
        addKeyListener(this);
    }
    
    public void add(Drawable dr) {
        drawable=dr;
    }
    
    /*
     * Erzeugt einen Image auf dem das Spielfeld gezeichnet wird.
     * Anschliessend kopiert man den Image auf das uebergebene Graphics-Element:
     * grafic.
     */
    public void paint(Graphics grafic) {
        Dimension d = getSize();
        int width=d.width;
        int height=d.height;
        Image image = createImage(width,height);
        Graphics g = image.getGraphics();
        g.setColor(Color.black);
        g.fillRect(0,0,width,height);
        // Drawing goes into an off-screen image cleared to black, and only the finished image is
        // copied to the screen.
        drawable.draw(g,width,height);
        g.dispose();
        grafic.drawImage(image, 0, 0, null);
        // Focus is taken on every paint and click so typed keys keep reaching keyTyped.
        requestFocus();
    }

    public void mousePressed(MouseEvent e) {
        int x=e.getX();
        int y=e.getY();
        drawable.mouseClicked(x,y);
        repaint();
        requestFocus();
    }
    public void mouseClicked(MouseEvent e) {    
    }
    public void mouseReleased(MouseEvent e) {        
    }
    public void mouseEntered(MouseEvent e) {        
    }
    public void mouseExited(MouseEvent e) {    
    }
    
    public void keyPressed(KeyEvent e){}
    public void keyReleased(KeyEvent e){}
    public void keyTyped(KeyEvent e){
        char zeichen=e.getKeyChar();
        if(zeichen=='s') {
            // Save and load share one file name, so each save replaces the previous one.
            drawable.saveGame("game.xml");
        }
        else if(zeichen=='l') {
            drawable.loadGame("game.xml");
            repaint();
        }
    }

}
