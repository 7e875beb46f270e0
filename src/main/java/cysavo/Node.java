package cysavo;

/**
   class to hold references data with an object.
*/
public class Node
{
  private Object item;
  private Node next;  //link node to next node

  /**
     Creates a node holding the given item.
     @param item object to hold
  */
  public Node(Object item){
    this.item = item;
    // New nodes start unlinked; a null next marks the last node, where NodeIterator and add stop.
    next = null;
  }

  /**
     Sets a new item of this Node.
     @param item object to hold
  */  
  public void setItem(Object item){
    this.item = item;
  }
  
  /**
     Gets the item of this Node.
     @return the held object
  */  
  public Object getItem(){
    return item;
  }
  /**
     Sets the next Node.
     @param next reference to the next Node
  */  
  public void setNext(Node next){
    this.next = next;
  }
  /**
     Gets the next Node.
     @return reference to the next Node
  */  
  public Node getNext(){
    return next;
  }
  
}
