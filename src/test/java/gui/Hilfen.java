package gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import komponenten.Kante;
import komponenten.Knoten;
import komponenten.Suffixbaum;
import komponenten.Vertex;

/**
 * Hilfen fuer die Tests: die Blaetter eines Baums lesen und modale Dialoge
 * aus einem eigenen Thread beantworten.
 */
class Hilfen {

	/** Der GUIZustand, den das Fenster zeichnet */
	static GUIZustand model(UkkonenGUI gui) {
		return gui.getAusgabe().model;
	}

	/** Blattnummer -> Pfadlabel des Blatts, Endzeichen als '$' */
	static Map<Integer, String> blaetter(Suffixbaum baum) {
		Map<Integer, String> blaetter = new TreeMap<Integer, String>();
		sammle(baum.getWurzel(), "", baum.getWort().toCharArray(), blaetter);
		return blaetter;
	}

	private static void sammle(Vertex v, String pfad, char[] wort, Map<Integer, String> blaetter) {
		for (Kante k : v.getKanten()) {
			String s = pfad;
			// Edge indices are inclusive at both ends. Characters above 'z' are printed as '$' so
			// labels compare with plain strings.
			for (int i = k.getFirstChar(); i <= k.getLastChar(); i++)
				s += wort[i] > 'z' ? '$' : wort[i];
			Knoten ende = k.getEnde();
			// Ends of type 3 are stored as leaves under their number; all other ends are searched
			// further.
			if (ende.getTyp() == 3)
				blaetter.put(ende.getNummer(), s);
			else
				sammle(ende, s, wort, blaetter);
		}
	}

	/**
	 * Beantwortet den naechsten Dialog: ein Dateiwaehler waehlt die Datei
	 * (null: Abbrechen), ein JOptionPane bekommt den Text als Eingabe oder
	 * klickt den Knopf dieses Namens, dann OK (null: Abbrechen).
	 * 
	 * @return die Meldung des Dialogs
	 */
	static CompletableFuture<String> antworte(Object antwort) {
		return imDialog(dialog -> beantworte(dialog, antwort));
	}

	/** Wartet aus einem eigenen Thread auf den naechsten Dialog und fuehrt die Aktion dann im EDT aus */
	static <T> CompletableFuture<T> imDialog(Function<JDialog, T> aktion) {
		// Runs off the clicking thread, because a modal dialog blocks doClick until it is
		// answered.
		return CompletableFuture.supplyAsync(() -> {
			try {
				// Polls 200 times at 50 ms, about 10 s, before giving up.
				for (int warte = 0; warte < 200; warte++) {
					for (Window w : Window.getWindows())
						if (w instanceof JDialog && w.isShowing()) {
							List<T> ergebnis = new Vector<T>();
							// Dialog components are only touched on the EDT; the list carries the
							// result back to this thread.
							SwingUtilities.invokeAndWait(() -> ergebnis.add(aktion.apply((JDialog) w)));
							return ergebnis.get(0);
						}
					Thread.sleep(50);
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			throw new IllegalStateException("kein Dialog");
		});
	}

	private static String beantworte(JDialog dialog, Object antwort) {
		JFileChooser waehler = finde(dialog, JFileChooser.class, null);
		if (waehler != null) {
			if (antwort == null)
				waehler.cancelSelection();
			else {
				waehler.setSelectedFile((File) antwort);
				waehler.approveSelection();
			}
			// File choosers report an empty message.
			return "";
		}
		JOptionPane pane = finde(dialog, JOptionPane.class, null);
		String meldung = String.valueOf(pane.getMessage());
		if (antwort == null) {
			// Setting a value closes the pane.
			pane.setValue(JOptionPane.CANCEL_OPTION);
			return meldung;
		}
		// Input panes take the answer as text, others click the button of that name first. A
		// non-String answer such as true goes straight to OK.
		if (pane.getWantsInput())
			pane.setInputValue(antwort);
		else if (antwort instanceof String)
			finde(dialog, AbstractButton.class, (String) antwort).doClick();
		pane.setValue(JOptionPane.OK_OPTION);
		return meldung;
	}

	/** Sucht eine Komponente der Klasse, mit Text nur einen Knopf dieses Namens */
	static <T> T finde(Container c, Class<T> klasse, String text) {
		for (Component k : c.getComponents()) {
			// A text may only be given for button classes, because a match is cast to
			// AbstractButton.
			if (klasse.isInstance(k) && (text == null || text.equals(((AbstractButton) k).getText())))
				return klasse.cast(k);
			if (k instanceof Container) {
				// Depth-first; the first match in component order wins.
				T t = finde((Container) k, klasse, text);
				if (t != null)
					return t;
			}
		}
		return null;
	}
}
