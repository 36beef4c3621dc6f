/*
 * Checks TimeDate's validity test for leap years, month and day ranges and years 1800 to 3000,
 * plus comparison and formatting.
 */
package de.bridelio.utilities;

import static java.util.Calendar.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TimeDateTest {

	@Test
	void isValidPrueftMonatTagUndJahr() {
		// 1900 is divisible by 100 but not by 400, so it has no 29 February; 2000 is divisible by
		// 400 and does.
		assertFalse(TimeDate.isValid(1900, FEBRUARY, 29));
		assertTrue(TimeDate.isValid(2000, FEBRUARY, 29));
		assertTrue(TimeDate.isValid(2001, DECEMBER, 31));
		// Calendar months start at 0, so 12 is beyond DECEMBER.
		assertFalse(TimeDate.isValid(2001, 12, 1));
		assertFalse(TimeDate.isValid(2001, APRIL, 31));
		assertFalse(TimeDate.isValid(2001, JANUARY, 0));
		assertTrue(TimeDate.isValid(1800, JANUARY, 1));
		// Years 1800 to 3000 inclusive are valid; one day outside either bound is not.
		assertFalse(TimeDate.isValid(1799, DECEMBER, 31));
		assertTrue(TimeDate.isValid(3000, DECEMBER, 31));
		assertFalse(TimeDate.isValid(3001, JANUARY, 1));
	}

	@Test
	void isCorrectEqualsDateUndToString() {
		TimeDate tmeDatum = new TimeDate(2001, MARCH, 5);
		TimeDate tmeAbends = new TimeDate(2001, MARCH, 5);
		tmeAbends.set(HOUR_OF_DAY, 20);

		assertTrue(tmeDatum.isCorrect());
		assertFalse(new TimeDate(1799, MARCH, 5).isCorrect());
		// equalsDate ignores the time of day.
		assertTrue(tmeDatum.equalsDate(tmeAbends));
		assertFalse(tmeDatum.equalsDate(new TimeDate(2002, MARCH, 5)));
		// Day and month are printed with two digits after the "TimeDate: " prefix.
		assertEquals("TimeDate: 05.03.2001", tmeDatum.toString());
	}
}
