/* Stand-in for the host web application: an uploaded file, read from disk. */
package it.people.example;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.struts.upload.FormFile;

public class DiskFormFile implements FormFile {
	private final Path path;

	public DiskFormFile(Path path) {
		this.path = path;
	}

	public String getFileName() {
		return path.getFileName().toString();
	}

	public InputStream getInputStream() throws IOException {
		return Files.newInputStream(path);
	}

	public byte[] getFileData() throws IOException {
		return Files.readAllBytes(path);
	}

	public int getFileSize() {
		return (int) path.toFile().length();
	}

	/**
	 * Throws here, whereas Struts' Commons-upload form file returns the uploaded part's content
	 * type.
	 */
	public String getContentType() {
		throw new UnsupportedOperationException();
	}

	public void setContentType(String contentType) {
		throw new UnsupportedOperationException();
	}

	public void setFileSize(int fileSize) {
		throw new UnsupportedOperationException();
	}

	public void setFileName(String fileName) {
		throw new UnsupportedOperationException();
	}

	public void destroy() {
	}
}
