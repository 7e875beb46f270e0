/*
 * A drawable game that accepts visitors and converts itself to and from JDOM elements.
 */
package gui;

import org.jdom.Element;

/**
* @see GameAccept Drawable
* 
*/
public interface XMLGame extends Drawable, GameAccept {
    
    public Element writeXML();
    
    public void parseXML (Element e);   
    
}
