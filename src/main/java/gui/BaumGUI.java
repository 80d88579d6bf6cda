package gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.JPanel;

import komponenten.Arbeitsposition;
import komponenten.Kante;
import komponenten.Knoten;
import komponenten.Suffixbaum;
import komponenten.Vertex;
import komponenten.Wurzel;

/**
 * Stellt die eigentliche Ausgabefläche mit dem Suffixbaum bereit.
 */
class BaumGUI extends JPanel {

	/**
	 * Layout grid: each leaf takes one row of 40 px. Nodes are 10 px circles with their center 5
	 * px in, and the whole tree is shifted 30 px from the left border.
	 */
	private static final int ZEILENBREITE = 40;
	private static final int KNOTENGROESSE = 10;
	private static final int KNOTENMITTE = KNOTENGROESSE / 2;
	private static final int RAND = 30;

	/**
	 * This is recomputed from the word length on every recursive call. All x positions of a level
	 * depend on it, so it stays the same for a whole paint pass.
	 */
	private int kantenlaenge = 0;

	GUIZustand model;
	char[] wortChar;
	int zeile;
	/**
	 * Widest extent reached so far in pixels. It starts at 100, never shrinks, and also positions
	 * the error message.
	 */
	private int breite = 100;

	/**
	 * Initialisiert ein neues BaumGUI anhand eines gegebenen GUIZustands.
	 * 
	 * @param model
	 *            das der GUI zugrundeliegende GUIZustand.
	 */
	public BaumGUI(GUIZustand model) {
		this.model = model;
	}

