/*
 * Shows a modal dialog for editing a list of reader connection entries, each made of an IP, a port
 * and a reader-head position, and keeps that list in the file "comsconfig.xml". The private
 * constructor first reads the file into the row vector data1 and only then builds the window: the
 * north panel holds the input fields, the center holds a table backed by data1, and the south
 * panel holds the add, delete and save buttons. All three buttons share one BottonAction listener,
 * which is given this dialog object. Adding, deleting and saving all rewrite the whole file from
 * every table row through DomParserUtil.createXml.
 */
package cn.com.selsator.view.dialog;

import cn.com.selsator.factory.BottonAction;
import cn.com.selsator.factory.GBC;
import cn.com.selsator.factory.JDialogFactory;
import cn.com.selsator.model.pojo.ComInfo;
import cn.com.selsator.util.DomParserUtil;
import cn.com.selsator.util.Pubcom;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * 通迅端口设置对话框
 * @see 该对话框采用单例模式
 * @see 点击通迅端口设置的时候显示该模式对话框。
 * @see 通过getJDialog()来获取该对话框
 */
public class ComDialog implements JDialogFactory {
	/**
	 * Set once by getInstance and reused after that, so the table contents stay the same each time
	 * the dialog is opened again.
	 */
	private static ComDialog instance; 			//单例模式类
	private JDialog dialog; 					//对话框
	private JPanel panel;						//面板
	private JPanel northPanel;					//上部面板
	private JPanel centerPanel;					//中部面板
	private JPanel southPanel;					//下部面板
	private JTextField baud;
	private JTextField remoteHost;						//阅读器ip文本框
	private JTextField remotePort;					//阅读器端口文本框
	/**
	 * The selected item, one of ls_bswz, becomes the third column of a new row.
	 */
	private JComboBox bswz;			//读头位置下拉框
	private JComboBox jcb_coms;
	private JTable table;						//表格
	private Vector titles;						//表格名称

	private String[] ls_bswz={"内侧","外侧"};
	private String[] ls_coms;
	/**
	 * Scratch row that initTextField and add replace with a new Vector each time, so rows already
	 * stored in data1 are never changed afterwards.
	 */
	private Vector data;						//每行数据集
	private DefaultTableModel model;			//table默认模式
	private JScrollPane scrollPanel;			//包含表格的滑动池
	
	
	Pubcom pubcom = new Pubcom();
	ArrayList la_array = new ArrayList();
	/**
	 * Rows behind the table model; each one is a Vector of host, port and position in the same
	 * order as titles, so column indexes 0, 1 and 2 stay valid.
	 */
	Vector data1 = new Vector();					//表格数据集
	DomParserUtil domutil = new DomParserUtil();
	BottonAction bottonaction = new BottonAction(this); //创建事件
	/**
	 * 构造方法
	 * 调用了initTextField()，用于从配置文件中读取通迅端口信息
	 * 调用了初始化方法
	 */
	private ComDialog() {
		// Must run before init, because createNorthPanel adds the text fields and combo box made
		// here and createTable builds the model from data1, which is filled here.
		initTextField();
		init();
	}

	/**
	 * 单例模式
	 * 获取ComDialog的一个实例
	 * 
	 * @return ComDialog
	 */
	public static ComDialog getInstance() {
		// Only the first call builds the dialog; every later call returns that same object.
		if (instance == null) {
			instance = new ComDialog();
		}
		return instance;
	}

	/**
	 * 获取dialog
	 * 
	 * @return JDialog
	 */
	public JDialog getJDialog() {
		// The constructor always calls init, so an instance from getInstance never returns null
		// here.
		if (dialog != null) {
			return dialog;
		}
		return null;
	}

