package de.bridelio.serienbrief;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 *  Liest Datenquellen.
 *  
 *
 *
 */
public class DataHandler {
	
	
	/**
	 *  Liest ANSI-Text-Datenquelle.
	 *  
         *  Vektor für Feldnamen wird gefüllt,
         *  Vektor für Datensätze wird gefüllt.
         *  Rückgabe der zusammenfassenden Ergebnisdaten.
         *
	 *  @param strSource      Pfad der Datenquelle
	 *  @param vecFieldnames  Vektor für die Feldnamen
	 *  @param vecData        Vektor für die Datensätze
	 *  @return               Ergebnistext
	 *  @throws GenerationException  bei Fehlern in der Datenquelle
	 */           

	protected String readANSIText(String strSource, Vector vecFieldnames, Vector vecData)
	                              throws GenerationException {
		
		// Commas inside quotes are replaced by this marker so the StringTokenizer below does not
		// split quoted values. The marker is turned back into a comma per value. Source text that
		// already contains the marker also becomes a comma.
		String strCommaMark = "#ETGKomma#";
		
		boolean boolComplete = false;
		boolean boolInDataset = false;
		int i = 0;
		int intFieldCount = 0;
		String strLine = null;
		String strReturn = null;
		String strDataset = null;
		String strSingleData = null;
		Hashtable hshDataset = null;
		File fleDatasource = new File(strSource);
		BufferedReader rdrBuffer = null;
		StringTokenizer tokTokens = null;

		try {
			rdrBuffer = new BufferedReader(new FileReader(fleDatasource));
			strReturn = "** Datenquelle geöffnet...";
		} catch (FileNotFoundException e) {
			throw new GenerationException("Datenquelle existiert nicht oder konnte nicht geöffnet werden.");
		}


		try {

			// ** read fieldnames
			strLine = rdrBuffer.readLine();
			if(strLine == null){
				throw new GenerationException("Datenquelle enthält keine Feldnamen.");
			}
			// StringTokenizer skips empty tokens, so "a,,b" yields two field names, not three.
			tokTokens = new StringTokenizer(strLine, ",");
			while(tokTokens.hasMoreTokens()){
				strSingleData = tokTokens.nextToken().trim();
				if(strSingleData.startsWith("\"")){
					strSingleData = strSingleData.substring(1).trim();
				}
				if(strSingleData.endsWith("\"")){
					strSingleData = strSingleData.substring(0, (strSingleData.length() -1));
				}
				vecFieldnames.addElement(strSingleData);
			}
			intFieldCount = vecFieldnames.size();
			if(intFieldCount == 0){
				throw new GenerationException("Datenquelle enthält keine Feldnamen.");
			}
			strReturn += "\n** "+intFieldCount+" Feldnamen gelesen: ";
			for(i = 0;i < intFieldCount-1;i++) {
				strReturn += vecFieldnames.elementAt(i)+ ", ";
			}
			strReturn += vecFieldnames.elementAt(intFieldCount-1);
						

			// ** read datasets
			strLine = rdrBuffer.readLine();
			
			while (strLine != null) {
				
				// A blank line, such as one at the end of the file, holds no record.
				if(strLine.trim().length() == 0){
					strLine = rdrBuffer.readLine();
					continue;
				}

				strDataset = "";
				boolComplete = false;
				boolInDataset = false;
				
				// quoted values may span several lines; commas inside quotes are masked
				while(!boolComplete) {
					for(i = 0;i < strLine.length();i++) {
						switch(strLine.charAt(i)) {
							case '\"':
								// A doubled quote toggles twice, so the value stays open. For
								// example, in "a ""b"", c" the comma is still inside quotes and
								// gets masked, and "" is collapsed to " later.
								boolInDataset = !boolInDataset;
								strDataset += "\"";
								break;
							case ',':
								if(boolInDataset) {
									strDataset += strCommaMark;
								}
								else {
									strDataset += ",";
								}
								break;
							default:
								strDataset += strLine.charAt(i);
								break;
						}
					}
					// A quote still open at the end of the line pulls in the next line, joined by
					// "\n". End of file in this state is an error.
					if(boolInDataset) {
						strLine = rdrBuffer.readLine();
						if(strLine == null){
							throw new GenerationException("Datensätze unvollständig.");
						}
						strDataset += "\n";
						boolComplete = false;
					}
					else {
						boolComplete = true;
					}
				}
					
				// The tokenizer skips empty tokens, so a space is put before every value; an empty
				// value between two commas then keeps its place, and the trim below removes the
				// space again.
				tokTokens = new StringTokenizer(" " + strDataset.replace(",", ", "), ",");
				
				// Values are matched to field names by position. More values than names are
				// rejected. Fewer values leave the remaining names absent from the record.
				if(tokTokens.countTokens() > vecFieldnames.size()){
					throw new GenerationException("Datensatz "+(vecData.size()+1)+" enthält "+tokTokens.countTokens()+" Werte für "+vecFieldnames.size()+" Feldnamen.");
				}
				intFieldCount = 0;
				hshDataset = new Hashtable();
				while(tokTokens.hasMoreTokens()){
					strSingleData = tokTokens.nextToken().trim();
					if(strSingleData.startsWith("\"")){
						strSingleData = strSingleData.substring(1).trim();
					}
					if(strSingleData.endsWith("\"")){
							strSingleData = strSingleData.substring(0, (strSingleData.length() -1));
					}
					strSingleData = de.bridelio.utilities.StringMethods.replace(strSingleData, strCommaMark, ",");
					strSingleData = de.bridelio.utilities.StringMethods.replace(strSingleData, "\"\"", "\"");
					hshDataset.put(vecFieldnames.elementAt(intFieldCount),strSingleData);
					intFieldCount++;
				}
				// Each record is a Hashtable from field name to value string.
				vecData.add(hshDataset);
				strLine = rdrBuffer.readLine();
			}
			rdrBuffer.close();
			// A header with no record after it, blank lines aside, is rejected.
			if(vecData.size() == 0){
				throw new GenerationException("Datenquelle enthält keine Daten.");
			}
			strReturn += "\n** "+vecData.size()+" Datensätze gelesen";
			
		} catch (IOException e) {
			throw new GenerationException("Fehler beim Lesen der Datenquelle.");
		} finally {
			try {
				rdrBuffer.close();
			} catch (IOException e) {
			}
		}
		
		return strReturn;
		
	}

	/**
	 *  Datenquelle lesen.
	 *
	 *  @param strSource      Pfad der Datenquelle
	 *  @param intSourcekind  Dateiart
	 *  @throws GenerationException  bei unbekannter Dateiart oder Lesefehlern
	 */     
	protected String readDatasource(String strSource, int intSourcekind, Vector vecFieldnames,
	                             Vector vecData) 
	                             throws GenerationException {

		String strReturn = null;
		
		// Only kind 0, the ANSI text source, is supported. Every other kind throws.
		switch(intSourcekind){
			case 0   : strReturn = readANSIText(strSource, vecFieldnames, vecData);
			                                 break;
			default                       : throw new GenerationException("Datenquellenart kann nicht behandelt werden.");
		}
		return strReturn;

	}


}