	/**
	 * Startet das tatsächliche Malen des Baums bzw. schreibt die Fehlermeldung.
	 */
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);

		// When getGUIan() is false, only the message is painted instead of the tree.
		if (model.getGUIan())
			paintTree(g);
		else
			writeProblem(g);
	}

	/**
	 * Schreibt eine Fehlermeldung, falls der zu malende Baum zu groß ist, um im
	 * Fenster gezeichnet zu werden.
	 * 
	 * @param g
	 *            der Graphics-Parameter
	 */
	private void writeProblem(Graphics g) {
		if (model.getGUIan())
			System.out.println("GUi ist an");
		else if (model.getGUIan()) {
			System.out.println("GUI ist aus");
		}
		// Enlarges the current font by 6 points for the message. The matching -6 below restores
		// the size, so later drawing with g is not enlarged.
		g.setFont(new Font(g.getFont().getName(), Font.ITALIC, g.getFont()
				.getSize() + 6));
		g.setColor(Color.RED);
		String error = "Der Baum ist zu gross zum Zeichnen";
		// x is breite and y is half of it, so with the initial 100 the text starts at (100, 50).
		g.drawString(error, breite, breite / 2);
		g.setFont(new Font(g.getFont().getName(), Font.PLAIN, g.getFont()
				.getSize() - 6));
		g.setColor(Color.black);
		revalidate();
	}

	/**
	 * Malt den tatsächlichen Suffixbaum. Ohne gewählte Application wird die
	 * einfache Variante gezeichnet, sonst die Variante mit Hervorhebung.
	 * 
	 * @param g
	 *            der Graphics-Parameter
	 */
	private void paintTree(Graphics g) {
		Suffixbaum baum = model.getBaum();

		// Without an application the plain variant is drawn. A null tree paints nothing.
		if ((baum != null && model.getApplication() == model.NONE)) {
			// The row counter restarts at 1 on every repaint and advances once per leaf, so the
			// root always sits on the row at y = 40.
			zeile = 1;
			paintTreeComp(baum.getWurzel(), 0, 0, 0, g);
			revalidate();
			return;
		} else if (baum != null) {
			zeile = 1;
			paintTreeCompApp(baum.getWurzel(), 0, 0, 0, g);
			revalidate();
		}
	}

	/**
	 * Eigentliche Zeichenmethode des Suffixbaums. Dabei wird die
	 * Application(LCS) beachtet.
	 * 
	 * @param akt
	 *            der Knoten, dessen Beschriftung aktuell ist.
	 * @param ebene
	 *            die Ebene, auf der zuletzt ein Knoten gezeichnet wurde.
	 * @param x
	 *            x-Koordinate des Kantenwortes für den Erzeugerknoten auf
	 *            gleicher Ebene
	 * @param y
	 *            y-Koordinate des Kantenwortes für den Erzeugerknoten auf
	 *            gleicher Ebene
	 * @param g
	 *            der Graphics-Parameter
	 */
	private void paintTreeCompApp(Arbeitsposition akt, int ebene, int x, int y,
			Graphics g) {
		int zaehler = 0;

		wortChar = model.getWort().toCharArray();
		// Edge length grows with the word but is at least 60 px. 6 chars give 15*6/2 = 45, so 60;
		// 12 chars give 90. Multiplication comes before the integer division, so 7 chars give 52.
		kantenlaenge = Math.max(15 * wortChar.length / 2, 60);

		int x1 = 0;
		int y1 = 0;
		String knotenbeschriftung;
		boolean[] mark;
		// Laufvariable für die Beschriftungsschleifen
		int i;
		String beschriftung;
		// Mark (S_i) Beschriftung für die Blätter.
		String blattbeschriftung;

		// Type codes are 0 root, 1 edge, 2 inner node, 3 leaf. Any other value draws nothing but
		// still updates the preferred size.
		switch (akt.getTyp()) {
		case 0:
			// Knoten ist die Wurzel
			// x, y-Koordinaten für die Zeichen des Wortes auf der jeweiligen
			// Kante
			x1 = RAND + KNOTENMITTE;
			// Root center. It is passed to every child except the first, so later children draw a
			// connector back up to this row; the first child shares the row and gets -1.
			y1 = zeile * ZEILENBREITE + KNOTENMITTE;
			if (model.getApplication() == model.PATTERN_MATCHING || model.getApplication() == model.LONGEST_COMMON_SUBSTRING) {
				// falls äußerer Knoten des aktuellen Suffixes
				if (model.getErgebnis().get(0).equals(akt)) {
					g.setColor(Color.PINK);
				} else {
					g.setColor(new Color(155, 205, 245));
				}
			} else {
				g.setColor(new Color(155, 205, 245));
			}
			// Wurzel zeichnen
			g.fillOval(RAND, zeile * ZEILENBREITE, KNOTENGROESSE, KNOTENGROESSE);
			g.setColor(Color.black);
			g.drawOval(RAND, zeile * ZEILENBREITE, KNOTENGROESSE, KNOTENGROESSE);

			// die Wurzel repräsentiert den Beginn des Suffixbaums

			// Vektor mit den Kanten der Wurzel
			Vector<Kante> kanten = ((Wurzel) akt).getKanten();

			// rekursiver Aufruf der Zeichenmethode für die Kanten in dem
			// Vektor.
			while (zaehler < kanten.size())
				if (zaehler == 0)
					paintTreeCompApp(kanten.elementAt(zaehler++), ebene + 1, -1,
							-1, g);
				else
					paintTreeCompApp(kanten.elementAt(zaehler++), ebene + 1, x1,
							y1, g);
			break;

		// An edge lies on the current row between its parent at level ebene - 1 and its end node
		// at level ebene. The label flags which word positions belong to it and must be at least
		// as long as the word.
		case 1:
			// Knoten ist eine Kante
			// Suche nach: Ausgabe-String
			boolean[] label = ((Kante) akt).getLabel(); // Wortlabel auf
														// der Kante
			beschriftung = "";

			// suche für jeden Buchstaben, ob er im Wortlabel der
			// aktuellen Kante enthalten ist
			for (i = 0; i < wortChar.length; i++)
				// suche true (= Wortteil)
				if (label[i]) {
					// Chars up to 122 ('z') print as they are. Higher ones are end markers shown
					// as '$' plus a digit: 123 gives "$0" and 124 gives "$1". From 133 on the
					// appended char is no longer a digit.
					if (wortChar[i] <= 122)
						// alte Zeichen, kein '$'
						beschriftung = beschriftung + wortChar[i];
					else {
						// '$' bekommt Zahl
						beschriftung += '$';
						beschriftung += (char) (wortChar[i] - 122 + '0' - 1);
					}
				}
			// beschreibe Kante
			g.drawString(beschriftung, RAND + KNOTENGROESSE + (kantenlaenge + 10)
					* (ebene - 1) + 10, zeile * ZEILENBREITE + KNOTENMITTE - 3);
			// zeichne Kante
			g.drawLine(RAND + KNOTENGROESSE + (kantenlaenge + 10) * (ebene - 1), zeile
					* ZEILENBREITE + KNOTENMITTE, RAND + KNOTENGROESSE + (kantenlaenge + 10)
					* (ebene - 1)
					+ kantenlaenge, zeile * ZEILENBREITE + KNOTENMITTE);
			// falls ersterzeugter Knoten, dann keine Linie vom
			// Erzeugerknoten
			if (!(x == -1 || y == -1)) {
				// Connector from the right side of the parent node, on an earlier row, down to the
				// start of this edge. It is skipped for the first child, which shares the parent's
				// row.
				g.drawLine(x + KNOTENMITTE, y, RAND + KNOTENGROESSE + (kantenlaenge + 10)
						* (ebene - 1), zeile * ZEILENBREITE + KNOTENMITTE);
			}
			// rekursiver Aufruf der Zeichenmethode für
			// den jeweiligen Endknoten
			paintTreeCompApp(((Kante) akt).getEnde(), ebene, 0, 0, g);
			// The edge ends exactly at its end node's left side. With kantenlaenge 60 and ebene 1
			// it runs from x = 40 to 100, where the level-1 node starts (30 + 70). The end node
			// keeps this ebene; the 0, 0 coordinates are not used for nodes.
			break;

		case 2:
			// Knoten ist innerer Knoten (vgl. Komponenten-Paket)
			knotenbeschriftung = " ";
			// The label lists the string indices whose mark flag is set, e.g. " S0 S2 ", and is
			// drawn below the node.
			if (((Vertex) akt).markIsInit()) {
				mark = ((Vertex) akt).getMark();
				// Beschriftung für Kontrolle: S0, S1...
				for (i = 0; i < mark.length; i++)
					if (mark[i]) {
						knotenbeschriftung = knotenbeschriftung + "S" + i
								+ " ";
					}
			}
			// x, y-Koordinaten für die Zeichen des Wortes auf der jeweiligen
			// Kante
			x1 = RAND + (kantenlaenge + 10) * ebene + KNOTENMITTE;
			// Captured before the recursion, because the children advance zeile and the connectors
			// must point back to this node's row.
			y1 = zeile * ZEILENBREITE + KNOTENMITTE;
			if (model.getApplication() == model.PATTERN_MATCHING || model.getApplication() == model.LONGEST_COMMON_SUBSTRING) {
				// falls äußerer Knoten des aktuellen Suffixes
				if (model.getErgebnis().get(0).equals(akt)) {
					g.setColor(Color.PINK);
				} else {
					g.setColor(new Color(155, 205, 245));
				}
			} else {
				g.setColor(new Color(155, 205, 245));
			}
			// Knoten zeichnen
			g.fillOval(RAND + (kantenlaenge + 10) * ebene, zeile * ZEILENBREITE,
					KNOTENGROESSE, KNOTENGROESSE);
			g.setColor(Color.black);
			g.drawOval(RAND + (kantenlaenge + 10) * ebene, zeile * ZEILENBREITE,
					KNOTENGROESSE, KNOTENGROESSE);
			// Knotenbeschriftung
			g.setFont(new Font(g.getFont().getName(), Font.ITALIC, g.getFont()
					.getSize() - 1));
			g.setColor(Color.RED);
			g
					.drawString(knotenbeschriftung, RAND + (kantenlaenge + 10)
							* ebene, zeile * ZEILENBREITE + KNOTENMITTE + 17);
			// Undoes the one-point shrink and sets the style back to plain, so sibling and later
			// nodes draw with the previous size.
			g.setFont(new Font(g.getFont().getName(), Font.PLAIN, g.getFont()
					.getSize() + 1));
			g.setColor(Color.black);

			// Vektor mit den Kanten des aktuellen Knotens
			Vector<Kante> kantenKn = ((Knoten) akt).getKanten();

			// rekursiver Aufruf der Zeichenmethode für die Kanten in dem
			// Vektor
			while (zaehler < kantenKn.size()) {
				if (zaehler == 0)
					paintTreeCompApp(kantenKn.elementAt(zaehler++), ebene + 1,
							-1, -1, g);
				else
					paintTreeCompApp(kantenKn.elementAt(zaehler++), ebene + 1,
							x1, y1, g);
			}
			break;

		case 3:
			// Knoten ist ein Blatt
			if (model.getApplication() == model.PATTERN_MATCHING || model.getApplication() == model.LONGEST_COMMON_SUBSTRING) {
				// falls äußerer Knoten des aktuellen Suffixes
				if (model.getErgebnis().get(0).equals(akt)) {
					g.setColor(Color.PINK);
				} else {
					g.setColor(new Color(155, 205, 245));
				}
			} else {
				g.setColor(new Color(155, 205, 245));
			}
			// Blatt zeichnen
			g.fillOval(RAND + (kantenlaenge + 10) * ebene, zeile * ZEILENBREITE,
					KNOTENGROESSE, KNOTENGROESSE);
			g.setColor(Color.black);
			g.drawOval(RAND + (kantenlaenge + 10) * ebene, zeile * ZEILENBREITE,
					KNOTENGROESSE, KNOTENGROESSE);
			blattbeschriftung = "";
			// Blattbeschriftung:
			// mit Application
			if (((Vertex) akt).markIsInit()) {
				mark = ((Vertex) akt).getMark();
				for (i = 0; i < mark.length; i++)
					if (mark[i])
						blattbeschriftung = blattbeschriftung + "S" + i + " ";
				/* Blattbeschriftung mit Application */
				g.setFont(new Font(g.getFont().getName(), Font.ITALIC, g
						.getFont().getSize() - 1));
				g.setColor(Color.RED);
				g.drawString(blattbeschriftung, RAND + (kantenlaenge + 10)
						* ebene
						+ KNOTENGROESSE + KNOTENMITTE, zeile * ZEILENBREITE + KNOTENMITTE + 5);
				g.setFont(new Font(g.getFont().getName(), Font.PLAIN, g
						.getFont().getSize() + 1));
			} else
				/* normale Blattbeschriftung */
				g.drawString(((Knoten) akt).getNummer() + " ", RAND
						+ (kantenlaenge + 10) * ebene + KNOTENGROESSE + KNOTENMITTE,
						zeile * ZEILENBREITE + KNOTENMITTE + 5);
			g.setColor(Color.black);
			// Each leaf closes a row, and the next sibling subtree starts one row lower, so the
			// drawing is one row high per leaf.
			zeile++;
			break;
		}
		// The preferred size follows the deepest level and the row count plus an 80 px margin, so
		// an enclosing scroll pane can scroll. revalidate() in paintTree applies it.
		breite = Math.max(breite, (kantenlaenge + 10) * ebene + 80);
		this.setPreferredSize(new Dimension(breite + 80, zeile * ZEILENBREITE
				+ 80));

	}

	/**
	 * Eigentliche Zeichenmethode des Suffixbaums. Diese wird in jedem Fall die
	 * "einfache" und verständliche Variante wählen.
	 * 
	 * @param akt
	 *            der Knoten, dessen Beschriftung aktuell ist.
	 * @param ebene
	 *            die Ebene, auf der zuletzt ein Knoten gezeichnet wurde.
	 * @param x
	 *            x-Koordinate des Kantenwortes für den Erzeugerknoten auf
	 *            gleicher Ebene
	 * @param y
	 *            y-Koordinate des Kantenwortes für den Erzeugerknoten auf
	 *            gleicher Ebene
	 * @param g
	 *            der Graphics-Parameter
	 */
	private void paintTreeComp(Arbeitsposition akt, int ebene, int x, int y,
			Graphics g) {
		int zaehler = 0;

		wortChar = model.getWort().toCharArray();
		kantenlaenge = Math.max(15 * wortChar.length / 2, 60);

		int x1 = 0;
		int y1 = 0;
		String knotenbeschriftung;
		boolean[] mark;
		// Laufvariable für die Beschriftungsschleifen
		int i;
		String beschriftung;
		// Mark (S_i) Beschriftung für die Blätter.
		String blattbeschriftung;

		// Same layout as paintTreeCompApp, but every node uses the same blue and no result is
		// highlighted.
		switch (akt.getTyp()) {
		case 0:
			// Knoten ist die Wurzel
			// x, y-Koordinaten für die Zeichen des Wortes auf der jeweiligen
			// Kante
			x1 = RAND + KNOTENMITTE;
			y1 = zeile * ZEILENBREITE + KNOTENMITTE;
			g.setColor(new Color(155, 205, 245));
			g.fillOval(RAND, zeile * ZEILENBREITE, KNOTENGROESSE, KNOTENGROESSE);
			g.setColor(Color.black);
			g.drawOval(RAND, zeile * ZEILENBREITE, KNOTENGROESSE, KNOTENGROESSE);

			// !!!!!! die Wurzel repräsentiert den Beginn des Suffixbaums !!!!!!

			// Vektor mit den Kanten der Wurzel
			Vector<Kante> kanten = ((Wurzel) akt).getKanten();

			// rekursiver Aufruf der Zeichenmethode für die Kanten in dem
			// Vektor
			while (zaehler < kanten.size())
				if (zaehler == 0)
					paintTreeComp(kanten.elementAt(zaehler++), ebene + 1, -1,
							-1, g);
				else
					paintTreeComp(kanten.elementAt(zaehler++), ebene + 1, x1,
							y1, g);
			break;

		case 1:
			// Knoten ist eine Kante
			// Suche nach: Ausgabe-String
			boolean[] label = ((Kante) akt).getLabel(); // Wortlabel auf der
														// Kante
			beschriftung = "";

			// suche für jeden Buchstaben, ob er im Wortlabel der
			// aktuellen Kante enthalten ist
			for (i = 0; i < wortChar.length; i++)
				// suche true (= Wortteil)
				if (label[i]) {
					if (wortChar[i] <= 122)
						// alte Zeichen, kein '$'
						beschriftung = beschriftung + wortChar[i];
					else {
						// '$' bekommt Zahl
						beschriftung += '$';
						// Same marker encoding as above, so 123 becomes "$0".
						beschriftung += (char) (wortChar[i] - 122 + '0' - 1);
					}
				}
			// beschreibe Kante
			g.drawString(beschriftung, RAND + KNOTENGROESSE + (kantenlaenge + 10)
					* (ebene - 1) + 10, zeile * ZEILENBREITE + KNOTENMITTE - 3);
			// zeichne Kante
			g.drawLine(RAND + KNOTENGROESSE + (kantenlaenge + 10) * (ebene - 1), zeile
					* ZEILENBREITE + KNOTENMITTE, RAND + KNOTENGROESSE + (kantenlaenge + 10)
					* (ebene - 1)
					+ kantenlaenge, zeile * ZEILENBREITE + KNOTENMITTE);
			// falls ersterzeugter Knoten, dann keine Linie vom Erzeugerknoten
			if (!(x == -1 || y == -1)) {
				g.drawLine(x + KNOTENMITTE, y, RAND + KNOTENGROESSE + (kantenlaenge + 10)
						* (ebene - 1), zeile * ZEILENBREITE + KNOTENMITTE);
			}
			beschriftung = "";
			// rekursiver Aufruf der Zeichenmethode für
			// den jeweiligen Endknoten
			paintTreeComp(((Kante) akt).getEnde(), ebene, 0, 0, g);
			break;

		case 2:
			// Knoten ist innerer Knoten (vgl. Komponenten-Paket)
			knotenbeschriftung = " ";
			if (((Vertex) akt).markIsInit()) {
				mark = ((Vertex) akt).getMark();
				// Beschriftung für Kontrolle: S0, S1...
				for (i = 0; i < mark.length; i++)
					if (mark[i]) {
						knotenbeschriftung = knotenbeschriftung + "S" + i
								+ " ";
					}
			}
			// x, y-Koordinaten für die Zeichen des Wortes auf der jeweiligen
			// Kante
			x1 = RAND + (kantenlaenge + 10) * ebene + KNOTENMITTE;
			y1 = zeile * ZEILENBREITE + KNOTENMITTE;
			g.setColor(new Color(155, 205, 245));
			// Knoten zeichnen
			g.fillOval(RAND + (kantenlaenge + 10) * ebene, zeile * ZEILENBREITE,
					KNOTENGROESSE, KNOTENGROESSE);
			g.setColor(Color.black);
			g.drawOval(RAND + (kantenlaenge + 10) * ebene, zeile * ZEILENBREITE,
					KNOTENGROESSE, KNOTENGROESSE);
			// Knotenbeschriftung
			g.setFont(new Font(g.getFont().getName(), Font.ITALIC, g.getFont()
					.getSize() - 1));
			g.setColor(Color.RED);
			g
					.drawString(knotenbeschriftung, RAND + (kantenlaenge + 10)
							* ebene, zeile * ZEILENBREITE + KNOTENMITTE + 17);
			g.setFont(new Font(g.getFont().getName(), Font.PLAIN, g.getFont()
					.getSize() + 1));
			g.setColor(Color.black);

			// Vektor mit den Kanten des aktuellen Knotens
			Vector<Kante> kantenKn = ((Knoten) akt).getKanten();

			// rekursiver Aufruf der Zeichenmethode für die Kanten in dem
			// Vektor
			while (zaehler < kantenKn.size()) {
				if (zaehler == 0)
					paintTreeComp(kantenKn.elementAt(zaehler++), ebene + 1, -1,
							-1, g);
				else
					paintTreeComp(kantenKn.elementAt(zaehler++), ebene + 1, x1,
							y1, g);
			}
			break;

		case 3:
			// Knoten ist ein Blatt
			g.setColor(new Color(155, 205, 245));
			// Blatt zeichnen
			g.fillOval(RAND + (kantenlaenge + 10) * ebene, zeile * ZEILENBREITE,
					KNOTENGROESSE, KNOTENGROESSE);
			g.setColor(Color.black);
			g.drawOval(RAND + (kantenlaenge + 10) * ebene, zeile * ZEILENBREITE,
					KNOTENGROESSE, KNOTENGROESSE);
			blattbeschriftung = "";
			// Blattbeschriftung:
			if (((Vertex) akt).markIsInit()) {
				mark = ((Vertex) akt).getMark();
				for (i = 0; i < mark.length; i++)
					if (mark[i])
						blattbeschriftung = blattbeschriftung + "S" + i + " ";
				/* Blattbeschriftung mit Application */
				g.setFont(new Font(g.getFont().getName(), Font.ITALIC, g
						.getFont().getSize() - 1));
				g.setColor(Color.RED);
				g.drawString(blattbeschriftung, RAND + (kantenlaenge + 10)
						* ebene
						+ KNOTENGROESSE + KNOTENMITTE, zeile * ZEILENBREITE + KNOTENMITTE + 5);
				g.setFont(new Font(g.getFont().getName(), Font.PLAIN, g
						.getFont().getSize() + 1));
			} else
				/* normale Blattbeschriftung */
				g.drawString(((Knoten) akt).getNummer() + " ", RAND
						+ (kantenlaenge + 10) * ebene + KNOTENGROESSE + KNOTENMITTE,
						zeile * ZEILENBREITE + KNOTENMITTE + 5);
			g.setColor(Color.black);
			// One row per leaf, as in paintTreeCompApp.
			zeile++;
			break;
		}
		breite = Math.max(breite, (kantenlaenge + 10) * ebene + 80);
		this.setPreferredSize(new Dimension(breite + 80, zeile * ZEILENBREITE
				+ 80));
	}
}
