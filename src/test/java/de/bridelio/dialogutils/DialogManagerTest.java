/*
 * Runs DialogManager.showFileDialog in "open" and "save" mode, and in each mode both cancels and
 * picks a new file. Because the dialog is modal, each round starts it on the event thread with
 * invokeLater and collects its return value in a future. The test thread meanwhile finds the
 * chooser and answers it. Expects the chooser type to match the mode, the given path to be
 * preselected and kept on cancel, and a return of null or the chosen file.
 */
package de.bridelio.dialogutils;

import static de.bridelio.SwingHilfe.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DialogManagerTest {

	@TempDir
	Path pthTemp;

	@AfterEach
	void schliessen() throws Exception {
		schliesseAlle();
	}

	@Test
	void oeffnenUndSpeichern() throws Exception {
		File fleVorhanden = Files.createFile(pthTemp.resolve("brief.tex")).toFile();
		File fleNeu = pthTemp.resolve("neu.tex").toFile();
		FileFilterImpl fltFilter = new FileFilterImpl(new String[] {"tex"}, "LaTeX-Quellen");

		for (String strModus : new String[] {"open", "save"}) {
			for (File fleWahl : new File[] {null, fleNeu}) {
				CompletableFuture<File> futErgebnis = new CompletableFuture<>();
				// invokeAndWait would block here until the modal dialog closes, and only the next
				// line closes it.
				SwingUtilities.invokeLater(() -> futErgebnis.complete(
						new DialogManager().showFileDialog(fleVorhanden.getPath(), strModus, "Wählen", fltFilter, null)));
				JFileChooser chsDialog = beantworteDateidialog(fleWahl);

				assertEquals(strModus.equals("open") ? JFileChooser.OPEN_DIALOG : JFileChooser.SAVE_DIALOG, chsDialog.getDialogType());
				// On cancel the chooser still holds the existing file that was passed as the first
				// argument.
				assertEquals(fleWahl == null ? fleVorhanden : fleNeu, chsDialog.getSelectedFile());
				assertEquals(fleWahl, futErgebnis.get(10, TimeUnit.SECONDS));
			}
		}
	}
}
