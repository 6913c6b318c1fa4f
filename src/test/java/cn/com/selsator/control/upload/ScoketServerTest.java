/*
 * Runs the main program against two test reader heads and a local upload server, then checks how
 * frames reach the log, the table and the upload stream. The upload connection is accepted once,
 * and every test shares its ObjectInputStream. So each test must read exactly the uploads its own
 * frames cause, or a later test gets a stale object.
 */
package cn.com.selsator.control.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.selsator.model.pojo.TagDateInfo;
import cn.com.selsator.view.frame.MainFrame;

import java.io.ObjectInputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

public class ScoketServerTest {
	private static ObjectInputStream uploads;

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 picks a free port; Station writes it into upload.properties, so the program
		// connects here.
		ServerSocket uploadServer = new ServerSocket(0);
		Station.start(uploadServer.getLocalPort(), 2);
		uploadServer.setSoTimeout(10000);
		// The accept must come after Station.start, because the program makes the connection. The
		// 10-second timeout stops the test from hanging if the program never connects.
		Socket upload = uploadServer.accept();
		upload.setSoTimeout(10000);
		uploads = new ObjectInputStream(upload.getInputStream());
	}

	@Test
	public void legalFrameGivesTableRowLogLineAndUpload() throws Exception {
		Station.send(0, "000000000012");
		TagDateInfo info = (TagDateInfo) uploads.readObject();
		// The ASCII hex digits "000000000012" decode to 0x12, which is 18.
		assertEquals("18", info.getTagnum());
		assertEquals("1", info.getIn_out());
		Station.waitForLog("  标签号：30 30 30 30 30 30 30 30 30 30 31 32 ");
		JTable table = Station.table();
		assertEquals("18", table.getValueAt(table.getRowCount() - 1, 1));
	}

	@Test
	public void illegalAndShortFramesAreLoggedAndNotUploaded() throws Exception {
		// Four digits are short of a 12-digit tag, so this frame is logged as illegal and nothing
		// is uploaded.
		Station.send(0, "0000");
		Station.waitForLog("非法标签号：30 30 30 30 \n");
		Station.send(0, "00000000001Z");
		Station.waitForLog("非法标签号：30 30 30 30 30 30 30 30 30 30 31 5a ");
		// "aB" is valid hex in mixed case, 0xAB or 171, so this frame is uploaded.
		Station.send(0, "0000000000aB");
		// the next upload is the next legal frame's
		assertEquals(String.valueOf(0xAB), ((TagDateInfo) uploads.readObject()).getTagnum());
		Station.waitForLog("  标签号：30 30 30 30 30 30 30 30 30 30 61 42 ");
	}

	@Test
	public void framesFromTwoReadersAtOnceKeepTheirOwnTags() throws Exception {
		CountDownLatch stopped = new CountDownLatch(1);
		CountDownLatch logged = new CountDownLatch(1);
		// the first reader's thread is held while it adds its row, and the second's frame comes meanwhile
		Station.table().getModel().addTableModelListener(e -> {
			// Only the first table change is held; once stopped reaches zero, later rows pass
			// straight through.
			if (stopped.getCount() > 0) {
				stopped.countDown();
				try {
					logged.await(10, TimeUnit.SECONDS);
				} catch (InterruptedException ex) {
				}
			}
		});
		// Tag "31" decodes to 0x31, which is 49; the second reader's "32" decodes to 50.
		Station.send(0, "000000000031");
		assertTrue(stopped.await(10, TimeUnit.SECONDS));
		Station.send(1, "000000000032");
		Station.waitForLog("  标签号：30 30 30 30 30 30 30 30 30 30 33 32 ");
		logged.countDown();
		Station.waitForLog("  标签号：30 30 30 30 30 30 30 30 30 30 33 31 ");
		// The second reader's 50 arrives before the held first reader's 49, showing that each
		// reader's thread keeps its own tag.
		assertEquals("50", ((TagDateInfo) uploads.readObject()).getTagnum());
		assertEquals("49", ((TagDateInfo) uploads.readObject()).getTagnum());
	}

	@Test
	public void loadedTagsFillEveryColumn() throws Exception {
		// Adddata is given only tag numbers, yet the assertions expect the direction column to be
		// filled as well.
		MainFrame.getInstance().Adddata(new ArrayList<String>(Arrays.asList("18", "20")));
		JTable table = Station.table();
		assertEquals("20", table.getValueAt(1, 1));
		assertEquals("进校", table.getValueAt(1, 3));
	}
}
