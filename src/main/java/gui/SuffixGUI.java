package gui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.JPanel;

import komponenten.Arbeitsposition;
import komponenten.Suffixlink;
import komponenten.Vertex;

/**
 * Klasse, in der die aktive Suffixliste in einem Fenster angezeigt wird.
 */
public class SuffixGUI extends JPanel {

	// Datenstruktur, die angezeigt wird, ist das Model
	private GUIZustand model;
	private int breite=200;

	public SuffixGUI(GUIZustand model) {
		this.model = model;
	}

	/**
	 * Methode, die die Darstellung der Suffixliste erstellt und ausfuehrt.
	 * 
	 * @param g
	 *            Grafikobjekt
	 */
	@Override
	protected void paintComponent(Graphics g) {
		// Each suffix link becomes one text line. Its endpoints are shown by their labels, which
		// are masks over the positions of the word.
		Vector<Suffixlink> suffixe = model.getBaum().getSuffixlinks();
		char[] wortChar = model.getWort().toCharArray();

		super.paintComponent(g);
		for (int i = 0; i < suffixe.size(); i++) {
			String ausgabe = "von  [ ";
			boolean[] label = suffixe.elementAt(i).getVon().getLabel();
			for (int j = 0; j < label.length; j++) {
				if (label[j])
					ausgabe += wortChar[j];
			}
			ausgabe += " ]  nach  [ ";
			Vertex nach = suffixe.elementAt(i).getNach();
			if (nach != null) {
				label = nach.getLabel();
				for (int j = 0; j < label.length; j++) {
					if (label[j])
						ausgabe += wortChar[j];
				}
				// Typ 0 steht fuer die Wurzel
				if (((Arbeitsposition) nach).getTyp() == 0)
					ausgabe += "Wurzel";
			} else
				ausgabe += "unfertig";
			ausgabe += " ]";
			// The width is estimated at 8 pixels per character and never shrinks. For example, a
			// 40-character line needs 320 pixels.
			breite = Math.max(breite, ausgabe.length()*8);
			g.drawString(ausgabe, 20, 20 * i + 20);
			// 20 pixels per line, plus margin.
			setPreferredSize(new Dimension(breite, 20 * i+ 50));
		}
		revalidate();
	}
}
