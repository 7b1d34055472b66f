package lanvarex.lib.misc;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * An object wrapper for a predefined 16-byte array, which represents a unique identifier
 * conveniently based on the UUID class. An identifier can be parsed from a string
 * representation or directly from a byte vector holding the exact number of bytes.
 * <p>
 * The intended use case is to define associative identifers for objects to replace
 * an index in a map or an index in a list. The identifers are must be unique and distributed
 * in a random manner.
 *
 * @see UUID identifier implementation
 */
public class ObjectId
implements
	Comparable<ObjectId>, Serializable
{

	/**
	 * Fixed serial version; the serialized form is the 16-byte array in _value.
	 */
	private static final long serialVersionUID = 1L;

// * C L A S S    P U B L I C    M E T H O D S *

	/**
	 * Constructs an object identifier from a 16-byte vector.
	 *
	 * @param values a 16-byte vector to construct an object id from
	 */
	public ObjectId(byte[] values)
	{
		// Only the first 16 bytes are copied. Extra bytes are ignored, and a shorter array makes
		// arraycopy throw. The copy keeps later changes to the caller's array out of this id.
		_value = new byte[16];
		System.arraycopy(values, 0, _value, 0, 16);
	}

	/**
	 * Constructs an object identifer from a 32-hex-digit string.
	 *
	 * @param idStr hex-values object identifier
	 * @throws XIllegalObjectId thrown if hex String argument is illegal, or contains non-hex characters in the string
	 */
	public ObjectId(String idStr)
	throws XIllegalObjectId
	{
		// Two hex digits per byte, so exactly 32 characters are needed for the 16 bytes.
		if (idStr == null || idStr.length() != 32)
			throw new XIllegalObjectId("Illegal object identifier");

		_value = new byte[16];
		try
		{
			for (int n=0; n < 16; n++)
			{
				String byteStr = idStr.substring(n*2, (n*2)+2);
				// parseInt yields 0..255 for two hex digits, and the cast wraps values above 127,
				// e.g. "ff" is 255, stored as -1.
				_value[n] = (byte) Integer.parseInt(byteStr, 16);
			}
		}
		catch (NumberFormatException ex)
		{
			throw new XIllegalObjectId("Illegal hex value argument", ex);
		}
	}

	/**
	 * Constructs an object identifier from a UUID.
	 *
	 * @param uuid a UUID used to base this object id on
	 */
	public ObjectId(UUID uuid)
	{
		// The most significant bits fill bytes 0..7 and the least significant fill bytes 8..15,
		// both big-endian, so getUUID() rebuilds the same UUID.
		long bits1 = uuid.getMostSignificantBits();
		long bits2 = uuid.getLeastSignificantBits();
		_value = new byte[16];
		byte[] bytes1 = toByteArray(bits1);
		byte[] bytes2 = toByteArray(bits2);
		for (int n=0; n < 8; n++)
		{
			_value[n]   = bytes1[n];
			_value[n+8] = bytes2[n];
		}
	}

	/**
	 * Constructs an object identifer from a string containing 16 signed byte integers
	 * separated by comma character, surrounded typically with square brackets.
	 *
	 * @param idbytes an integer-values separated object identifier, optionally surrounded by square brackets
	 * @throws XIllegalObjectId thrown if integer values are illegal within the string
	 */
	public static ObjectId fromIntegerValues(String idbytes)
	throws XIllegalObjectId
	{
		String str;
		// Brackets are stripped only when both are present.
		if (idbytes.startsWith("[") && idbytes.endsWith("]"))
		{
			int len = idbytes.length();
			str = idbytes.substring(1, len - 1);
		}
		else
		{
			str = idbytes;
		}
		// Pattern.quote makes the comma literal; split drops trailing empty strings, so "1,2,,"
		// yields two values.
		String[] values = str.split(Pattern.quote(","));
		if (values.length != 16)
			throw new XIllegalObjectId("Illegal object identifier");

		try
		{
			byte[] vector = new byte[16];
			for (int n=0; n < 16; n++)
			{
				// Values are signed bytes, -128..127; "200" throws NumberFormatException.
				vector[n] = Byte.parseByte(values[n]);
			}
			return new ObjectId(vector);
		}
		catch (NumberFormatException ex)
		{
			throw new XIllegalObjectId("Illegal argument, byte value");
		}
	}

	/**
	 * Generated a new unique object identifier based on a random UUID class.
	 *
	 * @return returns a new object identifier
	 */
	public static ObjectId generateNewId()
	{
		UUID uuid = UUID.randomUUID();
		return new ObjectId(uuid);
	}

	/**
	 * Returns a null object identifier.
	 *
	 * @return a null identfier with 16 zero bytes
	 */
	public static ObjectId getNull()
	{
		// Thirty-two zero digits give sixteen zero bytes, for which isNull() returns true.
		String idstr = "00000000000000000000000000000000";
		return new ObjectId(idstr);
	}

	/* (non-Javadoc)
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	@Override
	public int compareTo(ObjectId objid)
	{
		// Bytes compare as signed values, so 0x80 (-128) sorts before 0x7f. This order differs
		// from the hex order of toString().
		int res = 0;
		for (int n=0; n < 16; n++)
		{
			if (_value[n] > objid._value[n])
			{
				res = 1;
				break;
			}
			else if (_value[n] < objid._value[n])
			{
				res = -1;
				break;
			}
		}

		return res;
	}

	/**
	 * Compares two object identifiers for equality. Two identifiers are regarded
	 * as equal if all bytes values match at the same index.
	 *
	 * @param objectId object identifier to compare this object with
	 * @return returns true if both identifiers are equal otherwise false
	 */
	@Override
	public boolean equals(Object objectId)
	{
		boolean res = false;
		if (objectId != null && objectId instanceof ObjectId)
		{
			// Equality is defined through compareTo, so equals and compareTo always agree.
			int cmp = compareTo((ObjectId)objectId);
			res = (cmp == 0);
		}
		return res;
	}

	/**
	 * Returns a UUID identifier instance.
	 *
	 * @return a new UUID instance representing the object identifier
	 */
	public UUID getUUID()
	{
		// Inverse of the UUID constructor: bytes 0..7 become the most significant long.
		long x1 = bytesToLong(_value, 0, 8);
		long x2 = bytesToLong(_value, 8, 8);
		return new UUID(x1, x2);
	}

	/**
	 * Copies out and returns a 16-byte array holding the object identifier.
	 *
	 * @return a 16-byte array holding the object identifier
	 */
	public byte[] getValue()
	{
		// A copy is returned so that callers cannot alter the identifier.
		byte[] newvector = new byte[16];
		System.arraycopy(_value, 0, newvector, 0, 16);
		return newvector;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode()
	{
		int result = 29;
		// Hashes the byte contents; it must stay consistent with equals, which compares all 16
		// bytes.
		result = HashCodeUtil.hash(result, _value);
		return result;
	}

	/**
	 * Checks if the object identifier is null.
	 *
	 * @return return true if the object identifier is null, otherwise false
	 */
	public boolean isNull()
	{
		for (int n=0; n < 16; n++)
		{
			if (_value[n] != 0)
				return false;
		}
		return true;
	}

	/**
	 * Returns a string representation of the object identifier.
	 *
	 * @return a 32-hex-digit lower-case string representation, i.e. 32 characters long string
	 */
	@Override
	public String toString()
	{
		StringBuilder ret = new StringBuilder();
		for (int n=0; n < 16; n++)
		{
			// %02x prints a byte as its unsigned value, e.g. -1 becomes "ff", so the output parses
			// back through the String constructor.
			ret.append(String.format("%02x", _value[n]));
		}
		return ret.toString();
	}

// * C L A S S   P R I V A T E   M E T H O D S *

	private long bytesToLong(byte[] bytes, int offs, int len)
	{
		// ByteBuffer is big-endian by default. flip() is needed before getLong, and len must be 8
		// or getLong underflows.
		ByteBuffer buffer = ByteBuffer.allocate(8);
		buffer.put(bytes, offs, len);
		buffer.flip();
		return buffer.getLong();
	}

	/**
	 * Big-endian split, e.g. 0x0102 gives bytes 00 00 00 00 00 00 01 02.
	 */
	private byte[] toByteArray(long input)
	{
		byte[] conv = new byte[8];
		long i = input;
		for (int n=7; n >=0; n--)
		{
			conv[n] = (byte) (i & 0xff);
			i >>= 8;
		}
		return conv;
	}

// * C L A S S   P R I V A T E   F I E L D S *

	private final byte[] _value;
}
