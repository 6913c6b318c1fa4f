/*
 * Builds a small, fixed-size, hidden about box once and returns that same object on every later
 * request. The first getInstance call runs the constructor, which calls init. init creates the
 * JDialog, fills it through createPanel and createNorthPanel, and leaves it hidden, so callers
 * must call setVisible(true) on what getJDialog returns. Each builder checks its field first, so
 * repeated calls reuse the components already built.
 */
package cn.com.selsator.view.dialog;

import cn.com.selsator.factory.GBC;
import cn.com.selsator.factory.JDialogFactory;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * 关于系统对话框
 * @see 该对话框采用单例模式
 * @see 点击关于系统的时候显示该模式对话框。
 * @see 通过getJDialog()来获取该对话框
 */
public class AboutDialog implements JDialogFactory{
	/**
	 * Stays null until the first getInstance call creates the single instance.
	 */
	private static AboutDialog instance;		
	private JDialog dialog;						//对话框	
	private JPanel panel;						//其他面板
	private Font font=new Font("宋体",Font.BOLD,12);		
	private JPanel northPanel;					//上部面板
	
	/**
	 * 构造函数
	 */
	private AboutDialog(){
		init();
	}
	
	/**
	 * @return AboutDialog
	 * 单例模式，获取AboutDialog的一个实例
	 */
	public static AboutDialog getInstance(){
		if(instance==null){
			instance=new AboutDialog();
		}
		return instance;
	}
	
	/**
	 * @return dialog
	 * 获取dialog
	 */
	public JDialog getJDialog() {
		if(dialog!=null){
			return dialog;
		}
		return null;
	}
	
	/**
	 * 初始化dialog
	 */
	public JDialogFactory init() {
		// A later call to init finds the dialog already built and only returns this.
		if(dialog==null){
			dialog=new JDialog();
			dialog.setTitle("关于系统");
			dialog.setResizable(false);
			dialog.setSize(350,250);
			dialog.add(createPanel());
			// Passing null centres the dialog on the screen.
			dialog.setLocationRelativeTo(null);
			dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			dialog.setVisible(false);
		}
		return this;
	}
	
	/**
	 * 创建panel
	 * @return JPanel
	 */
	public JPanel createPanel(){
		if(panel==null){
			panel=new JPanel();
			panel.add(createNorthPanel());
		}
		return panel;
	}
	
	/**
	 * 创建northPanel
	 * @return JPanel
	 */
	public  JPanel createNorthPanel(){	
		if(northPanel==null){
			northPanel = new JPanel();
			// Labels sit in column 0 at rows 0, 2, 4, 6 and 8, so they stack top to bottom in that
			// order.
			northPanel.setLayout(new java.awt.GridBagLayout());
			northPanel.setFont(font);
			northPanel.add(new  java.awt.Label("开发公司:示例软件公司"), new GBC(0, 0).setInset(5,10,10,2));
			northPanel.add(new  java.awt.Label("地    址:示例市示例路1号"), new GBC(0, 2).setInset(5,10,10,2));
			northPanel.add(new  java.awt.Label("联系电话:000-00000000"), new GBC(0, 4).setInset(5,2,10,2));
			northPanel.add(new  java.awt.Label("联 系 人:张三"), new GBC(0, 6).setInset(5,10,10,2));
			northPanel.add(new  java.awt.Label("版    本:1.0"), new GBC(0, 8).setInset(5,10,10,2));
			// An empty title draws the border frame with no caption text.
			northPanel.setBorder(BorderFactory.createTitledBorder(""));
		}
		return northPanel;
	}
}
