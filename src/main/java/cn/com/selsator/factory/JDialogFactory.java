package cn.com.selsator.factory;

import javax.swing.JDialog;

/**
 * 说明：JDialog生产工厂接口
 */
public interface JDialogFactory
{
	/**
	 * 说明：初始化JDialog
	 */
	JDialogFactory init();

	/**
	 * 说明：获取JDialog
	 */
	JDialog getJDialog();
}
