/*
 * Serializes a holder with Timestamp, Date and ObjectId fields to JSON, checks the exact text, and
 * reads it back from both a byte stream and a string. It also checks that ExceptionWrapper
 * rebuilds an exception of its original class.
 */
package lanvarex.lib.misc.deser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import lanvarex.lib.misc.Date;
import lanvarex.lib.misc.ISO8601;
import lanvarex.lib.misc.ObjectId;
import lanvarex.lib.misc.Timestamp;

class DeserializerTest {
	@Test
	void roundTripsTimestampDateAndObjectId() throws Exception {
		Holder holder = new Holder();
		holder.created = new Timestamp(1706706309042L);
		holder.day = Date.getDate(2024, 1, 31);
		holder.id = new ObjectId("00112233445566778899aabbccddeeff");
		Deserializer<Holder> deserializer = new Deserializer<>();
		String json = deserializer.serialize(holder);
		// The timestamp is written as its ISO 8601 text, the date as year-month-day and the
		// ObjectId as its hex string, with the fields in the order Holder declares them.
		assertEquals("{\"created\":\"" + ISO8601.fromTimestamp(holder.created)
				+ "\",\"day\":\"2024-01-31\",\"id\":\"00112233445566778899aabbccddeeff\"}", json);

		Holder back = deserializer.deserialize(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)), Holder.class);
		// The timestamps are compared by their milliseconds, while the date and the id are
		// compared with equals.
		assertEquals(holder.created.getTimeInMillis(), back.created.getTimeInMillis());
		assertEquals(holder.day, back.day);
		assertEquals(holder.id, back.id);

		// Empty strings become null fields, and a null input string gives a null result instead of
		// an exception.
		Holder empty = deserializer.deserialize("{\"created\":\"\",\"day\":\"\",\"id\":\"\"}", Holder.class);
		assertTrue(empty.created == null && empty.day == null && empty.id == null);
		assertNull(deserializer.deserialize((String) null, Holder.class));
	}

	@Test
	void wrapperRecreatesNestedExceptions() throws Throwable {
		// The rebuilt throwable must be a NestedException, not a generic type, and it must keep
		// the message.
		Throwable back = new ExceptionWrapper(new NestedException("lost")).createException();
		assertEquals(NestedException.class, back.getClass());
		assertEquals("lost", back.getMessage());
	}

	public static class NestedException extends Exception {
		public NestedException(String message) {
			super(message);
		}
	}

	/**
	 * Holder has no accessors, so the round trip shows that the deserializer reads and fills these
	 * fields directly.
	 */
	static class Holder {
		Timestamp created;
		Date day;
		ObjectId id;
	}
}
