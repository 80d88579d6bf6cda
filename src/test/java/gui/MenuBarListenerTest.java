/*
 * Drives a real UkkonenGUI through its menus: saving and reloading a tree file, longest common
 * substring, and loading a file that holds no tree. Modal dialogs are answered by Hilfen from a
 * background thread. That thread must be started before the menu item is clicked, because the
 * click blocks until its dialog closes. Trees are built with baue (text, Ok, All), and leaves are
 * compared through Hilfen.blaetter before and after a load.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CompletableFuture;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.RepaintManager;

import org.junit.Test;

import komponenten.Wurzel;

/**
 * Speichern und Laden eines Baums ueber das Menue Suffix Tree.
 */
public class MenuBarListenerTest {

	private UkkonenGUI gui = new UkkonenGUI();
	private GUIZustand model = Hilfen.model(gui);

	/** Waehlt den Menuepunkt, beantwortet den Dateiwaehler mit der Datei und liefert die Meldung */
	private String menue(int punkt, File datei) throws Exception {
		// The file chooser gets the file, and the option dialog after it gets true; the returned
		// text is the message of that second dialog.
		CompletableFuture<String> meldung = Hilfen.antworte(datei).thenCompose(x -> Hilfen.antworte(true));
		// In menu 0, item 1 loads a tree and item 2 saves one.
		JMenuItem item = gui.menuBar.getMenu(0).getItem(punkt);
		item.doClick();
		return meldung.get();
	}

	private void baue(String wort) {
		gui.eingabe.setText(wort);
		gui.okB.doClick();
		gui.all.doClick();
	}

	@Test
	public void gespeicherterBaumWirdWiederGeladen() throws Exception {
		File datei = File.createTempFile("baum", ".ser");
		datei.deleteOnExit();
		baue("xabxac");
		Map<Integer, String> blaetter = Hilfen.blaetter(model.getBaum());
		assertTrue(menue(2, datei).startsWith("Der Baum wurde erfolgreich"));
		gui.reset.doClick();

		// die offenen Fenster Tabelle und Suffixe zeigen den geladenen Baum
		List<Object> neuGezeichnet = new Vector<Object>();
		// Records every component that asks for a repaint while the tree loads, so the test can
		// see whether the open table and suffix panes were redrawn; passing null afterwards
		// restores the default manager.
		RepaintManager.setCurrentManager(new RepaintManager() {
			public void addDirtyRegion(JComponent c, int x, int y, int b, int h) {
				neuGezeichnet.add(c);
				super.addDirtyRegion(c, x, y, b, h);
			}

			public void addDirtyRegion(Window w, int x, int y, int b, int h) {
				neuGezeichnet.add(w);
				super.addDirtyRegion(w, x, y, b, h);
			}
		});
		// A load is answered only at the file chooser; no confirmation dialog follows it here.
		Hilfen.antworte(datei);
		gui.menuBar.getMenu(0).getItem(1).doClick();
		RepaintManager.setCurrentManager(null);
		assertTrue(neuGezeichnet.contains(gui.tabelleOut));
		assertTrue(neuGezeichnet.contains(gui.suffixPane));
		assertEquals(blaetter, Hilfen.blaetter(model.getBaum()));
		assertEquals("xabxac", gui.eingabe.getText());
		// The loaded tree of "xabxac" must keep both suffix links, the second one still ending at
		// the root.
		assertEquals(2, model.getBaum().getSuffixlinks().size());
		assertTrue(model.getBaum().getSuffixlinks().get(1).getNach() instanceof Wurzel);

		gui.reset.doClick();
		gui.genTree.doClick();
		// A generalized tree with three strings is saved, then a simple tree is built, so loading
		// must switch the tree kind and the menus back.
		baue("xabcy$zabcw$abcq");
		menue(2, datei);
		// nach Ok eines einfachen Baums: Art und Menues folgen dem geladenen Baum
		gui.reset.doClick();
		baue("abcab");
		Hilfen.antworte(datei);
		gui.menuBar.getMenu(0).getItem(1).doClick();
		assertEquals(3, model.getStringAnzahl());
		assertTrue(gui.genTree.isSelected());
		assertTrue(gui.menuBar.getMenu(1).isEnabled());
		assertFalse(gui.menuBar.getMenu(2).isEnabled());
		// drei Strings: "alle Strings" ist vorgewaehlt
		CompletableFuture<String> meldung = Hilfen.antworte(true).thenCompose(x -> Hilfen.antworte(true));
		gui.menuBar.getMenu(1).getItem(0).doClick();
		assertTrue(meldung.get().endsWith("\nabc"));
	}

	/** Zeichnet den Baum, liefert die Ausnahme dabei oder null */
	private RuntimeException zeichne() {
		try {
			// Paints onto a 600 by 600 off-screen image so that any RuntimeException from drawing
			// is caught and returned.
			gui.getAusgabe().paintComponent(new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB).getGraphics());
			return null;
		} catch (RuntimeException e) {
			return e;
		}
	}

	private String lcs(String woerter, String wahl) throws Exception {
		gui.reset.doClick();
		gui.genTree.doClick();
		baue(woerter);
		List<RuntimeException> fehler = new Vector<RuntimeException>();
		// drei Strings: erst zeichnen, waehrend die Auswahl offen ist, dann waehlen
		CompletableFuture<String> meldung = wahl == null ? Hilfen.antworte(true)
				: Hilfen.imDialog(dialog -> fehler.add(zeichne())).thenCompose(x -> Hilfen.antworte(wahl))
						.thenCompose(x -> Hilfen.antworte(true));
		gui.menuBar.getMenu(1).getItem(0).doClick();
		fehler.add(zeichne());
		for (RuntimeException f : fehler)
			assertNull(f);
		return meldung.get();
	}

	@Test
	public void longestCommonSubstringUeberDasMenue() throws Exception {
		assertEquals("Der longest common substring lautet: \nab", lcs("xab$abx", null));
		// gefaerbt wird der Knoten ab
		assertEquals(" 1 2", model.getErgebnis().get(0).toString());
		assertTrue(lcs("ab$aabb$cbbacc", "2. und 3. String ").endsWith("\nbb"));
		assertEquals("Es gibt keinen gemeinsamen Substring!", lcs("hund$katze", null));

		// vor dem Ende des Aufbaus: noch keine Markierungen, der Baum bleibt gezeichnet
		gui.reset.doClick();
		gui.genTree.doClick();
		gui.eingabe.setText("xab$abx");
		gui.okB.doClick();
		// Before All the tree is unfinished, so only the result message appears; there is no
		// choice dialog.
		CompletableFuture<String> meldung = Hilfen.antworte(true);
		gui.menuBar.getMenu(1).getItem(0).doClick();
		assertEquals("Es gibt keinen gemeinsamen Substring!", meldung.get());
		gui.all.doClick();
		assertNull(zeichne());
	}

	/**
	 * The timeout ends the test if a click blocks on a dialog that nobody answers.
	 */
	@Test(timeout = 30000)
	public void dateiOhneBaumGibtFehler() throws Exception {
		File datei = File.createTempFile("kein", ".txt");
		datei.deleteOnExit();
		Files.writeString(datei.toPath(), "hund\n");
		// A plain text file is not a tree, so the load reports the error message.
		assertEquals("Bei dem Laden des Baumes ist ein Fehler aufgetreten.", menue(1, datei));
		// Abbrechen laedt nichts und meldet keinen Fehler
		Hilfen.antworte(null);
		gui.menuBar.getMenu(0).getItem(1).doClick();
	}
}
