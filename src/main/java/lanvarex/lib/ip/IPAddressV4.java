package lanvarex.lib.ip;

import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * IP v4 address implementation
 */
public class IPAddressV4 extends IPAddress
{
    private static final long serialVersionUID = 1L;

    /**
     * IP v4 address constructor
     * 
     * @param address                   IP v4 address defined as the 4-byte array
     * 
     * @throws IPAddessFormatException  Error in the input address array
     */
    IPAddressV4(byte[] address) throws IPAddessFormatException
    {
        if(address.length != 4)
            throw new IPAddessFormatException();
        
        // Cloned so later changes to the caller's array cannot alter this address; getBinaryValue
        // clones for the same reason.
        _address = address.clone();
    }
    
    /**
     * IP v4 address constructor
     * 
     * @param address                   IP v4 address defined as the dot-separated string
     * 
     * @throws IPAddessFormatException  Error in the input address string
     */
    IPAddressV4(String address) throws IPAddessFormatException
    {
        _address = new byte[4];
        
        // Pattern.quote makes the dot literal instead of the regex wildcard.
        String[] items = address.split(Pattern.quote("."));
        
        if(items.length == 4)
        {
            for(int n = 0; n < 4; n++)
            {
                // Each part must parse to 0..255; null means it did not.
                Byte bvalue = toByte(items[n]);
                
                if(bvalue == null)
                    throw new IPAddessFormatException();
                
                // Values above 127 are stored as negative bytes, e.g. 200 becomes -56; readers
                // mask with 0xFF to get 200 back.
                _address[n] = bvalue;
            }
        }
        else
            throw new IPAddessFormatException();
    }    

    /**
     * Compares two IP address objects for order
     *
     * @param o                         Input address
     *
     * @return                          a negative integer, zero, or a positive integer when this object
     *                                  is less than, equal to, or greater than o, respectively.
     *
     * @see java.lang.Comparable
     */
    @Override
    public int compareTo(final IPAddress o)
    {
        // Every v4 address orders before every v6 address. Any other address is cast to
        // IPAddressV4, so a third subclass in this package would fail here.
        if(o.isIPV6())
            return -1;
        else
            return compareBytes((IPAddressV4)o);
    }

    /**
     * Compares two objects
     *
     * @param adr                       Object to compare to
     *
     * @return                          TRUE if this object is the same as the obj argument, otherwise FALSE
     */
    @Override
    public boolean equals(final Object adr)
    {
        if(adr == null)
            return false;

        if(adr instanceof IPAddressV4)
        {
            int cmp = compareBytes((IPAddressV4)adr);

            return cmp == 0;
        }
        else
            return false;
    }

    /**
     * Gets binary value of the address
     *
     * @return                          Binary value of the address
     */
    @Override
    public byte[] getBinaryValue()
    {
        return _address.clone();
    }

    @Override
    public int hashCode()
    {
        int hash = 7;
        // Built from the same bytes that equals compares, so equal addresses hash equally.
        hash = 97 * hash + Arrays.hashCode(this._address);
        
        return hash;
    }

    /**
     * Gets a value indicating whether the IP address is IP v4
     * 
     * @return                          TRUE if the IP address is IP v4, otherwise FALSE 
     */
    @Override
    public boolean isIPV4()
    {
        return true;
    }

    /**
     * Gets a value indicating whether the IP address is IP v6
     * 
     * @return                          TRUE if the IP address is IP v6, otherwise FALSE 
     */
    @Override
    public boolean isIPV6()
    {
        return false;
    }

    /**
     * Gets the representing string for the address
     *
     * @return                          Representing string for the address
     */
    @Override
    public String toString()
    {
        StringBuilder ret = new StringBuilder();
        
        for(byte b : _address)
        {
            if(ret.length() > 0)
                ret.append('.');
            
            // Masking turns the signed byte back into 0..255.
            int ival = b & 0xFF;
            
            ret.append(ival);
        }
        
        return ret.toString();
    }

    /**
     * Compares two IP address objects' binary values for order
     *
     * @param adr                       Input address
     *
     * @return                          a negative integer, zero, or a positive integer when this object
     *                                  is less than, equal to, or greater than o, respectively.
     */
    private int compareBytes(IPAddressV4 adr)
    {
        for(int n = 0; n < 4; n++)
        {
            // Unsigned comparison, so 200 sorts above 100 rather than as -56.
            int value1 = _address[n] & 0xFF;
            int value2 = adr._address[n] & 0xFF;

            if(value1 < value2)
                return -1;
            else if(value1 > value2)
                return 1;
        }

        return 0;
    }

    private Byte toByte(String value)
    {
        Byte ret = null;
        
        try
        {
            // parseInt accepts a leading sign and leading zeros, so "+1" and "010" read as 1 and
            // 10. Non-numeric or empty parts end in the catch.
            int ival = Integer.parseInt(value);
            
            if((ival >= 0) && (ival <= 255))
                ret = (byte)ival;
        }
        catch(NumberFormatException ex)
        {
            ret = null;
        }
        
        return ret;
    }

    private byte[] _address;
}
