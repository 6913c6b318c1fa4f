package cn.com.selsator.control.upload;

import static org.junit.Assert.assertTrue;

import cn.com.selsator.model.pojo.ComInfo;
import cn.com.selsator.util.DomParserUtil;
import cn.com.selsator.view.frame.MainFrame;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JTable;
import javax.swing.JTextArea;

/**
 * The main program started as a user starts it, with one reader head played by the test.
 */
class Station {
	private static Socket reader;

	/**
	 * Writes upload.properties and comsconfig.xml into the working directory, starts MainFrame.main
	 * and accepts the receive thread's connection.
	 */
	static void start(int uploadPort) throws Exception {
		Files.write(Paths.get("upload.properties"),
				("serverIp=127.0.0.1\nport=" + uploadPort + "\n").getBytes(StandardCharsets.ISO_8859_1));
		ServerSocket readerHead = new ServerSocket(0);
		ComInfo com = new ComInfo();
		com.setRemoteHost("127.0.0.1");
		com.setRemotePort(String.valueOf(readerHead.getLocalPort()));
		com.setBswz("内侧");
		DomParserUtil.createXml(new ComInfo[] { com });
		MainFrame.main(new String[0]);
		readerHead.setSoTimeout(10000);
		reader = readerHead.accept();
	}

	/** Sends a frame as a reader head does: two leading bytes, then the tag's ASCII characters */
	static void send(String tag) throws IOException {
		reader.getOutputStream().write(("\u0002\u0000" + tag).getBytes(StandardCharsets.US_ASCII));
	}

	static void waitForLog(String line) throws InterruptedException {
		JTextArea log = (JTextArea) MainFrame.getInstance().createBottomPanel().getViewport().getView();
		for (int i = 0; i < 100 && !log.getText().contains(line); i++) {
			Thread.sleep(100);
		}
		assertTrue(log.getText(), log.getText().contains(line));
	}

	static JTable table() {
		return (JTable) MainFrame.getInstance().createTopPanel().getViewport().getView();
	}
}
