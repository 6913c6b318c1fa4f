package cn.com.selsator.control.upload;

import cn.com.selsator.model.pojo.ComInfo;
import cn.com.selsator.util.DomParserUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 
 * 与PDA建立Scoket链接，及上传数据服务Scoket连接
 * 
 */
public class ScoketServer {
	private static ExecutorService executorService;

	/**
	 * Created once when the class is first initialized, so the upload connection opens before any
	 * receive thread exists.
	 */
	public static UploadSocketClient ss = new UploadSocketClient();

	/**
	 * 接收PDA scoket连接 及 上传数据服务scoket连接
	 * @throws Exception
	 */
	public void receiveThreadStartup() throws Exception {
		try {
			// Every call makes a new pool. The earlier one is shut down, which ends its receive
			// threads and closes their connections.
			if (executorService != null) {
				executorService.shutdownNow();
			}
			executorService = Executors.newCachedThreadPool();
			List<ComInfo> lst_cominfos = getComInfoList();
			Exception failure = null;
			if (lst_cominfos != null && lst_cominfos.size() > 0) {
				int i = 1;
				for (ComInfo cominfo : lst_cominfos) {
					// The ReceiveThread constructor connects on the calling thread. A failure is
					// kept, the remaining entries still start, and it is thrown after the loop.
					try {
						executorService.execute(new ReceiveThread(cominfo
								.getRemoteHost(), Integer.valueOf(
								cominfo.getRemotePort()).intValue(), i));
					} catch (Exception e) {
						failure = e;
					}
					System.out.println("i====" + i);
					i++;
				}
			}
			if (failure != null) {
				throw failure;
			}
		} catch (Exception e) {
			System.out.println("ScoketServer-receiveThreadStartup()-1");
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * 获取配置文件中的通讯端口配置列表
	 * 
	 * @return
	 * @throws Exception
	 */

	@SuppressWarnings("unchecked")
	public List<ComInfo> getComInfoList() throws Exception {
		List<ComInfo> lst_com = null;
		try {
			List lst = DomParserUtil.readXml("comsconfig.xml");
			if (lst != null && lst.size() > 0) {
				int li_rows = lst.size();
				Map map = null;
				ComInfo cominfo = null;
				lst_com = new ArrayList<ComInfo>();
				for (int i = 0; i < li_rows; i++) {
					cominfo = new ComInfo();
					map = (Map) lst.get(i);
					// A missing key becomes the text "null". For remotePort, that makes
					// Integer.valueOf throw later.
					cominfo.setRemoteHost(String.valueOf(map.get("remoteHost")));
					cominfo.setRemotePort(String.valueOf(map.get("remotePort")));
					cominfo.setBswz(String.valueOf(map.get("bswz")));
					lst_com.add(cominfo);
				}
				return lst_com;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Null when the file has no entries or reading failed. Callers must check for null.
		return lst_com;

	}
}
