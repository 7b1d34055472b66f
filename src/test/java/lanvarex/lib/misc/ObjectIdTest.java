/*
 * Covers ObjectId: random generation, the hex text form and its parsing, the integer list form,
 * UUID conversion, the null id, ordering, and rejection of bad input.
 */
package lanvarex.lib.misc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class ObjectIdTest {
	@Test
	void generatesParsesAndComparesIds() {
		ObjectId id = ObjectId.generateNewId();
		ObjectId parsed = new ObjectId(id.toString());
		assertEquals(id, parsed);
		assertEquals(id.hashCode(), parsed.hashCode());
		// Arrays.toString gives "[a, b, ...]"; without spaces it is the form fromIntegerValues
		// reads.
		assertEquals(id, ObjectId.fromIntegerValues(Arrays.toString(id.getValue()).replace(" ", "")));
		assertNotEquals(id, ObjectId.generateNewId());

		UUID uuid = UUID.randomUUID();
		assertEquals(uuid, new ObjectId(uuid).getUUID());
		// The text form is the UUID's 32 hex digits without dashes.
		assertEquals(uuid.toString().replace("-", ""), new ObjectId(uuid).toString());

		assertTrue(ObjectId.getNull().isNull());
		assertTrue(new ObjectId("000000000000000000000000000000ff").compareTo(ObjectId.getNull()) < 0);
		// The id ending in ff sorts below the null id and the one ending in 02 above it, the
		// reverse of their hex text order.
		assertTrue(new ObjectId("00000000000000000000000000000002").compareTo(ObjectId.getNull()) > 0);
	}

	@Test
	void rejectsIllegalIds() {
		// In order: too short, non-hex "zz", three values instead of sixteen, and sixteen values
		// with 200 out of range.
		assertThrows(XIllegalObjectId.class, () -> new ObjectId("1234"));
		assertThrows(XIllegalObjectId.class, () -> new ObjectId("zz" + "0".repeat(30)));
		assertThrows(XIllegalObjectId.class, () -> ObjectId.fromIntegerValues("[1,2,3]"));
		assertThrows(XIllegalObjectId.class, () -> ObjectId.fromIntegerValues("[200" + ",0".repeat(15) + "]"));
	}
}
