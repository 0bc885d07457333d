package obvatia.newprintingengine;

import com.inet.viewer.ReportView;
import com.inet.viewer.SwingReportView;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.Locale;
import java.util.StringJoiner;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;
import obvatia.util.LastUserProperties;
import obvatia.util.ServerConfiguration;

/**
 * Shows the print previewer {@link JReportPreviewFrameNew} with reports of the report server of a running application
 * server (the stand-in of stubs/appserver will do), on a desktop:
 * <ol>
 * <li>three reports are opened with a limit of two tabs, so the third one is queued;</li>
 * <li>the current report, a customer list of three pages, goes to page 2 and then to its last page;</li>
 * <li>it is printed on the default printer (see {@link PrintingEngineManager});</li>
 * <li>its report details are shown, through the Info menu;</li>
 * <li>the first tab is closed, and the queued report takes its place.</li>
 * </ol>
 * The example sets the previewer's number of tabs to 2 in the user's last-user properties, like the Tabs menu does.
 * It ends when the previewer is closed.
 * <p>
 * Arguments: application server host (localhost), RMI port (1099) and the pause between the steps in ms (3000).
 */
public class ReportPreviewExample {

	public static void main(String[] args) throws Exception {
		String host = args.length > 0 ? args[0] : "localhost";
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 1099;
		long pause = args.length > 2 ? Long.parseLong(args[2]) : 3000;

		ProxyAppServer.getInstance().connect(List.of(new ServerConfiguration(host, port)));
		LastUserProperties.setNoOfTabsInPreviewer(2);

		ReportEngineNew invoice = new ReportEngineNew("Invoice.rpt");
		invoice.setParameter("{?PARAM_INVOICE_ID}", "240017");
		invoice.setParameter("{?PARAM_LANGUAGECODE}", "EN");
		invoice.setLocale(Locale.US);

		ReportEngineNew customers = new ReportEngineNew("WebCustomerList.rpt");
		StringJoiner list = new StringJoiner(",");
		for (int customer = 10001; customer <= 11500; customer++) {
			list.add(String.valueOf(customer));
		}
		customers.setParameter("{?PARAM_CUSTOMER_ALL}", "N");
		customers.setParameter("{?PARAM_CUSTOMER_LIST}", list.toString());
		customers.setLocale(Locale.US);

		ReportEngineNew wearers = new ReportEngineNew("WebWearers.rpt");
		wearers.setParameter("{?PARAM_CUSTOMER_ID}", "1001");
		wearers.setParameter("{?PARAM_LANGUAGECODE}", "EN");

		JReportPreviewFrameNew frame = onScreen(JReportPreviewFrameNew::getInstance);
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				System.exit(0);
			}
		});

		step("1. Opening 3 reports with at most 2 tabs");
		onScreen(() -> {
			frame.addReportToPreview(invoice);
			frame.addReportToPreview(customers);
			frame.addReportToPreview(wearers);
			return null;
		});
		step("   tabs: " + frame.getSwingReportViewer().getReportViewCount() + ", current: "
				+ frame.getCurrentReportEngine().getReportFileName() + " (" + frame.getActiveView().getPageCount() + " pages)");
		Thread.sleep(pause);

		step("2. Paging: page 2, then the last page");
		onScreen(() -> {
			frame.showPage(2);
			return null;
		});
		step("   page " + frame.getCurrentPageNumber());
		Thread.sleep(pause);
		onScreen(() -> {
			frame.showLastPage();
			return null;
		});
		step("   page " + frame.getCurrentPageNumber());

		step("3. Printing " + frame.getCurrentReportEngine().getReportFileName());
		PrintingEngineManager.getInstance().printView(frame.getCurrentReportEngine(),
				(SwingReportView) frame.getSwingReportViewer().getCurrentReportView(), true);
		step("   printed on " + frame.getCurrentReportEngine().getPrinterName());

		step("4. Report details (Info menu)");
		onScreen(() -> {
			clickMenuItem(frame.getJMenuBar(), ABSResourceBundle.getBundle("FrameReportServer_Res").getString("menuItemReportInformation"));
			return null;
		});
		Thread.sleep(pause);

		step("5. Closing the first tab: the queued report moves in");
		onScreen(() -> {
			ReportView first = frame.getTab(0);
			frame.getSwingReportViewer().closeReportView(first);
			return null;
		});
		step("   tabs: " + frame.getSwingReportViewer().getReportViewCount() + ": " + frame.getTab(0).getPageCount() + " and "
				+ frame.getTab(1).getPageCount() + " page(s)");
		step("The previewer stays open; close it to end the example.");
	}

	private static void step(String text) {
		System.out.println(text);
	}

	private static void clickMenuItem(JMenuBar bar, String text) {
		for (Component c : bar.getComponents()) {
			if (c instanceof JMenu) {
				for (Component item : ((JMenu) c).getMenuComponents()) {
					if (item instanceof JMenuItem && text.equals(((JMenuItem) item).getText())) {
						((JMenuItem) item).doClick();
						return;
					}
				}
			}
		}
		throw new IllegalStateException("No menu item " + text);
	}

	private interface ScreenTask<T> {
		T run() throws Exception;
	}

	/** Runs the task on the Swing event thread and waits for it. */
	private static <T> T onScreen(ScreenTask<T> task) throws Exception {
		Object[] result = new Object[1];
		Exception[] failure = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				result[0] = task.run();
			} catch (Exception e) {
				failure[0] = e;
			}
		});
		if (failure[0] != null) {
			throw failure[0];
		}
		@SuppressWarnings("unchecked")
		T value = (T) result[0];
		return value;
	}
}
