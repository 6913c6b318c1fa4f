/*
 * Builds and shows the single main window of a tag-reader upload program: a menu bar, a vertically
 * split area with a tag table above and a timestamped log below, and a status bar. The frame is
 * created eagerly as a static singleton, so init runs and the window becomes visible as soon as
 * the class initializes. Every menu item and button created here shares one MainFrameAction
 * listener. Adddata replaces or extends the shared row vector and pushes it into the table through
 * setModel, while insertText appends log lines. main logs a start message, then starts
 * ScoketServer's receive thread.
 */
package cn.com.selsator.view.frame;

import cn.com.selsator.control.MainFrameAction;
import cn.com.selsator.control.upload.ScoketServer;
import cn.com.selsator.util.DateUtil;
import cn.com.selsator.util.JStatusBar;
import cn.com.selsator.util.Pubfun;

import java.awt.BorderLayout;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

public class MainFrame extends JFrame{
	
	private static final long serialVersionUID = 1L;

	/**
	 * Built during class initialization, so the constructor, and with it init, runs before main's
	 * first statement. Instance field initializers such as data and action run before the
	 * constructor body, so they exist when init uses them.
	 */
	private static final MainFrame instance = new MainFrame();
	
	private JMenuBar menuBar;
	
	private JMenu menu;
	
	/**
	 * Holds only the most recently created item; each createMenuItem call overwrites it.
	 */
	private JMenuItem menuItem;
	
	// 主菜单
	private JMenu exitMenu;
	private JMenu configMenu;
	private JMenu startMenu;
	private JMenu aboutMenu;
	
	//分割面板
	private JSplitPane splitPanel;
	//正文面板
	private JScrollPane bottomPanel;
	//标签信息面板
	private JScrollPane topPanel;
	
	//表格面板
	private JTable table;
	private Vector titles;
	
	private JTextArea textArea;
	
	//表格数据
	private Vector data=new Vector();
	/**
	 * Scratch row reused by both Adddata methods, like li_i and li_size below.
	 */
	private Vector lv_data;
	
	private DefaultTableModel model;
	
	//按钮
	private String buttonName[]={"通讯端口配置","系统参数配置"};
	private JButton buttons[]=new JButton[2];
	
	/**
	 * One listener shared by every menu item and button built in this class.
	 */
	private MainFrameAction action=new MainFrameAction(this);
	Pubfun pubfun=new Pubfun();
	private JStatusBar statusbar;
	int li_i,li_size;
	
	private MainFrame() {
		init();
	}

	public static MainFrame getInstance() {
		return instance;
	}
	
	public void init() {
		this.setTitle("(示例企业)RJ45无线读头上位机程序V1.0");
		this.setSize(750, 550);
		this.setJMenuBar(createMenuBar());
		this.add(createSplitPanel());
		this.add(this.getStatusBar(),BorderLayout.SOUTH);
		this.setLocationRelativeTo(null);
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		this.setResizable(false);
		this.setVisible(true);
	}
	
	public JMenuBar createMenuBar() {
		// Lazy creation means a repeated call returns the same bar without adding the menus a
		// second time.
		if (menuBar == null) {
			menuBar = new JMenuBar();
			//文件主菜单
			exitMenu = createMenu(menuBar, "文件");
			createMenuItem(exitMenu,"退出");
			//配置菜单
			configMenu = createMenu(menuBar,"配置");
			createMenuItem(configMenu,"通讯端口配置");
			//操作主菜单
			startMenu = createMenu(menuBar,"操作");
			createMenuItem(startMenu,"应用设置");
			startMenu.addSeparator();
			createMenuItem(startMenu,"结束");
			//关于主菜单
			aboutMenu = createMenu(menuBar,"关于");
			createMenuItem(aboutMenu,"关于");
		}
		return menuBar;
	}

	public JMenu createMenu(JMenuBar bar,String menuName) {
		menu = new JMenu(menuName);
		bar.add(menu);
		return menu;
	}

	public void createMenuItem(JMenu menu,String itemName) {
		menuItem = new JMenuItem(itemName);
		menu.add(menuItem);
		menuItem.addActionListener(action);
	}
	
	public JSplitPane createSplitPanel() {
		if (splitPanel == null) {
			splitPanel = new JSplitPane();
			splitPanel.setOrientation(JSplitPane.VERTICAL_SPLIT);
			// The divider sits 360 pixels from the top of the 550-pixel-high frame, leaving the
			// rest for the log.
			splitPanel.setDividerLocation(360);
			splitPanel.setOneTouchExpandable(true);
			splitPanel.setTopComponent(createTopPanel());
			splitPanel.setBottomComponent(createBottomPanel());
		}
		return splitPanel;
	}

