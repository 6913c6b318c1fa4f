/*
 * Builds GridBagConstraints for one grid cell from its column and row; setInset returns the same
 * object, so the calls chain.
 */
package cn.com.selsator.factory;

import java.awt.GridBagConstraints;
import java.awt.Insets;

/**
 * 说明：GridBagConstraints的简便写法
 */
public class GBC extends GridBagConstraints {

	private static final long serialVersionUID = 1L;

	public GBC(int gridx, int gridy) {
		this.gridx = gridx;
		this.gridy = gridy;
	}

	public GBC setInset(int top, int left, int bottom, int right) {
		this.insets = new Insets(top, left, bottom, right);
		return this;
	}
}
