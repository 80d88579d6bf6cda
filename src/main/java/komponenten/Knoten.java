/*
 * Tree node with child edges, incoming edge, suffix-link target, type code and a word-length
 * label. The constructor builds the label once, from the parent edge and that edge's start vertex,
 * so the label covers the indices on the path from the root. A separate per-string mark, filled by
 * initMark, records which strings have suffixes below the node.
 */
package komponenten;

import java.io.Serializable;
import java.util.Vector;

public class Knoten implements Arbeitsposition, Vertex,Serializable{

  private static final long serialVersionUID = 1L;
  private int firstChar;
	private int lastChar;
	private Vector <Kante> kanten;
	private Kante vaterKante;
	private Knoten verweisAuf;
	private int knotentyp;
	private int nummer;
  private boolean[] label;
  private int wortgroesse;
  private boolean[] suffVonString;
  private boolean[] mark;
  private boolean matchesPattern = false;

  /**
   * Additionally sets every index from buchstabe to the end; for example, groesse 8 and buchstabe
   * 5 sets indices 5, 6 and 7.
   */
  public Knoten(int typ, Kante vaterKante, 
      int grenze, int buchstabe, int groesse) {
    this(typ, vaterKante, grenze, groesse);
    
    for(int i = buchstabe; i < groesse; i++)
      label[i] = true;
  }
  
	/**
	 * An index up to grenze is set if either the parent edge or its start vertex has it; both must
	 * be non-null, with labels at least grenze + 1 long.
	 */
	public Knoten(int typ, Kante vaterKante, int grenze, int groesse) {
    wortgroesse = groesse;
    knotentyp = typ;
    nummer = 0;
		kanten = new Vector<Kante>();
    
    this.vaterKante = vaterKante;
    label = new boolean[groesse];
    
		boolean kantenLabel[] = vaterKante.getLabel();
		boolean anfangsLabel[] = vaterKante.getAnfang().getLabel();
		
    for (int i = 0; i <= grenze; i++)
      if ((kantenLabel[i]) || (anfangsLabel[i]))
        label[i] = true;
  }
  
	public Knoten(int typ, Kante vaterKante, int groesse) {
    this(typ, vaterKante, groesse-1, groesse);
	}
  	
	public boolean[] getLabel() {
    return label;
  }
  
  /**
   * A node's label keeps its constructor value; this call changes nothing.
   */
  public void setLabel(int last) {
    return;
  }
  
	public void setTyp(int typ) {
		knotentyp = typ;
	}
  
	public int getTyp() {
		return (knotentyp);
	}
  
	public int getKnotentyp() {
		return knotentyp;
	}
  
	public void setKnotentyp(int knotentyp) {
		this.knotentyp = knotentyp;
	}
  
	public Knoten getVerweisAuf() {
		return verweisAuf;
	}

	public void setVerweisAuf(Knoten verweisAuf) {
		this.verweisAuf = verweisAuf;
	}

	public void addKante(Kante sohn) {
		kanten.add(sohn);
	}

  public Vector<Kante> getKanten() {
		return kanten;
	}

	public Kante getVaterKante() { 
		return vaterKante;
	}
  
	public void setVaterKante(Kante vater) { 
		vaterKante = vater;
	}
  
	public int getFirstChar() {
		return -5;
	}

	public void setFirstChar(int firstChar) {
		this.firstChar = firstChar;
	}

	public int getLastChar() {
		return lastChar;
	}

	public void setLastChar(int lastChar) {
		this.lastChar = lastChar;
	}
  
	public String toString() { 
    String s = "";
    
    for (int index = 0; index < wortgroesse; index++)
      if (label[index]) s += " " + index;
    
    return s;
  } 
  
  public int getNummer() {
		return nummer;
	}

	public void setNummer(int nummer) {
		this.nummer = nummer;
	}

	public void setSuffVonString(boolean[] suffVonString) {
		this.suffVonString = suffVonString;
	}

	public boolean[] getSuffVonString() {
		return suffVonString;
	}
	
	public void print(int level) { 
    int zaehler = 0;
		// Type-3 nodes print their number, while other nodes print only the marker.
		if (knotentyp == 3)	System.out.println( "# " + nummer);
    else System.out.println( "# ");
		while (zaehler < kanten.size()) kanten.elementAt(zaehler++).print(level+1);	
	}

	public boolean[] getMark() {
		return mark;
	}
	/**
	 * Stores the element-wise OR in a new array, so [true, false] with [false, false] gives [true,
	 * false]. Arrays of unequal length return null and leave the mark unchanged.
	 */
	public boolean[] initMark(boolean[] markA, boolean[] markB) {
		if (markA.length != markB.length)
			return null;
		
		mark = new boolean[markA.length];
		
		for (int i = 0; i < mark.length; i++)
			mark[i] = markA[i] || markB[i];
			
		return mark;
	}
	public boolean markIsInit() {
		if (mark == null)
			return false;

		return true;
	}
	
	public boolean getMatchesPattern() {
		return matchesPattern;
	}
	public void setMatchesPattern(boolean b) {
		matchesPattern = b;
	}
}
