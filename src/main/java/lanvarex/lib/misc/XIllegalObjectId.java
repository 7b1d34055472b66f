package lanvarex.lib.misc;

/**
 * An application type exception that is thrown if an ObjectId is illegal to parse.
 */
public class XIllegalObjectId
extends
	IllegalArgumentException
{

// * C L A S S  P U B L I C  M E T H O D S *

	/**
	 * Default Constructor to instantiates a new x illegal object id.
	 */
	public XIllegalObjectId()
	{
	}

	/**
	 * Constructor to take a message argument.
	 * @param msg the exception message
	 */
	public XIllegalObjectId(String msg)
	{
		// Unchecked, as a subclass of IllegalArgumentException, so callers need not declare it.
		super(msg);
	}

	/**
	 * Constructor to create an x illegal object id with a cause.
	 *
	 * @param msg the message
	 * @param ex the the cause exception variable
	 */
	public XIllegalObjectId(String msg, Throwable ex)
	{
		// Keeps the cause, e.g. the NumberFormatException from hex parsing.
		super(msg, ex);
	}

// * C L A S S  P R I V A T E  M E M B E R S  F I E L D S *

	private static final long serialVersionUID = 1L;
}
