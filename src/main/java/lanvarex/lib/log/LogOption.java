package lanvarex.lib.log;

import lanvarex.exif.misc.IValue;

/**
 * Log option filter values
 * 
 * LogOption values can be combined together to define a bit-mask.
 */
public enum LogOption implements IValue<Integer>
{
    /**
     * No filter item specified and no value is saved
     */
    NONE(0),

    /**
     * The log item must be saved to the log file
     * 
     * Log items (or items of the particular severity) not having this flag will not be saved.
     */
    SHOW(0x01),

    /**
     * Save full exception traceback as the part of the log item
     * 
     * No effect on items that have no exceptions.
     */
    TRACEBACK(0x02),

    /**
     * Save exception (without stack trace info) as the part of the log item
     * 
     * Used only when LogOption.TRACEBACK is not set.
     * No effect on items that have no exceptions.
     */
    EXCEPTION(0x04),

    /**
     * Save location (method, file, line) as the part of the log item
     */
    LOCATION(0x08),

    /**
     * Not a filter item and not a valid value
     *
     * Just a complete bit mask
     */
    ALL(0xFFFFFFFF);

    /**
     * Each option except NONE and ALL is a distinct single bit, so options can be OR-ed into one
     * mask. ALL is 0xFFFFFFFF, which as a Java int is -1 with all 32 bits set.
     */
    LogOption(int value)
    {
        _value = value;
    }

    /**
     * Gets the value of the option
     * 
     * @return                  Value of the option as an integer bit mask
     */
    @Override
    public Integer getValue()
    {
        return _value;
    }

    private final int _value;
}