	/**
	 * 初始化dialog
	 * 
	 * @return JDialogFactory 
	 */
	public JDialogFactory init() {
		if (dialog == null) {
			dialog = new JDialog();
			dialog.setTitle("通讯端口设置界面");
			dialog.setResizable(false);
			dialog.setSize(600, 400);
			dialog.add(createPanel());
			dialog.setLocationRelativeTo(null);
			dialog.setDefaultCloseOperation(
					javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			// Because the dialog is modal, a later setVisible(true) blocks the caller until it
			// closes; it stays hidden until then.
			dialog.setModal(true);
			dialog.setVisible(false);
		}
		return this;
	}
	/**
	 * 初始化TextField
	 */
	public void initTextField(){
		ArrayList list;
		Map map = null;

		remoteHost=new JTextField(8);
		remotePort=new JTextField(8);
		
		bswz=new JComboBox(ls_bswz);
		/*
		 *从配置文件中读取表格数据
		 */
		try {
			// Each map in the list becomes one row; a missing key gives a null cell instead of an
			// exception.
			list=domutil.readXml("comsconfig.xml");
			int li_rows = list.size(); 			//读取返回结果行结果
			for (int li_i = 0; li_i < li_rows; li_i++) {
				map = (Map)list.get(li_i);
				data = new Vector();
				data.add(map.get("remoteHost")==null?null:map.get("remoteHost").toString()
				);
				data.add(map.get("remotePort")==null?null:map.get("remotePort").toString()
				);
				data.add(map.get("bswz")==null?null:map.get("bswz").toString()
				);
				data1.add(data);
			}
		}catch(Exception e) {
			JOptionPane.showMessageDialog(null, "初始化文本框失败！");
			e.printStackTrace();
		}
	}
	
	/**
	 * 创建panel
	 * 调用了createNorthPanel()，createCenterPanel()，createSouthPanel()
	 * 
	 * @return JPanel
	 */
	public JPanel createPanel() {
		if (panel == null) {
			panel = new JPanel();
			// Places the north, center and south sections in one column, at grid rows 0, 1 and 2.
			panel.setLayout(new GridBagLayout());
			panel.add(createNorthPanel(), new GBC(0, 0));
			panel.add(createCenterPanel(), new GBC(0, 1));
			panel.add(createSouthPanel(), new GBC(0, 2));
		}
		return panel;
	}

	/**
	 * 创建northPanel
	 * 
	 * @return JPanel
	 */
	public JPanel createNorthPanel() {
		if (northPanel == null) {
			northPanel = new JPanel();
			// 设置northPanel的布局管理器 
			northPanel.setLayout(new FlowLayout(FlowLayout.LEADING,12,15));
			northPanel.add(new java.awt.Label("阅读器ip:"), new GBC(0, 0).setInset(5,10,10,1));
			northPanel.add(remoteHost, new GBC(1, 0).setInset(5,1,10,6));
			northPanel.add(new java.awt.Label("阅读器端口:"), new GBC(2, 0).setInset(5,10,10,1));
			northPanel.add(remotePort, new GBC(3, 0).setInset(5,2,10,6));
			northPanel.add(new java.awt.Label("读头位置:"), new GBC(4, 0).setInset(5,2,10,1));
			northPanel.add(bswz, new GBC(5, 0).setInset(5,2,10,6));
			northPanel.setPreferredSize(new Dimension(530, 120));
			northPanel.setBorder(BorderFactory.createTitledBorder("请输入阅读器信息"));

		}
		return northPanel;
	}

	/**
	 * 创建centerPanel
	 * 调用createScrollPanel()
	 * @return JPanel
	 */
	public JPanel createCenterPanel() {
		if (centerPanel == null) {
			centerPanel = new JPanel();
			centerPanel.setLayout(new BorderLayout());
			centerPanel.add(createScrollPanel());
			centerPanel.setPreferredSize(new Dimension(530, 180));
		}
		return centerPanel;
	}

	/**
	 * 创建southPanel
	 * @return JPanel
	 */
	public JPanel createSouthPanel() {
	
		if (southPanel == null) {
			southPanel = new JPanel();
			southPanel.setLayout(new GridBagLayout());
			southPanel.add(createButton("新增"), new GBC(0, 0).setInset(20,15,10,70));
			southPanel.add(createButton("删除"), new GBC(1, 0).setInset(20,25,10,70));
			southPanel.add(createButton("保存"), new GBC(2, 0).setInset(20,25,10,70));
			southPanel.setPreferredSize(new Dimension(530, 60));
		}
		return southPanel;
	}

	/**
	 * 创建table
	 * 
	 * @return JTable
	 */
	public JTable createTable() {
		// titles is rebuilt on every call but the model only once; add and del pass titles back to
		// setDataVector, so it must keep its three entries.
		titles = new Vector();	
		titles.add("阅读器ip");
		titles.add("阅读器端口");
		titles.add("读头位置");
		if (table == null) {
			model=new DefaultTableModel(data1,titles);
			table=new JTable(model);
			table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		}
		return table;
	}

	/**
	 * 创建滑动面板
	 * 调用了createTable()
	 * 
	 * @return JScrollPane
	 */
	public JScrollPane createScrollPanel() {
		if (scrollPanel == null) {
			scrollPanel = new JScrollPane(createTable());
		}
		return scrollPanel;
	}

	/**
	 * 创建按钮
	 * 当按下按钮时调用bottonaction类中的actionPerformed
	 * 
	 * @return JButton
	 */
	public JButton createButton(String name) {
		JButton button = new JButton(name);
		// Every button shares the same listener object, created with this dialog.
		button.addActionListener(bottonaction);
		return button;
	}
	
	/**
	 * 用于新增的操作
	 * 先对textField中的数据进行判断，符合之后将数据添加到表格中
	 * 再将表格中的数据写入xml文件
	 */
	public void add(){
		String remoteHost="";
		String remotePort="";
		data=new Vector();			//将文本框中的值添加到表格中
        // Trimming means input of spaces only is treated as empty and rejected below.
        remoteHost=this.remoteHost.getText().trim(); //trim()从指定字符串开头和结尾删除空格
		remotePort=this.remotePort.getText().trim();
        if(remoteHost==null || "".equals(remoteHost)){
        	JOptionPane.showMessageDialog(null,"请输入阅读器ip!");
		}else if(remotePort==null || "".equals(remotePort)){
			JOptionPane.showMessageDialog(null,"请输入阅读器端口!");
		}else{
			data.add(remoteHost); 
			data.add(remotePort);
			data.add(bswz.getSelectedItem());
			// The row is appended to data1 and setDataVector then refreshes the table, so the
			// table and data1 stay in step.
			data1.add(data);
	 	    model.setDataVector(data1, titles);
 			
			/**将数据写入xml文件*/
 			int ii_row=table.getRowCount(); //返回表格的行数
 			ComInfo[] cominfo;
 			cominfo = new ComInfo[ii_row];
 			for( int ii_i=0;ii_i<ii_row;ii_i++){
 				cominfo[ii_i] = new ComInfo();
				cominfo[ii_i].setRemoteHost(table.getValueAt(ii_i, 0).toString());
				cominfo[ii_i].setRemotePort(table.getValueAt(ii_i, 1).toString());
				cominfo[ii_i].setBswz(table.getValueAt(ii_i, 2).toString());
 			}
 			try {
 				int flag=domutil.createXml(cominfo);
 				// Only a result of 1 counts as success; on any other result or an exception, the
 				// row is still in the table even though the file may not match it.
 				if(flag==1)
 					JOptionPane.showMessageDialog(null,"新增成功!");
 				else
 					JOptionPane.showMessageDialog(null,"新增失败!");
 			} catch (Exception e) {
 				JOptionPane.showMessageDialog(null,"新增失败!");
 				e.printStackTrace();
 			}		 				
	 	    
 		 }
	}
	
	/**
	 * 用于删除的操作
	 * 先从表格中获取选中的行，再将该行从表格中删除
	 * 最后将表格中剩余的数据写入xml文件
	 */
	public void del(){
		// Returns -1 when no row is selected, which leads to the prompt in the else branch.
		int ii_row=table.getSelectedRow();    //获取table所选行
		String is_a="";
 	    if(ii_row!=-1){	 
 	    	is_a=table.getValueAt(ii_row, 1).toString(); //返回指定单元格中的值ii_row:1
			// The table index is used directly as the data1 index, and the rows after it move up
			// by one.
			data1.remove(ii_row);

	 	    model.setDataVector(data1, titles);   //删除组件对象重新设置向量和向量标题
	 	    /**写入xml文件*/
     		ii_row=table.getRowCount();	
     		ComInfo[] cominfo;
     		cominfo = new ComInfo[ii_row];
	 		for( int ii_i=0;ii_i<ii_row;ii_i++){
	 				cominfo[ii_i] = new ComInfo();
					cominfo[ii_i].setRemoteHost(table.getValueAt(ii_i, 0).toString());
					cominfo[ii_i].setRemotePort(table.getValueAt(ii_i, 1).toString());
					cominfo[ii_i].setBswz(table.getValueAt(ii_i, 2).toString());
	 		}
	 		try {
	 			int flag=domutil.createXml(cominfo);
	 			if(flag==1)
	 				JOptionPane.showMessageDialog(null,"删除成功!");
	 			else
	 				JOptionPane.showMessageDialog(null,"删除失败!");
	 		} catch (Exception e) {
	 			JOptionPane.showMessageDialog(null,"删除失败!");
	 			e.printStackTrace();
	 		}		 				
	     
		}else{
			JOptionPane.showMessageDialog(null,"请选择一行记录");
		}	
	}
	
	/**
	 * 用于保存的时候再次更新xml文件
	 */
	public void save(){
		
		/**将数据写入xml文件*/
			int ii_row=table.getRowCount(); //返回表格的行数
			// Writes the values the table model holds now, in the same way as add and del but
			// without changing any rows first.
			ComInfo[] cominfo;
			cominfo = new ComInfo[ii_row];
 			for( int ii_i=0;ii_i<ii_row;ii_i++){
 				cominfo[ii_i] = new ComInfo();
				cominfo[ii_i].setRemoteHost(table.getValueAt(ii_i, 0).toString());
				cominfo[ii_i].setRemotePort(table.getValueAt(ii_i, 1).toString());
				cominfo[ii_i].setBswz(table.getValueAt(ii_i, 2).toString());
 			}
 			try {
 				int flag=domutil.createXml(cominfo);
 				if(flag==1)
 					JOptionPane.showMessageDialog(null,"保存信息成功!");
 				else
 					JOptionPane.showMessageDialog(null,"保存信息失败!");
 			} catch (Exception e) {
 				JOptionPane.showMessageDialog(null,"保存信息失败!");
 				e.printStackTrace();
 			}		 				
	 	    		
	}
   
   /**
    * 主函数
    * @param args傳給java的命令列参数
    */
  public static void main(String[] args) {
	  new ComDialog();
	  // The dialog is modal, so this call blocks until the user closes it.
	  getInstance().getJDialog().setVisible(true);
   }
}
