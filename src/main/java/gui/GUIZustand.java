/*
 * Holds the state that the menu listener and the display panels share: the current suffix tree,
 * its word, the panel toggles, the chosen application and the vertices that application found. A
 * tree is either built from a string, as plain or generalized depending on the generalized flag,
 * or taken over from a loaded tree object. Either way guiAn is derived from the limits of 200
 * characters or 10 strings. A query method only runs after setApplication has selected its code,
 * and it stores its hits in ergebnis for getErgebnis.
 */
package gui;

import java.util.List;
import java.util.Vector;

import komponenten.GenSuffixbaum;
import komponenten.Suffixbaum;
import komponenten.Vertex;

public class GUIZustand {
	/**
	 * tabelle and suffix are flipped by the toggle methods and decide whether the table and
	 * suffix-link panels are shown.
	 */
	private boolean tabelle, suffix, schnell;
	private Suffixbaum baum;
	private String wort;
	/**
	 * guiAn turns false once the plain word exceeds GRENZE_WORTLAENGE or the tree holds more than
	 * GRENZE_STRINGS strings; the listener then keeps the panels hidden.
	 */
	private boolean generalized, guiAn=true;
	private final int GRENZE_WORTLAENGE = 200;
	private final int GRENZE_STRINGS = 10;
	public final int NONE = 0, PATTERN_MATCHING = 1, LONGEST_COMMON_SUBSTRING = 2, MULTIPLE_PATTERN_MATCHING = 3, 
	FREQUENT_SUBSTRING = 4, PAIRWISE_OVERLAP = 5;
	/**
	 * Names which of three strings take part in a longest-common-substring query, as "123", "12",
	 * "13" or "23"; it is read only in longest_common_substring.
	 */
	public String lcs;
	private int application = NONE;
	/**
	 * Vertices found by the last query; every setApplication call replaces it with an empty list.
	 */
	private List<Vertex> ergebnis;

	public void reset(String wort) {
		
		guiAn = true;
		this.wort = wort;
		if (!generalized) {
			baum = new Suffixbaum(wort.toCharArray());
			if (wort.length() > GRENZE_WORTLAENGE)
				guiAn = false;
			else
				guiAn = true;
		} else
			baum = new GenSuffixbaum(wort.toCharArray());
		// The word is read back from the tree so that it matches the label positions the panels
		// index into.
		this.wort = baum.getWort();
		if(baum.getStringAnzahl() > GRENZE_STRINGS)
			guiAn = false;
		else guiAn = true;
	}

	public Suffixbaum getBaum() {
		return baum;
	}

	/**
	 * Unlike reset, this only ever sets guiAn to false, so an earlier false value stays in place.
	 */
	public void setBaum(String wort) {
		this.wort = wort;
		if (!generalized) {
			baum = new Suffixbaum(wort.toCharArray());
			if (wort.length() > GRENZE_WORTLAENGE)
				guiAn = false;
		} else
			baum = new GenSuffixbaum(wort.toCharArray());
		this.wort = baum.getWort();
		if(baum.getStringAnzahl() > GRENZE_STRINGS)
			guiAn = false;
	}

	public boolean isSchnell() {
		return schnell;
	}

	public void setSchnell(boolean schnell) {
		this.schnell = schnell;
	}

	public boolean isSuffix() {
		return suffix;
	}

	public void toggleSuffix() {
		suffix = !suffix;
	}

	public boolean isTabelle() {
		return tabelle;
	}

	public void toggleTabelle() {
		tabelle = !tabelle;
	}

	public String getWort() {
		return wort;
	}

	public boolean getGeneralized() {
		return generalized;
	}

	public void setGeneralized(boolean generalized) {
		this.generalized = generalized;
	}

	public boolean getGUIan() {
		return guiAn;
	}

