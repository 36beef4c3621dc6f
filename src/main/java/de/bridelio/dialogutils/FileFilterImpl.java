package de.bridelio.dialogutils;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 *  Filter für den Datei-Dialog.
 *  
 *  Zugelassen werden Verzeichnisse und Dateien mit einer der
 *  angegebenen Endungen, ohne Beachtung der Groß-/Kleinschreibung.
 *
 *  @see  DialogManager
 *
 */
public class FileFilterImpl extends FileFilter {

	private String[] strExtensions = null;

	private String strDescription = null;

	/**
	 *  Konstruktor
	 *
	 *  @param strExtensions   zugelassene Endungen ohne Punkt
	 *  @param strDescription  Beschreibung im Dialog
	 */
	public FileFilterImpl(String[] strExtensions, String strDescription) {
		this.strExtensions = strExtensions;
		this.strDescription = strDescription;
	}

	public boolean accept(File fleFile) {
		int i = 0;
		String strName = fleFile.getName().toLowerCase();

		if (fleFile.isDirectory()) {
			return true;
		}

		for (i = 0; i < strExtensions.length; i++) {
			if (strName.endsWith("." + strExtensions[i].toLowerCase())) {
				return true;
			}
		}

		return false;
	}

	public String getDescription() {
		return strDescription;
	}

}
