package lanvarex.exif.utils;

/**
 * This exception is used to summarize user details of user exceptions.
 */
public class XCoreException extends Exception {
	/**
	 * Initializes a new instance of {@code XCoreException} class with a specified error
	 * message.
	 * 
	 * @param message The message that describes the error.
	 */
	public XCoreException(final String message) {
		super(message);
	}

	/**
	 * Initializes a new instance of {@code XCoreException} class with a specified error
	 * message and exception.
	 * 
	 * @param message The message that describes the error.
	 * @param details Details of this exception.
	 */
	public XCoreException(final String message, final String details) {
		// The details are wrapped in a separate cause exception, so getDetails can recover them
		// from the cause chain.
		super(message, new XCoreException(details));
	}

	/**
	 * Initializes a new instance of {@code XCoreException} class with a specified error
	 * message and a reference to the inner exception that is the cause of this
	 * exception.
	 * 
	 * @param message The error message that explains the reason for the
	 *            exception.
	 * @param inner The exception that is the cause of the current exception.
	 */
	public XCoreException(final String message, final Throwable inner) {
		super(message, inner);
	}

	/**
	 * Initializes a new instance of {@code XCoreException} class.
	 */
	public XCoreException() {
	}

	/**
	 * Initializes a new instance of {@code XCoreException} class.
	 * 
	 * @param inner The exception that is the cause of the current exception.
	 */
	public XCoreException(final Throwable inner) {
		super(inner);
	}

	/**
	 * Collects the messages of the cause chain, one per line, and leaves out this exception's own
	 * message. Example: message "A" with details "B" gives "B\n". With no cause the result is
	 * empty.
	 */
	public String getDetails() {
		StringBuilder ret = new StringBuilder();
		Throwable details = null;
		
		for (Throwable t = this; (details = t.getCause()) != null; t = details) {
			ret.append(details.getMessage());
			ret.append("\n");
		}
		return ret.toString();
	}
}
