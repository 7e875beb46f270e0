package dorderia;

import java.awt.Graphics;
import java.awt.Image;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/*A 'PawnSelector' instance manages all graphics behavior related
 * to the four selection pawns at the top of the screen.
 * 
 * The pawns start ghosted and then can be selected individually. When one
 * is selected it is no longer ghosted, and the previously selected pawn is now
 * ghosted
 * 
 * Pawns are arranged as follows
 * 
 * 1 postal carrier
 * 2 postmaster
 * 3 administrator
 * 4 cartwright
 * */
final class PawnSelector{
	
	/**
	 * Pawn n (1 to 4) is stored at list position n-1, so the pawns must be added in id order.
	 */
	private List pawns = new ArrayList();
	
	/*
	 * loads the images for the pawns
	 * creates the pawns
	 * adds the pawns to the manager
	 * */
	public PawnSelector(){
		ImageLoader images = ImageLoader.getInstance();

		Image pcHl = images.loadImage("images/postalcarrier-hl.jpg");
		Image pmHl = images.loadImage("images/postmaster-hl.jpg");
		Image adHl = images.loadImage("images/administrator-hl.jpg");
		Image cwHl = images.loadImage("images/cartwright-hl.jpg");
		
		SpriteMarker pc = new SpriteMarker(1, pcHl, 45, 168, 30, 13, 10, 10); 
		pawns.add(pc);
		
		SpriteMarker pm = new SpriteMarker(2, pmHl, 108, 166, 22, 17, 10, 10);
		pawns.add(pm);
		
		SpriteMarker ad = new SpriteMarker(3, adHl,166, 175, 20, 16, 10, 10);
		pawns.add(ad);
		
		SpriteMarker cw = new SpriteMarker(4, cwHl, 230, 164, 20, 10, 10, 10);
		pawns.add(cw);
	}
	
	/*Resets all the pawns to ghosted.
	 * Used when selecting a new pawn
	 * */
	public final void clearHighlights(){
		for(Iterator i = pawns.iterator();i.hasNext();){
			SpriteMarker pawn = (SpriteMarker)i.next();
			pawn.setVisible(false);
		}
	}
	
	/* Takes an index corresponding to one of the four pawn, and makes
	 * the selected pawn visible*/
	public final boolean selectPawn(int selected){
		//out of bounds
		if(selected<=0||selected>4) return false;
		
		// Only indices 1 to 4 reach this point. Any other index leaves the highlights unchanged
		// and returns false.
		clearHighlights();
		SpriteMarker pawn = (SpriteMarker)pawns.get(selected-1);
		pawn.setVisible(true);
		return true;
	}
	
	/*Returns the index of which pawn is at the coordinate.
	 * A negative value indicates there is no pawn there
	 * */
	public final int findPawnAt(int x, int y){
		int selected = -1;
		// Pawns are tested in order 1 to 4, so where two overlap the lower index wins. Returns -1
		// when no pawn is hit.
		for(int index=1;index<=4;index++){
			SpriteMarker pawn = (SpriteMarker)pawns.get(index-1);
			if(pawn.hitTest(x,y)){
			   selected = index;
				break;
			}
				
		}
		return selected;
	}
	
	/* Draws all of the pawns*/
	public final void drawPawns(Graphics g){
		for(Iterator i = pawns.iterator();i.hasNext();){
			((SpriteMarker)i.next()).draw(g);
		}
		
	}
	
}
