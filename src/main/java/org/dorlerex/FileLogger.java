package org.dorlerex;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Appends Logger's lines to a file while it runs: start makes it Logger's sink, stop closes the
 * file and clears the sink.
 */
public final class FileLogger implements LogSink {
	private File file;
	private Writer writer;

	public FileLogger(File file) {
		this.file = file;
	}

	public final void start() {
		try {
			writer = new FileWriter(file, true);
			Logger.sink = this;
		} catch (IOException e) {
			Logger.logException(e);
		}
	}

	public final void stop() {
		if (Logger.sink == this) {
			Logger.sink = null;
		}
		try {
			if (writer != null) {
				writer.close();
			}
		} catch (IOException e) {
			Logger.logException(e);
		}
		writer = null;
	}

	@Override
	public final synchronized void write(String text) throws IOException {
		if (writer != null) {
			writer.write(text);
			writer.flush();
		}
	}
}
