/*
 * Reads tag frames from one remote socket, turns each frame into a tag number through
 * ParseData.par_data, shows it in MainFrame and uploads it as a TagDateInfo through
 * ScoketServer.ss. run calls receive in a loop until interrupted. receive keeps its working values
 * in instance fields, which the synchronized modifier guards.
 */
package cn.com.selsator.control.upload;

import cn.com.selsator.model.pojo.TagDateInfo;
import cn.com.selsator.util.DateUtil;
import cn.com.selsator.util.Pubfun;
import cn.com.selsator.view.frame.MainFrame;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * 
 * 接收PDA数据并处理，上传UploadSocketClient
 * 
 */
public class ReceiveThread implements Runnable {
	protected static Logger logger = Logger.getLogger(ReceiveThread.class);
	private Socket socket;
	private int threadNum = 0;
	private InputStream inputStream;
	private byte[] buffer;
	private int buffer_len;
	private ParseData parseData = null;
	private int li_i, li_row, li_j, li_int, li_bit;
	private String[] as_data = null;// 字节存储的数组

	private String ls_str;

	private Pubfun pubfun = new Pubfun();
	
	private String l_str = "";
	
	private TagDateInfo tagDateInfo =null;
	
	public ReceiveThread() {

	}

	/**
	 * Connects at once, so a failed connect throws IOException to the caller before any thread is
	 * started.
	 */
	public ReceiveThread(String remoteHost, int port, int num)
			throws IOException {
		socket = new Socket(remoteHost, port);
		inputStream = socket.getInputStream();
		threadNum = num;
		parseData = new ParseData();
		System.out.println("接收线程[" + num + "]已经启动");
	}

	public synchronized void receive() throws InterruptedException {
		try {
			// The buffer is sized to what available() reports, so an idle stream gives an empty
			// buffer and the else branch sleeps 100 ms instead of blocking.
			buffer = new byte[inputStream.available()];
			inputStream.read(buffer);
			buffer_len = buffer.length;
			// A fresh array for each call keeps entries from an earlier frame out of this one.
			as_data = new String[12];
			if (buffer_len >= 1) {
				ls_str = "";
				l_str = "";
				li_j = 0;
				boolean is_legal = true;
				for (li_i = 0; li_i < buffer_len; li_i++) {
					// Only bytes 2 to 13 are kept, which is 12 entries and exactly what as_data
					// holds and par_data reads. A frame shorter than 14 bytes leaves trailing
					// entries null and is logged as illegal.
					if ((li_i > 1) && (li_i < 14)) {
						// The 0xff mask makes the byte unsigned, so 0x41 becomes "41" rather than
						// a sign-extended value.
						as_data[li_j] = Integer.toHexString(buffer[li_i] & 0xff);
						if(!pubfun.isnumber(as_data[li_j])){
							is_legal = false;
						}
						ls_str = ls_str
								+ Integer.toHexString(buffer[li_i] & 0xff) + " ";
						l_str += buffer[li_i];
						li_j = li_j + 1;
					}
				}
				// Only a frame with all twelve entries passing the number check is parsed, so
				// par_data never meets a null entry.
				if(!"".equals(ls_str)&&is_legal&&li_j==12){
					tagDateInfo = new TagDateInfo();
					tagDateInfo.setTagnum(parseData.par_data(as_data)+"");
					tagDateInfo.setReadTime(DateUtil.getDateFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
					tagDateInfo.setIn_out("1"); // 进出库默认为1 进库
					MainFrame.getInstance().Adddata(String.valueOf(parseData.par_data(as_data)));
					try {
						// An upload failure is only logged and shown, and the tag is still listed
						// below.
						ScoketServer.ss.uploadObject(tagDateInfo);
					} catch (IOException e) {
						logger.info("出现严重错误，服务端连接已断开，不能上传数据");
						MainFrame.getInstance().insertText("出现严重错误，服务端连接已断开，不能上传数据");
					}
					MainFrame.getInstance().insertText("标签号："+ls_str);
				}else {
					MainFrame.getInstance().insertText("非法标签号："+ls_str);
				}
				System.out.println("l_str====" + l_str);
				System.out.println("ls_str=======" + ls_str);
			} else {
				Thread.sleep(100);
			}
		} catch (IOException e) {
			System.out.println("ReceiveThread-receive()-1");
			e.printStackTrace();
			Thread.sleep(100);
		}
	}

	public void run() {
		// Runs until the pool is shut down: the interrupt ends the loop and closes the connection.
		for (;;) {
			try {
				receive();
			} catch (InterruptedException e) {
				System.out.println("ReceiveThread-run()-1");
				try {
					socket.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				return;
			}
		}
	}
}
