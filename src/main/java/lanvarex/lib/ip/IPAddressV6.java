package lanvarex.lib.ip;

import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * IP v6 address implementation
 */
public class IPAddressV6 extends IPAddress
{
    private static final long serialVersionUID = 1L;

    /**
     * IP v6 address constructor
     *
     * @param address                   IP v6 address defined as the 16-byte byte array
     *
     * @throws IPAddessFormatException  Error in the input address array
     */
    IPAddressV6(byte[] address) throws IPAddessFormatException
    {
        if(address.length != 16)
            throw new IPAddessFormatException();
        
        // Each pair of bytes forms one 16-bit group, high byte first. toBytes in getBinaryValue
        // undoes toShort, so the bytes given here come back unchanged.
        for(int n = 0; n < 8; n++)
        {
            _address[n] = toShort(address[n * 2], address[n * 2 + 1]);
        }
    }

    /**
     * IP v6 address constructor
     *
     * @param addressString             IP v6 address defined as the string of colon-separated hex values
     *
     * @throws IPAddessFormatException  Error in the input address string
     */
    IPAddressV6(String addressString) throws IPAddessFormatException
    {
        // The -1 limit keeps trailing empty parts, so "1:" yields two items.
        String[] items = addressString.split(Pattern.quote(":"),-1);

        // "::" stands for the zero groups the address lacks, so "::1" is 0:0:0:0:0:0:0:1.
        if(addressString.contains("::") && (items.length < 9))
            items = addressString.replace("::", ":" + "0:".repeat(9 - items.length)).split(Pattern.quote(":"),-1);
        
        // More than eight groups is rejected.
        if((items.length >= 1) && (items.length <= 8))
        {
            // Groups fill from index 0 in input order. Positions after the last item keep the zero
            // from the field initializer, so "1:2" becomes
            // 0001:0002:0000:0000:0000:0000:0000:0000.
            for(int n = 0; n < items.length; n++)
            {
                if((n >= items.length) || (items[n].length() < 0))
                    _address[n] = 0;
                else
                {
                    Short svalue;
                    
                    if(items[n].length() > 0)
                        svalue = toShort(items[n]);
                    else
                        // An empty group is taken as zero
                        svalue = 0;
                    
                    if(svalue == null)
                        throw new IPAddessFormatException();

                    _address[n] = svalue;
                }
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
        // Every v6 address orders after every v4 address.
        if(o.isIPV4())
            return 1;
        else
            return compareBytes((IPAddressV6)o);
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

        if(adr instanceof IPAddressV6)
        {
            int cmp = compareBytes((IPAddressV6)adr);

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
        byte[] ret = new byte[16];
        
        for(int n = 0; n < 8; n++)
        {
            byte[] bval = toBytes(_address[n]);
            
            ret[n * 2] = bval[0];
            ret[n * 2 + 1] = bval[1];
        }
        
        return ret;
    }

    @Override
    public int hashCode()
    {
        int hash = 7;
        // Built from the same group values that equals compares, so equal addresses hash equally.
        hash = 29 * hash + Arrays.hashCode(this._address);
        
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
        return false;
    }

    /**
     * Gets a value indicating whether the IP address is IP v6
     * 
     * @return                          TRUE if the IP address is IP v6, otherwise FALSE 
     */
    @Override
    public boolean isIPV6()
    {
        return true;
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
        
        for(short b : _address)
        {
            if(ret.length() > 0)
                ret.append(':');
            
            int ival = b & 0xFFFF;
            
            // Each group prints as four lowercase hex digits with no zero compression, and the
            // string constructor reads this form back.
            ret.append(String.format("%04x", ival));
        }
        
        return ret.toString();
    }

    /**
     * Compares two IP v6 address objects' binary values for order
     *
     * @param adr           Input address
     *
     * @return              a negative integer, zero, or a positive integer when this object
     *                      is less than, equal to, or greater than o, respectively.
     */
    private int compareBytes(IPAddressV6 adr)
    {
        for(int n = 0; n < 8; n++)
        {
            // Masking with 0xFFFF compares groups as unsigned, so ffff sorts above 0001.
            int value1 = _address[n] & 0xFFFF;
            int value2 = adr._address[n] & 0xFFFF;

            if(value1 < value2)
                return -1;
            else if(value1 > value2)
                return 1;
        }

        return 0;
    }

    private byte[] toBytes(short value)
    {
        byte[] ret = new byte[2];

        ret[0] = (byte)((value >> 8) & 0xFF);
        ret[1] = (byte)(value & 0xFF);

        return ret;
    }

    private short toShort(byte value0, byte value1)
    {
        // Network order: the first byte becomes the high 8 bits. Masking the second keeps its sign
        // out of them, and the cast to short drops any sign bits above bit 15.
        return (short)((value0 << 8) + (value1 & 0xFF));
    }

    private Short toShort(String value)
    {
        Short ret = null;

        try
        {
            // Radix 16 accepts either letter case and a leading sign. Values outside 0..65535,
            // such as "-1" or "10000", yield null.
            int ival = Integer.parseInt(value,16);

            if((ival >= 0) && (ival <= 65535))
                ret = (short)ival;
        }
        catch(NumberFormatException ex)
        {
            ret = null;
        }

        return ret;
    }

    private final short[] _address = new short[8];
}
