/*
 * A Swing panel that lets the user pick a color either with three RGB sliders and matching text
 * fields, or with thirteen fixed-color radio buttons on a second tab, which is disabled. Only the
 * no-argument constructor builds the panel: initialize lays out lazily created components, groups
 * the buttons, and attaches hdlAllEventHandler instances to the buttons, sliders and text fields.
 * Each user change reaches one of the three handleChangeBy methods, and each of them passes the
 * resulting color to setSelectedColor. That method writes the color back to every control and
 * fires a selectedColor property change. Two boolean flags shared by these methods keep the
 * control updates from re-entering the handlers, and initWithColor sets a color from code while
 * the handlers ignore events.
 */
package de.bridelio.panels;

import java.awt.Color;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The chosen color is kept in selectedColor and published through the JPanel property-change
 * mechanism under the name selectedColor. Callers either read it with getSelectedColor or register
 * a listener for that property.
 */
public class ColorChooser extends JPanel {

	/**
	 * Every ivj field stays null until its getter first runs. The getter then creates, configures
	 * and caches the component, so code should reach these fields only through the getters.
	 */
	private JLabel ivjlblBlue = null;
	private JLabel ivjlblGreen = null;
	private JLabel ivjlblRed = null;
	private JTextField ivjtxtBlue = null;
	private JTextField ivjtxtGreen = null;
	private JTextField ivjtxtRed = null;
	private JTabbedPane ivjtbpColorModels = null;
	private JPanel ivjpgePredefined = null;
	private JPanel ivjpgeRGB = null;
	private JRadioButton ivjradBlack = null;
	private JRadioButton ivjradBlue = null;
	private JRadioButton ivjradCyan = null;
	private JRadioButton ivjradDarkgray = null;
	private JRadioButton ivjradGray = null;
	private JRadioButton ivjradGreen = null;
	private JRadioButton ivjradLightgray = null;
	private JRadioButton ivjradMagenta = null;
	private JRadioButton ivjradOrange = null;
	private JRadioButton ivjradPink = null;
	private JRadioButton ivjradRed = null;
	private JRadioButton ivjradWhite = null;
	private JRadioButton ivjradYellow = null;
	/**
	 * Built in initButtonGroup and holds every radio button of the fixed-color page, so selecting
	 * one button deselects the others.
	 */
	protected ButtonGroup grpFarbgruppe = null;
	private JSlider ivjsldBlue = null;
	private JSlider ivjsldGreen = null;
	private JSlider ivjsldRed = null;
	/**
	 * Starts as Color.black, which matches the preselected radBlack button and the sliders at 0.
	 */
	protected Color selectedColor = Color.black;
	// verhindert, dass sich Schieberegler und Textfelder gegenseitig endlos aktualisieren
	protected boolean boolAligningSlidersAndTextfields = false;
	/**
	 * True only while initWithColor runs; all three handleChangeBy methods return at once while it
	 * is set.
	 */
	protected boolean boolAligningForInit = false;

	/**
	 * One listener type serves all controls, and a fresh instance is attached to each control. The
	 * instances hold no state; each callback only checks the type of the event source before
	 * delegating to the outer class.
	 */
	class hdlAllEventHandler implements ActionListener, KeyListener, ChangeListener {
		public void actionPerformed(ActionEvent e) {
			// Only a source whose runtime class is exactly JRadioButton passes; a subclass has a
			// different class name and is ignored.
			if (e.getSource().getClass().getName().equalsIgnoreCase(JRadioButton.class.getName())) {
				// The clicked button itself is passed on, and its component name, not its visible
				// text, decides the color.
				handleChangeByButtons((JRadioButton) e.getSource());
			}
		}

		public void stateChanged(ChangeEvent e) {
			// As for the buttons, only plain JSlider instances pass.
			if (e.getSource().getClass().getName().equalsIgnoreCase(JSlider.class.getName())) {
				// No slider identity is passed along; the handler re-reads all three sliders on
				// every change.
				handleChangeBySliders();
			}
		}

		public void keyTyped(KeyEvent e) {
		}

		public void keyPressed(KeyEvent e) {
		}

