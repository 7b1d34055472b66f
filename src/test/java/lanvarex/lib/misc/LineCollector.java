package lanvarex.lib.misc;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: keeps each printed text as one line; safe to print to from other threads.
 */
public class LineCollector implements IOutputListener {
	@Override
	public synchronized void println(String line) {
		_lines.add(line);
	}

	@Override
	public synchronized void print(String line) {
		_lines.add(line);
	}

	public synchronized List<String> lines() {
		return new ArrayList<>(_lines);
	}

	private final List<String> _lines = new ArrayList<>();
}
