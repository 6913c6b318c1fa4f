/*
 * Lays sunken, fixed-width, 20-pixel-high labels left to right in a panel. Cells are numbered in
 * the order addStatusCell adds them, and setStatus writes text to one cell by that index.
 */
package cn.com.selsator.util;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * 状态条：由若干定宽的单元格组成
 */
public class JStatusBar extends JPanel {

	private static final long serialVersionUID = 1L;

	private ArrayList<JLabel> cells = new ArrayList<JLabel>();

	public JStatusBar() {
		this.setLayout(new FlowLayout(FlowLayout.LEADING, 2, 2));
	}

	public void addStatusCell(int width) {
		JLabel cell = new JLabel();
		cell.setPreferredSize(new Dimension(width, 20));
		cell.setBorder(BorderFactory.createLoweredBevelBorder());
		cells.add(cell);
		this.add(cell);
	}

	public void setStatus(int cell, String text) {
		// An index that has not been added yet throws IndexOutOfBoundsException from the list.
		cells.get(cell).setText(text);
	}
}
