package komponenten;

import java.util.Vector;

/**
 * Facade zwischen der Kante oder Knoten, die vereinheitlichen
 * eine Wurzel als eine art "Vertex" 
 */

public interface Vertex {

	public void addKante(Kante kante);
	
	public boolean[] getLabel();
	
	public Vector<Kante> getKanten();
 
	/**
	 * Values used by Suffixbaum are 0 for the root, 2 for an inner node and 3 for a leaf. Type 1
	 * marks an edge position.
	 */
	public int getTyp();
	
	
	/**
	 * Fuer das Animationsfenster benoetigt
	 * Ist Mark bereits initialisiert worden
	 * @return
	 */
	public boolean markIsInit();
	
	/**
	 * Retuniert Markierungen
	 * @return
	 */
	public boolean[] getMark();
	
	/** Initialisiert Mark, falls noch nicht geschehen
	 * @param erste ist das erste Mark, was das aktuelle Mark verodert werden soll
	 * @param zweite ist das zweite Mark zum verodern
	 * @return gibt das neue Mark zurueck
	 */
	public boolean[] initMark(boolean[] erste, boolean[] zweite);
	
	/**
	 * Flag for the animation window, separate from tree construction.
	 */
	public boolean getMatchesPattern();
	
	public void setMatchesPattern(boolean wert);
}
