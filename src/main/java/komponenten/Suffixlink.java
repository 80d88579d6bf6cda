package komponenten;

import java.io.Serializable;

/**
 * Beinhaltet einen Suffixlink zwischen zwei Knoten
 */
public class Suffixlink implements Serializable {
	private static final long serialVersionUID = 1L;
	/** Knoten von dem der Link ausgeht */
	private Knoten 	von;
	/** Knoten zu dem der Link hingeht */
	private Vertex 	nach;
	
	/**
	 * Konstruktor
	 * @param von
	 */
	public Suffixlink(Knoten von) {
		// nach stays null until setNach is called. suffix() treats a null target as the root.
		this.von=von;
	}

	/**
	 * getMethode des Zielknotens, also was für einen Knoten
	 * der Link findet
	 * @return Zielkonoten als Vertex
	 */
	public Vertex getNach() {
		return nach;
	}

	/**
	 * setMethode des Zielknotens, also welche Knoten
	 * der Link findet
	 * @param nach Zielkonoten als Vertex
	 */
	public void setNach(Vertex nach) {
		this.nach = nach;
	}

	/**
	 * getMethode des Ausgangsknotens, also von welchem Knoten
	 * der Link ausgeht
	 * @return Ausgangsknoten
	 */
	public Knoten getVon() {
		return von;
	}
	
	/**
	 * Textausgabe dieses Suffixlinks
	 *
	 */
	public String toString() {
		// nach must be set before toString is called.
		return "von ["+von.toString()+"] nach ["+nach.toString()+"]";
	}
	
	
}
