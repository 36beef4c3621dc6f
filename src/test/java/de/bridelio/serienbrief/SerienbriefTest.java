/*
 * GUI tests of the main window Serienbrief, its splash screen, about box, file dialogs and
 * generation run, plus DataHandler parsing and serial-number width. Most tests start the program
 * through main via starteProgramm. It removes the window listeners that would end the JVM, so
 * schliesseAlle can close everything after each test. Buttons that open modal dialogs are clicked
 * with klickeSpaeter and answered from the test thread. Exit behaviour is checked in a child JVM
 * running this class's main. The generation tests expect the installed LaTeX tool chain to produce
 * .dvi and .ps files.
 */
package de.bridelio.serienbrief;

import static de.bridelio.SwingHilfe.*;
import static org.junit.jupiter.api.Assertions.*;

import de.bridelio.dialogutils.FileFilterImpl;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SerienbriefTest {

	@TempDir
	Path pthTemp;

	@AfterEach
	void schliessen() throws Exception {
		schliesseAlle();
	}

	/** Startet das Programm über main und nimmt den Listener, der die JVM beenden würde, wieder ab. */
	static Serienbrief starteProgramm() throws Exception {
		Serienbrief.main(new String[0]);
		Serienbrief frmProgramm = fenster(Serienbrief.class);
		// Only listeners of Serienbrief's own IvjEventHandler type stay attached.
		entferneBeenden(frmProgramm, Serienbrief.IvjEventHandler.class);
		return frmProgramm;
	}

	static void klicke(Serienbrief frmProgramm, String strName) throws Exception {
		aufEdt(() -> ((AbstractButton) finde(frmProgramm, strName)).doClick());
	}

	/** Klickt, ohne zu warten, für Knöpfe, die einen modalen Dialog öffnen. */
	static void klickeSpaeter(Serienbrief frmProgramm, String strName) {
		// Within invokeAndWait, doClick would block the test thread until the modal dialog closed,
		// which only the test thread can do.
		SwingUtilities.invokeLater(() -> ((AbstractButton) finde(frmProgramm, strName)).doClick());
	}

	static String text(Serienbrief frmProgramm, String strName) {
		return ((JTextComponent) finde(frmProgramm, strName)).getText();
	}

	static boolean zentriert(Point pntOrt, Dimension dimGroesse, Dimension dimUmgebung, Point pntUmgebung) {
		// Example: a 400x300 window centred on an 800x600 screen at origin (0,0) must sit at (200,
		// 150); the parent's origin is added to centre on a window.
		return pntOrt.equals(new Point((dimUmgebung.width - dimGroesse.width) / 2 + pntUmgebung.x, (dimUmgebung.height - dimGroesse.height) / 2 + pntUmgebung.y));
	}

	@Test
	void startZeigtSplashDannZentriertesHauptfenster() throws Exception {
		Serienbrief[] frmProgramm = new Serienbrief[1];
		// Startup runs in its own thread so the test thread can catch the splash screen while main
		// is still busy.
		Thread thrStart = new Thread(() -> {
			try {
				frmProgramm[0] = starteProgramm();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		thrStart.start();

		SerienbriefSplashScreen wndSplash = fenster(SerienbriefSplashScreen.class);
		assertEquals(299, ((JLabel) finde(wndSplash, "JLabel1")).getIcon().getIconWidth());
		// Waits at most ten seconds for main to return.
		thrStart.join(10000);

		Dimension dimBildschirm = Toolkit.getDefaultToolkit().getScreenSize();
		// By the time the main window shows, the splash has been disposed, although its location
		// is still readable.
		assertFalse(wndSplash.isDisplayable());
		assertTrue(zentriert(wndSplash.getLocation(), wndSplash.getSize(), dimBildschirm, new Point()));
		assertTrue(frmProgramm[0].isShowing());
		assertEquals("Der LaTeX-Serienbriefer", frmProgramm[0].getTitle());
		assertTrue(zentriert(frmProgramm[0].getLocation(), frmProgramm[0].getSize(), dimBildschirm, new Point()));
		assertEquals(32, frmProgramm[0].getIconImage().getWidth(null));
		JComboBox cboQuellenart = (JComboBox) finde(frmProgramm[0], "cboQuellenart");
		assertEquals(2, cboQuellenart.getItemCount());
		assertEquals("ANSI-Text vom Lotus Organizer 97", cboQuellenart.getSelectedItem());
		assertEquals("Generische Datenquelle", cboQuellenart.getItemAt(1));
	}

	/** Wählt über den Dialog eine Datei, öffnet ihn erneut und bricht ab. */
	void pruefeSuchen(String strKnopf, String strFeld, String strEndung, String strBeschreibung) throws Exception {
		Serienbrief frmProgramm = starteProgramm();
		// The file must exist so the chooser accepts it as a selection.
		File fleDatei = Files.createFile(pthTemp.resolve("datei." + strEndung)).toFile();

		klickeSpaeter(frmProgramm, strKnopf);
		JFileChooser chsDialog = beantworteDateidialog(fleDatei);
		assertEquals(fleDatei.getPath(), text(frmProgramm, strFeld));

		FileFilterImpl fltFilter = (FileFilterImpl) chsDialog.getFileFilter();
		assertEquals(strBeschreibung, fltFilter.getDescription());
		// The filter accepts an upper-case extension, accepts any directory and rejects other
		// extensions.
		assertTrue(fltFilter.accept(new File("BRIEF." + strEndung.toUpperCase())));
		assertTrue(fltFilter.accept(pthTemp.toFile()));
		assertFalse(fltFilter.accept(new File("brief.doc")));

		klickeSpaeter(frmProgramm, strKnopf);
		// Cancel keeps both the chooser's preselection of the earlier file and the text field
		// unchanged.
		chsDialog = beantworteDateidialog(null);
		assertEquals(fleDatei, chsDialog.getSelectedFile());
		assertEquals(fleDatei.getPath(), text(frmProgramm, strFeld));
	}

	@Test
	void serienbriefWaehlen() throws Exception {
		pruefeSuchen("btnSerienbrief", "txtSerienbrief", "tex", "LaTeX-Quellen");
	}

	@Test
	void datenquelleWaehlen() throws Exception {
		pruefeSuchen("btnDatenquelle", "txtDatenquelle", "txt", "Textdateien");
	}

	/** Füllt die Felder wie ein Benutzer, klickt "Generierung" und liefert das Log. */
	static String generiere(Serienbrief frmProgramm, Path pthVorlage, Path pthDaten, int intArt) throws Exception {
		// The fields are set on the event thread. klicke then waits for the click handler to
		// return, so the log read afterwards covers the whole run.
		aufEdt(() -> {
			((JTextComponent) finde(frmProgramm, "txtSerienbrief")).setText(pthVorlage.toString());
			((JTextComponent) finde(frmProgramm, "txtDatenquelle")).setText(pthDaten.toString());
			((JComboBox) finde(frmProgramm, "cboQuellenart")).setSelectedIndex(intArt);
		});
		klicke(frmProgramm, "btnGenerate");
		return text(frmProgramm, "txtLog");
	}

	@Test
	void generierungSchreibtUndUebersetztJedenBrief() throws Exception {
		Serienbrief frmProgramm = starteProgramm();
		// A folder name with a space checks that paths with blanks survive the LaTeX calls.
		Path pthOrdner = Files.createDirectory(pthTemp.resolve("meine briefe"));
		Path pthVorlage = Files.writeString(pthOrdner.resolve("vorlage.tex"),
				"\\documentclass{article}\n\\begin{document}\n%%Vorname%% %%Name%%, %%Ort%%\n\\end{document}\n");
		// The data contain a quoted comma, a doubled quote, a quoted line break and a blank after
		// a separator.
		Path pthDaten = Files.writeString(pthTemp.resolve("daten.txt"),
				"\"Vorname\",\"Name\",\"Ort\"\n\"Anna\",\"Meier & Co\",\"Berlin, Mitte\"\n\"Bernd\", \"\"\"Kuh\"\" Schmidt\",\"Bonn\nBeuel\"\n");

		String strLog = generiere(frmProgramm, pthVorlage, pthDaten, 0);

		// '&' in a value comes out as '\&'. The doubled quote becomes one quote, and the quoted
		// line break is kept.
		assertEquals("\\documentclass{article}\n\\begin{document}\nAnna Meier \\& Co, Berlin, Mitte\n\\end{document}\n",
				Files.readString(pthOrdner.resolve("serial0.tex")));
		assertEquals("\\documentclass{article}\n\\begin{document}\nBernd \"Kuh\" Schmidt, Bonn\nBeuel\n\\end{document}\n",
				Files.readString(pthOrdner.resolve("serial1.tex")));
		// Each of the two records yields non-empty .dvi and .ps files, named serial0 and serial1.
		for (String strDatei : new String[] {"serial0.dvi", "serial0.ps", "serial1.dvi", "serial1.ps"})
			assertTrue(Files.size(pthOrdner.resolve(strDatei)) > 0, strDatei);
		assertTrue(strLog.contains("** 3 Feldnamen gelesen: Vorname, Name, Ort\n** 2 Datensätze gelesen"), strLog);
		assertTrue(strLog.contains(pthOrdner.resolve("serial1") + ".dvi -> " + pthOrdner.resolve("serial1") + ".ps\n"), strLog);
		assertFalse(strLog.contains("Abbruch"), strLog);
	}

	@Test
	void fehlerBrechenDieGenerierungAb() throws Exception {
		Serienbrief frmProgramm = starteProgramm();
		Path pthVorlage = Files.writeString(pthTemp.resolve("vorlage.tex"), "Hallo %%Name%%\n");
		Path pthOhneFeld = Files.writeString(pthTemp.resolve("ohnefeld.tex"), "Hallo %%Vorname%%\n");
		Path pthLeer = Files.writeString(pthTemp.resolve("leer.tex"), "");
		Path pthDaten = Files.writeString(pthTemp.resolve("daten.txt"), "Name\nMeier\n");
		Path pthKopf = Files.writeString(pthTemp.resolve("kopf.txt"), "Name\n");
		Path pthOffen = Files.writeString(pthTemp.resolve("offen.txt"), "Name\n\"Meier\n");
		Path pthZuViele = Files.writeString(pthTemp.resolve("zuviele.txt"), "Name\nMeier,Bonn\n");
		Path pthFehlt = pthTemp.resolve("fehlt");

		// Each row holds the template, the data source, the source type index and the expected
		// abort message.
		Object[][] objFaelle = {
			{pthVorlage, pthFehlt, 0, "Datenquelle existiert nicht oder konnte nicht geöffnet werden."},
			{pthVorlage, pthKopf, 0, "Datenquelle enthält keine Daten."},
			{pthVorlage, pthOffen, 0, "Datensätze unvollständig."},
			{pthVorlage, pthZuViele, 0, "Datensatz 1 enthält 2 Werte für 1 Feldnamen."},
			{pthFehlt, pthDaten, 0, "Serienbrief existiert nicht oder konnte nicht geöffnet werden."},
			{pthLeer, pthDaten, 0, "Serienbrief ist leer."},
			{pthOhneFeld, pthDaten, 0, "Keine Serienbrieffelder gefunden."},
			{pthVorlage, pthDaten, 1, "Datenquellenart kann nicht behandelt werden."},
		};
		for (Object[] objFall : objFaelle) {
			String strLog = generiere(frmProgramm, (Path) objFall[0], (Path) objFall[1], (Integer) objFall[2]);
			// The message must stand on its own line and be followed directly by the completion
			// line.
			assertTrue(strLog.contains("\nAbbruch der Generierung: " + objFall[3] + "\nGenerierung abgeschlossen: "), strLog);
		}
		// Although the valid template was used several times, no aborted run may write a letter.
		assertFalse(Files.exists(pthTemp.resolve("serial0.tex")));
	}

	@Test
	void latexFehlerBrichtDieGenerierungAb() throws Exception {
		Serienbrief frmProgramm = starteProgramm();
		Path pthVorlage = Files.writeString(pthTemp.resolve("vorlage.tex"), "\\documentclass{article}\\begin{document}%%Name%%, %%Ort%%\\end{document}\n");
		// The record has one value for two field names, so %%Ort%% becomes empty. The unescaped
		// underscore in A_B makes LaTeX fail outside math mode.
		Path pthDaten = Files.writeString(pthTemp.resolve("daten.txt"), "Name,Ort\nA_B\n");

		String strLog;
		try {
			// Preemptive timeout, so a LaTeX run waiting for input fails the test instead of
			// hanging.
			strLog = assertTimeoutPreemptively(Duration.ofSeconds(30), () -> generiere(frmProgramm, pthVorlage, pthDaten, 0));
		} finally {
			// Ein hängendes latex würde sonst auch den Event-Thread der folgenden Tests blockieren.
			ProcessHandle.current().descendants().forEach(ProcessHandle::destroy);
		}

		assertEquals("\\documentclass{article}\\begin{document}A_B, \\end{document}\n", Files.readString(pthTemp.resolve("serial0.tex")));
		// The message names the command, the output directory with a trailing separator and the
		// .tex file.
		assertTrue(strLog.contains("\nAbbruch der Generierung: " + Serienbrief.LATEXCOMMAND + " -output-directory " + pthTemp + File.separator
				+ " " + pthTemp.resolve("serial0") + ".tex meldet einen Fehler.\n"), strLog);
		// After the LaTeX error no PostScript file is created.
		assertFalse(Files.exists(pthTemp.resolve("serial0.ps")));
	}

	@Test
	void datenquelleLesen() throws Exception {
		Vector vecFeldnamen = new Vector();
		Vector vecDaten = new Vector();
		// Blanks around the quoted "A" are dropped. The second record has two values, so C is
		// missing; in the third, empty values become "".
		Path pthDaten = Files.writeString(pthTemp.resolve("daten.txt"), " \"A\" , B,C\n1,\"zwei\"\n,,drei\n");

		String strLog = new DataHandler().readANSIText(pthDaten.toString(), vecFeldnamen, vecDaten);

		assertEquals(java.util.List.of("A", "B", "C"), vecFeldnamen);
		Hashtable hshSatz = (Hashtable) vecDaten.get(0);
		assertEquals("1", hshSatz.get("A"));
		assertEquals("zwei", hshSatz.get("B"));
		assertFalse(hshSatz.containsKey("C"));
		assertEquals(Map.of("A", "", "B", "", "C", "drei"), vecDaten.get(1));
		assertTrue(strLog.endsWith("** 2 Datensätze gelesen"), strLog);
	}

	@Test
	void seriennummerHatDieBreiteDerSatzzahl() {
		// Built directly, without main, so no window is shown.
		Serienbrief frmProgramm = new Serienbrief("ohne Oberfläche");
		frmProgramm.vecData = new Vector(Collections.nCopies(9, null));
		// Nine records need one digit, so 8 gives "8"; ten records need two, so 3 is padded to
		// "03".
		assertEquals("8", frmProgramm.createSerialNumber(8));
		frmProgramm.vecData = new Vector(Collections.nCopies(10, null));
		assertEquals("03", frmProgramm.createSerialNumber(3));
	}

	@Test
	void logLoeschen() throws Exception {
		Serienbrief frmProgramm = starteProgramm();
		// With all fields empty, generation aborts and still writes to the log.
		klicke(frmProgramm, "btnGenerate");
		assertTrue(text(frmProgramm, "txtLog").contains("Abbruch der Generierung"));

		klicke(frmProgramm, "btnClearLog");
		assertEquals("", text(frmProgramm, "txtLog"));
	}

	@Test
	void ueberDasProgramm() throws Exception {
		Serienbrief frmProgramm = starteProgramm();
		// First closes with OK, then with a window-closing event.
		for (boolean boolMitOK : new boolean[] {true, false}) {
			klickeSpaeter(frmProgramm, "UeberMenuItem");
			SerienbriefAboutBox dlgBox = fenster(SerienbriefAboutBox.class);
			assertTrue(dlgBox.isModal());
			assertEquals("Der LaTeX-Serienbriefer", ((JLabel) finde(dlgBox, "lblProgramm")).getText());
			// The about box is centred on the main frame, not on the screen.
			assertTrue(zentriert(dlgBox.getLocation(), dlgBox.getSize(), frmProgramm.getSize(), frmProgramm.getLocation()));

			aufEdt(() -> {
				if (boolMitOK)
					((AbstractButton) finde(dlgBox, "btnOK")).doClick();
				else
					dlgBox.dispatchEvent(new WindowEvent(dlgBox, WindowEvent.WINDOW_CLOSING));
			});
			// An empty round trip lets events queued by closing run before the check.
			aufEdt(() -> { });
			assertFalse(dlgBox.isDisplayable());
		}
	}

	/**
	 * Läuft in einer eigenen JVM: startet das Programm, generiert mit zwei Argumenten (Vorlage,
	 * Datenquelle) und beendet es über Menü oder, mit einem Argument, über das Schließfeld.
	 */
	public static void main(String[] args) throws Exception {
		// Runs in the child JVM started by the exit tests below.
		Serienbrief.main(args);
		Serienbrief frmProgramm = fenster(Serienbrief.class);
		if (args.length == 2)
			generiere(frmProgramm, Path.of(args[0]), Path.of(args[1]), 0);
		aufEdt(() -> {
			// No arguments or two arguments use the Beenden menu item; exactly one argument uses
			// the close box.
			if (args.length != 1)
				((AbstractButton) finde(frmProgramm, "BeendenMenuItem")).doClick();
			else
				frmProgramm.dispatchEvent(new WindowEvent(frmProgramm, WindowEvent.WINDOW_CLOSING));
		});
		// The program is expected to exit on its own first. If it does not within 30 seconds, exit
		// code 3 ends the child, and the parent's 20-second wait has already failed by then.
		Thread.sleep(30000);
		System.exit(3);
	}

	@Test
	void beendenUndSchliessfeldBeendenDasProgramm() throws Exception {
		// The empty argument list tests the menu; the single argument tests the close box.
		for (String[] strArgumente : new String[][] {{}, {"Schliessfeld"}}) {
			ProcessBuilder prbProgramm = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
					"-cp", System.getProperty("java.class.path"), SerienbriefTest.class.getName());
			prbProgramm.command().addAll(java.util.List.of(strArgumente));
			Process procProgramm = prbProgramm.inheritIO().start();
			assertTrue(procProgramm.waitFor(20, TimeUnit.SECONDS));
			// Exit code 0 shows the program ended itself instead of reaching the fallback exit.
			assertEquals(0, procProgramm.exitValue());
		}
	}

	@Test
	void vorlageOhneOrdnerWirdImArbeitsverzeichnisUebersetzt() throws Exception {
		Files.writeString(pthTemp.resolve("vorlage.tex"), "\\documentclass{article}\\begin{document}%%Name%%\\end{document}\n");
		Files.writeString(pthTemp.resolve("adressen.txt"), "Name\nMeier\n");
		// The child runs in the temp folder with relative file names. It passes the LaTeX command
		// as the system property serienbrief.latex, and all outputs are expected in that working
		// directory.
		Process procProgramm = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), "-Dserienbrief.latex=" + Serienbrief.LATEXCOMMAND,
				SerienbriefTest.class.getName(), "vorlage.tex", "adressen.txt").directory(pthTemp.toFile()).inheritIO().start();
		assertTrue(procProgramm.waitFor(20, TimeUnit.SECONDS));
		for (String strDatei : new String[] {"serial0.tex", "serial0.dvi", "serial0.ps"})
			assertTrue(Files.exists(pthTemp.resolve(strDatei)), strDatei);
	}

	@Test
	void splashScreenAllein() throws Exception {
		SerienbriefSplashScreen.main(new String[0]);
		SerienbriefSplashScreen wndSplash = fenster(SerienbriefSplashScreen.class);
		// The window is expected at exactly 303x308.
		assertEquals(new Dimension(303, 308), wndSplash.getSize());
		assertNotNull(((JLabel) finde(wndSplash, "JLabel1")).getIcon());

		entferneBeenden(wndSplash, SerienbriefSplashScreen.IvjEventHandler.class);
		// Once the exiting listeners are removed, closing the splash only disposes it.
		aufEdt(() -> wndSplash.dispatchEvent(new WindowEvent(wndSplash, WindowEvent.WINDOW_CLOSING)));
		assertFalse(wndSplash.isDisplayable());
	}
}
