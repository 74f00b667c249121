/*
 * Buffers lines of the form "name: value" and writes them to export.log in the directory. start
 * creates the directory and opens the file, so it must come before any flush. Each flush writes
 * the buffered lines and then empties the buffer, so each line is written once, in the order it
 * was added.
 */
package app.asset;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.List;

/**
 * The log of a download, written to "export.log" in its directory: its settings, its totals and
 * the licences it wrote.
 */
public class ExportLog {

	private final File directory;
	private final StringBuilder lines = new StringBuilder();
	private Writer out;

	public ExportLog(File directory) {
		this.directory = directory;
	}

	private void line(String name, Object value) {
		lines.append(name).append(": ").append(value).append('\n');
	}

	public void setCollisionProcessing(String v) {
		line("collision-processing", v);
	}

	public void setFlatten(boolean v) {
		line("flatten", v);
	}

	public void setIncludeMetadata(boolean v) {
		line("include-metadata", v);
	}

	public void setRequireContent(boolean v) {
		line("require-content", v);
	}

	public void setFilterName(String v) {
		line("filter", v);
	}

	public void setResults(List v) {
		line("results", v);
	}

	public void setExtraWhere(String v) {
		line("where", v);
	}

	public void setXpathFilter(String v) {
		line("xpath-filter", v);
	}

	public void setOrderBy(String v) {
		line("order-by", v);
	}

	public void setTotalAssets(long v) {
		line("total-assets", v);
	}

	public void setTotalBytes(long v) {
		line("total-bytes", v);
	}

	public void setLicences(LicenceSet v) {
		// A null licence set is logged as a count of 0.
		line("licences", v == null ? 0 : v.getEntries().size());
	}

	public void addLicence(long id, boolean hasContent, File file) {
		// Gives a line such as "licence 42: content" followed by the file, or "description" in
		// place of "content" when the licence has no content.
		line("licence " + id, (hasContent ? "content " : "description ") + file);
	}

	public void start() throws IOException {
		directory.mkdirs();
		out = new FileWriter(new File(directory, "export.log"));
		// The start time is only buffered; it reaches the file at the next flush.
		line("started", new java.util.Date());
	}

	public void flush() throws IOException {
		out.write(lines.toString());
		lines.setLength(0);
		out.flush();
	}

	public void close() throws IOException {
		out.close();
	}

	public void finish() {
		// Drops the writer without closing it, so close must be called before this if the file is
		// to be closed.
		out = null;
	}
}
