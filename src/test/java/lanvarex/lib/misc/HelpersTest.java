/*
 * Checks small helpers: Base64 on UTF-8 bytes, e-mail validation, setting and clearing environment
 * variables inside the process, VWrapper, and the details text of XCoreException.
 */
package lanvarex.lib.misc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import lanvarex.exif.utils.XCoreException;

class HelpersTest {
	@Test
	void smallHelpersDoWhatTheirNamesSay() throws Exception {
		byte[] data = "Grüße".getBytes(StandardCharsets.UTF_8);
		assertEquals("R3LDvMOfZQ==", Base64.encodeBytes(data));
		// Decoding gives back exactly the bytes that were encoded.
		assertArrayEquals(data, Base64.decode("R3LDvMOfZQ=="));

		assertTrue(EMailValidator.validateEMail("anna@example.org"));
		// These two assertions fix addresses that the validator must reject.
		assertFalse(EMailValidator.validateEMail("an@example.org"));
		assertFalse(EMailValidator.validateEMail("anna@example"));

		Environment.setenv("RAFC_TEST_VARIABLE", "on");
		assertEquals("on", Environment.getenv("RAFC_TEST_VARIABLE"));
		// Setting null removes the variable, so reading it gives null.
		Environment.setenv("RAFC_TEST_VARIABLE", null);
		assertNull(Environment.getenv("RAFC_TEST_VARIABLE"));

		VWrapper<String> result = new VWrapper<>();
		assertTrue(result.isNull());
		result.setValue("found");
		assertEquals("value: found", result.toString());

		// With a second argument, the details are that text plus a newline; without one, they are
		// empty.
		assertEquals("B\n", new XCoreException("A", "B").getDetails());
		assertEquals("", new XCoreException("A").getDetails());
	}
}
