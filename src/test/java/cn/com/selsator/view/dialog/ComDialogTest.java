/*
 * Drives the singleton ComDialog through its widgets. open writes a one-row comsconfig.xml, then
 * finds the fields, the position combo box and the table by walking the content pane. click
 * presses a button and returns the text of the modal message that follows, so each test checks
 * both the message and the effect on the table and the file. The tests share one dialog and one
 * file, so they measure against the row count at their start rather than fixed numbers.
 */
package cn.com.selsator.view.dialog;

import static org.junit.Assert.assertEquals;

import cn.com.selsator.model.pojo.ComInfo;
import cn.com.selsator.util.DomParserUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

public class ComDialogTest {
	private static JTextField remoteHost;
	private static JTextField remotePort;
	private static JComboBox<?> bswz;
	private static JTable table;

	@BeforeClass
	public static void open() throws Exception {
		ComInfo com = new ComInfo();
		com.setRemoteHost("10.0.0.1");
		com.setRemotePort("4001");
		com.setBswz("内侧");
		DomParserUtil.createXml(new ComInfo[] { com });
		// The dialog is fetched after createXml, so its table shows the row just written.
		Container dialog = ComDialog.getInstance().getJDialog().getContentPane();
		// find walks the tree in component order; the test relies on the ip field coming before
		// the port field.
		List<JTextField> fields = find(dialog, JTextField.class);
		remoteHost = fields.get(0);
		remotePort = fields.get(1);
		bswz = find(dialog, JComboBox.class).get(0);
		table = find(dialog, JTable.class).get(0);
	}

	@Test
	public void savedPositionReadsBackInTheDialog() {
		assertEquals("10.0.0.1", table.getValueAt(0, 0));
		assertEquals("内侧", table.getValueAt(0, 2));
	}

	@Test
	public void addDeleteAndSaveChangeFileAndTable() throws Exception {
		int rows = table.getRowCount();
		remoteHost.setText(" 127.0.0.1 ");
		remotePort.setText("7001");
		bswz.setSelectedItem("外侧");
		assertEquals("新增成功!", click("新增"));
		assertEquals(rows + 1, table.getRowCount());
		List<?> coms = DomParserUtil.readXml("comsconfig.xml");
		assertEquals(rows + 1, coms.size());
		Map<?, ?> added = (Map<?, ?>) coms.get(rows);
		assertEquals("127.0.0.1", added.get("remoteHost"));
		assertEquals("7001", added.get("remotePort"));
		assertEquals("外侧", added.get("bswz"));

		table.setRowSelectionInterval(rows, rows);
		assertEquals("删除成功!", click("删除"));
		assertEquals(rows, table.getRowCount());
		assertEquals(rows, DomParserUtil.readXml("comsconfig.xml").size());

		// Emptying the file first shows that saving writes the table's rows back: the count
		// returns to rows and the first row keeps 内侧.
		DomParserUtil.createXml(new ComInfo[0]);
		assertEquals("保存信息成功!", click("保存"));
		coms = DomParserUtil.readXml("comsconfig.xml");
		assertEquals(rows, coms.size());
		assertEquals("内侧", ((Map<?, ?>) coms.get(0)).get("bswz"));
	}

	@Test
	public void missingInputAndSelectionAreRefused() throws Exception {
		int rows = table.getRowCount();
		// Whitespace alone counts as no ip, just as an empty port does below.
		remoteHost.setText("  ");
		remotePort.setText("7001");
		assertEquals("请输入阅读器ip!", click("新增"));
		remoteHost.setText("127.0.0.1");
		remotePort.setText("");
		assertEquals("请输入阅读器端口!", click("新增"));
		table.clearSelection();
		assertEquals("请选择一行记录", click("删除"));
		assertEquals(rows, table.getRowCount());
		assertEquals(rows, DomParserUtil.readXml("comsconfig.xml").size());
	}

	/**
	 * Clicks the dialog's button and closes the message it brings up, which is modal.
	 * 
	 * @return the message
	 */
	private static String click(String name) throws Exception {
		for (AbstractButton button : find(ComDialog.getInstance().getJDialog().getContentPane(), AbstractButton.class)) {
			if (name.equals(button.getText())) {
				// invokeLater is used because the handler opens a modal message. A direct doClick
				// would block this thread until the message closed.
				SwingUtilities.invokeLater(button::doClick);
			}
		}
		for (int i = 0; i < 100; i++) {
			for (Window window : Window.getWindows()) {
				// Polls up to 100 times, 100 ms apart (about ten seconds), for any showing window
				// that holds a JOptionPane.
				if (window.isShowing() && !find(window, JOptionPane.class).isEmpty()) {
					final JOptionPane pane = find(window, JOptionPane.class).get(0);
					// Setting the value on the event thread closes the message. Waiting until it
					// hides keeps the next click from finding this same window.
					SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.OK_OPTION));
					while (window.isShowing()) {
						Thread.sleep(20);
					}
					return String.valueOf(pane.getMessage());
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no message after " + name);
	}

	/**
	 * Adds a matching component before searching inside it, so results follow the tree
	 * depth-first.
	 */
	private static <T> List<T> find(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				found.add(type.cast(component));
			}
			if (component instanceof Container) {
				found.addAll(find((Container) component, type));
			}
		}
		return found;
	}
}
