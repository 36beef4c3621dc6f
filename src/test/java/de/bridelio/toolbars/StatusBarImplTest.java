/*
 * Checks StatusBarImpl through the StatusBar interface, once inside the frame built by its main
 * and once as a bare object. Expects setStatus without a progress value to report -1 and to ignore
 * later setProgress calls. With a progress value, progress is kept within the minimum and maximum.
 * The one-argument setStatus sets the light to green and reports -1.
 */
package de.bridelio.toolbars;

import static de.bridelio.SwingHilfe.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class StatusBarImplTest {

	@AfterEach
	void schliessen() throws Exception {
		schliesseAlle();
	}

	@Test
	void mainZeigtDieStatusbarInEinemFenster() throws Exception {
		StatusBarImpl.main(new String[0]);
		JFrame frmFenster = warte(w -> w instanceof JFrame && ((JFrame) w).getContentPane() instanceof StatusBarImpl ? (JFrame) w : null);
		StatusBar stbStatus = (StatusBar) frmFenster.getContentPane();

		// main's frame is expected to be exactly 570x120 and to start with "Fertig...".
		assertEquals(new Dimension(570, 120), frmFenster.getSize());
		assertEquals("Fertig...", stbStatus.getStatusMessage());
		aufEdt(() -> stbStatus.setStatus("Drucke...", Color.yellow, 40));
		assertEquals("Drucke...", stbStatus.getStatusMessage());
		assertEquals(Color.yellow, stbStatus.getStatusColor());
		assertEquals(40, stbStatus.getStatusProgress());
	}

	@Test
	void lampeUndFortschrittFolgenSetStatus() {
		StatusBar stbStatus = new StatusBarImpl();

		stbStatus.setStatus("Fehler", Color.red);
		assertEquals(Color.red, stbStatus.getStatusColor());
		assertEquals(-1, stbStatus.getStatusProgress());
		stbStatus.setProgress(5);
		// Without an active progress bar, setProgress(5) changes nothing and -1 remains.
		assertEquals(-1, stbStatus.getStatusProgress());

		stbStatus.setStatus("Start", Color.blue, 0);
		assertEquals(0, stbStatus.getStatusProgress());
		stbStatus.setMinimum(10);
		stbStatus.setMaximum(20);
		stbStatus.setProgress(15);
		assertEquals(15, stbStatus.getStatusProgress());
		stbStatus.setProgress(30);
		// The maximum is 20, so setProgress(30) is reported as 20.
		assertEquals(20, stbStatus.getStatusProgress());

		stbStatus.setStatus("Fertig");
		assertEquals("Fertig", stbStatus.getStatusMessage());
		// The message-only form implies green and ends the progress display.
		assertEquals(Color.green, stbStatus.getStatusColor());
		assertEquals(-1, stbStatus.getStatusProgress());
	}
}
