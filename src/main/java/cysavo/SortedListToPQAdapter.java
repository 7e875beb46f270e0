/*
 * Runs a priority queue on a comparator-sorted linked list. Inserts go into sorted position and
 * deletes take the list head, so items leave smallest first, and equal items leave in insertion
 * order.
 */
package cysavo;

import java.util.Comparator;

public class SortedListToPQAdapter implements PQInterface
{
   private ListSortedInterface sortedList;

   public SortedListToPQAdapter(Comparator c)
   {
      sortedList = new ListSortedReferenceBased(c);
   }

   public boolean pqIsEmpty()
   {
      if( sortedList.size() == 0)
         return true;
      else
         return false;
  }

   public void pqInsert(Object item)
   {
      try
      {
         sortedList.add(item);
      }
      catch(ListException le)
      {
         throw new PQException( "Priority queue full." );
      }
   }

   public Object pqDelete()
   {
      try
      {
         return sortedList.remove();
      }
      catch(ListException le)
      {
         // The list signals an empty list with ListException, which is rethrown here as
         // PQException.
         throw new PQException("Empty priority queue.");
      }
   }
}
