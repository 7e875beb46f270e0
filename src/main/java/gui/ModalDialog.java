/*
 * Base dialog that blocks its caller while shown and is centred on the screen. Its content is
 * painted through a DrawPanel that calls back into the subclass's draw method, and an OK button
 * closes it.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;

/**
* This modal dialog is used to display information about a game.
* 
* 
*/
public abstract class ModalDialog extends JDialog implements Drawable, ActionListener {
    
    /** Creates a new instance of ModalDialog */
    public ModalDialog(int width,int height,String title) {
        this.setModal(true);
        this.setTitle(title);
        setResizable(false);
        setLayout(new BorderLayout());
        ModalDialog dia=this;
            dia.setSize(width,height);
            Dimension d=dia.getToolkit().getScreenSize();
            int w=d.width;
            int h=d.height;
            // Centres the dialog: on a 1920-pixel-wide screen, a 400-wide dialog gets x = 960 -
            // 200 = 760.
            dia.setLocation(w/2-width/2,h/2-height/2);
            
            DrawPanel panel=new DrawPanel();
            // The panel paints by calling this dialog's draw. It also routes clicks and the 's'
            // and 'l' keys to mouseClicked, saveGame and loadGame, so subclasses must implement
            // the save and load methods.
            panel.add((Drawable) this);
            this.add(panel,BorderLayout.CENTER);
            
            JButton okButton=new JButton("OK");
            add(okButton,BorderLayout.SOUTH);
            okButton.addActionListener(this);
            okButton.setBackground(Color.white);
            setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    }
    
    public void actionPerformed(ActionEvent e) {
        this.dispose();
    }
    
    public abstract void draw(Graphics g,int width,int height);
    public void mouseClicked(int x,int y){
    }
}
