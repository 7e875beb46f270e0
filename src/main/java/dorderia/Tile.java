/*
 * Holds one tile's image, group, kind and board position, and draws the tile. Only the id and
 * position are saved to XML; fromXML rebuilds the image, group and kind from the id through
 * CardTrack.
 */
package dorderia;

import java.awt.Graphics;
import java.awt.Image;

import org.jdom.Element;

final class Tile  {
	
	private int id;
	private Image image;
	
	//group and kind of the tile
	private int row;
	private int column;
	
	//pixel coordinates of the tile on the board
	private int x;
	private int y;
	
	//offsets subtracted from the coordinates when drawing
	private int width;
	private int height;
	
	public Tile(int id,Image image, int row, int column,int x, int y, int width, int height){
		this.id = id;
		this.image = image;
		this.row = row;
		this.column = column;
		this.x = x;
		this.y = y;
		// width and height are 16 whatever is passed, so draw places the image's corner 16 pixels
		// up and to the left of (x, y): a tile at (100, 50) is drawn from (84, 34).
		this.width = 16;
		this.height = 16;	
	}
	
	public final void setX(int xPos){
		x = xPos;
	}
	
	public final void setY(int yPos){
		y = yPos;
	}
	
	public final int getRow(){
		return row;
	}
	
	public final int getColumn(){
		return column;
	}
	
	
	public final void draw(Graphics g){
		int xPos = x-width;
		int yPos = y-height;
		g.drawImage(image, xPos, yPos,null);
	}
	
	//////////////////////////////// IO /////////////////////////////////////
	
	final Element toXML() {
		Element tile = new Element("Tile");


		Element cat_id = new Element("id");
		tile.addContent(cat_id);

		cat_id.setText("" + id);

		Element xPos = new Element("x");
		tile.addContent(xPos);

		xPos.setText("" + x);

		Element yPos = new Element("y");
		tile.addContent(yPos);

		yPos.setText("" + y);

		return tile;

	}
	
	static Tile fromXML(Element tile){
		// A missing id, x or y child makes getText throw, and non-numeric text makes parseInt
		// throw.
		Element idChild = tile.getChild("id");
		String idData = idChild.getText();
		int id = Integer.parseInt(idData);
		
		Element xChild = tile.getChild("x");
		String xData = xChild.getText();
		int x = Integer.parseInt(xData);
		
		Element yChild = tile.getChild("y");
		String yData = yChild.getText();
		int y = Integer.parseInt(yData);
		
		Image tImage = CardTrack.loadImage(id);
		int group = CardTrack.groupOf(id);
		int cat = CardTrack.kindOf(id);
		Tile newTile = new Tile(id,tImage,group,cat,x,y,16,16);
		
		return newTile;
		
	}
	
	
}
