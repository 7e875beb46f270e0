package cysavo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**	Sorts the List t using the given Comparator c */
public class CysaVo {
	public static List cysaVo( List t, Comparator c) {
		PQInterface priorityQ = PQFactory.createPQ(c);
		// Equal items come out in input order, so the sort is stable; total time is quadratic.
		for( Object obj : t) {
			priorityQ.pqInsert( obj);
		}
		List<Object> result = new ArrayList<Object>();
		while( !priorityQ.pqIsEmpty()) {
			result.add( priorityQ.pqDelete());
		}
		return result;
	}
}
