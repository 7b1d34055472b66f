/*
 * Checks TestUtils' random words, phrases and digit strings against regular expressions, and
 * checks the folder it finds for a test class's package.
 */
package lanvarex.lib.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

class TestUtilsTest {
	@Test
	void generatesTextWithinTheGivenLengths() throws Exception {
		String word = TestUtils.generateWord(true, 4, 5);
		// true gives a capitalised first letter, and the bounds 4 and 5 are both allowed lengths.
		assertTrue(word.matches("[A-Z][a-z]{3,4}"), word);
		String phrase = TestUtils.generatePhrase(2, 3);
		// The phrase has two or three words of 4 to 12 letters each, with only the first word
		// capitalised.
		assertTrue(phrase.matches("[A-Z][a-z]{3,11}( [a-z]{4,12}){1,2}"), phrase);
		assertTrue(TestUtils.genNumericWord(6).matches("[0-9]{6}"));
		// The expected path is relative to the working directory, so the test assumes it runs from
		// the project root.
		assertEquals(new File("src/test/java/lanvarex/lib/test").getCanonicalFile(),
				TestUtils.getTestPackageFolder(TestUtilsTest.class));
	}
}
