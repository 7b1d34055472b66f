/*
 * Feeds items with declared dependencies to DependencySort and records the inserter's calls. The
 * tests check that items come out in layers separated by addSeparator, that a cycle and a failing
 * item raise distinct exceptions, and that the failure's text reaches the error sink.
 */
package lanvarex.lib.sort;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import lanvarex.lib.misc.LineCollector;

class DependencySortTest {
	@Test
	void insertsLayersAfterTheirDependencies() throws Exception {
		Item a = new Item("a");
		Item b = new Item("b", a);
		Item c = new Item("c", a);
		Item d = new Item("d", b, c);
		// e depends on an item that is not in the input list, yet the expected output places it in
		// the first layer, so that dependency does not hold e back.
		Item e = new Item("e", new Item("outside"));
		List<String> out = new ArrayList<>();
		// The input order is d, c, b, a, e. Items with no remaining dependencies form the first
		// layer (a, e), their dependents form the next (c, b), and d comes last. Within each layer
		// the items keep their input order.
		new DependencySort<Item>(null).sort(List.of(d, c, b, a, e), new Inserter(out));
		assertEquals(List.of("a", "e", "|", "c", "b", "|", "d"), out);
	}

	@Test
	void reportsCyclesAndFailingItems() {
		Item x = new Item("x");
		Item y = new Item("y", x);
		// x and y now depend on each other, which forms a cycle.
		x._deps.add(y);
		List<String> out = new ArrayList<>();
		assertThrows(XCyclicDependencies.class,
				() -> new DependencySort<Item>(null).sort(List.of(x, y, new Item("free")), new Inserter(out)));
		// The independent item is still inserted before the cycle exception is thrown.
		assertEquals(List.of("free"), out);

		// getDependent throws here. The sort is expected to raise XSorting and to write the
		// cause's text as a line to the error sink.
		Item broken = new Item("broken") {
			@Override
			public List<Item> getDependent() throws Exception {
				throw new Exception("no dependencies");
			}
		};
		LineCollector errors = new LineCollector();
		assertThrows(XSorting.class,
				() -> new DependencySort<Item>(errors).sort(List.of(new Item("ok"), broken), new Inserter(out)));
		assertTrue(errors.lines().contains("java.lang.Exception: no dependencies"));
	}

	private static class Item implements IDepSortItem<Item> {
		Item(String name, Item... deps) {
			_name = name;
			_deps.addAll(Arrays.asList(deps));
		}

		@Override
		public String getName() {
			return _name;
		}

		@Override
		public List<Item> getDependent() throws Exception {
			return _deps;
		}

		/**
		 * The list is mutable so a test can add a dependency after construction, which is how the
		 * cycle is built.
		 */
		private final List<Item> _deps = new ArrayList<>();
		private final String _name;
	}

	private static class Inserter implements IItemInserter<Item> {
		Inserter(List<String> out) {
			_out = out;
		}

		@Override
		public void addItem(Item item) {
			_out.add(item.getName());
		}

		@Override
		public void addSeparator() {
			_out.add("|");
		}

		private final List<String> _out;
	}
}
