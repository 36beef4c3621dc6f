/*
 * Shows the program name in a bold, centred label above an OK button, and disposes the dialog when
 * OK is pressed or the window is closed. The constructor calls initialize, which builds the
 * content pane through lazy getters. Each getter creates its component on first call and keeps it
 * in a field. initialize then registers one shared IvjEventHandler as the button's action listener
 * and the dialog's window listener. Any Throwable raised while building, wiring or disposing is
 * passed to handleException, which prints it through Debug.
 */
package de.bridelio.serienbrief;

import de.bridelio.utilities.Debug;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * Dialog "Über das Programm": zeigt den Programmnamen; OK und das Schließfeld schließen ihn.
 */
public class SerienbriefAboutBox extends javax.swing.JDialog {

	/**
	 * One handler instance serves both listener roles. It is created by the field initialiser, so
	 * it exists before the constructor body runs initialize and registers it.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	private JPanel ivjJDialogContentPane = null;

	private JLabel ivjlblProgramm = null;

	private JButton ivjbtnOK = null;

	/**
	 * Routes each event by its source, so events from other buttons or windows are ignored.
	 */
	class IvjEventHandler extends java.awt.event.WindowAdapter implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			// getbtnOK returns the cached button, so the identity test matches the button that
			// initConnections wired.
			if (e.getSource() == SerienbriefAboutBox.this.getbtnOK())
				connEtoC1(e);
		};

		public void windowClosing(java.awt.event.WindowEvent e) {
			// Reacts only to closing this dialog; the default close operation does nothing, so
			// this is the only path by which the close box closes it.
			if (e.getSource() == SerienbriefAboutBox.this)
				connEtoC2(e);
		};
	}

	public SerienbriefAboutBox() {
		super();
		initialize();
	}

	/**
	 * Packs the dialog when show() makes it displayable, after Serienbrief.showAboutBox has
	 * centred it by its preferred size. Packed earlier, the X window would exist before that
	 * setLocation, and without a window manager AWT could then keep reporting it at (0,0).
	 */
	public void addNotify() {
		// The superclass call must come first, because it creates the native peer that pack then
		// sizes against.
		super.addNotify();
		pack();
	}

	private void connEtoC1(ActionEvent e) {
		try {
			dispose();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Disposing here is what lets the close box work at all, since initialize sets
	 * DO_NOTHING_ON_CLOSE.
	 */
	private void connEtoC2(WindowEvent e) {
		try {
			dispose();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private javax.swing.JButton getbtnOK() {
		if (ivjbtnOK == null) {
			try {
				ivjbtnOK = new javax.swing.JButton();
				ivjbtnOK.setName("btnOK");
				ivjbtnOK.setText("OK");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

		return ivjbtnOK;
	}

	/**
	 * Gives the panel a 12-pixel empty margin and a BorderLayout with a 12-pixel vertical gap,
	 * with the label in the centre and the button below.
	 */
	private javax.swing.JPanel getJDialogContentPane() {
		if (ivjJDialogContentPane == null) {
			try {
				ivjJDialogContentPane = new javax.swing.JPanel();
				ivjJDialogContentPane.setName("JDialogContentPane");
				ivjJDialogContentPane.setBorder(new javax.swing.border.EmptyBorder(12, 12, 12, 12));
				ivjJDialogContentPane.setLayout(new java.awt.BorderLayout(0, 12));
				// The getter can call itself here because the field is already assigned, so it
				// returns the same panel without entering the build branch again.
				getJDialogContentPane().add(getlblProgramm(), "Center");
				getJDialogContentPane().add(getbtnOK(), "South");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

		return ivjJDialogContentPane;
	}

	private javax.swing.JLabel getlblProgramm() {
		if (ivjlblProgramm == null) {
			try {
				ivjlblProgramm = new javax.swing.JLabel();
				ivjlblProgramm.setName("lblProgramm");
				ivjlblProgramm.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
				ivjlblProgramm.setText("Der LaTeX-Serienbriefer");
				ivjlblProgramm.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

		return ivjlblProgramm;
	}

	private void handleException(java.lang.Throwable exception) {

		// Every caller passes the Throwable caught in its own try block.
		Debug.debug((Exception) exception);
	}

	private void initConnections() throws java.lang.Exception {
		getbtnOK().addActionListener(ivjEventHandler);
		addWindowListener(ivjEventHandler);
	}

	private void initialize() {
		try {
			setName("SerienbriefAboutBox");
			// Closing must not hide the dialog implicitly; the window listener disposes it
			// instead.
			setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
			setTitle("Über das Programm");
			// The content pane is built before initConnections, so getbtnOK there returns the
			// button that is already on the pane.
			setContentPane(getJDialogContentPane());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

}
