/*
 * Uses UkkonenGUI the way a user would, through its buttons, radio buttons, text field and File
 * menu, and inspects the tree in the GUIZustand behind the drawing. baue presses Reset, selects
 * the mode and presses Ok; Step or All then builds the tree. Leaves are read with Hilfen.blaetter
 * and compared with XABXAC or with the expected suffixes of a generalized word.
 */
package gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JRadioButton;

import org.junit.Test;

import komponenten.Knoten;
import komponenten.Suffixlink;
import komponenten.Vertex;
import komponenten.Wurzel;

/**
 * Die Jobs des Fensters, ueber seine Knoepfe und Felder wie ein Benutzer.
 */
public class UkkonenGUITest {

	private UkkonenGUI gui = new UkkonenGUI();
	private GUIZustand model = Hilfen.model(gui);

	/**
	 * Leaf i holds the suffix of "xabxac" that starts at position i; for example, leaf 4 holds
	 * "xac".
	 */
	private static final Map<Integer, String> XABXAC = new TreeMap<Integer, String>(
			Map.of(1, "xabxac", 2, "abxac", 3, "bxac", 4, "xac", 5, "ac", 6, "c"));

	private void baue(String wort, JRadioButton modus) {
		gui.reset.doClick();
		modus.doClick();
		gui.eingabe.setText(wort);
		gui.okB.doClick();
	}

	@Test
	public void allBautJedenSuffixAlsBlatt() {
		for (JRadioButton modus : new JRadioButton[] { gui.normal, gui.schnell }) {
			baue("xabxac", modus);
			gui.all.doClick();
			assertEquals(XABXAC, Hilfen.blaetter(model.getBaum()));
			assertFalse(gui.step.isEnabled());
			assertFalse(gui.all.isEnabled());
		}
	}

	@Test
	public void stepBautBisStepAusgegrautIst() {
		for (JRadioButton modus : new JRadioButton[] { gui.normal, gui.schnell }) {
			gui.reset.doClick();
			modus.doClick();
			gui.eingabe.setText("xabxac");
			int klicks = 0;
			// Enter im Feld: erst Ok, dann Step
			for (gui.eingabe.postActionEvent(); gui.step.isEnabled(); klicks++)
				gui.eingabe.postActionEvent();
			assertEquals(XABXAC, Hilfen.blaetter(model.getBaum()));
			if (modus == gui.normal)
				assertEquals("eine Erweiterung je Klick", 21, klicks);
			else
				assertTrue(klicks < 21);
		}
	}

	@Test
	public void normalUndSchnellWaehlenDenModusStattIhnUmzuschalten() {
		baue("xabxac", gui.schnell);
		gui.all.doClick();
		gui.reset.doClick();
		gui.eingabe.setText("xabxac");
		gui.okB.doClick();
		gui.all.doClick();
		assertTrue(gui.normal.isSelected());
		// Reset brings the mode back to normal (1), even though schnell was chosen for the tree
		// before.
		assertEquals("normal nach Reset", 1, model.getBaum().getModus());
		assertEquals("Regel 1 in der Tabelle", 1, model.getBaum().getTabelle()[1]);

		gui.reset.doClick();
		gui.schnell.doClick();
		// A second click on a selected radio button keeps it selected, so schnell stays chosen.
		gui.schnell.doClick();
		gui.eingabe.setText("xabxac");
		gui.okB.doClick();
		gui.all.doClick();
		assertEquals(2, model.getBaum().getModus());
		// Every entry that is 1 in the normal-mode table of tabelleUndSuffixlinksDesFertigenBaums
		// is 0 here.
		assertArrayEquals("schnell ueberspringt Regel 1",
				new int[] { 2, 0, 2, 0, 0, 2, 0, 0, 0, 4, 0, 0, 0, 4, 0, 0, 0, 0, 3, 3, 2 }, model.getBaum().getTabelle());
	}

