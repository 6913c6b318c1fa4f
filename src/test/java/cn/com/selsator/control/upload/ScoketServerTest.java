package cn.com.selsator.control.upload;

import static org.junit.Assert.assertEquals;

import cn.com.selsator.model.pojo.TagDateInfo;

import java.io.ObjectInputStream;
import java.net.ServerSocket;
import java.net.Socket;

import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

public class ScoketServerTest {
	private static ObjectInputStream uploads;

	@BeforeClass
	public static void start() throws Exception {
		ServerSocket uploadServer = new ServerSocket(0);
		Station.start(uploadServer.getLocalPort());
		uploadServer.setSoTimeout(10000);
		Socket upload = uploadServer.accept();
		upload.setSoTimeout(10000);
		uploads = new ObjectInputStream(upload.getInputStream());
	}

	@Test
	public void legalFrameGivesTableRowLogLineAndUpload() throws Exception {
		Station.send("000000000012");
		TagDateInfo info = (TagDateInfo) uploads.readObject();
		assertEquals("18", info.getTagnum());
		assertEquals("1", info.getIn_out());
		Station.waitForLog("  标签号：30 30 30 30 30 30 30 30 30 30 31 32 ");
		JTable table = Station.table();
		assertEquals("18", table.getValueAt(table.getRowCount() - 1, 1));
	}

	@Test
	public void illegalFrameIsLoggedAndNotUploaded() throws Exception {
		Station.send("00000000001Z");
		Station.waitForLog("非法标签号：30 30 30 30 30 30 30 30 30 30 31 5a ");
		Station.send("0000000000aB");
		// the next upload is the next legal frame's
		assertEquals(String.valueOf(0xAB), ((TagDateInfo) uploads.readObject()).getTagnum());
		Station.waitForLog("  标签号：30 30 30 30 30 30 30 30 30 30 61 42 ");
	}
}
