/*
 * Walks a node chain from a starting node, returning each held item in link order; removal is not
 * supported.
 */
package cysavo;

import java.util.Iterator;

/** Implements Iterator for a List */
final class NodeIterator implements Iterator{
    private Node current;
    public NodeIterator(Node n){
    	current = n;
   	}
    public final void remove(){ 
        throw new UnsupportedOperationException("Remove not implemented."); 	
    }
    public final boolean hasNext(){ 
        if(current != null)
            return true;
        else
            return false;
    }
    public final Object next(){ 
    	Object item;
    	if(hasNext()){
	    	item = current.getItem();
	    	current = current.getNext();
	    	return item;
    	}else{
    		// Calling next after the last node throws this unchecked ListException.
    		throw new ListException("End of list.");
    	}
    }
}
