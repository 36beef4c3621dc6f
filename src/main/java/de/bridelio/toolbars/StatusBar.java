package de.bridelio.toolbars;

import java.awt.Color;

/**
 * schnittstelle für eine projektspezische Statusbar
 */
public interface StatusBar
{
/**
 * Liest die aktuelle Farbe des Lampe der Statusbar.
 * @return Color - Farbe der Lampe
 */
Color getStatusColor();
/**
 * Liest den aktuellen Text der Statusnachricht aus der Statusbar.
 * @return String - Statustext der Statusbar
 */
String getStatusMessage();
/**
 * Gibt die aktuelle Position der Progressbar zurück. Wenn die Progressbar
 * unsichtbar ist, wird <code>-1</code> zurückgegeben.
 * @return <code>int</code>, aktueller Fortschritt der Progressbar
 */
int getStatusProgress();
/**
 * Legt das Maximum der Progressbar fest.
 * @param intMaximum <code>int</code>, Maximum der Progressbar
 */
void setMaximum(int intMaximum);
/**
 * Legt das Minimum der Progressbar fest.
 * @param intMinimum <code>int</code>, Minimum der Progressbar
 */
void setMinimum(int intMinimum);
/**
 * Setzt die in der Progressbar dargestellte Position.
 * @param intProgress <code>int</code> aktuelle Position der Progressbar
 */
void setProgress(int intProgress);
/**
 * Setzt die Statusnachricht. Die Lampe wird grün, die Progressbar wird
 * unsichtbar.
 * @param strMessage <code>String</code>, Text der Statusnachricht
 */
void setStatus(String strMessage);
/**
 * Setzt die Statusnachricht und die Farbe der Lampe. Die Progressbar wird
 * unsichtbar.
 * @param strMessage <code>String</code>, Text der Statusnachricht
 * @param clrColor <code>Color</code>, Farbe der Lampe
 */
void setStatus(String strMessage, Color clrColor);
/**
 * Setzt die Statusnachricht, die Farbe der Lampe und der Fortschrittsanzeige.
 * Soll die Progressbar unsichtbar sein, muss das Argument <code>intProgress</code>
 * negativ sein.
 * @param strMessage <code>String</code>, Text der Statusnachricht
 * @param clrColor <code>Color</code>, Farbe der Lampe
 * @param intProgress <code>int</code>, aktuelle Position der Progressbar
 */
void setStatus(String strMessage, Color clrColor, int intProgress);
}
