/*
 * Undecorated window that shows the image resource "/splash.gif" centred in a panel with an etched
 * border. The no-argument constructor calls initialize(), which sets the size, installs the
 * content pane and registers the close listener. The two owner constructors do not call it. Both
 * components are built lazily by their getters. Any Throwable raised during setup or disposal goes
 * to handleException, which ignores it. main shows the window on its own and ends the program when
 * it closes.
 */
package de.bridelio.serienbrief;

public class SerienbriefSplashScreen extends javax.swing.JWindow {

	/**
	 * Only windowClosing acts, and only for events from this window, by disposing it; every other
	 * callback is empty.
	 */
	class IvjEventHandler implements java.awt.event.WindowListener {
		public void windowActivated(java.awt.event.WindowEvent e) {};
		public void windowClosed(java.awt.event.WindowEvent e) {};
		public void windowClosing(java.awt.event.WindowEvent e) {
			if (e.getSource() == SerienbriefSplashScreen.this)
				connEtoC1(e);
		};
		public void windowDeactivated(java.awt.event.WindowEvent e) {};
		public void windowDeiconified(java.awt.event.WindowEvent e) {};
		public void windowIconified(java.awt.event.WindowEvent e) {};
		public void windowOpened(java.awt.event.WindowEvent e) {};
	};
	/**
	 * Registered by initConnections during initialize().
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private javax.swing.JLabel ivjJLabel1 = null;
	private javax.swing.JPanel ivjJWindowContentPane = null;
public SerienbriefSplashScreen() {
	super();
	initialize();
}
public SerienbriefSplashScreen(java.awt.Frame owner) {
	super(owner);
}
public SerienbriefSplashScreen(java.awt.Window owner) {
	super(owner);
}
/**
 * Schließt das Fenster.
 * 
 * @param arg1 java.awt.event.WindowEvent
 */
private void connEtoC1(java.awt.event.WindowEvent arg1) {
	// Disposing releases the window's native resources; a failure is passed to handleException and
	// ignored.
	try {
		this.dispose();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Return the JLabel1 property value.
 * 
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLabel1() {
	// Created on the first call only, so later calls return the same label.
	if (ivjJLabel1 == null) {
		try {
			ivjJLabel1 = new javax.swing.JLabel();
			ivjJLabel1.setName("JLabel1");
			// The image is looked up from the classpath root; a failure here is caught below and
			// ignored.
			ivjJLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/splash.gif")));
			ivjJLabel1.setText("");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel1;
}
/**
 * Return the JWindowContentPane property value.
 * 
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getJWindowContentPane() {
	if (ivjJWindowContentPane == null) {
		try {
			ivjJWindowContentPane = new javax.swing.JPanel();
			ivjJWindowContentPane.setName("JWindowContentPane");
			ivjJWindowContentPane.setBorder(new javax.swing.border.EtchedBorder());
			ivjJWindowContentPane.setLayout(new java.awt.BorderLayout());
			// The field is already set at this point, so the getter returns the new panel and does
			// not recurse.
			getJWindowContentPane().add(getJLabel1(), "Center");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJWindowContentPane;
}
/**
 * Behandelt Ausnahmebedingungen; sie werden ignoriert.
 * 
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}
/**
 * Initialisiert Verbindungen
 */
private void initConnections() throws java.lang.Exception {
	this.addWindowListener(ivjEventHandler);
}
/**
 * Initialisiert den Anschluss.
 */
private void initialize() {
	try {
		setName("SerienbriefSplashScreen");
		// Fixed pixel size of the window.
		setSize(303, 308);
		setContentPane(getJWindowContentPane());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Beginnt die Ausführung des Anschlusses
 * 
 * @param args java.lang.String[]
 */
public static void main(java.lang.String[] args) {
	try {
		SerienbriefSplashScreen aSerienbriefSplashScreen;
		aSerienbriefSplashScreen = new SerienbriefSplashScreen();
		aSerienbriefSplashScreen.addWindowListener(
                    new java.awt.event.WindowAdapter() {
		        public void windowClosing(java.awt.event.WindowEvent e) {
                            System.exit(0); 
                        }
                    }
                );
		aSerienbriefSplashScreen.show();
		java.awt.Insets insets = aSerienbriefSplashScreen.getInsets();
		// Grows the window by its insets so the content area keeps the size set in initialize().
		aSerienbriefSplashScreen.setSize(aSerienbriefSplashScreen.getWidth() + insets.left + insets.right, aSerienbriefSplashScreen.getHeight() + insets.top + insets.bottom);
		aSerienbriefSplashScreen.setVisible(true);
	} catch (java.lang.Throwable exception) {
		// Reports the failure and prints the stack trace to standard output.
		System.err.println("In main() von javax.swing.JWindow trat eine Ausnahmebedingung auf");
		exception.printStackTrace(System.out);
	}
}
}
