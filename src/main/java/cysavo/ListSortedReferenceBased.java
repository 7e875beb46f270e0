package cysavo;

import java.util.Comparator;
import java.util.Iterator;

/**
   An implementation of the ADT sorted list using a reference
   based implementation.
*/  
public class ListSortedReferenceBased implements ListSortedInterface
{
  private Node head;
  private int count;
  /**
   * Must not be null once a second item is added, since add compares against existing items.
   */
  private Comparator comparator;


   /** 
     Creates an empty list sorted by the given comparator.
  */
  public ListSortedReferenceBased(Comparator c){
    comparator = c;
    removeAll();
    // Note: head and count are initialized by removeAll
  }

  /**
    Create empty list.
  */
  public void removeAll()
  {
    head = null;
    count = 0;
  }

  /**
     Is this list empty?
     @return true if empty, false otherwise
  */
  public boolean isEmpty()
  {
    if(count == 0)
      return true;
    else
      return false;
  }

  /** 
     Gets the current number of items in this list.
     @return  The integer number of items currently in the list.
  */
  public int size()
  {
   return count;
  }

  /** 
     Removes the first item from the sorted list
     and returns the item.
     @return    The item removed from the sorted list.
     @throws ListException  If the list is empty.
  */
  public Object remove()
  {
    if(count == 0){
      throw new ListException("Empty List.");
    }else{
      // The head always holds the smallest item by the comparator.
      Object item = head.getItem();
      head = head.getNext();
      count--;
      return item;
    }
  }

  /** 
     Add an item to the sorted list.
     @param item  The object to be added to the sorted list.
  */
  public void add(Object item)
  {
      // Find the node after which the new node is inserted
    Node newNode, prev, curr;
    curr = head;
    prev = null;
    // Using >= 0 skips past equal items, so a new item goes after its equals and equal items keep
    // insertion order.
    while(curr != null && comparator.compare(item, curr.getItem()) >= 0){
      prev = curr;
      curr = curr.getNext();
    }
      // The insert must be done at the appropriate "spot":
      //  1. Insert at beginning of list
      //  2. Insert in middle or at end of list
    if(prev ==  null){
      newNode = new Node(item);  
      newNode.setNext(head);
      head = newNode; 
   }else{
      newNode = new Node(item); 
      newNode.setNext(prev.getNext());
      prev.setNext(newNode);  
   }
   count++;   
  }

  /**@see ListSortedInterface#iterator()*/
  public Iterator iterator(){
    return new NodeIterator(head);
  }

  
}
