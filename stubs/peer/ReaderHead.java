/*
 * Stand-in for a reader head: the TCP reader that ReceiveThread connects to. It listens on the port
 * given on its command line; each line typed on its standard input is sent to each connected client
 * as one frame: two leading bytes, then the line's characters as ASCII (a tag's 12 hex digits).
 */
package peer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReaderHead {

	public static void main(String[] args) throws IOException {
		final ServerSocket server = new ServerSocket(Integer.parseInt(args[0]));
		final List<OutputStream> clients = new CopyOnWriteArrayList<OutputStream>();
		Thread acceptor = new Thread(() -> {
			try {
				for (;;) {
					Socket socket = server.accept();
					clients.add(socket.getOutputStream());
					System.out.println("读头已连接: " + socket.getRemoteSocketAddress());
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		});
		acceptor.setDaemon(true);
		acceptor.start();
		System.out.println("读头在端口 " + server.getLocalPort() + " 监听，输入标签号后回车发送");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.US_ASCII));
		String line;
		while ((line = in.readLine()) != null) {
			byte[] frame = ("\u0002\u0000" + line).getBytes(StandardCharsets.US_ASCII);
			for (OutputStream client : clients) {
				try {
					client.write(frame);
					client.flush();
				} catch (IOException e) {
					clients.remove(client);
				}
			}
			System.out.println("已发送给 " + clients.size() + " 个连接: " + line);
		}
	}
}
