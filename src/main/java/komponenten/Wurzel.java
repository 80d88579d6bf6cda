/*
 * Provides the root of the suffix tree: a type-0 vertex holding its child edges in insertion
 * order, while the edge-only position methods do nothing or return -1. Suffixbaum starts
 * navigation here.
 */
package komponenten;

import java.io.Serializable;
import java.util.Vector;

public class Wurzel implements Arbeitsposition, Vertex, Serializable{
	private static final long serialVersionUID = 1L;
	private Vector<Kante>  kanten;	
	private boolean[] label;
	private int wortgroesse;
	private boolean[] mark;
	private boolean matchesPattern = false;
	
	public Wurzel(int groesse) {
		System.out.println("");
		wortgroesse=groesse;
		kanten = new Vector<Kante>();
		// The label has one entry per word character and stays all false, since setLabel ignores
		// its argument.
		label = new boolean[groesse];
	}

	public String toString() {
		return "Wurzel";
	}
	public boolean[] getLabel() {
		return label;
	}

	public void setLabel(int last) {
	
	}

	public void addKante(Kante sohn) {
		kanten.add(sohn);
	}

	public Vector<Kante> getKanten() {
		return kanten;
	}
	/*
	 * Methoden fuer die Arbeitsposition, damit kein instanceof notwendig ist bei navigation
	 */
	
	public void setFirstChar(int i) {
		
	}
	public void setLastChar(int i) {
		
	}
	public int getFirstChar() {
		return -1;
	}
	public int getLastChar() {
		return -1;
	}
	/**
	 * Type 0 is what Suffixbaum.skip checks to recognize the root.
	 */
	public int getTyp() {
		return 0;
	}
	
	public void print(int level) {
		System.out.println("####Wurzel####");
		int zaehler=0;
		while(zaehler < kanten.size()) {
			((kanten.elementAt(zaehler++))).print(level+1);
		}
	}
	
	/**
	 * Liefert die Markierungen der Wurzel
	 * @return Mark, oder null falls noch nicht initialisiert
	 */
	public boolean[] getMark() {
		return mark;
	}
	
	public boolean[] initMark(boolean[] erste, boolean[] zweite) {
		// Arrays of unequal length leave the previous mark, possibly null, unchanged.
		if(erste.length!=zweite.length) return mark;
		// Each successful call replaces the mark, e.g. {true,false} and {false,false} give
		// {true,false}.
		mark = new boolean[erste.length];
		for(int i=0; i<mark.length; i++) {
			mark[i]=erste[i]||zweite[i];
		}
		return mark;
	}
	
	public boolean markIsInit() {
		if(mark==null) return false;
		return true;
	}
	
	public boolean getMatchesPattern() {
		return matchesPattern;
	}
	
	public void setMatchesPattern(boolean b) {
		matchesPattern=b;
	}	
}
