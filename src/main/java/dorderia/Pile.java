/*
 * Keeps a list of Integer items, plus a separate order list used only by indexOf, and at most one
 * pending value appended to the end of items. Positions taken or returned by indexOf, removeAt and
 * insertAt are 1-based. Both lists are the caller's own objects, so every change shows through to
 * the caller.
 */
package dorderia;

import java.util.Iterator;
import java.util.List;

final class Pile {
    private List items;
    private List order;
    private boolean hasPending;

    public Pile(List initItems, List initOrder) {
        items = initItems;
        order = initOrder;
        hasPending = false;
    }

    public final int size() {
        return items.size();
    }

    public final boolean contains(int key) {
        int value;
        for (Iterator iter = items.iterator(); iter.hasNext();) {
            value = ((Integer) iter.next()).intValue();
            if (value == key) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the 1-based position of the last match in order, not in items, or -1 when absent;
     * for example, order [4,2,4] with key 4 gives 3.
     */
    public final int indexOf(int key) {
        int value, index = -1;
        int siz = order.size();
        for (int i = 1; i <= siz; i++) {
            value = ((Integer) order.get(i - 1)).intValue();
            if (value == key) {
                index = i;
            }
        }
        return index;
    }

    public final int removeAt(int index) {
        // Only an index past the end returns -1; the index must also be at least 1.
        if (index > size()) {
            return -1;
        }
        int returnValue =
            ((Integer) items.get(index - 1)).intValue();
        items.remove(index - 1);
        return returnValue;
    }

    /**
     * A negative value or an existing pending value blocks the push. The result is true while
     * anything is pending, so a second push returns true without adding.
     */
    public final boolean pushPending(int index) {
        if (index >= 0 && !hasPending) {
            items.add(Integer.valueOf(index));
            hasPending = true;
        }
        return hasPending;
    }

    public final int popPending() {
        // Removes whatever is last in items, so an insertAt at the end between push and pop
        // changes which value is popped.
        if (hasPending) {
            int returnVal =
                ((Integer) items.get(size() - 1)).intValue();
            items.remove(size() - 1);
            hasPending = false;
            return returnVal;
        }
        return -1;
    }

    public final boolean insertAt(int index, int value) {
        // An index of size()+1 appends; negative values are rejected with false.
        if (index > size() + 1) {
            return false;
        }
        if (value >= 0) {
            items.add(index - 1, Integer.valueOf(value));
            return true;
        }
        return false;
    }
}
