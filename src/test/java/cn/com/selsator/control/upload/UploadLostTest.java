/*
 * Starts the program with nothing on the upload port. Checks that the failed connection is logged,
 * and that a later frame is still logged while its upload is reported lost.
 */
package cn.com.selsator.control.upload;

import java.net.ServerSocket;

import org.junit.Test;

public class UploadLostTest {

	@Test
	public void uploadWithNoServerIsLoggedAsLostConnection() throws Exception {
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		Station.start(closed.getLocalPort(), 1);
		Station.waitForLog("远程服务器连接失败！");
		Station.send(0, "000000000012");
		Station.waitForLog("出现严重错误，服务端连接已断开，不能上传数据");
		Station.waitForLog("  标签号：30 30 30 30 30 30 30 30 30 30 31 32 ");
	}
}
