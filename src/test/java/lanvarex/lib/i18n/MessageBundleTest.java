package lanvarex.lib.i18n;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import lanvarex.lib.misc.Pair;

class MessageBundleTest {
	@Test
	void readsUtf8BundlesPerLocaleWithFallback() {
		// Loads the bundle named by this base name, with German and root locales, and checks
		// message text, placeholder filling, fallback and missing keys. The umlauts show that the
		// German file is read as UTF-8.
		MessageBundle bundle = new MessageBundle("lanvarex.lib.i18n.messages");
		MessageLocale german = new MessageLocale("de");
		bundle.addLocale(MessageLocale.getRootLocale(), german);
		// The German text "Grüß dich, {0}!" has Anna put in for {0}.
		assertEquals("Grüß dich, Anna!", bundle.getMessage(german, "greeting", "Anna"));
		assertEquals("Hello Anna!", bundle.getMessage(MessageLocale.getRootLocale(), "greeting", "Anna"));
		// French was never added, so the root text is used.
		assertEquals("Hello Bob!", bundle.getMessage(new MessageLocale("fr"), "greeting", "Bob"));
		assertEquals("<missing>", bundle.getMessage(german, "missing"));
		assertEquals(List.of(new Pair<>("farewell", "Tschüss"), new Pair<>("greeting", "Grüß dich, {0}!")),
				bundle.getMessages(german));
		// An unknown bundle name gives the key inside double angle brackets, while a missing key
		// in a known bundle gives single ones.
		assertEquals("<<greeting>>", new MessageBundle("unknown").getMessage(german, "greeting"));
	}
}
