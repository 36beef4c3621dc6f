package de.bridelio.toolbars;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.LayoutManager;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Klasse für eine projektspezische Statusbar
 */
public class StatusBarImpl extends JPanel implements StatusBar
{
private JLabel ivjlblLight = null;
private JLabel ivjlblMessage = null;
private JProgressBar ivjprgProgress = null;
private BorderLayout ivjStatusBarBorderLayout = null;
/**
 * JavaBeans-Konstruktor für <code>javax.swing.JPanel</code>, initialisiert
 * die Statusbar.
 */
public StatusBarImpl() {
	super();
	initialize();
}

/**
 * JavaBeans-Konstruktor für <code>javax.swing.JPanel</code> mit Angabe des
 * Layouts (Initialize nicht aufrufen!)
 * @param layout <code>LayoutManager</code> - Layout der Statusbar
 */
public StatusBarImpl(LayoutManager layout) {
	// Unlike the no-argument constructor, this one does not call initialize(), so the light,
	// message and progress bar are never added to the panel. The status methods still work because
	// the getters create the components lazily, but nothing is shown.
	super(layout);
}

/**
 * JavaBeans-Konstruktor für <code>javax.swing.JPanel</code> mit Angabe
 * des Layouts und einer Angabe zur Doppelpufferung (Initialize nicht
 * aufrufen!)
 * @param layout <code>LayoutManager</code> - Layout der Statusbar
 * @param isDoubleBuffered <code>boolean</code> - Doppelpufferung ein?
 */
public StatusBarImpl(LayoutManager layout, boolean isDoubleBuffered) {
	super(layout, isDoubleBuffered);
}

/**
 * JavaBeans-Konstruktor für <code>javax.swing.JPanel</code> mit Angabe
 * zur Doppelpufferung (Initialize nicht aufrufen!)
 * @param isDoubleBuffered <code>boolean</code> - Doppelpufferung ein?
 */
public StatusBarImpl(boolean isDoubleBuffered) {
	super(isDoubleBuffered);
}

/**
 * Liefert ein <code>JLabel</code> für die Lampe.
 */
private JLabel getlblLight() {
	// All access goes through these getters, so each component is built once on first use,
	// whichever constructor ran.
	if (ivjlblLight == null) {
		try {
			ivjlblLight = new JLabel();
			ivjlblLight.setName("lblLight");
			ivjlblLight.setOpaque(true);
			ivjlblLight.setBorder(new javax.swing.border.EtchedBorder());
			ivjlblLight.setText(" ");
			ivjlblLight.setBackground(java.awt.Color.green);
			ivjlblLight.setMaximumSize(new java.awt.Dimension(17, 17));
			// The foreground matches the background, so the single-space text stays invisible and
			// the label shows only as a 17×17 coloured lamp. setStatus keeps both colours equal.
			ivjlblLight.setForeground(java.awt.Color.green);
			ivjlblLight.setPreferredSize( new java.awt.Dimension(17, 17));
			ivjlblLight.setFont(new java.awt.Font("dialog.bold", java.awt.Font.BOLD, 12));
			ivjlblLight.setMinimumSize( new java.awt.Dimension(17, 17));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblLight;
}

/**
 * Liefert ein <code>JLabel</code> für die Statusmeldung.
 */
private JLabel getlblMessage() {
	if (ivjlblMessage == null) {
		try {
			ivjlblMessage = new JLabel();
			ivjlblMessage.setName("lblMessage");
			ivjlblMessage.setFont(new java.awt.Font("dialog.bold", java.awt.Font.BOLD, 12));
			ivjlblMessage.setText("Fertig...");
			ivjlblMessage.setForeground(java.awt.Color.black);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblMessage;
}

/**
 * Liest und liefert das <code>JProgressBar</code> für die Anzeige des
 * Fortschritts.
 */
private JProgressBar getprgProgress() {
	if (ivjprgProgress == null) {
		try {
			ivjprgProgress = new JProgressBar();
			ivjprgProgress.setName("prgProgress");
			ivjprgProgress.setFont(new java.awt.Font("dialog.bold", java.awt.Font.BOLD, 12));
			ivjprgProgress.setForeground(new java.awt.Color(0, 0, 127));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjprgProgress;
}

/**
 * Liefert ein neues <code>BorderLayout</code> mit horizontalem Abstand
 * für die Statusbar.
 */
private BorderLayout getStatusBarBorderLayout() {
	BorderLayout ivjStatusBarBorderLayout = null;
	try {
		ivjStatusBarBorderLayout = new BorderLayout();
		ivjStatusBarBorderLayout.setVgap(0);
		ivjStatusBarBorderLayout.setHgap(5);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	};
	return ivjStatusBarBorderLayout;
}

/**
 * Liest die aktuelle Farbe des Lampe der Statusbar.
 * @return Color - Farbe der Lampe
 */
public Color getStatusColor() {
	return getlblLight().getBackground();
}

/**
 * Liest den aktuellen Text der Statusnachricht aus der Statusbar.
 * @return String - Statustext der Statusbar
 */
public String getStatusMessage() {
	return getlblMessage().getText();
}

/**
 * Gibt die aktuelle Position der Progressbar zurück. Wenn die Progressbar
 * unsichtbar ist, wird <code>-1</code> zurückgegeben.
 * @return <code>int</code>, aktueller Fortschritt der Progressbar
 */
public int getStatusProgress() {
	// A new JProgressBar starts visible with value 0. Until a setStatus call with negative
	// progress hides it, this returns 0 rather than -1.
	int intValue = -1;
	if (this.getprgProgress().isVisible()) {
		intValue = this.getprgProgress().getValue();
	}
	return intValue;
}

/**
 * Ignoriert die angegebene Exception.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
}

/**
 * Initialisiert die Statusbar.
 */
private void initialize() {
	try {
		setName("StatusBar");
		setFont(new java.awt.Font("dialog.bold", java.awt.Font.BOLD, 12));
		setLayout(getStatusBarBorderLayout());
		// main sizes the test frame from this 570×120.
		setSize(570, 120);
		// In the BorderLayout the message in the centre takes all width left over by the lamp
		// (west) and the progress bar (east).
		add(getlblLight(), "West");
		add(getlblMessage(), "Center");
		add(getprgProgress(), "East");
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * Zeigt die Statusbar zum Testen in einem eigenen Fenster an.
 * @param args Command-Line-Argumente
 */
public static void main(String[] args) {
	try {
		JFrame frame = new javax.swing.JFrame();
		StatusBarImpl aStatusBar;
		aStatusBar = new StatusBarImpl();
		frame.setContentPane(aStatusBar);
		frame.setSize(aStatusBar.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			}
		});
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of javax.swing.JPanel");
		exception.printStackTrace(System.out);
	}
}

/**
 * Legt das Maximum der Progressbar fest.
 * @param intMaximum <code>int</code>, Maximum der Progressbar
 */
public void setMaximum(int intMaximum) {
	this.getprgProgress().setMaximum(intMaximum);
}

/**
 * Legt das Minimum der Progressbar fest.
 * @param intMinimum <code>int</code>, Minimum der Progressbar
 */
public void setMinimum(int intMinimum) {
	this.getprgProgress().setMinimum(intMinimum);
}

/**
 * Setzt die in der Progressbar dargestellte Position.
 * @param intProgress <code>int</code> aktuelle Position der Progressbar
 */
public void setProgress(int intProgress) {
	// This does not change visibility. While the bar is hidden, the value is stored but not shown,
	// and getStatusProgress still returns -1. JProgressBar clamps the value to the
	// minimum..maximum range.
	this.getprgProgress().setValue(intProgress);
}

/**
 * Setzt die Statusnachricht. Die Lampe wird grün, die Progressbar wird
 * unsichtbar.
 * @param strMessage <code>String</code>, Text der Statusnachricht
 */
public void setStatus(String strMessage) {
	this.setStatus(strMessage, Color.green, -1);
}

/**
 * Setzt die Statusnachricht und die Farbe der Lampe. Die Progressbar wird
 * unsichtbar.
 * @param strMessage <code>String</code>, Text der Statusnachricht
 * @param clrColor <code>Color</code>, Farbe der Lampe
 */
public void setStatus(String strMessage, Color clrColor) {
	this.setStatus(strMessage, clrColor, -1);
}

/**
 * Setzt die Statusnachricht, die Farbe der Lampe und der Fortschrittsanzeige.
 * Soll die Progressbar unsichtbar sein, muss das Argument <code>intProgress</code>
 * negativ sein.
 * @param strMessage <code>String</code>, Text der Statusnachricht
 * @param clrColor <code>Color</code>, Farbe der Lampe
 * @param intProgress <code>int</code>, aktuelle Position der Progressbar
 */
public void setStatus(String strMessage, Color clrColor, int intProgress) {
	this.getlblMessage().setText(strMessage);
	this.getlblLight().setBackground(clrColor);
	this.getlblLight().setForeground(clrColor);
	
	// Zero counts as progress and shows the bar. Any negative value hides it.
	if (intProgress >= 0) {
		if (!this.getprgProgress().isVisible()) {
			this.getprgProgress().setVisible(true);
		}
		this.getprgProgress().setValue(intProgress);
	} else {
		if (this.getprgProgress().isVisible()) {
			this.getprgProgress().setVisible(false);
		}
	}
	// The layout is redone so that the message takes or gives back the width of the progress bar
	// when its visibility changed.
	this.validate();
}

/**
 * Baut einen aus Klasse und Inhalt ("state") der Objektvariablen bestehenden
 * String.
 */
public String toString() {
	String strMessage = new String();
	strMessage = "de.bridelio.toolbars.Statusbar: light = ";
	strMessage += this.getlblLight().getBackground().toString();
	strMessage += "; Message = ";
	strMessage += this.getlblMessage().getText();
	strMessage += "; Progressbar = ";
	strMessage += this.getprgProgress().isVisible() ?
		"visible " + this.getprgProgress().getValue() : "invisible";
	
	return strMessage;
}
}
