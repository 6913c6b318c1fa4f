/*
 * Tests Reader, Writer and the two read tasks against an SDK whose field of tags is a text file
 * named by the rfid.tags property. Before each test, attach points that property at a fresh
 * temporary path without creating the file. So every test starts with no reader attached until
 * enter writes a line.
 */
package rfid.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import rfid.EpcSDKDll;
import rfid.writer.Writer;

public class ReaderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** The tags in the reader's field; no such file means no reader is attached */
	private File field;

	@Before
	public void attach() {
		field = new File(folder.getRoot(), "tags.txt");
		System.setProperty("rfid.tags", field.getPath());
	}

	/**
	 * Appends one line and creates the file on first use; an empty line attaches a reader with no
	 * tags in its field.
	 */
	private void enter(String tag) throws Exception {
		Files.write(field.toPath(), (tag + "\n").getBytes(StandardCharsets.US_ASCII), StandardOpenOption.CREATE,
				StandardOpenOption.APPEND);
	}

	@Test
	public void initSucceedsOnlyWithAReaderAttached() throws Exception {
		// init gives -1 with no file and 1 once the file exists, for both Reader and Writer.
		assertEquals(-1, new Reader().init(2));
		assertEquals(-1, new Writer().init(2));
		enter("");
		assertEquals(1, new Reader().init(2));
		assertEquals(1, new Writer().init(2));
	}

	@Test
	public void multipleTagsTaskQueuesEachNewTagOnce() throws Exception {
		MultipleTagsReadTask task = new MultipleTagsReadTask(new EpcSDKDll());
		enter("E200001");
		enter("E200002");
		// Two runs still queue each tag only once. After the queue is cleared, a further run adds
		// nothing, so which tags are new is tracked apart from the queue.
		task.run();
		task.run();
		assertEquals(Arrays.asList("E200001", "E200002"), new ArrayList<String>(task.getTagsQueue()));
		task.getTagsQueue().clear();
		task.run();
		assertTrue(task.getTagsQueue().isEmpty());
		enter("E200003");
		task.run();
		assertEquals(Arrays.asList("E200003"), new ArrayList<String>(task.getTagsQueue()));
	}

	@Test
	public void singleTagTaskGivesTheTagInTheField() throws Exception {
		SingleTagReadTask task = new SingleTagReadTask(new EpcSDKDll());
		enter("");
		task.run();
		// An empty field leaves the tag null; with two tags, the first line is the one returned.
		assertNull(task.getTag());
		enter("E200001");
		enter("E200002");
		task.run();
		assertEquals("E200001", task.getTag());
	}

	@Test
	public void readingGivesTheTagsAndStopReadingStopsTheTaskAndTheReader() throws Exception {
		enter("E200001");
		Reader reader = new Reader();
		reader.init(2);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			SingleTagReadTask single = reader.readSingleTag();
			// The single tag arrives asynchronously, so this polls up to ten seconds for it.
			for (int i = 0; i < 100 && single.getTag() == null; i++) {
				Thread.sleep(100);
			}
			reader.stopReading();
			assertEquals("E200001", single.getTag());
			assertEquals("E200001", reader.readMultipleTags().getTagsQueue().poll(10, TimeUnit.SECONDS));
			// Deleting the file detaches the reader, so this second stopReading fails. The
			// captured output must show one success and one failure.
			field.delete();
			reader.stopReading();
		} finally {
			System.setOut(old);
		}
		String text = out.toString("UTF-8");
		assertTrue(text, text.contains("读卡器停止读取 成功"));
		assertTrue(text, text.contains("读卡器停止读取 失败"));
	}
}
