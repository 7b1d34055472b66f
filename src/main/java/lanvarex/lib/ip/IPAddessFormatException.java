/*
 * Checked exception, with or without a message, thrown when an IP address string or byte array
 * cannot be parsed.
 */
package lanvarex.lib.ip;

public class IPAddessFormatException extends Exception
{
    public IPAddessFormatException()
    {
        super();
    }

    public IPAddessFormatException(String msg)
    {
        super(msg);
    }
}
