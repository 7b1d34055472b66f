/*
 * Builds a query string, checks its exact encoding and the URL form, and parses it back into
 * ordered key-value pairs.
 */
package lanvarex.lib.webutils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import lanvarex.lib.misc.Pair;

class QueryStringTest {
	@Test
	void buildsAndParsesEncodedQueries() {
		QueryString query = new QueryString("name", "John Doe");
		query.add("city", "Zürich & Genève");
		// Spaces are encoded as "+", "&" as "%26", and non-ASCII letters as percent escapes of
		// their UTF-8 bytes.
		assertEquals("name=John+Doe&city=Z%C3%BCrich+%26+Gen%C3%A8ve", query.getQuery());
		assertEquals("http://localhost/search?" + query, query.getQuery("http://localhost/search"));
		// Parsing decodes the values and keeps the pairs in order, and a key without "=" gets an
		// empty value.
		assertEquals(List.of(new Pair<>("name", "John Doe"), new Pair<>("city", "Zürich & Genève"), new Pair<>("flag", "")),
				QueryString.parseQuery(query + "&flag"));
	}
}