	/**
	 * Rejects null and empty trees. More than one string makes the state generalized and applies
	 * the string limit; one string applies the word-length limit. For example, a loaded tree with
	 * 12 strings returns true with guiAn false.
	 */
	public boolean setBaum(Suffixbaum suffixbaum) {
		if (suffixbaum == null || suffixbaum.getStringAnzahl() < 1) {
			return false;
		}

		if (suffixbaum.getStringAnzahl() > 1) {
			guiAn = true;
			baum = suffixbaum;
			generalized = true;
			wort = baum.getWort();
			if(suffixbaum.getStringAnzahl() > GRENZE_STRINGS) 
				guiAn = false;
			return true;
		} else if (suffixbaum.getStringAnzahl() == 1) {
			guiAn = true;
			baum = suffixbaum;
			generalized = false;
			wort = baum.getWort();
			if (wort.length() > GRENZE_WORTLAENGE)
				guiAn = false;
			return true;

		} else
			return true;

	}

	public int getApplication() {
		return application;
	}

	/**
	 * pruefen, ob das Setzen einer Anwendung zulaessig ist
	 */
	public boolean setApplication(int application) {
		// The result is cleared before the check, so even a rejected call drops the previous hits.
		ergebnis = new Vector<Vertex>();
		// && binds tighter than ||, so only codes above PAIRWISE_OVERLAP, or LCS on a
		// non-generalized tree, are refused.
		if (application > PAIRWISE_OVERLAP || application == LONGEST_COMMON_SUBSTRING && !generalized) {
			return false;
		} else {
			this.application = application;
			return true;
		}
	}

	public boolean pattern_matching(String s) {
		if (application != PATTERN_MATCHING) {
			return false;
		}

		ergebnis = new Vector<Vertex>();
		Vertex v = baum.patternMatching(s);

		if (v != null) {
			ergebnis.add(v);
			return true;
		}

		return false;// das Pattern existiert nicht im Baum
	}

	/**
	 * sucht den longest common Substring und returnt diesen als String
	 */

	public String longest_common_substring() {

		if (application != LONGEST_COMMON_SUBSTRING)
			return null;

		// With exactly two strings both are always compared; with three, lcs chooses the subset.
		if (baum.getStringAnzahl() == 2) {
			boolean[] strings = { true, true };
			ergebnis = ((GenSuffixbaum) baum).longestCommonSubstring(strings);
		} else
		 if (lcs == "123") {
			boolean[] strings = { true, true, true };
			ergebnis = ((GenSuffixbaum) baum).longestCommonSubstring(strings);
		} else if (lcs == "12") {
			boolean[] strings = { true, true , false };
			ergebnis = ((GenSuffixbaum) baum).longestCommonSubstring(strings);
		} else if (lcs == "13") {
			boolean[] strings = { true, false, true };
			ergebnis = ((GenSuffixbaum) baum).longestCommonSubstring(strings);
		} else if (lcs == "23") {
			boolean[] strings = { false, true, true };
			ergebnis = ((GenSuffixbaum) baum).longestCommonSubstring(strings);
		}

		if (ergebnis == null)
			System.err.println("Fehler aufgetreten");

		// remove(null) drops one occurrence per call, so it loops until none are left.
		while (ergebnis.contains(null)) {
			ergebnis.remove(null);
		}

		if (ergebnis.size() == 0)
			return null;


		// Only the first vertex is used; its label is a mask over wort, e.g. wort "abc" with label
		// {false,true,true} gives "bc".
		Vertex v = ergebnis.get(0);
		boolean[] label = v.getLabel();
		String sub = "";
		// das Label markiert die Positionen der Stuecke des Pfades, in ihrer Reihenfolge
		for (int i = 0; i < label.length; i++)
			if (label[i])
				sub += wort.charAt(i);

		return sub;
	}

	public int getStringAnzahl() {
		return baum.getStringAnzahl();
	}

	public List<Vertex> getErgebnis() {
		// An empty result is reported as null rather than as an empty list.
		if(ergebnis.size() < 1) return null;
		return ergebnis;
	}
}
