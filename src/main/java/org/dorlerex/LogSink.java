package org.dorlerex;

import java.io.IOException;

/**
 * Where Logger sends its lines.
 */
public interface LogSink {
	void write(String text) throws IOException;
}