	@Test
	public void generalisierterBaumMarkiertJedesBlattMitSeinemWort() {
		gui.genTree.doClick();
		gui.eingabe.setText("xabxa$babxba");
		gui.okB.doClick();
		gui.step.doClick();
		// The tree was started in normal mode, so calling doUkkonen(2) returns false and builds
		// nothing.
		assertFalse("im anderen Modus wird nichts gebaut", model.getBaum().doUkkonen(2));
		assertFalse(model.getBaum().isFinished());
		int klicks = 0;
		// The limit of 200 clicks ends the loop even if Step never becomes disabled.
		while (gui.step.isEnabled() && klicks++ < 200)
			gui.step.doClick();
		Map<Integer, String> blaetter = Hilfen.blaetter(model.getBaum());
		assertEquals(13, blaetter.size());
		for (int i = 1; i <= 13; i++) {
			// Leaves 1 to 6 start in "xabxa$" and leaves 7 to 13 in "babxba$".
			int wort = i <= 6 ? 0 : 1;
			String rest = "xabxa$babxba$".substring(i - 1);
			// The label of each leaf runs to the first '$' after its start; for leaf 4 that is
			// "xa$".
			assertEquals(rest.substring(0, rest.indexOf('$') + 1), blaetter.get(i));
			Vertex blatt = blatt(model.getBaum().getWurzel(), i);
			assertTrue(blatt.getMark()[wort]);
			assertFalse(blatt.getMark()[1 - wort]);
		}
		assertTrue(gui.menuBar.getMenu(1).isEnabled());
		assertFalse(gui.menuBar.getMenu(2).isEnabled());
	}

	private static Vertex blatt(Vertex v, int nummer) {
		for (komponenten.Kante k : v.getKanten()) {
			Knoten ende = k.getEnde();
			// Nodes of type 3 are leaves and are matched by number; all other nodes are searched
			// depth first.
			Vertex b = ende.getTyp() == 3 ? (ende.getNummer() == nummer ? ende : null) : blatt(ende, nummer);
			if (b != null)
				return b;
		}
		return null;
	}

	@Test
	public void tabelleUndSuffixlinksDesFertigenBaums() {
		gui.tabelle.doClick();
		gui.suffix.doClick();
		baue("xabxac", gui.normal);
		gui.all.doClick();
		assertTrue(gui.getTabellenPane().isVisible());
		assertTrue(gui.getSuffixPane().isVisible());
		assertArrayEquals(new int[] { 2, 1, 2, 1, 1, 2, 1, 1, 1, 4, 1, 1, 1, 4, 4, 1, 1, 1, 3, 3, 2 },
				model.getBaum().getTabelle());

		Suffixlink[] links = model.getBaum().getSuffixlinks().toArray(new Suffixlink[0]);
		assertEquals(2, links.length);
		assertEquals("xa", text(links[0].getVon().getLabel()));
		assertEquals("a", text(links[0].getNach().getLabel()));
		assertEquals("a", text(links[1].getVon().getLabel()));
		assertTrue(links[1].getNach() instanceof Wurzel);
	}

	/**
	 * Each true entry of the label adds the character of the word at that position, so true
	 * entries at positions 0 and 1 of "xabxac" give "xa".
	 */
	private String text(boolean[] label) {
		String s = "";
		for (int i = 0; i < label.length; i++)
			if (label[i])
				s += model.getWort().charAt(i);
		return s;
	}

	@Test
	public void resetLeertDenBaum() {
		gui.genTree.doClick();
		baue("hund$katze", gui.schnell);
		gui.all.doClick();
		gui.reset.doClick();
		// Reset empties the root, unlocks input and returns to a simple, non-generalized tree.
		assertTrue(model.getBaum().getWurzel().getKanten().isEmpty());
		assertTrue(gui.okB.isEnabled());
		assertTrue(gui.eingabe.isEditable());
		assertFalse(gui.step.isEnabled());
		assertTrue(gui.simpTree.isSelected());
		assertFalse(model.getGeneralized());
	}

	@Test
	public void datenLadenLiestErsteZeileOderAlleMitDollar() throws Exception {
		File datei = File.createTempFile("woerter", ".txt");
		datei.deleteOnExit();
		Files.writeString(datei.toPath(), "hund\nkatze\nmaus\n");

		Hilfen.antworte(datei);
		gui.menuBar.getMenu(0).getItem(0).doClick();
		// A simple tree takes only the first line, while a generalized tree joins all lines with
		// '$'.
		assertEquals("hund", gui.eingabe.getText());

		gui.genTree.doClick();
		Hilfen.antworte(datei);
		gui.menuBar.getMenu(0).getItem(0).doClick();
		assertEquals("hund$katze$maus", gui.eingabe.getText());

		// Abbrechen laesst das Feld, wie es ist; eine leere Datei gibt ein leeres Wort
		Hilfen.antworte(null);
		gui.menuBar.getMenu(0).getItem(0).doClick();
		assertEquals("hund$katze$maus", gui.eingabe.getText());
		// The empty file is loaded under both tree kinds, and each time the field becomes empty.
		Files.writeString(datei.toPath(), "");
		for (JRadioButton art : new JRadioButton[] { gui.genTree, gui.simpTree }) {
			art.doClick();
			gui.eingabe.setText("hund");
			Hilfen.antworte(datei);
			gui.menuBar.getMenu(0).getItem(0).doClick();
			assertEquals("", gui.eingabe.getText());
		}
	}
}
