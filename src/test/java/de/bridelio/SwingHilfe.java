package de.bridelio;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowListener;
import java.io.File;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

/**
 * Hilfen der Oberflächentests: Komponenten über ihren Namen finden, auf Fenster warten, auf dem
 * Event-Thread arbeiten.
 */
public final class SwingHilfe {

	public interface Aktion {
		void ausfuehren() throws Exception;
	}

	/** Sucht rekursiv, auch in Menüs, die Komponente mit dem Namen strName. */
	public static Component finde(Container cntParent, String strName) {
		return finde(cntParent, c -> strName.equals(c.getName()));
	}

	public static Component finde(Container cntParent, Predicate<Component> prdTest) {
		Component[] cmpKinder = cntParent instanceof JMenu ? ((JMenu) cntParent).getMenuComponents() : cntParent.getComponents();
		for (Component cmpKind : cmpKinder) {
			Component cmpGefunden = prdTest.test(cmpKind) ? cmpKind : cmpKind instanceof Container ? finde((Container) cmpKind, prdTest) : null;
			if (cmpGefunden != null)
				return cmpGefunden;
		}
		return null;
	}

	/** Wartet bis zu zehn Sekunden auf ein sichtbares Fenster, für das fktTest etwas liefert. */
	public static <T> T warte(Function<Window, T> fktTest) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			for (Window wndFenster : Window.getWindows()) {
				T objTreffer = wndFenster.isShowing() ? fktTest.apply(wndFenster) : null;
				if (objTreffer != null)
					return objTreffer;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("Kein passendes Fenster erschienen.");
	}

	public static <T extends Window> T fenster(Class<T> clsFenster) throws InterruptedException {
		return warte(w -> clsFenster.isInstance(w) ? clsFenster.cast(w) : null);
	}

	/** Wartet auf einen offenen Dateidialog und wählt darin fleDatei oder bricht bei null ab. */
	public static JFileChooser beantworteDateidialog(File fleDatei) throws Exception {
		JFileChooser chsDialog = warte(w -> (JFileChooser) finde(w, c -> c instanceof JFileChooser));
		aufEdt(() -> {
			if (fleDatei == null) {
				chsDialog.cancelSelection();
			} else {
				chsDialog.setSelectedFile(fleDatei);
				chsDialog.approveSelection();
			}
		});
		aufEdt(() -> { });
		return chsDialog;
	}

	public static void aufEdt(Aktion aktAktion) throws Exception {
		Exception[] excFehler = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				aktAktion.ausfuehren();
			} catch (Exception e) {
				excFehler[0] = e;
			}
		});
		if (excFehler[0] != null)
			throw excFehler[0];
	}

	/** Entfernt die Fensterlistener, die ein main zum Beenden der JVM anhängt. */
	public static void entferneBeenden(Window wndFenster, Class<?> clsEigenerHandler) {
		for (WindowListener lsnListener : wndFenster.getWindowListeners())
			if (!clsEigenerHandler.isInstance(lsnListener))
				wndFenster.removeWindowListener(lsnListener);
	}

	public static void schliesseAlle() throws Exception {
		aufEdt(() -> {
			for (Window wndFenster : Window.getWindows())
				wndFenster.dispose();
		});
	}
}
