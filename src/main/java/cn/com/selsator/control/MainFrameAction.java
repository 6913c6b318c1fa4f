/*
 * Routes the main window's commands by their exact action-command text. One asks for confirmation
 * and exits, two open singleton dialogs, and one starts the receive threads through a new
 * ScoketServer. A command with no matching branch, and the two placeholder branches, change
 * nothing.
 */
package cn.com.selsator.control;

import cn.com.selsator.control.upload.ScoketServer;
import cn.com.selsator.view.dialog.AboutDialog;
import cn.com.selsator.view.dialog.ComDialog;
import cn.com.selsator.view.frame.MainFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class MainFrameAction implements ActionListener {
	private MainFrame mainFrame;

	public MainFrameAction(MainFrame mainFrame) {
		this.mainFrame = mainFrame;
	}

	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();

		if (command.equals("退出")) {
			int show = JOptionPane.showConfirmDialog(null, "是否退出?", "关闭窗口",
					JOptionPane.YES_NO_OPTION);
			// Only the yes button ends the process; choosing no or closing the box returns without
			// action.
			if (show == JOptionPane.YES_OPTION) {
				System.exit(0);
			}

		} else if (command.equals("通讯端口配置")) {
			ComDialog.getInstance().getJDialog().setVisible(true);
			
		} else if (command.equals("应用设置")) {
			try {
				
				// Each click builds a new ScoketServer and replaces the pool of receive threads.
				// The first use of the class also opens the shared upload connection.
				ScoketServer server  = new ScoketServer();
				server.receiveThreadStartup();
				JOptionPane.showMessageDialog(null, "应用设置成功！");
			} catch (Exception ex) {
				// Reached when any configured reader fails to connect, because
				// receiveThreadStartup starts the other readers and then rethrows the last
				// failure.
				JOptionPane.showMessageDialog(null, "应用设置失败！");
				ex.printStackTrace();
			}
		}else if(command.equals("结束")){
			JOptionPane.showMessageDialog(null, "结束功能开发中...");
		}else if(command.equals("商业银行")){
			
		}
		else if(command.equals("关于")){
			AboutDialog.getInstance().getJDialog().setVisible(true);
		}
	}
}
