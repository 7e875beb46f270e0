/*
 * Priority queue contract: insert items, test for emptiness and delete the front item.
 */
package cysavo;

public interface PQInterface
{
   public boolean pqIsEmpty();

   public void pqInsert(Object item);

   public Object pqDelete();
}
