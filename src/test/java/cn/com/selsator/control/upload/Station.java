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
 * The main program started as a user starts it, with reader heads played by the test.
 */
class Station {
	static Socket[] readers;

	/**
	 * Writes upload.properties and comsconfig.xml into the working directory, starts MainFrame.main
	 * and accepts the receive threads' connections.
	 */
	static void start(int uploadPort, int heads) throws Exception {
		Files.write(Paths.get("upload.properties"),
				("serverIp=127.0.0.1\nport=" + uploadPort + "\n").getBytes(StandardCharsets.ISO_8859_1));
		ServerSocket[] readerHeads = new ServerSocket[heads];
		ComInfo[] coms = new ComInfo[heads];
		for (int i = 0; i < heads; i++) {
			readerHeads[i] = new ServerSocket(0);
			readerHeads[i].setSoTimeout(10000);
			coms[i] = com(readerHeads[i].getLocalPort());
		}
		DomParserUtil.createXml(coms);
		MainFrame.main(new String[0]);
		readers = new Socket[heads];
		for (int i = 0; i < heads; i++) {
			readers[i] = readerHeads[i].accept();
		}
	}

	static ComInfo com(int port) {
		ComInfo com = new ComInfo();
		com.setRemoteHost("127.0.0.1");
		com.setRemotePort(String.valueOf(port));
		com.setBswz("内侧");
		return com;
	}

	/** Sends a frame as a reader head does: two leading bytes, then the tag's ASCII characters */
	static void send(int head, String tag) throws IOException {
		readers[head].getOutputStream().write(("\u0002\u0000" + tag).getBytes(StandardCharsets.US_ASCII));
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
