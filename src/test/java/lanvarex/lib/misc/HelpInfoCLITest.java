package lanvarex.lib.misc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class HelpInfoCLITest {
	@Test
	void printsVersionAndAlignedOptions() {
		HelpInfoCLI help = new HelpInfoCLI(new AbstractVersion() {
			@Override
			public String getDescription() {
				return "Copies files";
			}

			@Override
			public String getVersionString() {
				return "Version 1.2";
			}

			@Override
			public String getCopyright() {
				return "(c) 2024";
			}
		});
		help.add(new HelpOption("-v"), "Verbose");
		help.add(new HelpOption("-o", "file", "mode"), "Output");
		LineCollector out = new LineCollector();
		help.print(out);
		// "-o file mode" is the widest at 12 characters, so "-v" is padded to 12, then one space
		// comes before the text.
		assertEquals(List.of("Copies files", "Version 1.2", "(c) 2024", "", "Command line options:",
				" -v           Verbose", " -o file mode Output"), out.lines());
	}
}
