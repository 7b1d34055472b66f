/*
 * Covers IPAddress parsing of dotted IPv4 and colon IPv6 text, the byte form in network order,
 * printing, equality and hashing, ordering, and rejection of malformed text or byte arrays.
 */
package lanvarex.lib.ip;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class IPAddressTest {
	@Test
	void parsesPrintsAndOrdersAddresses() throws Exception {
		IPAddress v4 = IPAddress.getAddress("192.168.0.200");
		assertTrue(v4.isIPV4());
		assertEquals("192.168.0.200", v4.toString());
		// Values over 127 need a byte cast because Java bytes are signed, so 192 is stored as -64.
		assertArrayEquals(new byte[] { (byte) 192, (byte) 168, 0, (byte) 200 }, v4.getBinaryValue());
		assertEquals(v4, IPAddress.getAddress(v4.getBinaryValue()));
		assertEquals(v4.hashCode(), IPAddress.getAddress("192.168.0.200").hashCode());

		IPAddress v6 = IPAddress.getAddress("fe80:0:0:0:0:0:0:1");
		assertTrue(v6.isIPV6());
		// IPv6 is printed without compression, each of the eight groups as four hex digits.
		assertEquals("fe80:0000:0000:0000:0000:0000:0000:0001", v6.toString());
		assertEquals(v6, IPAddress.getAddress(v6.getBinaryValue()));
		assertEquals(v6, IPAddress.getAddress(v6.toString()));
		assertNotEquals(v4, v6);

		// The order is numeric, not textual: as strings "10..." would sort before "9...".
		assertTrue(IPAddress.getAddress("10.0.0.1").compareTo(IPAddress.getAddress("9.255.255.255")) > 0);
		assertTrue(IPAddress.getAddress("ffff::").compareTo(IPAddress.getAddress("1::")) > 0);
		assertTrue(v4.compareTo(v6) < 0);
	}

	@Test
	void expandsZeroGroupsAndKeepsNetworkOrder() throws Exception {
		IPAddress v6 = IPAddress.getAddress("2001:db8::1");
		assertEquals("2001:0db8:0000:0000:0000:0000:0000:0001", v6.toString());
		byte[] network = { 0x20, 0x01, 0x0d, (byte) 0xb8, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1 };
		assertArrayEquals(network, v6.getBinaryValue());
		assertEquals(v6, IPAddress.getAddress(network));
		// "::" is filled with the missing zero groups, so both spellings give the same address.
		assertEquals(IPAddress.getAddress("0:0:0:0:0:0:0:1"), IPAddress.getAddress("::1"));
	}

	@Test
	void rejectsMalformedAddresses() {
		// In order: too few parts, 256 over a byte, a non-digit, nine groups, a group of five hex
		// digits, and the non-hex 'g'. The third argument names the failing text in the message.
		for (String bad : new String[] { "1.2.3", "1.2.3.256", "1.2.x.4", "1:2:3:4:5:6:7:8:9", "12345::", "g::1" }) {
			assertThrows(IPAddessFormatException.class, () -> IPAddress.getAddress(bad), bad);
		}
		// Five bytes is neither the 4 of IPv4 nor the 16 of IPv6.
		assertThrows(IPAddessFormatException.class, () -> IPAddress.getAddress(new byte[5]));
	}
}
