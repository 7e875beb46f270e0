/*
 * Unchecked exception the priority queue adapter throws when list operations fail.
 */
package cysavo;

public class PQException extends RuntimeException
{
   //Constructors
   public PQException(String s)
   {
      super(s);
   }
}
