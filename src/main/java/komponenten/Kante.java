/*
 * Tree edge holding the word range firstChar..lastChar, its start vertex, its end node and a
 * word-length label marking the covered indices. setLabel moves the range and rebuilds the label
 * together, while setFirstChar and setLastChar change only the numbers.
 */
package komponenten;

import java.io.Serializable;

public class Kante implements Arbeitsposition, Serializable{ 
  private static final long serialVersionUID = 1L;
private int firstChar;
	private int lastChar;
	private Knoten ende;
  private Vertex anfang;
	private int position;
	private boolean[] label;
  private int wortgroesse;
  
	public Kante(Vertex anfang, int first, int last, int groesse) {
    wortgroesse = groesse;
    this.anfang = anfang;
		firstChar = first;
		lastChar = last;
		// Both first and last must be below groesse. For Kante(v, 2, 4, 6) the set indices are 2,
		// 3 and 4, and toString gives " 2 3 4".
		label = new boolean[groesse];
		for (int i = first; i <= last; i++)
			label[i] = true;
	}
	
	public void setLabel(int newlast) {
		setLabel(firstChar, newlast);
	}
	/**
	 * Every index outside first..last is cleared, so afterwards the label matches the new range
	 * exactly.
	 */
	public void setLabel(int first, int last) {
		firstChar = first;
		lastChar = last;
    
		for (int i = 0; i < label.length; i++)
			if ((i >= first) && (i <=last)) label[i] = true;
      else label[i] = false;
	}
	
	public boolean[] getLabel() {
		return label;
	}

	public int getPosition() {
		return position;
	}
	
	public void setPosition(int position) {
		this.position = position;
	}
	
	public Knoten getEnde() {
		return ende;
	}

	public void setEnde(Knoten ende) {
		this.ende = ende;
	}

	public int getFirstChar() {
		return firstChar;
	}

	public void setFirstChar(int begin) {
		this.firstChar = begin;
	}

	public int getLastChar() {
		return lastChar;
	}

	public void setLastChar(int lastChar) {
		this.lastChar = lastChar;
	}
	
  public Vertex getAnfang () {
    return anfang;
  }
  
  public int getTyp() {
    return (1);
  }
  
	/**
	 * Indents 15 spaces per level and passes the same level to the end node, which prints its
	 * edges one level deeper.
	 */
	public void print(int level) {
		for (int i = 0; i < level * 15; i++)
			System.out.print(" ");
		System.out.print(" |_____" + firstChar + ", " + lastChar +
        "_____" + label.length);

		ende.print(level);
	}
  
	public String toString() { 
    String s="";
    for (int index = 0; index < wortgroesse; index++)
      if (label[index]) s+=" "+index;
    return s;
	}
}
