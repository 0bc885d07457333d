/*
 * A non-resizable dialog that lists the product name, a description, the client version, the Java
 * version and vendor, and the operating system. All text comes from one resource bundle, and a
 * single Close button disposes the window.
 */
package obvatia.forms;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import obvatia.util.ABSResourceBundle;

/**
 * The "About ABSSolute" window: the product, the version of the client, the Java runtime and the machine it runs on.
 */
public class Archipel_AboutBox extends JDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * @param owner
	 *            the frame the window belongs to, may be <code>null</code>
	 */
	public Archipel_AboutBox(JFrame owner) {
		super(owner);
		ABSResourceBundle res = ABSResourceBundle.getBundle("FrameReportServer_Res");
		setTitle(res.getString("btnAbout"));
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		// This reads the Implementation-Version of the package's jar manifest; it is null when the
		// classes run without such a manifest, and the version label then shows the
		// aboutDevelopmentVersion text.
		String version = Archipel_AboutBox.class.getPackage().getImplementationVersion();
		JLabel product = new JLabel(res.getString("aboutProduct"));
		product.setFont(product.getFont().deriveFont(Font.BOLD, 16f));
		// Zero rows means a single column that grows by one row for each label added.
		JPanel lines = new JPanel(new GridLayout(0, 1, 2, 2));
		lines.add(product);
		lines.add(new JLabel(res.getString("aboutDescription")));
		lines.add(new JLabel(res.getString("aboutVersion") + ": " + (version == null ? res.getString("aboutDevelopmentVersion") : version)));
		lines.add(new JLabel(res.getString("aboutJava") + ": " + System.getProperty("java.version") + " (" + System.getProperty("java.vendor") + ")"));
		lines.add(new JLabel(res.getString("aboutSystem") + ": " + System.getProperty("os.name") + " " + System.getProperty("os.version")));

		JButton ok = new JButton(res.getString("btnClose"));
		// This disposes of the dialog rather than hiding it, which matches the DISPOSE_ON_CLOSE
		// setting used for the window's own close control.
		ok.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ok);

		JPanel content = new JPanel(new BorderLayout(8, 8));
		content.setBorder(BorderFactory.createEmptyBorder(12, 16, 8, 16));
		content.add(lines, BorderLayout.CENTER);
		content.add(buttons, BorderLayout.SOUTH);
		setContentPane(content);
		// Pressing Enter anywhere in the dialog activates Close.
		getRootPane().setDefaultButton(ok);
		setResizable(false);
		// No size is set explicitly, so without pack the non-resizable dialog would show at a zero
		// size.
		pack();
	}

}
