/*
 * Checks how CliArgs separates positional arguments from options, gives a default to options that
 * come without a value, rejects values outside an option's list, enforces mandatory options and
 * formats the usage text. The CliOption arguments are the name without dash, the help, the
 * mandatory flag, the default and the allowed values, as the usage text shows.
 */
package lanvarex.lib.cli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import org.junit.jupiter.api.Test;

class CliArgsTest {
	private final ICliOption _verbose = new CliOption("v", "Verbose", false, "yes", null);
	private final ICliOption _output = new CliOption("o", "Output file", true, null, null);
	private final ICliOption _level = new CliOption("level", "Log level", false, "3", new String[] { "1", "2", "3" });

	@Test
	void splitsPositionalArgumentsAndOptions() throws Exception {
		// "in.txt" and "extra" are positional; -v gets its default "yes", -o takes "out.txt", and
		// -level at the end gets its default "3".
		CliArgs cli = analyse("in.txt", "-v", "-o", "out.txt", "extra", "-level");
		assertEquals(List.of("in.txt", "extra"), cli.getStrictArgs());
		assertEquals("yes", cli.getOptionValue(_verbose));
		assertEquals("out.txt", cli.getOptionValue(_output));
		assertEquals("3", cli.getOptionValue(_level));

		cli.setDescription("Copies files");
		// Option names are padded to the width of the longest, "-level", then one space. The
		// mandatory mark, the value list and the default follow the help text.
		assertEquals("Usage:\nCopies files\nValid options:\n"
				+ "  -v     Verbose (default: yes)\n"
				+ "  -o     Output file (mandatory)\n"
				+ "  -level Log level (values: 1, 2, 3) (default: 3)\n", cli.showUsage());
	}

	@Test
	void rejectsInvalidValuesAndMissingMandatoryOptions() {
		// "9" is not among 1, 2 and 3, so analyse throws with that message.
		Exception invalid = assertThrows(Exception.class, () -> analyse("-o", "out.txt", "-level", "9"));
		assertEquals("Value '9' is not a valid value", invalid.getMessage());
		// Without -o, analyse fails even though the other arguments are valid.
		Exception missing = assertThrows(Exception.class, () -> analyse("-v", "in.txt"));
		assertEquals("Mandatory option '-o' does not exist", missing.getMessage());
	}

	private CliArgs analyse(String... args) throws Exception {
		CliArgs cli = new CliArgs(args);
		cli.addValidOptions(new ICliOption[] { _verbose, _output, _level });
		cli.analyse();
		return cli;
	}
}
