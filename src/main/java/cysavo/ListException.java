/*
 * Unchecked exception raised by the sorted list and its iterator.
 */
package cysavo;

/**
  Exception class.
*/
public class ListException extends RuntimeException
{
  // Constructors
  public ListException(String s)
  {
    super(s);
  }
}
