/*
 * Merges a LaTeX template with the records of a data file, writing one .tex file per record, and
 * then runs latex and dvips on each file, all from one Swing window. generateSerialLetters drives
 * a run. readDatasource fills vecFieldnames and vecData through DataHandler. readSerialLetter
 * loads the template into strSerialLetter and checks that it holds at least one %%name%%
 * placeholder. createSerialName sets the output prefix and strOutputdirectory, createSerialLetter
 * writes each record's file and adds its name to vecSerialnames, and runLaTeX compiles those
 * names. Each step reads fields set by the steps before it, so they must run in this order.
 */
package de.bridelio.serienbrief;

import de.bridelio.dialogutils.DialogManager;
import de.bridelio.dialogutils.FileFilterImpl;
import de.bridelio.utilities.Debug;
import de.bridelio.utilities.StringMethods;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;

public class Serienbrief extends javax.swing.JFrame {

	private JMenuItem ivjBeendenMenuItem = null;

	/**
	 * The single listener for every menu item, button and the window itself; initConnections
	 * registers it on each source.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	private JMenuItem ivjUeberMenuItem = null;

	private JMenu ivjHilfeMenu = null;

	private JPanel ivjJFrameContentPane = null;

	private JMenu ivjProgrammMenu = null;

	private JMenuBar ivjSerienbriefJMenuBar = null;

	private JPanel ivjpnlContent = null;

	private JButton ivjbtnDatenquelle = null;

	private JButton ivjbtnSerienbrief = null;

	private JLabel ivjlblDatenquelle = null;

	private JLabel ivjlblSerienbrief = null;

	private JTextField ivjtxtDatenquelle = null;

	private JTextField ivjtxtSerienbrief = null;

	private JScrollPane ivjscrLog = null;

	private JTextArea ivjtxtLog = null;

	private JButton ivjbtnGenerate = null;

	private JButton ivjbtnClearLog = null;

	private JButton ivjbtnCopyLog = null;

	private JComboBox ivjcboQuellenart = null;

	/**
	 * Field names read from the data source; each one is looked for in the template as
	 * FIELDLIMITER + name + FIELDLIMITER.
	 */
	protected Vector vecFieldnames = null;

	/**
	 * One Hashtable per record, keyed by field name, read by createSerialLetter by record index.
	 */
	protected Vector vecData = null;

	/**
	 * Paths of the letters written in the current run, without the .tex extension; runLaTeX
	 * compiles them in this order.
	 */
	protected Vector vecSerialnames = null;

	/**
	 * The whole template text, each line ending in "\n"; it is only read once loaded, so every
	 * letter starts from the same text.
	 */
	protected String strSerialLetter = null;

	/**
	 * Delimits a placeholder on both sides, so the field Name is written as %%Name%% in the
	 * template.
	 */
	protected static final String FIELDLIMITER = "%%";

	/**
	 * Path of latex, given by the system property serienbrief.latex.
	 */
	protected static final String LATEXCOMMAND = System.getProperty("serienbrief.latex", "D:\\office\\MikTeX\\miktex\\bin\\latex.exe");

	protected static final String DVIPSCOMMAND = "dvips";

	/**
	 * Directory part of the template path with its trailing separator, set by createSerialName and
	 * replaced by "." in runLaTeX when empty.
	 */
	protected String strOutputdirectory = null;

	/**
	 * Dispatches by comparing the event source with the getters' results; each lazy getter returns
	 * its cached instance after the first call, so identity comparison matches the registered
	 * component.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener, java.awt.event.WindowListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == Serienbrief.this.getUeberMenuItem())
				connEtoC1(e);
			if (e.getSource() == Serienbrief.this.getBeendenMenuItem())
				connEtoC2(e);
			if (e.getSource() == Serienbrief.this.getbtnSerienbrief())
				connEtoC4(e);
			if (e.getSource() == Serienbrief.this.getbtnDatenquelle())
				connEtoC5(e);
			if (e.getSource() == Serienbrief.this.getbtnGenerate())
				connEtoC6(e);
			if (e.getSource() == Serienbrief.this.getbtnCopyLog())
				connEtoC7(e);
			if (e.getSource() == Serienbrief.this.getbtnClearLog())
				connEtoC8(e);
		};

		public void windowActivated(java.awt.event.WindowEvent e) {
		};

		public void windowClosed(java.awt.event.WindowEvent e) {
		};

		/**
		 * Because initialize sets DO_NOTHING_ON_CLOSE, the close box acts only through this
		 * handler, which disposes the frame.
		 */
		public void windowClosing(java.awt.event.WindowEvent e) {
			if (e.getSource() == Serienbrief.this)
				connEtoC3(e);
		};

		public void windowDeactivated(java.awt.event.WindowEvent e) {
		};

		public void windowDeiconified(java.awt.event.WindowEvent e) {
		};

		public void windowIconified(java.awt.event.WindowEvent e) {
		};

