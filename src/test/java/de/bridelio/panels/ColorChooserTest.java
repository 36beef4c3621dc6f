/*
 * Drives ColorChooser through its named children: sliders sld*, text fields txt* and radio buttons
 * rad*. JUnit creates a new test instance per test, so each test gets a fresh chooser. The
 * instance initialiser records every selectedColor change in lstGemeldet, which lets tests check
 * that one change is reported exactly once. UI changes run on the event thread through aufEdt.
 * Expects slider and text field to stay equal, unparsable text to fall back to 0, and values above
 * 255 to be capped at 255.
 */
package de.bridelio.panels;

import static de.bridelio.SwingHilfe.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ColorChooserTest {

	ColorChooser cchFarbe = new ColorChooser();

	List<Object> lstGemeldet = new ArrayList<>();

	{
		// Stores only the new value of each change, in order of arrival.
		cchFarbe.addPropertyChangeListener("selectedColor", e -> lstGemeldet.add(e.getNewValue()));
	}

	@AfterEach
	void schliessen() throws Exception {
		schliesseAlle();
	}

	JSlider regler(String strName) {
		return (JSlider) finde(cchFarbe, strName);
	}

	JTextField feld(String strName) {
		return (JTextField) finde(cchFarbe, strName);
	}

	/** Schreibt den Text und meldet das Loslassen der Taste, wie nach einer Eingabe. */
	void tippe(String strName, String strText) throws Exception {
		JTextField txtFeld = feld(strName);
		aufEdt(() -> {
			txtFeld.setText(strText);
			// setText alone sends no key events, so keyReleased is called on every registered
			// listener directly. The event always carries the key '0', whatever text was written.
			for (KeyListener lsnListener : txtFeld.getKeyListeners())
				lsnListener.keyReleased(new KeyEvent(txtFeld, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_0, '0'));
		});
	}

	@Test
	void mainZeigtDenFarbwaehler() throws Exception {
		ColorChooser.main(new String[0]);
		// main creates its own frame, so the test waits for a showing JFrame whose content pane is
		// a ColorChooser.
		JFrame frmFenster = warte(w -> w instanceof JFrame && ((JFrame) w).getContentPane() instanceof ColorChooser ? (JFrame) w : null);
		ColorChooser cchGezeigt = (ColorChooser) frmFenster.getContentPane();

		assertTrue(cchGezeigt.isShowing());
		assertEquals(Color.black, cchGezeigt.getSelectedColor());
		assertEquals("RGB-Einstellung", ((JTabbedPane) finde(cchGezeigt, "tbpColorModels")).getTitleAt(0));
	}

	@Test
	void reglerUndTextfelderBleibenGleich() throws Exception {
		aufEdt(() -> regler("sldRed").setValue(100));
		assertEquals("100", feld("txtRed").getText());
		// A single entry means that moving the slider, and the text field update it causes, report
		// the colour only once.
		assertEquals(List.of(new Color(100, 0, 0)), lstGemeldet);

		tippe("txtRed", "abc");
		tippe("txtGreen", "300");
		// "abc" is reset to "0"; "300" is capped to "255" and moves the green slider as well. The
		// colour is then (0, 255, 0).
		assertEquals("0", feld("txtRed").getText());
		assertEquals("255", feld("txtGreen").getText());
		assertEquals(255, regler("sldGreen").getValue());
		assertEquals(new Color(0, 255, 0), cchFarbe.getSelectedColor());
	}

	@Test
	void initWithColorLoestKeineRueckkopplungAus() throws Exception {
		Color clrNeu = new Color(10, 20, 30);
		aufEdt(() -> cchFarbe.initWithColor(clrNeu));

		// assertSame requires that the very object passed in is kept, not an equal copy.
		assertSame(clrNeu, cchFarbe.getSelectedColor());
		// Exactly one report, although the sliders and fields are updated to 10, 20, 30 as well.
		assertEquals(List.of(clrNeu), lstGemeldet);
		assertEquals(20, regler("sldGreen").getValue());
		assertEquals("30", feld("txtBlue").getText());
	}

	@Test
	void festeFarbenSetzenIhreFarbe() throws Exception {
		// doClick must run on the event thread, like any other change to the components.
		aufEdt(() -> ((AbstractButton) finde(cchFarbe, "radOrange")).doClick());
		assertSame(Color.orange, cchFarbe.getSelectedColor());
		assertEquals(Integer.toString(Color.orange.getGreen()), feld("txtGreen").getText());

		aufEdt(() -> ((AbstractButton) finde(cchFarbe, "radBlack")).doClick());
		assertSame(Color.black, cchFarbe.getSelectedColor());
		assertEquals(0, regler("sldRed").getValue());

		aufEdt(() -> cchFarbe.setSelectedColor(new Color(100, 0, 0)));
		aufEdt(() -> cchFarbe.setSelectedColor(Color.blue));
		assertSame(Color.blue, cchFarbe.getSelectedColor());
		// Switching from (100, 0, 0) to blue must move the blue slider to 255.
		assertEquals(255, regler("sldBlue").getValue());
	}
}
