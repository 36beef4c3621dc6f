package de.bridelio.utilities;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

/**
 * Klasse für Zeitangaben.
 */
public class TimeDate extends GregorianCalendar
{
/**
 * Kleinstes Jahr, bis zu dem Kalender möglich ist.
 */
protected static final int MIN_YEAR = 1800;
/**
 * Höchstes Jahr, bis zu dem Kalender möglich ist.
 */
protected static final int MAX_YEAR = 3000;
/**
 * Standardkonstruktor
 */
public TimeDate() {
	super();
}
/**
 * Konstruktor mit Angabe von Jahr, Monat und Tag.
 * @param year Jahr
 * @param month Monat
 * @param day Tag
 * @see java.util.Calendar#MONTH
 */
public TimeDate(int year, int month, int day) {
	super(year, month, day);
}
/**
 * Methode zum Feststellen, ob ein Datum mit dem aktuellen Datum
 * identisch ist, ohne die Uhrzeit zu betrachten.
 * @param tmeDate a Datum
 * @return boolean
 */
public boolean equalsDate(TimeDate tmeDate) {
	boolean boolReturn = false;
	
	// Each side's fields are computed in that calendar's own time zone. Only day, month and year
	// are compared, and the time of day is ignored.
	if ((this.get(DAY_OF_MONTH) == tmeDate.get(DAY_OF_MONTH)) &&
			(this.get(MONTH) == tmeDate.get(MONTH)) &&
			(this.get(YEAR) == tmeDate.get(YEAR))) {
		boolReturn = true;
	}
	
	return boolReturn;
}
/**
 * Wenn das Datum korrekt ist, wird true zurückgegeben, sonst false.
 * @return boolean
 */
public boolean isCorrect() {
	boolean boolCorrect = true;
	int maxDay = 0;

	// nur Jahre zwischen MIN_YEAR und MAX_YEAR sind zulässig
	if ((this.get(YEAR) < MIN_YEAR) ||
			(this.get(YEAR) > MAX_YEAR)) {
		boolCorrect = false;
	}
	
	if (boolCorrect) {
		// GregorianCalendar is lenient by default and normalises fields on get(). new
		// TimeDate(2001, FEBRUARY, 30) already reads as 2 March. In practice this check therefore
		// only rejects years outside MIN_YEAR..MAX_YEAR.
		switch (this.get(MONTH)) {
			case JANUARY : case MARCH    : case MAY     :
			case JULY    : case AUGUST   : case OCTOBER :
			case DECEMBER: maxDay = 31; break;
			case APRIL   : case JUNE     : case SEPTEMBER:
			case NOVEMBER: maxDay = 30; break;
			case FEBRUARY: maxDay = this.isLeapYear(this.get(YEAR)) ? 29 : 28; break;
			default: boolCorrect = false;
		}
		
		if (this.get(DAY_OF_MONTH) < 1 ||
				this.get(DAY_OF_MONTH) > maxDay) {
			boolCorrect = false;
		}
	}
	
	return boolCorrect;
}
/**
 * Static Methode zum Abprüfen, ob das übergebene Datum als Datum
 * existieren kann.
 * @param intYear Jahr
 * @param intMonth Monat
 * @param intDay Tag
 * @return boolean true, wenn Datum gültig
 */
public static boolean isValid(int intYear, int intMonth, int intDay) {
	boolean boolCorrect = true;
	int maxDay = 0;

	// nur Jahre zwischen MIN_YEAR und MAX_YEAR sind zulässig
	if ((intYear < MIN_YEAR) ||
			(intYear > MAX_YEAR)) {
		boolCorrect = false;
	}
	
	if (boolCorrect) {
		// intMonth uses the 0-based Calendar constants. isValid(2000, 1, 29) is 29 February and
		// returns true; isValid(2000, 12, 1) reaches the default branch and returns false.
		switch (intMonth) {
			case JANUARY : case MARCH    : case MAY     :
			case JULY    : case AUGUST   : case OCTOBER :
			case DECEMBER: maxDay = 31; break;
			case APRIL   : case JUNE     : case SEPTEMBER:
			case NOVEMBER: maxDay = 30; break;
			// isLeapYear is an instance method, so a throwaway calendar is created. With years
			// limited to 1800..3000, Gregorian rules apply: 1900 gets 28 days, 2000 gets 29.
			case FEBRUARY: maxDay = new TimeDate().isLeapYear(intYear) ? 29 : 28; break;
			default: boolCorrect = false;
		}
		
		if (intDay < 1 || intDay > maxDay) {
			boolCorrect = false;
		}
	}
	
	return boolCorrect;
}
/**
 * String-Repräsentation
 */
public String toString() {
	String strMessage = "TimeDate: ";
	
	// The formatter uses the default time zone, not this calendar's zone, so the printed date can
	// differ from get(DAY_OF_MONTH).
	SimpleDateFormat fmtDatumsformat = new SimpleDateFormat("dd.MM.yyyy");
	strMessage += fmtDatumsformat.format(this.getTime());
	
	return strMessage;
}
}
