package com.seldelor.platform.util;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Implements a simple method of creating identifiable ids based on file
 * contents.
 *
  */
public class SimpleEncoder {

    private final Logger logger_ = LogFactory.getLogger(SimpleEncoder.class);

	private int lastc;
	private int lastcCount;

	private StringBuffer buf;

	/**
	 * Encode a file.
	 *
	 * @param filename the name of the file to calculate the secure id from.
	 *
	 * @exception IOException if it goes wrong.
	 */
	public String encode (String filename) throws IOException {
		// State lives in fields and is reset on each call, so one instance must not encode two
		// files at once.
		lastc = -1;
		lastcCount = 0;

		buf = new StringBuffer();

		FileInputStream fstream = new FileInputStream(filename);
		BufferedInputStream stream = new BufferedInputStream(fstream);
		try
		{
			while (true)
			{
				int c = stream.read();
				if (c == -1) break;
				add(c);
			}
		}
		finally
		{
			stream.close();
		}

		// add only writes a run when a different byte arrives, so the final run is written here.
		flush();
		return buf.toString();
	}

	/**
	 * turns a count into a string.
	 *
	 * @param count the count to encode.
	 *
	 */
	private String encodeCount (int count) {
		StringBuffer buf = new StringBuffer();

		String s = "" + count;
		for (int i = 0; i < s.length(); i++) {
			int c = (int)s.charAt(i);
			buf.append((char)(c + 'Q' - '0'));
		}

		return buf.toString();
	}

	/**
	 * returns true if the character is printable and not a capital letter.
	 *
	 * @param c the characater to test.
	 */
	private boolean printableAndNotCapital (int c) {
		if (c >= 'A' && c <= 'Z') return false;

		if (c >= 32 && c < 128) return true;

		if (c == 9 || c == 10 || c == 13) return true;

		return false;
	}

	/**
	 * flushes the last character.
	 */
	private void flush() {
		// A printable non-capital run of 1 or 2 is written as is, and a longer run as count then
		// char, e.g. "aaaa" gives "Ua". Any other byte is written as two letters 'A'..'P' for its
		// high and low nibble, preceded by the count when repeated, e.g. 'B' (66) gives "EC".
		if (lastcCount != 0) {
			if (printableAndNotCapital(lastc)) {
				if (lastcCount == 1) {
					buf.append((char)lastc);

				} else if (lastcCount == 2) {
					buf.append((char)lastc);
					buf.append((char)lastc);

				} else {
					buf.append(encodeCount(lastcCount));
					buf.append((char)lastc);
				}

			} else {
				if (lastcCount > 1) {
					buf.append(encodeCount(lastcCount));
				}

				buf.append((char)('A' + lastc / 16));
				buf.append((char)('A' + lastc % 16));
			}
		}

		lastc = -1;
		lastcCount = 0;
	}

	/**
	 * adds a character to the bundle.
	 *
	 * @param c the character to add.
	 */
	private void add (int c) {
		// lastc starts at -1, which read never returns for a byte, so the first byte always starts
		// a new run.
		if (c == lastc) lastcCount++;
		else {
			flush();
			lastc = c;
			lastcCount = 1;
		}
	}
}
