/*
 * Checks that CysaVo.cysaVo sorts with the given comparator while keeping equal items in their
 * input order, and that a PQFactory queue throws PQException once it is deleted past empty.
 */
package cysavo;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;

public class CysaVoTest {

	@Test
	public void equalItemsKeepTheirOrder() {
		Comparator byLength = (a, b) -> ((String) a).length() - ((String) b).length();
		List sorted = CysaVo.cysaVo(Arrays.asList("ccc", "a", "bb", "b", "aa", "c"), byLength);
		assertEquals(Arrays.asList("a", "b", "c", "bb", "aa", "ccc"), sorted);
	}

	@Test(expected = PQException.class)
	public void deletingFromAnEmptyQueueThrows() {
		PQInterface queue = PQFactory.createPQ((a, b) -> 0);
		queue.pqInsert("x");
		queue.pqDelete();
		queue.pqDelete();
	}
}
