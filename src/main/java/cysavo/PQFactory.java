/*
 * Builds each priority queue as an adapter over a comparator-sorted linked list.
 */
package cysavo;

import java.util.Comparator;

public class PQFactory
{
   public static PQInterface createPQ(Comparator c)
   {
     return new SortedListToPQAdapter(c);
   }
}
