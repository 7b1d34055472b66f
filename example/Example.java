/*
 * Prints a help text built from a version object and the -log option, then reads the command line,
 * creates the log folder and adds a file logger there. It then parses a small CSV text held in
 * memory, and prints and logs each row. The help goes out through an anonymous IOutputListener
 * that writes to standard output.
 */
import java.io.File;

import lanvarex.lib.cli.CliArgs;
import lanvarex.lib.cli.ICliOption;
import lanvarex.lib.csv.CSVReader;
import lanvarex.lib.log.Log;
import lanvarex.lib.misc.AbstractVersion;
import lanvarex.lib.misc.HelpInfoCLI;
import lanvarex.lib.misc.HelpOption;
import lanvarex.lib.misc.IOutputListener;

/**
 * Prints its help, logs to the folder given with -log and prints the rows of a small CSV text.
 */
public class Example
{
	public static void main(String[] args) throws Exception
	{
		// Both methods pass straight to System.out, so println ends the line and print does not.
		IOutputListener out = new IOutputListener()
		{
			@Override
			public void println(String line)
			{
				System.out.println(line);
			}

			@Override
			public void print(String line)
			{
				System.out.print(line);
			}
		};

		LogFolderOption logOption = new LogFolderOption();
		HelpInfoCLI help = new HelpInfoCLI(new Version());
		help.add(new HelpOption("-log", "folder"), logOption.getHelp());
		// The help is printed before the command line is analysed, so it appears even when analyse
		// throws on bad arguments.
		help.print(out);

		CliArgs cli = new CliArgs(args);
		cli.addValidOption(logOption);
		cli.analyse();
		// When -log is absent, the option's default "logs" is used, taken relative to the working
		// directory.
		File logFolder = new File(cli.hasOption(logOption) ? cli.getOptionValue(logOption) : logOption.getDefaultArgument());
		logFolder.mkdirs();
		Log.addFileLogger(logFolder, "example-");

		// The quoted field keeps its comma, so the third line is one row: Smith, John, aged 45.
		CSVReader reader = new CSVReader("Name,Age\nAnna,31\n\"Smith, John\",45\n");
		System.out.println();
		for (CSVReader.Row row : reader.getRows())
		{
			// The header says Name and Age, but the lookups use other cases; CSVTest shows that
			// the reader matches header names ignoring case.
			System.out.println(row.getValue("name") + " is " + row.getIntValue("AGE"));
			Log.info("Read " + row.getValue("name"));
		}
	}

	/**
	 * The option name has no dash, and the command line writes it as -log; hasArgument makes the
	 * next word its value, and isMandatory false lets analyse pass without it.
	 */
	private static class LogFolderOption implements ICliOption
	{
		@Override
		public String getDefaultArgument()
		{
			return "logs";
		}

		@Override
		public String getHelp()
		{
			return "Folder for the log files";
		}

		@Override
		public String getOption()
		{
			return "log";
		}

		@Override
		public String[] getValidValues()
		{
			return null;
		}

		@Override
		public boolean hasArgument()
		{
			return true;
		}

		@Override
		public boolean isMandatory()
		{
			return false;
		}
	}

	private static class Version extends AbstractVersion
	{
		@Override
		public String getDescription()
		{
			return "Example of the lanvarex.rafc library";
		}

		@Override
		public String getVersionString()
		{
			return "Version 1.0";
		}

		@Override
		public String getCopyright()
		{
			return "Copyright (c) lanvarex";
		}
	}
}
