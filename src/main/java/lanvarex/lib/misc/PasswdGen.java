package lanvarex.lib.misc;

import lanvarex.lib.log.pwdgen.PasswordGenerator;

/**
 * A class that can be used to generate passwords with a specified length argument
 * or a default length.
 */
@Deprecated
public class PasswdGen
{

// * C L A S S   P U B L I C   M E T H O D S *

	private PasswdGen()
	{
	}

	/**
	 * Generate a random password string of specified length using a
	 * numeric alphabet for the password.
	 *
	 * @param n length of password to generate
	 * @return return a password string in clear text
	 */
	@Deprecated
	public static String genNumericPasswd(int n)
	{
		// A new PasswordGenerator is created on every call; no state is kept between calls.
		PasswordGenerator pg = new PasswordGenerator();
		return pg.genNumericPasswd(n);
	}

	/**
	 * Generate a random password string with a default size of 8 characters.
	 *
	 * @return the random password string as clear text
	 */
	@Deprecated
	public static String genPasswd()
	{
		// Default length is 8 characters.
		PasswordGenerator pg = new PasswordGenerator();
		return pg.genPasswd(8);
	}

	/**
	 * Generated a random password string of specified length.
	 *
	 * @param n number of characters the password string should have
	 * @return the random string is returned
	 */
	@Deprecated
	public static String genPasswd(int n)
	{
		PasswordGenerator pg = new PasswordGenerator();
		return pg.genPasswd(n);
	}
}
