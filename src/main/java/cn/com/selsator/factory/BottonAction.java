/*
 * Routes action events to the ComDialog passed at construction: commands "新增", "删除" and "保存" call
 * add, del and save on it; any other command does nothing.
 */
package cn.com.selsator.factory;

import cn.com.selsator.view.dialog.ComDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class BottonAction implements ActionListener{
	
	private ComDialog comdialog;
	
	public BottonAction(ComDialog comdialog){
		this.comdialog = comdialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();

		if(command.equals("新增")){
			comdialog.add();
		}else if(command.equals("删除")){
			comdialog.del();
		}else if(command.equals("保存")){
			comdialog.save();
		}else if(command.equals("保存学校信息")){
		}
	}

}