		/**
		 * Reacting on release means the field already holds the edited text. Every released key,
		 * even an arrow key or Shift, re-reads all three fields.
		 */
		public void keyReleased(KeyEvent e) {
			if (e.getSource().getClass().getName().equalsIgnoreCase(JTextField.class.getName())) {
				handleChangeByTextfields();
			}
		}
	}
	/**
	 * ColorChooser Kommentar.
	 */
	public ColorChooser() {
		super();
		// Only this constructor calls initialize, so only it creates the tabs, controls and
		// listeners. The other three constructors pass layout and buffering settings to JPanel and
		// leave the panel empty.
		initialize();
	}
	/**
	 * ColorChooser Kommentar.
	 * @param layout java.awt.LayoutManager
	 */
	public ColorChooser(LayoutManager layout) {
		// Without initialize no child components or listeners exist; getSelectedColor still
		// returns black.
		super(layout);
	}
	/**
	 * ColorChooser Kommentar.
	 * @param layout java.awt.LayoutManager
	 * @param isDoubleBuffered boolean
	 */
	public ColorChooser(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}
	/**
	 * ColorChooser Kommentar.
	 * @param isDoubleBuffered boolean
	 */
	public ColorChooser(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}
	/**
	 * Zugriffswert aus der Eigenschaft lblBlue.
	 * @return javax.swing.JLabel
	 */
	private JLabel getlblBlue() {
		if (ivjlblBlue == null) {
			try {
				ivjlblBlue = new JLabel();
				ivjlblBlue.setName("lblBlue");
				ivjlblBlue.setText("Blau");
				ivjlblBlue.setForeground(Color.black);
			} catch (java.lang.Throwable ivjExc) {
				// handleException has an empty body, so a Throwable caught here is dropped. The
				// getter then returns the field as it stands, which may be only partly configured.
				handleException(ivjExc);
			}
		}
		return ivjlblBlue;
	}
	/**
	 * Zugriffswert aus der Eigenschaft lblGreen.
	 * @return javax.swing.JLabel
	 */
	private JLabel getlblGreen() {
		if (ivjlblGreen == null) {
			try {
				ivjlblGreen = new JLabel();
				ivjlblGreen.setName("lblGreen");
				ivjlblGreen.setText("Gr\u00fcn");
				ivjlblGreen.setForeground(Color.black);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlblGreen;
	}
	/**
	 * Zugriffswert aus der Eigenschaft lblRed.
	 * @return javax.swing.JLabel
	 */
	private JLabel getlblRed() {
		if (ivjlblRed == null) {
			try {
				ivjlblRed = new JLabel();
				ivjlblRed.setName("lblRed");
				ivjlblRed.setText("Rot");
				ivjlblRed.setForeground(Color.black);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlblRed;
	}
	/**
	 * Zugriffswert aus der Eigenschaft pgePredefined.
	 * @return javax.swing.JPanel
	 */
	private JPanel getpgePredefined() {
		if (ivjpgePredefined == null) {
			try {
				// The field is assigned before the nested getpgePredefined() calls below, so those
				// calls return this same panel instead of recursing.
				ivjpgePredefined = new JPanel();
				ivjpgePredefined.setName("pgePredefined");
				ivjpgePredefined.setLayout(new java.awt.GridBagLayout());
				ivjpgePredefined.setVisible(true);
				ivjpgePredefined.setEnabled(true);
				// Buttons fill a grid four columns wide in declaration order: row 0 runs from
				// black to darkgray, row 1 from gray to magenta, row 2 from orange to white, and
				// yellow sits alone in row 3.
				java.awt.GridBagConstraints constraintsradBlack = new java.awt.GridBagConstraints();
				constraintsradBlack.gridx = 0; constraintsradBlack.gridy = 0;
				constraintsradBlack.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintsradBlack.insets = new java.awt.Insets(4, 4, 4, 4);
				getpgePredefined().add(getradBlack(), constraintsradBlack);

				java.awt.GridBagConstraints constraintsradBlue = new java.awt.GridBagConstraints();
				constraintsradBlue.gridx = 1; constraintsradBlue.gridy = 0;
				constraintsradBlue.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintsradBlue.insets = new java.awt.Insets(4, 4, 4, 4);
				getpgePredefined().add(getradBlue(), constraintsradBlue);

				java.awt.GridBagConstraints constraintsradCyan = new java.awt.GridBagConstraints();
				constraintsradCyan.gridx = 2; constraintsradCyan.gridy = 0;
				constraintsradCyan.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintsradCyan.insets = new java.awt.Insets(4, 4, 4, 4);
				getpgePredefined().add(getradCyan(), constraintsradCyan);

				java.awt.GridBagConstraints constraintsradDarkgray = new java.awt.GridBagConstraints();
				constraintsradDarkgray.gridx = 3; constraintsradDarkgray.gridy = 0;
				constraintsradDarkgray.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintsradDarkgray.insets = new java.awt.Insets(4, 4, 4, 4);
				getpgePredefined().add(getradDarkgray(), constraintsradDarkgray);

				java.awt.GridBagConstraints constraintsradGray = new java.awt.GridBagConstraints();
				constraintsradGray.gridx = 0; constraintsradGray.gridy = 1;
				constraintsradGray.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintsradGray.insets = new java.awt.Insets(4, 4, 4, 4);
				getpgePredefined().add(getradGray(), constraintsradGray);

				java.awt.GridBagConstraints constraintsradGreen = new java.awt.GridBagConstraints();
				constraintsradGreen.gridx = 1; constraintsradGreen.gridy = 1;
				constraintsradGreen.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintsradGreen.insets = new java.awt.Insets(4, 4, 4, 4);
				getpgePredefined().add(getradGreen(), constraintsradGreen);

				java.awt.GridBagConstraints constraintsradLightgray = new java.awt.GridBagConstraints();
				constraintsradLightgray.gridx = 2; constraintsradLightgray.gridy = 1;
				constraintsradLightgray.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintsradLightgray.insets = new java.awt.Insets(4, 4, 4, 4);
				getpgePredefined().add(getradLightgray(), constraintsradLightgray);

				java.awt.GridBagConstraints constraintsradMagenta = new java.awt.GridBagConstraints();
				constraintsradMagenta.gridx = 3; constraintsradMagenta.gridy = 1;
				constraintsradMagenta.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintsradMagenta.insets = new java.awt.Insets(4, 4, 4, 4);
				getpgePredefined().add(getradMagenta(), constraintsradMagenta);

				java.awt.GridBagConstraints constraintsradOrange = new java.awt.GridBagConstraints();
				constraintsradOrange.gridx = 0; constraintsradOrange.gridy = 2;
				constraintsradOrange.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintsradOrange.insets = new java.awt.Insets(4, 4, 4, 4);
				getpgePredefined().add(getradOrange(), constraintsradOrange);

				java.awt.GridBagConstraints constraintsradPink = new java.awt.GridBagConstraints();
				constraintsradPink.gridx = 1; constraintsradPink.gridy = 2;
				constraintsradPink.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintsradPink.insets = new java.awt.Insets(4, 4, 4, 4);
				getpgePredefined().add(getradPink(), constraintsradPink);

				java.awt.GridBagConstraints constraintsradRed = new java.awt.GridBagConstraints();
				constraintsradRed.gridx = 2; constraintsradRed.gridy = 2;
				constraintsradRed.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintsradRed.insets = new java.awt.Insets(4, 4, 4, 4);
				getpgePredefined().add(getradRed(), constraintsradRed);

				java.awt.GridBagConstraints constraintsradWhite = new java.awt.GridBagConstraints();
				constraintsradWhite.gridx = 3; constraintsradWhite.gridy = 2;
				constraintsradWhite.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintsradWhite.insets = new java.awt.Insets(4, 4, 4, 4);
				getpgePredefined().add(getradWhite(), constraintsradWhite);

				java.awt.GridBagConstraints constraintsradYellow = new java.awt.GridBagConstraints();
				constraintsradYellow.gridx = 0; constraintsradYellow.gridy = 3;
				constraintsradYellow.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintsradYellow.insets = new java.awt.Insets(4, 4, 4, 4);
				// initButtonGroup later casts every child of this panel to JRadioButton, so only
				// radio buttons may be added to this page.
				getpgePredefined().add(getradYellow(), constraintsradYellow);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjpgePredefined;
	}
	/**
	 * Zugriffswert aus der Eigenschaft pgeRGB.
	 * @return javax.swing.JPanel
	 */
	private JPanel getpgeRGB() {
		if (ivjpgeRGB == null) {
			try {
				// As on the fixed-color page, the field is set first so that the nested
				// getpgeRGB() calls return this panel.
				ivjpgeRGB = new JPanel();
				ivjpgeRGB.setName("pgeRGB");
				ivjpgeRGB.setLayout(new java.awt.GridBagLayout());
				// There is one row per channel: label in column 0, slider in column 1 and text
				// field in column 2. Only the sliders fill horizontally; the weightx of 1.0 on
				// both sliders and text fields splits spare width equally between columns 1 and 2.
				java.awt.GridBagConstraints constraintslblRed = new java.awt.GridBagConstraints();
				constraintslblRed.gridx = 0; constraintslblRed.gridy = 0;
				constraintslblRed.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintslblRed.insets = new java.awt.Insets(4, 4, 4, 4);
				getpgeRGB().add(getlblRed(), constraintslblRed);

				java.awt.GridBagConstraints constraintslblGreen = new java.awt.GridBagConstraints();
				constraintslblGreen.gridx = 0; constraintslblGreen.gridy = 1;
				constraintslblGreen.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintslblGreen.insets = new java.awt.Insets(4, 4, 4, 4);
				getpgeRGB().add(getlblGreen(), constraintslblGreen);

				java.awt.GridBagConstraints constraintslblBlue = new java.awt.GridBagConstraints();
				constraintslblBlue.gridx = 0; constraintslblBlue.gridy = 2;
				constraintslblBlue.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintslblBlue.insets = new java.awt.Insets(4, 4, 4, 4);
				getpgeRGB().add(getlblBlue(), constraintslblBlue);

				java.awt.GridBagConstraints constraintssldRed = new java.awt.GridBagConstraints();
				constraintssldRed.gridx = 1; constraintssldRed.gridy = 0;
				constraintssldRed.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintssldRed.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintssldRed.weightx = 1.0;
				constraintssldRed.insets = new java.awt.Insets(4, 4, 4, 4);
				getpgeRGB().add(getsldRed(), constraintssldRed);

				java.awt.GridBagConstraints constraintssldGreen = new java.awt.GridBagConstraints();
				constraintssldGreen.gridx = 1; constraintssldGreen.gridy = 1;
				constraintssldGreen.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintssldGreen.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintssldGreen.weightx = 1.0;
				constraintssldGreen.insets = new java.awt.Insets(4, 4, 4, 4);
				getpgeRGB().add(getsldGreen(), constraintssldGreen);

				java.awt.GridBagConstraints constraintssldBlue = new java.awt.GridBagConstraints();
				constraintssldBlue.gridx = 1; constraintssldBlue.gridy = 2;
				constraintssldBlue.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintssldBlue.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintssldBlue.weightx = 1.0;
				constraintssldBlue.insets = new java.awt.Insets(4, 4, 4, 4);
				getpgeRGB().add(getsldBlue(), constraintssldBlue);

				java.awt.GridBagConstraints constraintstxtRed = new java.awt.GridBagConstraints();
				constraintstxtRed.gridx = 2; constraintstxtRed.gridy = 0;
				constraintstxtRed.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintstxtRed.weightx = 1.0;
				constraintstxtRed.insets = new java.awt.Insets(4, 4, 4, 4);
				getpgeRGB().add(gettxtRed(), constraintstxtRed);

				java.awt.GridBagConstraints constraintstxtGreen = new java.awt.GridBagConstraints();
				constraintstxtGreen.gridx = 2; constraintstxtGreen.gridy = 1;
				constraintstxtGreen.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintstxtGreen.weightx = 1.0;
				constraintstxtGreen.insets = new java.awt.Insets(4, 4, 4, 4);
				getpgeRGB().add(gettxtGreen(), constraintstxtGreen);

				java.awt.GridBagConstraints constraintstxtBlue = new java.awt.GridBagConstraints();
				constraintstxtBlue.gridx = 2; constraintstxtBlue.gridy = 2;
				constraintstxtBlue.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintstxtBlue.weightx = 1.0;
				constraintstxtBlue.insets = new java.awt.Insets(4, 4, 4, 4);
				getpgeRGB().add(gettxtBlue(), constraintstxtBlue);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjpgeRGB;
	}
	/**
	 * Zugriffswert aus der Eigenschaft radBlack.
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getradBlack() {
		if (ivjradBlack == null) {
			try {
				ivjradBlack = new JRadioButton();
				ivjradBlack.setName("radBlack");
				// Preselected to match the initial selectedColor of black; the button group adopts
				// this selection when the button is added to it.
				ivjradBlack.setSelected(true);
				ivjradBlack.setMnemonic('s');
				ivjradBlack.setText("schwarz");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjradBlack;
	}
	/**
	 * Zugriffswert aus der Eigenschaft radBlue.
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getradBlue() {
		if (ivjradBlue == null) {
			try {
				ivjradBlue = new JRadioButton();
				ivjradBlue.setName("radBlue");
				ivjradBlue.setMnemonic('b');
				ivjradBlue.setText("blau");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjradBlue;
	}
	/**
	 * Zugriffswert aus der Eigenschaft radCyan.
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getradCyan() {
		if (ivjradCyan == null) {
			try {
				ivjradCyan = new JRadioButton();
				ivjradCyan.setName("radCyan");
				ivjradCyan.setMnemonic('c');
				ivjradCyan.setText("cyan");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjradCyan;
	}
	/**
	 * Zugriffswert aus der Eigenschaft radDarkgray.
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getradDarkgray() {
		if (ivjradDarkgray == null) {
			try {
				ivjradDarkgray = new JRadioButton();
				ivjradDarkgray.setName("radDarkgray");
				ivjradDarkgray.setMnemonic('d');
				ivjradDarkgray.setText("dunkelgrau");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjradDarkgray;
	}
	/**
	 * Zugriffswert aus der Eigenschaft radGray.
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getradGray() {
		if (ivjradGray == null) {
			try {
				ivjradGray = new JRadioButton();
				ivjradGray.setName("radGray");
				ivjradGray.setMnemonic('g');
				ivjradGray.setText("grau");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjradGray;
	}
	/**
	 * Zugriffswert aus der Eigenschaft radGreen.
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getradGreen() {
		if (ivjradGreen == null) {
			try {
				ivjradGreen = new JRadioButton();
				ivjradGreen.setName("radGreen");
				// The mnemonic is r because grau already uses g; for the same reason rot takes t
				// and gelb takes e, so all thirteen mnemonics stay distinct.
				ivjradGreen.setMnemonic('r');
				ivjradGreen.setText("gr\u00fcn");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjradGreen;
	}
	/**
	 * Zugriffswert aus der Eigenschaft radLightgray.
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getradLightgray() {
		if (ivjradLightgray == null) {
			try {
				ivjradLightgray = new JRadioButton();
				ivjradLightgray.setName("radLightgray");
				ivjradLightgray.setMnemonic('h');
				ivjradLightgray.setText("hellgrau");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjradLightgray;
	}
	/**
	 * Zugriffswert aus der Eigenschaft radMagenta.
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getradMagenta() {
		if (ivjradMagenta == null) {
			try {
				ivjradMagenta = new JRadioButton();
				ivjradMagenta.setName("radMagenta");
				ivjradMagenta.setMnemonic('m');
				ivjradMagenta.setText("magenta");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjradMagenta;
	}
	/**
	 * Zugriffswert aus der Eigenschaft radOrange.
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getradOrange() {
		if (ivjradOrange == null) {
			try {
				ivjradOrange = new JRadioButton();
				ivjradOrange.setName("radOrange");
				ivjradOrange.setMnemonic('o');
				ivjradOrange.setText("orange");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjradOrange;
	}
	/**
	 * Zugriffswert aus der Eigenschaft radPink.
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getradPink() {
		if (ivjradPink == null) {
			try {
				ivjradPink = new JRadioButton();
				ivjradPink.setName("radPink");
				ivjradPink.setMnemonic('p');
				ivjradPink.setText("pink");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjradPink;
	}
	/**
	 * Zugriffswert aus der Eigenschaft radRed.
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getradRed() {
		if (ivjradRed == null) {
			try {
				ivjradRed = new JRadioButton();
				ivjradRed.setName("radRed");
				ivjradRed.setMnemonic('t');
				ivjradRed.setText("rot");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjradRed;
	}
	/**
	 * Zugriffswert aus der Eigenschaft radWhite.
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getradWhite() {
		if (ivjradWhite == null) {
			try {
				ivjradWhite = new JRadioButton();
				ivjradWhite.setName("radWhite");
				ivjradWhite.setMnemonic('w');
				ivjradWhite.setText("wei\u00df");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjradWhite;
	}
	/**
	 * Zugriffswert aus der Eigenschaft radYellow.
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getradYellow() {
		if (ivjradYellow == null) {
			try {
				ivjradYellow = new JRadioButton();
				ivjradYellow.setName("radYellow");
				ivjradYellow.setMnemonic('e');
				ivjradYellow.setText("gelb");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjradYellow;
	}
	/**
	 * Getter-Methode für die Eigenschaft selectedColor.
	 * @return java.awt.Color
	 * @see #setSelectedColor
	 */
	public Color getSelectedColor() {
		// Returns the stored reference; after a button click this is the Color constant itself.
		return selectedColor;
	}
	/**
	 * Zugriffswert aus der Eigenschaft sldBlue.
	 * @return javax.swing.JSlider
	 */
	private JSlider getsldBlue() {
		if (ivjsldBlue == null) {
			try {
				ivjsldBlue = new JSlider();
				ivjsldBlue.setName("sldBlue");
				ivjsldBlue.setPaintLabels(true);
				ivjsldBlue.setForeground(Color.black);
				ivjsldBlue.setPaintTicks(false);
				// Values set here come before initSliders attaches listeners, so they trigger no
				// handler.
				ivjsldBlue.setValue(0);
				// Major spacing 85 divides the final range 0..255 into three steps, so the painted
				// labels read 0, 85, 170 and 255. Tick marks stay hidden because setPaintTicks is
				// false.
				ivjsldBlue.setMajorTickSpacing(85);
				ivjsldBlue.setMaximum(255);
				ivjsldBlue.setMinorTickSpacing(0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsldBlue;
	}
	/**
	 * Zugriffswert aus der Eigenschaft sldGreen.
	 * @return javax.swing.JSlider
	 */
	private JSlider getsldGreen() {
		if (ivjsldGreen == null) {
			try {
				ivjsldGreen = new JSlider();
				ivjsldGreen.setName("sldGreen");
				ivjsldGreen.setPaintLabels(true);
				ivjsldGreen.setForeground(Color.black);
				ivjsldGreen.setPaintTicks(false);
				ivjsldGreen.setValue(0);
				ivjsldGreen.setMajorTickSpacing(85);
				// Unlike the blue slider, no minor spacing is set here; the JSlider default of 0
				// gives the same result.
				ivjsldGreen.setMaximum(255);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsldGreen;
	}
	/**
	 * Zugriffswert aus der Eigenschaft sldRed.
	 * @return javax.swing.JSlider
	 */
	private JSlider getsldRed() {
		if (ivjsldRed == null) {
			try {
				ivjsldRed = new JSlider();
				ivjsldRed.setName("sldRed");
				ivjsldRed.setPaintLabels(true);
				ivjsldRed.setForeground(Color.black);
				ivjsldRed.setPaintTicks(false);
				ivjsldRed.setValue(0);
				ivjsldRed.setMajorTickSpacing(85);
				ivjsldRed.setMaximum(255);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsldRed;
	}
	/**
	 * Zugriffswert aus der Eigenschaft tbpColorModels.
	 * @return javax.swing.JTabbedPane
	 */
	private JTabbedPane gettbpColorModels() {
		if (ivjtbpColorModels == null) {
			try {
				ivjtbpColorModels = new JTabbedPane();
				ivjtbpColorModels.setName("tbpColorModels");
				// Index 0 holds the RGB page and index 1 the fixed colors. Disabling index 1
				// leaves the user only the RGB page, while setSelectedColor still updates the
				// buttons on the other page.
				ivjtbpColorModels.insertTab("RGB-Einstellung", null, getpgeRGB(), null, 0);
				ivjtbpColorModels.insertTab("Feste Farben", null, getpgePredefined(), null, 1);
				ivjtbpColorModels.setEnabledAt(1, false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtbpColorModels;
	}
	/**
	 * Zugriffswert aus der Eigenschaft txtBlue.
	 * @return javax.swing.JTextField
	 */
	private JTextField gettxtBlue() {
		if (ivjtxtBlue == null) {
			try {
				ivjtxtBlue = new JTextField();
				ivjtxtBlue.setName("txtBlue");
				// Preferred and minimum size fix the field at 30 by 20 pixels. The empty text
				// stays until the first slider move, text edit or setSelectedColor call writes a
				// number, even though the slider already shows 0.
				ivjtxtBlue.setPreferredSize(new java.awt.Dimension(30, 20));
				ivjtxtBlue.setText("");
				ivjtxtBlue.setMinimumSize(new java.awt.Dimension(30, 20));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtBlue;
	}
	/**
	 * Zugriffswert aus der Eigenschaft txtGreen.
	 * @return javax.swing.JTextField
	 */
	private JTextField gettxtGreen() {
		if (ivjtxtGreen == null) {
			try {
				ivjtxtGreen = new JTextField();
				ivjtxtGreen.setName("txtGreen");
				ivjtxtGreen.setPreferredSize(new java.awt.Dimension(30, 20));
				ivjtxtGreen.setText("");
				ivjtxtGreen.setMinimumSize(new java.awt.Dimension(30, 20));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtGreen;
	}
	/**
	 * Zugriffswert aus der Eigenschaft txtRed.
	 * @return javax.swing.JTextField
	 */
	private JTextField gettxtRed() {
		if (ivjtxtRed == null) {
			try {
				ivjtxtRed = new JTextField();
				ivjtxtRed.setName("txtRed");
				ivjtxtRed.setPreferredSize(new java.awt.Dimension(30, 20));
				ivjtxtRed.setText("");
				ivjtxtRed.setMinimumSize(new java.awt.Dimension(30, 20));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtRed;
	}
	/**
	 * Übernimmt die Farbe des gewählten Optionsfelds.
	 */
	protected void handleChangeByButtons(JRadioButton radPressedButton) {

		// Returns without effect while initWithColor is running.
		if (!boolAligningForInit) {
			Color clrNew = null;

			// Names are compared ignoring case, so the component names radDarkgray and
			// radLightgray match the literals radDarkGray and radLightGray. For example, clicking
			// gelb gives the name radYellow and so Color.yellow; radBlack, like any name that
			// matches nothing, falls through to Color.black.
			if (radPressedButton.getName().equalsIgnoreCase("radBlue")) {
				clrNew = Color.blue;
			} else if (radPressedButton.getName().equalsIgnoreCase("radCyan")) {
				clrNew = Color.cyan;
			} else if (radPressedButton.getName().equalsIgnoreCase("radDarkGray")) {
				clrNew = Color.darkGray;
			} else if (radPressedButton.getName().equalsIgnoreCase("radGray")) {
				clrNew = Color.gray;
			} else if (radPressedButton.getName().equalsIgnoreCase("radGreen")) {
				clrNew = Color.green;
			} else if (radPressedButton.getName().equalsIgnoreCase("radLightGray")) {
				clrNew = Color.lightGray;
			} else if (radPressedButton.getName().equalsIgnoreCase("radMagenta")) {
				clrNew = Color.magenta;
			} else if (radPressedButton.getName().equalsIgnoreCase("radOrange")) {
				clrNew = Color.orange;
			} else if (radPressedButton.getName().equalsIgnoreCase("radPink")) {
				clrNew = Color.pink;
			} else if (radPressedButton.getName().equalsIgnoreCase("radRed")) {
				clrNew = Color.red;
			} else if (radPressedButton.getName().equalsIgnoreCase("radWhite")) {
				clrNew = Color.white;
			} else if (radPressedButton.getName().equalsIgnoreCase("radYellow")) {
				clrNew = Color.yellow;
			} else {
				clrNew = Color.black;
			}

			// The constant itself is passed, not a new object with the same components, and this
			// lets setSelectedColor find the matching button by reference.
			setSelectedColor( clrNew );
		}
	}
	/**
	 * Übernimmt die Werte der Schieberegler in Textfelder und Farbe.
	 */
	protected void handleChangeBySliders() {

		// The handler is skipped during initWithColor, and also when the slider changes come from
		// another handler or from setSelectedColor updating the controls.
		if (!boolAligningForInit && !boolAligningSlidersAndTextfields) {
			Color clrNew = null;
			
			// The flag stays raised for the whole update. setSelectedColor finds it already set
			// and restores it to true, so only the reset below clears it.
			boolAligningSlidersAndTextfields = true;
			
			gettxtRed().setText(Integer.toString(getsldRed().getValue()));
			gettxtGreen().setText(Integer.toString(getsldGreen().getValue()));
			gettxtBlue().setText(Integer.toString(getsldBlue().getValue()));

			// Example: sliders at 255, 128 and 0 put 255, 128 and 0 into the fields and pass new
			// Color(255, 128, 0) on. Slider values stay within 0..255, the range the Color
			// constructor accepts.
			clrNew = new Color( getsldRed().getValue(), getsldGreen().getValue(), getsldBlue().getValue() );
			setSelectedColor( clrNew );
			
			// If anything above throws, this reset is not reached and the flag stays true; from
			// then on the slider and text handlers both ignore every event.
			boolAligningSlidersAndTextfields = false;
		}		
	}
	/**
	 * Übernimmt die Werte der Textfelder in Schieberegler und Farbe;
	 * ungültige Eingaben werden auf 0 gesetzt.
	 */
	protected void handleChangeByTextfields() {
		
		if (!boolAligningForInit && !boolAligningSlidersAndTextfields) {
			Color clrNew = null;

			// The flag keeps the slider ChangeEvents fired by setValue below from running
			// handleChangeBySliders, which would otherwise rewrite the text fields in the middle
			// of an edit.
			boolAligningSlidersAndTextfields = true;

			try {
				// JSlider keeps its value inside 0..255, so numbers outside that range are
				// clamped. Typing 300 moves the slider to 255, and setSelectedColor then rewrites
				// the field as 255; typing -5 ends as 0.
				getsldRed().setValue(Integer.parseInt(gettxtRed().getText()));
			} catch (NumberFormatException e) {
				// Any text that is not an integer, including an empty field or one with spaces,
				// resets this channel to 0 at once, while the other channels are still parsed on
				// their own. For example, deleting the last digit with Backspace leaves an empty
				// field, and the key release replaces it with 0.
				gettxtRed().setText("0");
				getsldRed().setValue(0);
			}

			try {
				getsldGreen().setValue(Integer.parseInt(gettxtGreen().getText()));
			} catch (NumberFormatException e) {
				gettxtGreen().setText("0");
				getsldGreen().setValue(0);
			}

			try {
				getsldBlue().setValue(Integer.parseInt(gettxtBlue().getText()));
			} catch (NumberFormatException e) {
				gettxtBlue().setText("0");
				getsldBlue().setValue(0);
			}

			// The color is built from the slider values rather than the parsed text, so the
			// clamped values are what reach the color.
			clrNew = new Color( getsldRed().getValue(), getsldGreen().getValue(), getsldBlue().getValue() );
			setSelectedColor( clrNew );
			
			boolAligningSlidersAndTextfields = false;
		}
	}
	/**
	 * Behandelt Ausnahmen, die während der Hauptmethode auftreten. 
	 * @param exception java.lang.Throwable
	 */
	private void handleException(Throwable exception) {
	}
	/**
	 * Fasst alle Optionsfelder der festen Farben zu einer Gruppe zusammen.
	 */
	protected void initButtonGroup() {
		
		int i = 0;

		grpFarbgruppe = new ButtonGroup();

		JRadioButton radButton = null;

		// The page is expected to hold only the thirteen radio buttons. Any other component makes
		// the cast throw ClassCastException, which is not caught here and so escapes initialize
		// and the constructor.
		for ( i = 0; i < getpgePredefined().getComponentCount(); i++) {
			radButton = (JRadioButton) getpgePredefined().getComponent(i);
							
			// Adding radBlack, which is already selected, makes it the group's initial selection.
			grpFarbgruppe.add(radButton);

			// Action events come only from user clicks or mnemonics. setSelected, as called by
			// setSelectedColor, fires none, so that method never loops back into
			// handleChangeByButtons.
			radButton.addActionListener( new hdlAllEventHandler() );
		}		
	}
	/**
	 * Initialisiert die Klasse.
	 */
	private void initialize() {
		try {
			setName("ColorChooser");
			setLayout(new java.awt.GridBagLayout());
			setSize(368, 193);

			java.awt.GridBagConstraints constraintstbpColorModels = new java.awt.GridBagConstraints();
			constraintstbpColorModels.gridx = 0; constraintstbpColorModels.gridy = 0;
			constraintstbpColorModels.fill = java.awt.GridBagConstraints.BOTH;
			constraintstbpColorModels.weightx = 1.0;
			constraintstbpColorModels.weighty = 1.0;
			constraintstbpColorModels.insets = new java.awt.Insets(4, 4, 4, 4);
			// A single cell with fill BOTH and both weights at 1.0, so the tabbed pane takes the
			// whole 368 by 193 panel and grows with it.
			add(gettbpColorModels(), constraintstbpColorModels);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		// Listener setup runs after the controls exist and have their initial values, so no
		// handler fires during construction. It lies outside the try block, so a failure here
		// propagates out of the constructor.
		initButtonGroup();
		initSliders();
		initTextfields();
	}
	/**
	 * Each slider gets its own handler instance. JSlider fires a ChangeEvent for every value
	 * change, whether it comes from dragging or from setValue.
	 */
	protected void initSliders() {

		getsldRed().addChangeListener( new hdlAllEventHandler() );
		getsldGreen().addChangeListener( new hdlAllEventHandler() );
		getsldBlue().addChangeListener( new hdlAllEventHandler() );
	}
	/**
	 * Key listeners react only to keyboard edits. The setText calls in this class fire no key
	 * events, so updates from code never reach handleChangeByTextfields.
	 */
	protected void initTextfields() {

		gettxtRed().addKeyListener( new hdlAllEventHandler() );
		gettxtGreen().addKeyListener( new hdlAllEventHandler() );
		gettxtBlue().addKeyListener( new hdlAllEventHandler() );
	}
	/**
	 * Setzt die Farbe, ohne die Ereignisbehandlung der Bedienelemente auszulösen.
	 */
	public void initWithColor(Color clrNew) {

		// While the flag is set, all three handlers ignore events; the selectedColor property
		// change is still fired. If setSelectedColor throws, for example on a null color, the flag
		// is never cleared and the handlers stay silent.
		boolAligningForInit = true;

		setSelectedColor( clrNew );

		boolAligningForInit = false;
	}
	/**
	 * Startet die Anwendung.
	 * @param args java.lang.String[]
	 */
	public static void main(java.lang.String[] args) {
		try {
			javax.swing.JFrame frame = new javax.swing.JFrame();
			de.bridelio.panels.ColorChooser aColorChooser;
			aColorChooser = new de.bridelio.panels.ColorChooser();
			frame.setContentPane(aColorChooser);
			// getSize returns the 368 by 193 set in initialize; at first the frame gets exactly
			// this size, borders included.
			frame.setSize(aColorChooser.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					// Closing the window ends the whole JVM.
					System.exit(0);
				};
			});
			frame.show();
			// Insets are read after show, once the frame has its native borders. Adding them
			// enlarges the frame so that the content area gets the panel's full size. Example:
			// insets of 30 at the top and 4 on the other sides turn 368 by 193 into 376 by 227.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("In main() von javax.swing.JPanel trat eine Ausnahmebedingung auf");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * Setter-Methode für die Eigenschaft selectedColor.
	 * @param newSelectedColor java.awt.Color
	 * @see #getSelectedColor
	 */
	public void setSelectedColor(Color newSelectedColor) {
		// A new Color built from the packed RGB value serves as the event's old value.
		// Component.firePropertyChange sends nothing when the old and new values are equal, so
		// setting an equal color twice, such as Color.red, notifies no listener the second time.
		Color oldColor = new Color(selectedColor.getRGB());

		// newSelectedColor must not be null. A null is stored here, and the first getRed call
		// below then throws a NullPointerException.
		selectedColor = newSelectedColor;

		// Each slider move fires a ChangeEvent that reaches handleChangeBySliders. The flag makes
		// it ignore these events, which would otherwise replace the new color with a mix of old
		// and new components; a handler that has set the flag itself keeps it set.
		boolean boolAligningBefore = boolAligningSlidersAndTextfields;
		boolAligningSlidersAndTextfields = true;
		// Each slider takes its channel from the Color, and Color channels always lie in 0..255.
		getsldRed().setValue(selectedColor.getRed());
		getsldGreen().setValue(selectedColor.getGreen());
		getsldBlue().setValue(selectedColor.getBlue());
		boolAligningSlidersAndTextfields = boolAligningBefore;
		
		// The text fields are written after the flag is restored; setText fires no key events, so
		// no handler runs.
		gettxtRed().setText(Integer.toString(selectedColor.getRed()));
		gettxtGreen().setText(Integer.toString(selectedColor.getGreen()));
		gettxtBlue().setText(Integer.toString(selectedColor.getBlue()));
		
		// Buttons are matched by reference (==) against the Color constants. A constant passed in
		// by handleChangeByButtons selects its own button; any other object, such as new
		// Color(255, 0, 0) from the sliders, reaches the last branch and selects radBlack.
		if (selectedColor == Color.blue)
		{
			getradBlue().setSelected(true);
		} else if (selectedColor == Color.cyan)
		{
			getradCyan().setSelected(true);
		} else if (selectedColor == Color.darkGray)
		{
			getradDarkgray().setSelected(true);
		} else if (selectedColor == Color.gray)
		{
			getradGray().setSelected(true);
		} else if (selectedColor == Color.green)
		{
			getradGreen().setSelected(true);
		} else if (selectedColor == Color.lightGray)
		{
			getradLightgray().setSelected(true);
		} else if (selectedColor == Color.magenta)
		{
			getradMagenta().setSelected(true);
		} else if (selectedColor == Color.orange)
		{
			getradOrange().setSelected(true);
		} else if (selectedColor == Color.pink)
		{
			getradPink().setSelected(true);
		} else if (selectedColor == Color.red)
		{
			getradRed().setSelected(true);
		} else if (selectedColor == Color.white)
		{
			getradWhite().setSelected(true);
		} else if (selectedColor == Color.yellow)
		{
			getradYellow().setSelected(true);
		} else
		{
			getradBlack().setSelected(true);
		}

		// Listeners for selectedColor receive the copy made at the start and the newly stored
		// reference.
		firePropertyChange("selectedColor", oldColor, selectedColor);
	}
}
