/*
 * Builds suffix trees directly on a GUIZustand, without the window, and checks pattern searching
 * and longest common substring on them. baue sets the generalized flag before setBaum and then
 * runs doUkkonen in the given mode. suche and lcs switch the application before they query, so
 * each query runs on the tree that was built last.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import komponenten.Knoten;

/**
 * Pattern Searching und Longest Common Substring ueber den GUIZustand, wie
 * das Menue sie aufruft.
 */
public class GUIZustandTest {

	private GUIZustand model = new GUIZustand();

	private void baue(String wort, boolean generalisiert, int modus) {
		model.setGeneralized(generalisiert);
		model.setBaum(wort);
		model.getBaum().doUkkonen(modus);
	}

	private boolean suche(String pattern) {
		model.setApplication(model.PATTERN_MATCHING);
		return model.pattern_matching(pattern);
	}

	@Test
	public void patternWirdGefundenGenauWennEsVorkommt() {
		// Modes 1 and 2 of doUkkonen must give the same search results.
		for (int modus = 1; modus <= 2; modus++) {
			baue("abcabd", false, modus);
			assertTrue(suche("cab"));
			// "cab" occurs only at position 3 of "abcabd", so the first result is the leaf of
			// suffix 3, "cabd".
			assertEquals(3, ((Knoten) model.getErgebnis().get(0)).getNummer());
			assertTrue(suche("ab"));
			assertFalse("weicht in der Kante ab", suche("ac"));
			assertFalse(suche("abda"));

			baue("bbacbcbbbb", false, modus);
			assertFalse("weicht in der Kante ab", suche("cc"));

			baue("hund$katze$hundekatze", true, modus);
			assertTrue(suche("ekat"));
			assertFalse(suche("dk"));
			assertFalse(suche("d$k"));
		}
	}

	private String lcs(String woerter, String wahl) {
		baue(woerter, true, 1);
		model.setApplication(model.LONGEST_COMMON_SUBSTRING);
		// The field is set directly: null leaves the choice of strings open, and "23" compares
		// strings 2 and 3.
		model.lcs = wahl;
		return model.longest_common_substring();
	}

	@Test
	public void longestCommonSubstringIstDerTiefsteGemeinsameKnoten() {
		assertEquals("tiefer als das erste gemeinsame Kind der Wurzel", "bab", lcs("abab$bab", null));
		assertEquals("Label mit nicht benachbarten Positionen", "aba", lcs("aaba$abab", null));
		// Of "aabb" and "cbbacc", the longest shared piece is "bb"; string 1, "ab", is not part of
		// the comparison.
		assertEquals("bb", lcs("ab$aabb$cbbacc", "23"));
		assertNull(lcs("hund$katze", null));
	}
}
