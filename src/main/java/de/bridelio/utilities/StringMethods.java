package de.bridelio.utilities;

/**
 * Klasse mit statischen Utility-Methoden für Strings.
 */
public final class StringMethods
{
/**
 * Ersetzt in einem String alle Vorkommen des Substrings <code>strNeedle</code>
 * durch <code>strReplacement</code>.
 * @param strHaystack <code>String</code>, in welchem ersetzt werden soll
 * @param strNeedle <code>String</code>, welches ersetzt werden soll
 * @param strReplacement <code>String</code>, durch welches ersetzt werden soll
 * @return <code>String</code>, resultierender String
 */
public static String replace(String strHaystack, String strNeedle, String strReplacement) {
	int intReplacement = 0;
	String strReturn = strHaystack;
	
	// ein leerer Suchstring würde endlos ersetzt werden
	if (strNeedle.length() == 0) {
		return strReturn;
	}
	
	intReplacement = strReturn.indexOf(strNeedle);
	
	while (intReplacement >= 0) {
		strReturn = strReturn.substring(0, intReplacement) +
			strReplacement + strReturn.substring(intReplacement +
			strNeedle.length());
		// The search resumes after the inserted replacement, so a replacement containing the
		// needle is not rescanned. For example, replace("aa", "a", "ab") gives "aba" after the
		// first step, then "abab".
		intReplacement = strReturn.indexOf(strNeedle,
			intReplacement + strReplacement.length());
	}
	
	return strReturn;
}
}
