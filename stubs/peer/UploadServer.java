/*
 * Stand-in for the data-upload server that UploadSocketClient connects to. It listens on the port
 * given on its command line, by default the one in upload.properties, reads the TagDateInfo objects
 * written to it with ObjectOutputStream and prints each one on a line: tag number, read time, in/out.
 */
package peer;

import cn.com.selsator.model.pojo.TagDateInfo;
import cn.com.selsator.util.PropertiesUtil;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.ServerSocket;
import java.net.Socket;

public class UploadServer {

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args.length > 0 ? args[0] : PropertiesUtil.getPropertiesInfo().getPort());
		ServerSocket server = new ServerSocket(port);
		System.out.println("数据上传服务器在端口 " + port + " 监听");
		for (;;) {
			final Socket socket = server.accept();
			new Thread(() -> {
				try (ObjectInputStream in = new ObjectInputStream(socket.getInputStream())) {
					for (;;) {
						TagDateInfo info = (TagDateInfo) in.readObject();
						System.out.println(info.getTagnum() + " " + info.getReadTime() + " " + info.getIn_out());
					}
				} catch (EOFException e) {
					System.out.println("连接已关闭: " + socket.getRemoteSocketAddress());
				} catch (IOException | ClassNotFoundException e) {
					e.printStackTrace();
				}
			}).start();
		}
	}
}
