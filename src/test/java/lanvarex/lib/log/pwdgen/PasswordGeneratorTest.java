/*
 * Checks generated passwords by regular expression: eight lowercase letters by default, the asked
 * length otherwise, digits only for numeric ones, and the strong form. The annotation silences
 * deprecation warnings for calls in the method.
 */
package lanvarex.lib.log.pwdgen;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import lanvarex.lib.misc.PasswdGen;

class PasswordGeneratorTest {
	@Test
	@SuppressWarnings("deprecation")
	void passwordsHaveTheAskedLength() {
		PasswordGenerator generator = new PasswordGenerator();
		assertTrue(generator.genPasswd().matches("[a-z]{8}"));
		assertTrue(generator.genPasswd(7).matches("[a-z]{7}"));
		assertTrue(generator.genPasswd(4).matches("[a-z]{4}"));
		assertTrue(generator.genNumericPasswd(5).matches("[0-9]{5}"));
		// Strong means ten characters: seven lowercase letters, one character that is neither a
		// letter nor a digit, then two digits.
		assertTrue(generator.genStrongPasswd().matches("[a-z]{7}[^a-z0-9][0-9]{2}"));
		assertTrue(PasswdGen.genPasswd(9).matches("[a-z]{9}"));
	}
}
