/*
 * Stand-in for the UHF reader's vendor SDK (a Windows DLL reached through JNative) and the reader
 * on its COM port. The tags in the reader's field are the lines of a text file, named by the
 * system property rfid.tags (default tags.txt in the working directory), read again on each call.
 * No such file means no reader is attached.
 */
package rfid;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.xvolks.jnative.exceptions.NativeException;

public class EpcSDKDll {

	/**
	 * Tags already returned by identifyUploadedMultiTags
	 */
	private Set<String> uploaded = new HashSet<String>();

	/**
	 * The tags in the field, or null when no reader is attached
	 */
	private List<String> field() throws NativeException {
		File file = new File(System.getProperty("rfid.tags", "tags.txt"));
		if (!file.isFile()) {
			return null;
		}
		List<String> tags = new ArrayList<String>();
		try {
			for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
				if (!line.trim().isEmpty()) {
					tags.add(line.trim());
				}
			}
		} catch (IOException e) {
			throw new NativeException("读卡器无响应: " + file, e);
		}
		return tags;
	}

	public int openComm(int com) throws NativeException, IllegalAccessException {
		return field() == null ? -1 : com;
	}

	public int resumeReading(int i) throws NativeException, IllegalAccessException {
		return field() == null ? -1 : 1;
	}

	public int stopReading(int i) throws NativeException, IllegalAccessException {
		return field() == null ? -1 : 1;
	}

	public HashMap<String, String> identifySingleTag(int i) throws NativeException, IllegalAccessException {
		List<String> tags = field();
		if (tags == null || tags.isEmpty()) {
			return null;
		}
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("tagID", tags.get(0));
		return result;
	}

	public HashMap<String, Object> identifyUploadedMultiTags() throws NativeException, IllegalAccessException {
		List<String> tags = field();
		List<String> news = new ArrayList<String>();
		if (tags != null) {
			for (String tag : tags) {
				if (uploaded.add(tag)) {
					news.add(tag);
				}
			}
		}
		if (news.isEmpty()) {
			return null;
		}
		HashMap<String, Object> result = new HashMap<String, Object>();
		result.put("tagIDs", news);
		return result;
	}
}
