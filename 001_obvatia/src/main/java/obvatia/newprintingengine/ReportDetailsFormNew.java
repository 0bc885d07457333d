/*
 * Builds a dialog that shows a report's properties as a read-only, two-column table of name and
 * value. Which rows appear depends on which fields of the given ReportEngineNew are set. The
 * table's height follows its row count, and the Close button, Enter or closing the window disposes
 * of it.
 */
package obvatia.newprintingengine;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import obvatia.util.ABSResourceBundle;

/**
 * The window with the details of the report shown in the print previewer: report file, report server, printer,
 * language, page, the prompt values and the URL the report was read from.
 */
public class ReportDetailsFormNew extends JDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Every title, header and label comes from this bundle; being transient, it is not part of the
	 * dialog's serialized state.
	 */
	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("FrameReportServer_Res");

	/**
	 * @param ren
	 *            the report, <code>null</code> when the previewer shows none
	 */
	public ReportDetailsFormNew(ReportEngineNew ren) {
		setTitle(res.getString("menuItemReportInformation"));
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// The model starts with zero rows, and the isCellEditable override returns false, so no
		// cell can be edited.
		DefaultTableModel model = new DefaultTableModel(new Object[] { res.getString("colProperty"), res.getString("colValue") }, 0) {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		// Without a report, the table holds a single row with a message.
		if (ren == null) {
			model.addRow(new Object[] { res.getString("lblReport"), res.getString("msgNoReport") });
		} else {
			model.addRow(new Object[] { res.getString("lblReport"), ren.getReportFileName() });
			// This row appears only when a server is set and is written as host:port, for example
			// "rs1:9000".
			if (ren.getReportServer() != null) {
				model.addRow(new Object[] { res.getString("ReportServer"),
						ren.getReportServer().getHostName() + ":" + ren.getReportServer().getPortNumber() });
			}
			// A missing printer or locale is shown as an empty value.
			model.addRow(new Object[] { res.getString("lblPrinter"), ren.getPrinterName() == null ? "" : ren.getPrinterName() });
			model.addRow(new Object[] { res.getString("lblLocale"), ren.getLocale() == null ? "" : ren.getLocale().toString() });
			// The page row needs a view and reads as current / total, for example "2 / 3".
			if (ren.getReportView() != null) {
				model.addRow(new Object[] { res.getString("lblPage"),
						ren.getReportView().getCurrentPage() + " / " + ren.getReportView().getPageCount() });
			}
			// Adds one row per prompt, named by the prompt itself, in the order the prompts were
			// set.
			for (Map.Entry<String, String> parameter : ren.getParameters().entrySet()) {
				model.addRow(new Object[] { parameter.getKey(), parameter.getValue() });
			}
			// getReportURL builds the URL on its first call, so opening this dialog can trigger
			// that build.
			model.addRow(new Object[] { res.getString("lblURL"), ren.getReportURL() });
		}
		JTable table = new JTable(model);
		table.getColumnModel().getColumn(0).setPreferredWidth(180);
		table.getColumnModel().getColumn(1).setPreferredWidth(520);
		JScrollPane scroll = new JScrollPane(table);
		// Height is 40 plus rows times row height, capped at 400; with 16-pixel rows, 8 rows give
		// 168, and from 23 rows on the table scrolls.
		scroll.setPreferredSize(new Dimension(700, Math.min(400, 40 + model.getRowCount() * table.getRowHeight())));

		JButton close = new JButton(res.getString("btnClose"));
		close.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(close);

		JPanel content = new JPanel(new BorderLayout(6, 6));
		content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		content.add(scroll, BorderLayout.CENTER);
		content.add(buttons, BorderLayout.SOUTH);
		setContentPane(content);
		// Enter presses Close.
		getRootPane().setDefaultButton(close);
		pack();
	}

}
