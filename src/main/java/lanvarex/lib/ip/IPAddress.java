package lanvarex.lib.ip;

import java.io.Serializable;

/**
 * Abstract IP address (IP v4 and IP v6 classes implementation)
 */
public abstract class IPAddress implements Comparable<IPAddress>, Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * IP address constructor
     */
    IPAddress()
    {
    }

    /**
     * Gets an IP address defined by a text string
     * 
     * @param addressString             IP address string (dot-separated IP v4 or colon-separated IP v6)
     * 
     * @return                          IP v4 or IP v6 address based on the input
     * 
     * @throws IPAddessFormatException  Error in the input address string
     */
    public static IPAddress getAddress(String addressString) throws IPAddessFormatException
    {
        // Any dot selects the v4 parser, even in a string that also has colons; everything else
        // goes to the v6 parser. A null string throws NullPointerException here.
        if(addressString.contains("."))
        {
            // Contains the dot - an IPv4 address
            return new IPAddressV4(addressString);
        }
        else
        {
            // An IPv6 address
            return new IPAddressV6(addressString);
        }
    }
    
    /**
     * Gets an IP address defined by a byte array
     * 
     * @param addressBinary             IP address array of bytes (either 4 or 16 in size)
     * 
     * @return                          IP v4 or IP v6 address based on the input
     * 
     * @throws IPAddessFormatException  Error in the input address array
     */
    public static IPAddress getAddress(byte[] addressBinary) throws IPAddessFormatException
    {
        // Only the array length picks the type: 4 bytes gives v4 and 16 gives v6. A null array
        // throws NullPointerException.
        switch(addressBinary.length)
        {
            case 4:
                // IP v4 address
                return new IPAddressV4(addressBinary);

            case 16:
                // IP v6 address
                return new IPAddressV6(addressBinary);

            default:
                // Any other length, including zero, is rejected.
                throw new IPAddessFormatException();
        }
    }
    
    /**
     * Gets the binary value of the IP address
     * 
     * @return                          IP address array of bytes (either 4 or 16 in size)
     */
    public abstract byte[] getBinaryValue();
    
    /**
     * Gets a value indicating whether the IP address is IP v4
     * 
     * @return                          TRUE if the IP address is IP v4, otherwise FALSE 
     */
    public abstract boolean isIPV4();
    
    /**
     * Gets a value indicating whether the IP address is IP v6
     * 
     * @return                          TRUE if the IP address is IP v6, otherwise FALSE 
     */
    public abstract boolean isIPV6();
}
