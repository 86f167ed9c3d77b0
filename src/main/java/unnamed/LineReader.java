package unnamed;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

public final class LineReader {
	/**
	 * Reads the given resource and returns its lines, split at '\n'.
	 */
	public final Vector readLines(String filename_) {
		int r;
		InputStream is = null;
		InputStreamReader isr;
		// Reads in 20-char chunks. A trailing line without '\n' is still returned, and '\r'
		// characters are kept.
		char[] buffer = new char[20];

		Vector out_ = new Vector();
		StringBuffer linebuf = new StringBuffer();
		try {
			is = this.getClass().getResourceAsStream(filename_);
			isr = new InputStreamReader(is);
			do {
				r = isr.read(buffer);
				for (int i = 0; i < r; i++) {
					if (buffer[i] == '\n') {
						out_.addElement(linebuf.toString());
						linebuf = new StringBuffer();
					} else {
						linebuf.append(buffer[i]);
					}
				}
			} while (r > 0);
			// Without this step, the last line would be lost when the file does not end in a
			// newline.
			if (linebuf.length() > 0) {
				out_.addElement(linebuf.toString());
			}

			isr.close();
			is.close();
		} catch (Exception e) {
			// errors are ignored; the lines read so far are returned
		}
		return out_;
	}
}