	public JScrollPane createBottomPanel() {
		if (bottomPanel == null) {
			textArea=new JTextArea();
			bottomPanel=new JScrollPane(textArea);
			bottomPanel.setBorder(BorderFactory.createTitledBorder("系统日志"));
		}
		return bottomPanel;
	}
	
	public JScrollPane createTopPanel() {
		if (topPanel == null) {
			topPanel=new JScrollPane(createTable());
			topPanel.setBorder(BorderFactory.createTitledBorder("标签信息"));
		}
		return topPanel;
	}
	
	public JTable createTable() {
		titles=new Vector();
		titles.add("序号");
		titles.add("标签号");
		titles.add("时间");
		titles.add("类型");
		if (table == null) {
			// The model wraps the data field directly; rows added later must follow the column
			// order index, tag number, time, type.
			model=new DefaultTableModel(data,titles);
			table = new JTable(model);
		}
		return table;
	}

	public JButton createButton(String name) {
		JButton button=new JButton(name);
		button.addActionListener(action);
		return button;
	}
	
	public JButton createButton(String name,String icons) {
		JButton button=new JButton(name,new ImageIcon(icons));
		button.setToolTipText(name);
		button.setRolloverEnabled(true);  
	    button.setBorderPainted(true);  
	    button.setHorizontalTextPosition(SwingConstants.CENTER);  
        button.setVerticalTextPosition(SwingConstants.BOTTOM);  
	    button.addActionListener(action);
		return button;
	}
	
	public void Adddata(ArrayList array) {
		//数据绑定,读取数组里加入新序列
		li_size=array.size();
		// An empty list leaves the current rows unchanged.
		if(li_size==0) {
			System.out.println("提示，有空对象传过来。");
			return;
		}
		// A non-empty list replaces all rows, numbered from 1; later single tags are appended to
		// this new vector.
		data=new Vector();
		for(li_i=0;li_i<li_size;li_i++) {
			lv_data=new Vector();
			// For a list ["A","B"], this yields rows (1, A, time, 进校) and (2, B, time, 进校).
			lv_data.add(String.valueOf(li_i+1));
			lv_data.add(array.get(li_i).toString());
			lv_data.add(pubfun.getdatetime());
			lv_data.add("进校");
			data.add(lv_data);
		}
		setModel(data);
	}
	
	public void Adddata(String tagnum){
		if(tagnum==null) {
			System.out.println("提示，有空对象传过来。");
			return;
		}
		lv_data=new Vector();
		// Numbering continues from the current row count, so after that two-row list the next
		// single tag gets "3", with an empty type column.
		lv_data.add(String.valueOf(data.size()+1));
		lv_data.add(tagnum);
		lv_data.add(pubfun.getdatetime());
		lv_data.add("");
		data.add(lv_data);
		setModel(data);
	}
	
	/** 获得主框架的状态条
	 * */
	public JStatusBar getStatusBar()
	{
		if(statusbar==null)
		{
			statusbar = new JStatusBar();
		}
			Date nowTime = new Date();
			// The pattern mixes the AM/PM marker "a" with the 24-hour field HH.
			SimpleDateFormat sd=new SimpleDateFormat("yyyy年MM月dd日 a HH时mm分 ");
			String s1=sd.format(nowTime);
			//设置启始状态条的宽度及单元格数
			statusbar.addStatusCell(300);
			statusbar.addStatusCell(300);
			statusbar.addStatusCell(250);			
			statusbar.setStatus(0,"  启动时间 : "+s1 );
			statusbar.setStatus(1,"   版权所有 :示例企业" );
		return statusbar;
	}
	
	/**
	 * 模型更新
	 * */
	public DefaultTableModel setModel(Vector data) {
		// setDataVector swaps in both rows and column names and refreshes the table; passing the
		// data field keeps the model bound to the vector that Adddata extends.
		model.setDataVector(data, titles);
		return model;
	}
	
	//文本框更新 
	 public void insertText(String as_str)
	 {
		 // The count is read before appending, so once it passes 100000 the log is cleared after
		 // the append, taking the newest line with it.
		 int ii_i =instance.textArea.getLineCount();
		 instance.textArea.append( DateUtil.getDateFormat(new Date(), "yyyy-MM-dd HH:mm:ss")+"  "+as_str+"\n");
		 if (ii_i>100000) {
			instance.textArea.setText("");
		}		
	 }

	// 启动项
	public static void main(String args[]){
		// Server startup errors are only printed, and the already visible window stays open.
		getInstance().insertText("上传程序开始...");
		try {
			//启动服务
			ScoketServer server = new ScoketServer();
			//接受标签号信息
			server.receiveThreadStartup();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
