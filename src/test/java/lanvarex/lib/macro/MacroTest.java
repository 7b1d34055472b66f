/*
 * Covers Macro, which replaces each {{name(args)}} call matching its definition with its body,
 * putting the arguments in for ${param}. It also covers MacroHandler, which loads macros from an
 * IMacroStorage and saves, deletes and lists them there.
 */
package lanvarex.lib.macro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

import lanvarex.lib.misc.Pair;

class MacroTest {
	@Test
	void expandsEachCallAndLeavesOthers() throws Exception {
		Macro macro = new Macro("f(x)", "<${x}>");
		// Each {{f(n)}} becomes <n>.
		assertEquals("<1> <2> <3>", macro.process("{{f(1)}} {{f(2)}} {{f(3)}}"));
		// An unknown name g and the wrong argument count f(1,2) are left as written.
		assertEquals("{{g(1)}} <2> {{f(1,2)}}", macro.process("{{g(1)}} {{f(2)}} {{f(1,2)}}"));
	}

	@Test
	void handlerLoadsSavesDeletesAndLists() throws Exception {
		MemoryStorage storage = new MemoryStorage();
		// Saved straight into storage before the handler exists, yet expanded by it, so the
		// handler uses what the storage holds.
		storage.saveMacro("greet(name)", "Hello ${name}!");
		MacroHandler handler = new MacroHandler(storage);
		handler.saveMacro("sum(a,b)", "${a}+${b}");
		// "sum(1, 2)" gives 1+2, so the space after the comma is not kept in the argument.
		assertEquals("Hello Ann! 1+2", handler.process("{{greet(Ann)}} {{sum(1, 2)}}"));

		List<String> definitions = new ArrayList<>();
		handler.getMacros().forEach(macro -> definitions.add(macro.getDefinition()));
		assertEquals(List.of("greet(name)", "sum(a,b)"), definitions);

		handler.deleteMacro("greet(name)");
		assertEquals("{{greet(Ann)}}", handler.process("{{greet(Ann)}}"));
		// The save and the delete both reached the storage.
		assertEquals(List.of(new Pair<>("sum(a,b)", "${a}+${b}")), storage.getMacros());
		// Text not in the name(params) form throws XMacroInvalid.
		assertThrows(XMacroInvalid.class, () -> handler.saveMacro("no macro", "x"));
	}

	/**
	 * Keeps macros in a TreeMap, so getMacros lists definitions in their text order.
	 */
	private static class MemoryStorage implements IMacroStorage {
		@Override
		public boolean deleteMacro(String def) {
			return _macros.remove(def) != null;
		}

		@Override
		public List<Pair<String, String>> getMacros() {
			List<Pair<String, String>> ret = new ArrayList<>();
			_macros.forEach((def, code) -> ret.add(new Pair<>(def, code)));
			return ret;
		}

		@Override
		public void saveMacro(String def, String code) {
			_macros.put(def, code);
		}

		private final Map<String, String> _macros = new TreeMap<>();
	}
}
