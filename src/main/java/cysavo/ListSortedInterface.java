package cysavo;

import java.util.Iterator;

/**
   An interface for a sorted list ADT.
*/  
public interface ListSortedInterface
{
   // Accessor methods:
  /** 
     Gets the current number of items in this list.
     @return  The integer number of items currently in the list.
  */
  public int size();

  // Basic operations:
  /** 
     Add an item to the sorted list.
     @param item  The object to be added to the sorted list.
     @throws ListException  If insert fails.
  */
  public void add(Object item);

  /** 
     Removes the first item from the sorted list
     and returns the item.
     @return    The item removed from the sorted list.
     @throws ListException  If the delete fails.
  */
  public Object remove();

  /**
   * Walks the items from first to last without removing them, unlike remove(), which takes the
   * first.
   */
  public Iterator iterator();

}
