/*
 * Checks that applying settings again replaces the reader connections. The first configured reader
 * is unreachable, so receiveThreadStartup throws ConnectException, yet the second reader still
 * connects, the first start's connection is closed, and the new reader's frame is logged.
 */
package cn.com.selsator.control.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import cn.com.selsator.model.pojo.ComInfo;
import cn.com.selsator.util.DomParserUtil;

import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

public class ApplySettingsTest {

	@Test
	public void applyingAgainReplacesTheConnectionsAndReportsAnUnreachableReader() throws Exception {
		// Binding and then closing a socket gives a port with no listener; it serves as both the
		// upload port and the first reader.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		Station.start(closed.getLocalPort(), 1);
		Socket first = Station.readers[0];
		ServerSocket readerHead = new ServerSocket(0);
		readerHead.setSoTimeout(10000);
		DomParserUtil.createXml(new ComInfo[] { Station.com(closed.getLocalPort()), Station.com(readerHead.getLocalPort()) });
		// 操作→应用设置
		try {
			new ScoketServer().receiveThreadStartup();
			fail("the unreachable reader is reported");
		} catch (ConnectException e) {
		}
		// the reader after the unreachable one is connected all the same, and the first start's
		// connection is closed
		Station.readers[0] = readerHead.accept();
		first.setSoTimeout(10000);
		// A read of -1 means the program closed its end.
		assertEquals(-1, first.getInputStream().read());
		Station.send(0, "000000000012");
		Station.waitForLog("  标签号：30 30 30 30 30 30 30 30 30 30 31 32 ");
	}
}
