/*
 * Checks that replace substitutes every occurrence, does not rescan inserted text ("aa" gives
 * "abab"), and leaves text unchanged for an empty pattern.
 */
package de.bridelio.utilities;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class StringMethodsTest {

	@Test
	void replaceErsetztJedesVorkommenOhneNeuesDurchsuchen() {
		assertEquals("x-x-x", StringMethods.replace("a-a-a", "a", "x"));
		assertEquals("abab", StringMethods.replace("aa", "a", "ab"));
		assertEquals("Text", StringMethods.replace("Text", "", "x"));
	}
}
