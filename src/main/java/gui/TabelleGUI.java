package gui;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * Klasse, in der die aktuelle Tabelle in einem Fenster angezeigt wird.
 */
public class TabelleGUI extends JPanel {

	// Datenstruktur, die angezeigt wird, ist das Model
	private GUIZustand model;

	public TabelleGUI(GUIZustand model) {
		this.model = model;
	}

	/**
	 * Methode, die die Darstellung der Tabelle erstellt und ausfuehrt.
	 * 
	 * @param g
	 *            Grafikobjekt
	 */
	@Override
	protected void paintComponent(Graphics g) {
		// 20 pixels per character of the word, in both directions.
		int groesse = model.getWort().length() * 20;
		setPreferredSize(new Dimension(groesse, groesse));
		super.paintComponent(g);
		int[] tabelle = model.getBaum().getTabelle();
		int laenge = model.getWort().length();
		// The table is lower triangular and stored row by row: row i has i+1 entries, so a word of
		// length 3 needs 6 entries. A 0 is drawn as blank.
		int z = 0;
		for (int i = 0; i < laenge; i++) {
			String ausgabe = "";
			for (int j = 0; j <= i; j++) {
				ausgabe += " " + (tabelle[z] == 0 ? "  " : tabelle[z]) + " |";
				z++;
			}
			g.drawString(ausgabe, 20, 20 * i + 20);
		}
		revalidate();
	}
}
