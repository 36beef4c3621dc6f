package de.bridelio.dialogutils;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

/**
 *  Zeigt Dialoge an.
 *  
 *  Dieser Dialogmanager zeigt einen Datei-Dialog an
 *  und gibt die ausgewählte Datei zurück.
 *
 *  @see  FileFilterImpl
 *
 */
public class DialogManager {

	/**
	 *  Dateidialog anzeigen.
	 *
	 *  @param strFilename   vorgeschlagener Pfad
	 *  @param strMode       Dialogmodus (open oder save)
	 *  @param strTitle      Dialogtitel
	 *  @param fltFilter     Filter
	 *  @param cmpParent     übergeordnetes Fenster
	 *  @return              ausgewählte Datei oder null bei Abbruch
	 *
	 */
	public File showFileDialog(String strFilename, String strMode, String strTitle, FileFilterImpl fltFilter, 
	                             Component cmpParent) {

		int intSelection = 0;
		File fleReturn = new File(strFilename);
		JFileChooser chsDialog = new JFileChooser();
		
		chsDialog.setDialogTitle(strTitle);
		// Any mode other than "open", in any case, gives a save dialog.
		if(strMode.equalsIgnoreCase("open")) {chsDialog.setDialogType(JFileChooser.OPEN_DIALOG);}
		else {chsDialog.setDialogType(JFileChooser.SAVE_DIALOG);}
		chsDialog.addChoosableFileFilter(fltFilter);
		chsDialog.setFileFilter(fltFilter);
		// The suggested file is preselected only if it already exists. Otherwise the chooser opens
		// in its default directory.
		if(fleReturn.exists()) {
			chsDialog.setCurrentDirectory(fleReturn);
			chsDialog.setSelectedFile(fleReturn);
		}
		
		intSelection = strMode.equalsIgnoreCase("open") ? 
		               chsDialog.showOpenDialog(cmpParent) : chsDialog.showSaveDialog(cmpParent);
		              	
		// Cancel or an error yields null, so callers must check for null.
		if(intSelection == JFileChooser.APPROVE_OPTION) {
			fleReturn = chsDialog.getSelectedFile();
		} else {
			fleReturn = null;
		}
		
		return fleReturn;
		
  }

}