		public void windowOpened(java.awt.event.WindowEvent e) {
		};
	}

	/**
	 * Builds the menu bar, content pane and listeners before the frame is shown.
	 */
	public Serienbrief() {
		super();
		initialize();
	}

	/**
	 * Unlike the no-argument constructor, this one does not call initialize, so the frame gets no
	 * menu bar, content pane or listeners here.
	 */
	public Serienbrief(String title) {
		super(title);
	}

	public void clearLog() {
		setCursorBusy();

		gettxtLog().setText("");

		setCursorNormal();
	}

	/**
	 * Disposing fires windowClosed, which the listener added in main turns into System.exit(0).
	 */
	protected void closeApplication() {
		dispose();
	}

	/**
	 * Each connEtoC method runs one action for an event and hands any Throwable to
	 * handleException, so an exception is not passed on into the event handler.
	 */
	private void connEtoC1(ActionEvent e) {
		try {
			showAboutBox();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(ActionEvent e) {
		try {
			closeApplication();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3(WindowEvent e) {
		try {
			closeApplication();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC4(ActionEvent e) {
		try {
			selectLaTeXFile();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC5(ActionEvent e) {
		try {
			selectDataFile();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC6(ActionEvent e) {
		try {
			generateSerialLetters();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC7(ActionEvent e) {
		try {
			copyLog();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC8(ActionEvent e) {
		try {
			clearLog();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Only the ampersand is escaped, e.g. "Meier & Sohn" becomes "Meier \& Sohn"; every other
	 * character is passed through unchanged.
	 */
	protected String convertASCII2LaTeX(String strOriginal) {

		String strReturn = null;

		strReturn = StringMethods.replace(strOriginal,"&","\\&");


		return strReturn;
	}

	protected void copyLog() {
		setCursorBusy();

		Debug.debug("Kopie kommt noch.");

		setCursorNormal();
	}

	/**
	 * Requires that readDatasource, readSerialLetter and createSerialName have run. With prefix
	 * "/briefe/serial", 12 records and intNumber 3, the letter is written to
	 * "/briefe/serial03.tex".
	 */
	protected void createSerialLetter(String strName, int intNumber) throws GenerationException {
		int i = 0;

		String strFind = null;
		String strLetterName = null;
		String strReplace = null;

		// Strings are immutable, so replacing in this copy leaves strSerialLetter intact for the
		// next record.
		String strNewLetter = strSerialLetter;

		// The record must be a Hashtable keyed by field name; the index runs from 0 to
		// vecData.size() - 1.
		Hashtable hshData = (Hashtable) vecData.elementAt(intNumber);

		File fleSerial = null;
		BufferedWriter wrtBuffer = null;

		// Replaces every occurrence of every field's placeholder, in the order of vecFieldnames.
		for (i=0; i<vecFieldnames.size(); i++) {
			strFind = new StringBuffer(FIELDLIMITER).append(vecFieldnames.elementAt(i)).append(FIELDLIMITER).toString();
			// A record with fewer values than field names leaves the missing fields empty.
			strReplace = (String)hshData.getOrDefault(vecFieldnames.elementAt(i), "");

			// The value is escaped before insertion so that an ampersand in the data is typeset as
			// a literal ampersand.
			strReplace = convertASCII2LaTeX(strReplace);

			strNewLetter = StringMethods.replace(strNewLetter,strFind,strReplace);
		}

		strLetterName = new StringBuffer(strName).append(createSerialNumber(intNumber)).toString();

		fleSerial = new File(new StringBuffer(strLetterName).append(".tex").toString());

		// A failed write becomes a GenerationException, which ends the whole run; the finally
		// block still closes the writer and ignores a second IOException.
		try	{
			wrtBuffer = new BufferedWriter(new FileWriter(fleSerial));
			wrtBuffer.write(strNewLetter);
			wrtBuffer.close();
		} catch (IOException e) {
			throw new GenerationException(new StringBuffer("Serienbrief ").append(strLetterName).append(".tex konnte nicht generiert werden.").toString());
		} finally {
			try {
				if (wrtBuffer != null)
					wrtBuffer.close();
			} catch (IOException e) {
			}
		}

		// The name is recorded only after its file was written, so runLaTeX compiles only existing
		// letters.
		vecSerialnames.addElement(strLetterName);

		log(new StringBuffer("** ").append(strLetterName).append(".tex generiert.").toString());
	}

	/**
	 * Cuts the template path after its last File.separatorChar and appends "serial". For example,
	 * "C:\briefe\vorlage.tex" on Windows gives "C:\briefe\serial" and sets strOutputdirectory to
	 * "C:\briefe\". A path without a separator gives lastIndexOf -1, so substring(0, 0) yields ""
	 * and the prefix is just "serial".
	 */
	protected String createSerialName() throws GenerationException {

		int intSeparator = 0;

		String strReturn = gettxtSerienbrief().getText();

		log("* Kreieren eines Serienbriefnamen...");

		intSeparator = strReturn.lastIndexOf(File.separatorChar);
		strReturn = strReturn.substring(0,intSeparator+1);
		strOutputdirectory = strReturn;


		strReturn = new StringBuffer(strReturn).append("serial").toString();

		// Logs the first and last file names; for 12 records this is serial00.tex to serial11.tex.
		log(new StringBuffer("** Serienbriefnamen: ").append(strReturn).append(createSerialNumber(0)).append(".tex - ").append(strReturn).append(createSerialNumber(vecData.size()-1)).append(".tex").toString());

		log("* Kreieren eines Serienbriefnamen beendet.");

		return strReturn;
	}

	/**
	 * Left-pads with zeros to the digit count of vecData.size(), so the names sort in record
	 * order. With 12 records the width is 2, and 3 becomes "03". With 100 records the width is 3,
	 * so 7 becomes "007".
	 */
	protected String createSerialNumber(int intNumber) {
		int intMaximumLength = 0;

		String strReturn = null;

		intMaximumLength = String.valueOf(vecData.size()).length();

		strReturn = String.valueOf(intNumber);
		while (strReturn.length() < intMaximumLength) {
			strReturn = new StringBuffer("0").append(strReturn).toString();
		}

		return strReturn;
	}

	/**
	 * Runs synchronously inside the Generate button's action handler. A GenerationException from
	 * any step skips the remaining steps and logs its message, and the closing log line and cursor
	 * reset still run.
	 */
	public void generateSerialLetters() {

		int i = 0;
		int intItemcount = 0;

		String strSerialname = null;

		setCursorBusy();

		// Clears the previous run's messages so the log shows only this run.
		clearLog();

		log(new StringBuffer("Generierung startet: ").append(new java.util.Date().toString()).append(".").toString());

		try {
			readDatasource();

			readSerialLetter();

			strSerialname = createSerialName();

			intItemcount = vecData.size();
			// A fresh vector, so runLaTeX sees only the letters written in this run.
			vecSerialnames = new Vector();

			log("* Generierung der Serienbriefe...");

			for (i=0; i<intItemcount; i++) {
				createSerialLetter(strSerialname, i);
			}

			log("* Generierung der Serienbriefe beendet.");

			runLaTeX();

		} catch (GenerationException e)	{
			log("Abbruch der Generierung: " + e.getMessage());
		}

		log(new StringBuffer("Generierung abgeschlossen: ").append(new java.util.Date().toString()).append(".").toString());

		setCursorNormal();
	}

	/**
	 * Each get method creates its component on first call and caches it in its field; a failure
	 * during creation is passed to handleException.
	 */
	private javax.swing.JMenuItem getBeendenMenuItem() {
		if (ivjBeendenMenuItem == null) {
			try {
				ivjBeendenMenuItem = new javax.swing.JMenuItem();
				ivjBeendenMenuItem.setName("BeendenMenuItem");
				ivjBeendenMenuItem.setMnemonic('e');
				ivjBeendenMenuItem.setText("Beenden");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

		return ivjBeendenMenuItem;
	}

	private javax.swing.JButton getbtnClearLog() {
		if (ivjbtnClearLog == null) {
			try {
				ivjbtnClearLog = new javax.swing.JButton();
				ivjbtnClearLog.setName("btnClearLog");
				ivjbtnClearLog.setMnemonic('l');
				ivjbtnClearLog.setText("Log löschen");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

		return ivjbtnClearLog;
	}

	private javax.swing.JButton getbtnCopyLog() {
		if (ivjbtnCopyLog == null) {
			try {
				ivjbtnCopyLog = new javax.swing.JButton();
				ivjbtnCopyLog.setName("btnCopyLog");
				ivjbtnCopyLog.setMnemonic('k');
				ivjbtnCopyLog.setText("Loginhalt kopieren");
				ivjbtnCopyLog.setEnabled(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

		return ivjbtnCopyLog;
	}

	private javax.swing.JButton getbtnDatenquelle() {
		if (ivjbtnDatenquelle == null) {
			try {
				ivjbtnDatenquelle = new javax.swing.JButton();
				ivjbtnDatenquelle.setName("btnDatenquelle");
				ivjbtnDatenquelle.setMnemonic('u');
				ivjbtnDatenquelle.setText("Suchen...");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

		return ivjbtnDatenquelle;
	}

	private javax.swing.JButton getbtnGenerate() {
		if (ivjbtnGenerate == null) {
			try {
				ivjbtnGenerate = new javax.swing.JButton();
				ivjbtnGenerate.setName("btnGenerate");
				ivjbtnGenerate.setSelected(true);
				ivjbtnGenerate.setMnemonic('g');
				ivjbtnGenerate.setText("Generierung");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

		return ivjbtnGenerate;
	}

	private javax.swing.JButton getbtnSerienbrief() {
		if (ivjbtnSerienbrief == null) {
			try {
				ivjbtnSerienbrief = new javax.swing.JButton();
				ivjbtnSerienbrief.setName("btnSerienbrief");
				ivjbtnSerienbrief.setMnemonic('s');
				ivjbtnSerienbrief.setText("Suchen...");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

		return ivjbtnSerienbrief;
	}

	/**
	 * Items are added only in initApplication; the selected index is passed to DataHandler as the
	 * source type.
	 */
	private javax.swing.JComboBox getcboQuellenart() {
		if (ivjcboQuellenart == null) {
			try {
				ivjcboQuellenart = new javax.swing.JComboBox();
				ivjcboQuellenart.setName("cboQuellenart");

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

		return ivjcboQuellenart;
	}

	private javax.swing.JMenuItem getUeberMenuItem() {
		if (ivjUeberMenuItem == null) {
			try {
				ivjUeberMenuItem = new javax.swing.JMenuItem();
				ivjUeberMenuItem.setName("UeberMenuItem");
				ivjUeberMenuItem.setMnemonic('b');
				ivjUeberMenuItem.setText("Über das Programm");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

		return ivjUeberMenuItem;
	}

	private javax.swing.JMenu getHilfeMenu() {
		if (ivjHilfeMenu == null) {
			try {
				ivjHilfeMenu = new javax.swing.JMenu();
				ivjHilfeMenu.setName("HilfeMenu");
				ivjHilfeMenu.setMnemonic('h');
				ivjHilfeMenu.setText("Hilfe");
				ivjHilfeMenu.add(getUeberMenuItem());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

		return ivjHilfeMenu;
	}

	private javax.swing.JPanel getJFrameContentPane() {
		if (ivjJFrameContentPane == null) {
			try {
				ivjJFrameContentPane = new javax.swing.JPanel();
				ivjJFrameContentPane.setName("JFrameContentPane");
				ivjJFrameContentPane.setLayout(new java.awt.BorderLayout());
				// The nested getter call returns the field assigned just above, so it does not
				// recurse further.
				getJFrameContentPane().add(getpnlContent(), "Center");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

		return ivjJFrameContentPane;
	}

	private javax.swing.JLabel getlblDatenquelle() {
		if (ivjlblDatenquelle == null) {
			try {
				ivjlblDatenquelle = new javax.swing.JLabel();
				ivjlblDatenquelle.setName("lblDatenquelle");
				ivjlblDatenquelle.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				ivjlblDatenquelle.setText("Datenquelle:");
				ivjlblDatenquelle.setForeground(java.awt.Color.black);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

		return ivjlblDatenquelle;
	}

	private javax.swing.JLabel getlblSerienbrief() {
		if (ivjlblSerienbrief == null) {
			try {
				ivjlblSerienbrief = new javax.swing.JLabel();
				ivjlblSerienbrief.setName("lblSerienbrief");
				ivjlblSerienbrief.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				ivjlblSerienbrief.setText("Serienbrief:");
				ivjlblSerienbrief.setForeground(java.awt.Color.black);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

		return ivjlblSerienbrief;
	}

	/**
	 * Lays out one grid: the template row, then the data source row, the combo box in the middle
	 * column, the three buttons, and finally the log spanning all three columns. The log has
	 * weighty 1.0, so it takes all extra height. GridBagLayout places components by gridx and
	 * gridy, not by the order they are added.
	 */
	private javax.swing.JPanel getpnlContent() {
		if (ivjpnlContent == null) {
			try {
				ivjpnlContent = new javax.swing.JPanel();
				ivjpnlContent.setName("pnlContent");
				ivjpnlContent.setLayout(new java.awt.GridBagLayout());

				java.awt.GridBagConstraints constraintslblSerienbrief = new java.awt.GridBagConstraints();
				constraintslblSerienbrief.gridx = 0;
				constraintslblSerienbrief.gridy = 0;
				constraintslblSerienbrief.anchor = java.awt.GridBagConstraints.WEST;
				constraintslblSerienbrief.insets = new java.awt.Insets(4,4,4,4);
				getpnlContent().add(getlblSerienbrief(), constraintslblSerienbrief);

				java.awt.GridBagConstraints constraintstxtSerienbrief = new java.awt.GridBagConstraints();
				constraintstxtSerienbrief.gridx = 1;
				constraintstxtSerienbrief.gridy = 0;
				constraintstxtSerienbrief.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintstxtSerienbrief.weightx = 1.0;
				constraintstxtSerienbrief.insets = new java.awt.Insets(4,4,4,4);
				getpnlContent().add(gettxtSerienbrief(), constraintstxtSerienbrief);

				java.awt.GridBagConstraints constraintsbtnSerienbrief = new java.awt.GridBagConstraints();
				constraintsbtnSerienbrief.gridx = 2;
				constraintsbtnSerienbrief.gridy = 0;
				constraintsbtnSerienbrief.insets = new java.awt.Insets(4,4,4,4);
				getpnlContent().add(getbtnSerienbrief(), constraintsbtnSerienbrief);

				java.awt.GridBagConstraints constraintslblDatenquelle = new java.awt.GridBagConstraints();
				constraintslblDatenquelle.gridx = 0;
				constraintslblDatenquelle.gridy = 1;
				constraintslblDatenquelle.anchor = java.awt.GridBagConstraints.WEST;
				constraintslblDatenquelle.insets = new java.awt.Insets(4,4,4,4);
				getpnlContent().add(getlblDatenquelle(), constraintslblDatenquelle);

				java.awt.GridBagConstraints constraintstxtDatenquelle = new java.awt.GridBagConstraints();
				constraintstxtDatenquelle.gridx = 1;
				constraintstxtDatenquelle.gridy = 1;
				constraintstxtDatenquelle.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintstxtDatenquelle.weightx = 1.0;
				constraintstxtDatenquelle.insets = new java.awt.Insets(4,4,4,4);
				getpnlContent().add(gettxtDatenquelle(), constraintstxtDatenquelle);

				java.awt.GridBagConstraints constraintsbtnDatenquelle = new java.awt.GridBagConstraints();
				constraintsbtnDatenquelle.gridx = 2;
				constraintsbtnDatenquelle.gridy = 1;
				constraintsbtnDatenquelle.insets = new java.awt.Insets(4,4,4,4);
				getpnlContent().add(getbtnDatenquelle(), constraintsbtnDatenquelle);

				java.awt.GridBagConstraints constraintsscrLog = new java.awt.GridBagConstraints();
				constraintsscrLog.gridx = 0;
				constraintsscrLog.gridy = 4;
				constraintsscrLog.gridwidth = 3;
				constraintsscrLog.fill = java.awt.GridBagConstraints.BOTH;
				constraintsscrLog.weightx = 1.0;
				constraintsscrLog.weighty = 1.0;
				constraintsscrLog.insets = new java.awt.Insets(4,4,4,4);
				getpnlContent().add(getscrLog(), constraintsscrLog);

				java.awt.GridBagConstraints constraintsbtnGenerate = new java.awt.GridBagConstraints();
				constraintsbtnGenerate.gridx = 0;
				constraintsbtnGenerate.gridy = 3;
				constraintsbtnGenerate.insets = new java.awt.Insets(4,4,4,4);
				getpnlContent().add(getbtnGenerate(), constraintsbtnGenerate);

				java.awt.GridBagConstraints constraintsbtnCopyLog = new java.awt.GridBagConstraints();
				constraintsbtnCopyLog.gridx = 1;
				constraintsbtnCopyLog.gridy = 3;
				constraintsbtnCopyLog.insets = new java.awt.Insets(4,4,4,4);
				getpnlContent().add(getbtnCopyLog(), constraintsbtnCopyLog);

				java.awt.GridBagConstraints constraintsbtnClearLog = new java.awt.GridBagConstraints();
				constraintsbtnClearLog.gridx = 2;
				constraintsbtnClearLog.gridy = 3;
				constraintsbtnClearLog.insets = new java.awt.Insets(4,4,4,4);
				getpnlContent().add(getbtnClearLog(), constraintsbtnClearLog);

				java.awt.GridBagConstraints constraintscboQuellenart = new java.awt.GridBagConstraints();
				constraintscboQuellenart.gridx = 1;
				constraintscboQuellenart.gridy = 2;
				constraintscboQuellenart.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintscboQuellenart.weightx = 1.0;
				constraintscboQuellenart.insets = new java.awt.Insets(4,4,4,4);
				getpnlContent().add(getcboQuellenart(), constraintscboQuellenart);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

		return ivjpnlContent;
	}

	private javax.swing.JMenu getProgrammMenu() {
		if (ivjProgrammMenu == null) {
			try {
				ivjProgrammMenu = new javax.swing.JMenu();
				ivjProgrammMenu.setName("ProgrammMenu");
				ivjProgrammMenu.setMnemonic('p');
				ivjProgrammMenu.setText("Programm");
				ivjProgrammMenu.add(getBeendenMenuItem());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

		return ivjProgrammMenu;
	}

	private javax.swing.JScrollPane getscrLog() {
		if (ivjscrLog == null) {
			try {
				ivjscrLog = new javax.swing.JScrollPane();
				ivjscrLog.setName("scrLog");
				ivjscrLog.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(javax.swing.border.EtchedBorder.LOWERED), " Log-Fenster "));
				// The field is already set at this point, so this call returns the same scroll
				// pane.
				getscrLog().setViewportView(gettxtLog());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

		return ivjscrLog;
	}

	private javax.swing.JMenuBar getSerienbriefJMenuBar() {
		if (ivjSerienbriefJMenuBar == null) {
			try {
				ivjSerienbriefJMenuBar = new javax.swing.JMenuBar();
				ivjSerienbriefJMenuBar.setName("SerienbriefJMenuBar");
				ivjSerienbriefJMenuBar.add(getProgrammMenu());
				ivjSerienbriefJMenuBar.add(getHilfeMenu());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

		return ivjSerienbriefJMenuBar;
	}

	private javax.swing.JTextField gettxtDatenquelle() {
		if (ivjtxtDatenquelle == null) {
			try {
				ivjtxtDatenquelle = new javax.swing.JTextField();
				ivjtxtDatenquelle.setName("txtDatenquelle");
				ivjtxtDatenquelle.setText("");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

		return ivjtxtDatenquelle;
	}

	private javax.swing.JTextArea gettxtLog() {
		if (ivjtxtLog == null) {
			try {
				ivjtxtLog = new javax.swing.JTextArea();
				ivjtxtLog.setName("txtLog");
				ivjtxtLog.setLineWrap(true);
				ivjtxtLog.setWrapStyleWord(true);
				ivjtxtLog.setBounds(0, 0, 160, 120);
				ivjtxtLog.setEditable(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

		return ivjtxtLog;
	}

	private javax.swing.JTextField gettxtSerienbrief() {
		if (ivjtxtSerienbrief == null) {
			try {
				ivjtxtSerienbrief = new javax.swing.JTextField();
				ivjtxtSerienbrief.setName("txtSerienbrief");
				ivjtxtSerienbrief.setText("");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

		return ivjtxtSerienbrief;
	}

	/**
	 * Every Throwable caught by the getters, initialize and the connEtoC methods ends here and is
	 * passed to Debug.debug.
	 */
	private void handleException(java.lang.Throwable exception) {

		Debug.debug((Exception) exception);
	}

	/**
	 * Called by main after the frame is visible. The items' order fixes the index given to
	 * DataHandler: 0 for the Organizer text export, 1 for the generic source. The icon is loaded
	 * from the classpath root.
	 */
	protected void initApplication() {
		getcboQuellenart().addItem("ANSI-Text vom Lotus Organizer 97");
		getcboQuellenart().addItem("Generische Datenquelle");
		getcboQuellenart().setSelectedIndex(0);

		setIconImage(new ImageIcon(getClass().getResource("/iconlogo.gif")).getImage());
	}

	/**
	 * Without these registrations the menu items, buttons and close box would do nothing.
	 */
	private void initConnections() throws java.lang.Exception {
		getUeberMenuItem().addActionListener(ivjEventHandler);
		getBeendenMenuItem().addActionListener(ivjEventHandler);
		addWindowListener(ivjEventHandler);
		getbtnSerienbrief().addActionListener(ivjEventHandler);
		getbtnDatenquelle().addActionListener(ivjEventHandler);
		getbtnGenerate().addActionListener(ivjEventHandler);
		getbtnCopyLog().addActionListener(ivjEventHandler);
		getbtnClearLog().addActionListener(ivjEventHandler);
	}

	/**
	 * Any failure during setup is passed to handleException, leaving the frame partly built.
	 */
	private void initialize() {
		try {
			setName("Serienbrief");
			setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
			setJMenuBar(getSerienbriefJMenuBar());
			setSize(523, 314);
			setTitle("Der LaTeX-Serienbriefer");
			setContentPane(getJFrameContentPane());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * String.valueOf turns a null message into the text "null" instead of failing.
	 */
	protected void log(String strMessage) {
		gettxtLog().append(new StringBuffer(String.valueOf(strMessage)).append("\n").toString());

		gettxtLog().repaint();
	}

	/**
	 * Shows a centred splash screen for about one second, then centres and shows the main frame
	 * and fills its combo box. Sizes are clamped to the screen so the offsets are never negative.
	 * For a 1920x1080 screen and the 523x314 frame, the location is ((1920-523)/2, (1080-314)/2) =
	 * (698, 383).
	 */
	public static void main(String[] args) {
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

			Serienbrief aSerienbrief = new Serienbrief();
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

			SerienbriefSplashScreen aSerienbriefSplashScreen = new SerienbriefSplashScreen();
			aSerienbriefSplashScreen.pack();
			Dimension splashScreenSize = aSerienbriefSplashScreen.getSize();

			if (splashScreenSize.height > screenSize.height)
				splashScreenSize.height = screenSize.height;
			if (splashScreenSize.width > screenSize.width)
				splashScreenSize.width = screenSize.width;
			aSerienbriefSplashScreen.setLocation((screenSize.width - splashScreenSize.width) / 2,(screenSize.height - splashScreenSize.height) / 2);
			aSerienbriefSplashScreen.setVisible(true);

			try {
				Thread.sleep(1000);
			} catch (InterruptedException e1) {
			}

			aSerienbriefSplashScreen.dispose();

			// Together with closeApplication's dispose, this ends the JVM when the window is
			// closed.
			aSerienbrief.addWindowListener(new WindowAdapter() {
				public void windowClosed(WindowEvent e) {
					System.exit(0);
				}
			});

			Dimension appScreenSize = aSerienbrief.getSize();

			if (appScreenSize.height > screenSize.height)
				appScreenSize.height = screenSize.height;
			if (appScreenSize.width > screenSize.width)
				appScreenSize.width = screenSize.width;
			aSerienbrief.setLocation((screenSize.width - appScreenSize.width) / 2,(screenSize.height - appScreenSize.height) / 2);
			aSerienbrief.setVisible(true);

			aSerienbrief.initApplication();
		} catch (Throwable exception) {
			System.err.println("In main() von Serienbrief trat eine Ausnahmebedingung auf");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Fresh vectors are created on every run and handed to DataHandler, from which the later steps
	 * read field names and records. The source type is the combo box index, and the text
	 * DataHandler returns is written to the log.
	 */
	protected void readDatasource() throws GenerationException {

		String strLog = null;

		DataHandler hdlHandler = new DataHandler();

		vecFieldnames = new Vector();
		vecData = new Vector();

		log("* Einlesen der Datenquelle...");

		strLog = hdlHandler.readDatasource(gettxtDatenquelle().getText(), getcboQuellenart().getSelectedIndex(), vecFieldnames, vecData);

		log(strLog);

		log("* Einlesen der Datenquelle beendet.");
	}

	/**
	 * Must run after readDatasource, since it searches for vecFieldnames. It reads the whole
	 * template, appending "\n" to each line readLine returns. It fails on a missing or empty file,
	 * or when no placeholder of any field occurs.
	 */
	protected void readSerialLetter() throws GenerationException {
		boolean boolFound = false;

		int i = 0;
		int intFieldcount = vecFieldnames.size();

		String strLine = null;

		File fleSerial = new File(gettxtSerienbrief().getText());
		BufferedReader rdrBuffer = null;

		log("* Testen der Serienbriefvorlage...");

		try {
			// The reader is not yet open when this fails, so nothing needs closing before the
			// exception is thrown.
			rdrBuffer = new BufferedReader(new FileReader(fleSerial));
		} catch (FileNotFoundException e) {
			throw new GenerationException("Serienbrief existiert nicht oder konnte nicht geöffnet werden.");
		}

		log("** Serienbrief geöffnet...");

		try	{
			strLine = rdrBuffer.readLine();
			// This GenerationException is not an IOException, so it passes the catch below
			// unchanged; the finally block still closes the reader.
			if (strLine == null)
				throw new GenerationException("Serienbrief ist leer.");

			strSerialLetter = new String();

			while (strLine != null) {
				strSerialLetter = strSerialLetter + strLine + "\n";
				strLine = rdrBuffer.readLine();
			}

			rdrBuffer.close();

			// Stops at nothing: every field is tested, and one match is enough to accept the
			// template.
			for (i=0; i<intFieldcount; i++)	{
				if (strSerialLetter.indexOf(new StringBuffer(FIELDLIMITER).append(vecFieldnames.elementAt(i)).append(FIELDLIMITER).toString()) >= 0)
					boolFound = true;
			}

			if (boolFound) {
				log("** Mindestens ein Serienbrieffeld gefunden.");
			} else {
				throw new GenerationException("Keine Serienbrieffelder gefunden.");
			}
		} catch (IOException e)	{
			throw new GenerationException("Fehler beim Lesen des Serienbriefs.");
		} finally {
			try {
				rdrBuffer.close();
			} catch (IOException e) {
			}
		}

		log("* Testen der Serienbriefvorlage beendet.");
	}

	/**
	 * For each letter, runs latex and then dvips, copying each tool's standard output to
	 * System.out and waiting for it to end. A non-zero exit code, an I/O error or an interruption
	 * becomes a GenerationException, so later letters are not compiled. Requires createSerialName
	 * and createSerialLetter to have run.
	 */
	protected void runLaTeX() throws GenerationException {

		int i = 0;

		String strLog = null;
		String strOutput = null;
		String strCommand = null;

		BufferedReader bufReader = null;

		Process procLaTeX = null;

		log("* Übersetzung der generierten Briefe...");

		// A template without a folder leaves strOutputdirectory empty; its letters are then in the
		// working directory, and latex must write there too.
		if (strOutputdirectory.length() == 0) {
			strOutputdirectory = ".";
		}

		for (i=0; i<vecSerialnames.size(); i++) {
			// Builds up a line such as "** /briefe/serial03.tex -> /briefe/serial03.dvi ->
			// /briefe/serial03.ps", which is logged only after both tools succeed.
			strLog = new StringBuffer("** ").append(vecSerialnames.elementAt(i)).append(".tex").toString();

			try {
				// strCommand is built only for the error messages; the process itself is started
				// from the argument array below.
				// The output directory is the directory of the letters, so the .dvi is written beside
				// its .tex; latex reads the option only before the file name.
				strCommand = new StringBuffer(LATEXCOMMAND).append(" -output-directory ").append(strOutputdirectory).toString();
				strCommand = new StringBuffer(strCommand).append(" ").append(vecSerialnames.elementAt(i)).append(".tex").toString();

				// arguments passed separately so paths containing spaces stay intact
				procLaTeX = Runtime.getRuntime().exec(new String[]{LATEXCOMMAND, "-output-directory", strOutputdirectory, vecSerialnames.elementAt(i) + ".tex"});
				// Nothing is typed to latex; with its input closed, a LaTeX error ends it instead
				// of waiting at its prompt.
				procLaTeX.getOutputStream().close();

				// Standard output is read to its end before waitFor, so the process cannot stall
				// on a full output pipe.
				bufReader = new BufferedReader(new InputStreamReader(procLaTeX.getInputStream()));
				strOutput = bufReader.readLine();
				while (strOutput != null) {
					System.out.println(strOutput);
					strOutput = bufReader.readLine();
				}

				procLaTeX.waitFor();
				bufReader.close();
				// exitValue is called only after waitFor has returned, when the process has ended.
				if (procLaTeX.exitValue() != 0) {
					throw new GenerationException(new StringBuffer(strCommand).append(" meldet einen Fehler.").toString());
				}

			} catch (IOException e) {
				throw new GenerationException(new StringBuffer(strCommand).append(" konnte nicht ausgeführt werden.").toString());
			} catch (InterruptedException e) {
				throw new GenerationException(new StringBuffer(strCommand).append(" wurde unterbrochen.").toString());
			}

			// The .dvi path is the letter path plus extension, matching the output directory
			// passed to latex.
			strLog = new StringBuffer(strLog).append(" -> ").append(vecSerialnames.elementAt(i)).append(".dvi").toString();

			try {
				// As with latex, this string serves only the error messages.
				strCommand = new StringBuffer(DVIPSCOMMAND).append(" ").append(vecSerialnames.elementAt(i)).append(".dvi").toString();
				strCommand = new StringBuffer(strCommand).append(" -o ").append(vecSerialnames.elementAt(i)).append(".ps").toString();

				// dvips is looked up through the PATH, unlike latex, whose path is LATEXCOMMAND.
				procLaTeX = Runtime.getRuntime().exec(new String[]{DVIPSCOMMAND, vecSerialnames.elementAt(i) + ".dvi", "-o", vecSerialnames.elementAt(i) + ".ps"});

				bufReader = new BufferedReader(new InputStreamReader(procLaTeX.getInputStream()));
				strOutput = bufReader.readLine();
				while (strOutput != null) {
					System.out.println(strOutput);
					strOutput = bufReader.readLine();
				}

				procLaTeX.waitFor();
				bufReader.close();
				if (procLaTeX.exitValue() != 0) {
					throw new GenerationException(new StringBuffer(strCommand).append(" meldet einen Fehler.").toString());
				}

			} catch (IOException e) {
				throw new GenerationException(new StringBuffer(strCommand).append(" konnte nicht ausgeführt werden.").toString());
			} catch (InterruptedException e) {
				throw new GenerationException(new StringBuffer(strCommand).append(" wurde unterbrochen.").toString());
			}

			// Both tools succeeded for this letter, so the full chain is logged.
			strLog = new StringBuffer(strLog).append(" -> ").append(vecSerialnames.elementAt(i)).append(".ps").toString();

			log(strLog);
		}

		log("* Übersetzung der generierten Briefe beendet.");
	}

	/**
	 * The dialog starts from the text already in the field; only a non-null result replaces it.
	 */
	protected void selectDataFile() {
		File fleDatei = null;

		DialogManager mngDialog = new DialogManager();
		FileFilterImpl fltFilter = new FileFilterImpl(new String[]{"txt"},"Textdateien");

		fleDatei = mngDialog.showFileDialog(gettxtDatenquelle().getText().trim(),"open", "Datenquelle wählen...", fltFilter, this);

		if (fleDatei != null) {
			gettxtDatenquelle().setText(fleDatei.getPath());
		}
	}

	/**
	 * Same flow as selectDataFile, but filtered to .tex files and writing to the template field.
	 */
	protected void selectLaTeXFile() {
		File fleDatei = null;

		DialogManager mngDialog = new DialogManager();
		FileFilterImpl fltFilter = new FileFilterImpl(new String[]{"tex"},"LaTeX-Quellen");

		fleDatei = mngDialog.showFileDialog(gettxtSerienbrief().getText().trim(),"open", "Serienbrief wählen...", fltFilter, this);

		if (fleDatei != null) {
			gettxtSerienbrief().setText(fleDatei.getPath());
		}
	}

	public void setCursorBusy() {
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
	}

	public void setCursorNormal() {
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Centres the dialog over the frame. With the frame at (100, 100), size 523x314 and a 300x200
	 * dialog, the location is ((523-300)/2+100, (314-200)/2+100) = (211, 157). Being modal, show
	 * returns only after the dialog is closed.
	 */
	public void showAboutBox() {
		SerienbriefAboutBox aSerienbriefAboutBox = new SerienbriefAboutBox();
		Dimension dialogSize = aSerienbriefAboutBox.getPreferredSize();
		Dimension frameSize = getSize();
		Point loc = getLocation();
		aSerienbriefAboutBox.setLocation((frameSize.width - dialogSize.width)/ 2 + loc.x, (frameSize.height - dialogSize.height)/ 2 + loc.y);

		aSerienbriefAboutBox.setModal(true);

		aSerienbriefAboutBox.show();
	}

}
