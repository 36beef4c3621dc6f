package de.bridelio.utilities;

/**
 * Klasse mit statischen Methoden zur Ausgabe von Meldungen auf der
 * Standardfehlerausgabe.
 */
public final class Debug
{
/**
 * Gibt eine Meldung auf der Standardfehlerausgabe aus.
 * @param strMessage <code>String</code>, auszugebende Meldung
 */
public static void debug(String strMessage) {
	System.err.println(strMessage);
}
/**
 * Gibt eine Ausnahme mit ihrem Stacktrace auf der Standardfehlerausgabe aus.
 * @param excException <code>Exception</code>, auszugebende Ausnahme
 */
public static void debug(Exception excException) {
	excException.printStackTrace(System.err);
}
}
