/*
 * Checked exception with an optional message, thrown by DataHandler when a data source cannot be
 * read.
 */
package de.bridelio.serienbrief;

/**
 *  Ausnahmebedingung für DataHandler.
 *  
 *
 *
 */
public class GenerationException extends java.lang.Exception {
	
	/**
	 *  Konstruktor
	 */
	public GenerationException() {
		super();
	}

	/**
	 *  Konstruktor
	 *  
	 */
	public GenerationException(String s) {
		super(s);
	}
}
