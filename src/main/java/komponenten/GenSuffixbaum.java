/*
 * Builds a generalized suffix tree over several strings joined with '$'. The input is rewritten so
 * that each separator and the end get their own terminator above 'z', and the index where each
 * string ends is recorded. Construction runs through the inherited Ukkonen steps. Once those
 * finish, one extra pass marks every vertex with the strings whose suffixes lie below it and trims
 * each leaf edge to its own string. isFinished reports true only after that pass, and
 * longestCommonSubstring depends on those marks.
 */
package komponenten;

import java.util.List;
import java.util.Vector;

public class GenSuffixbaum extends Suffixbaum {

	private static final long serialVersionUID = 1L;

	/**
	 * wortgrenzen[i] is the index of the terminator ending string i in the rewritten word; the
	 * entries ascend, and the last equals the input length.
	 */
	protected int[] wortgrenzen;
	
	protected int stringAnzahl;
	
	private boolean finished = false;
	
	public GenSuffixbaum(char wort[]) {
		this.wort = baueWortUm(wort);
		
		
		suffixlinks = new Vector<Suffixlink>();
		wurzel = new Wurzel(this.wort.length);
		
		// The table gets 1 + 2 + ... + n = n(n+1)/2 slots; hund$katze rewrites to length 11, which
		// gives 66.
		int gesamt = 0;
		for (int m = this.wort.length; m > 0; m--)
			gesamt +=m;
		tabelle = new int[gesamt];
		aktuell = wurzel;
	}

	public GenSuffixbaum() {
	}
	
	// Ersetzt jedes '$' durch ein eigenes Endzeichen oberhalb von 'z' und merkt sich die Wortgrenzen
	private char[] baueWortUm(char[] w) {
		
		// There is one more string than there are '$' signs. For hund$katze this gives 2 strings,
		// wortgrenzen [4, 10], and terminators 'z'+2 at index 4 and 'z'+3 at index 10.
		if (w.length != 0) {
			stringAnzahl = 1;
		} else {
			stringAnzahl = 0;
		}
		
		for (int i = 0; i < w.length; i++)
			if (w[i] == '$')
				stringAnzahl ++;
		
				
		wortgrenzen = new int[stringAnzahl];
		
		// Empty input becomes a one-character word holding only the terminator one past 'z', as a
		// single string that ends at index 0.
		if (stringAnzahl == 0) {
			wortgrenzen = new int[1];
			wortgrenzen[0] = 0;
			stringAnzahl++;
			char[] neuesWort = new char[1];
			neuesWort[0] = '{';
			return neuesWort;
			
		} else if (stringAnzahl > 0) {
			
			wortgrenzen[stringAnzahl - 1] = w.length;
			int stringIndex =1;
			
			// One extra slot holds the final terminator, so the rewritten word is one longer than
			// the input.
			char[] neuesWort = new char[w.length +1];

			for (int i=0; i<w.length; i++) {
				if (w[i] != '$') {
					neuesWort[i] = w[i];
					
				} else {
					wortgrenzen[stringIndex -1] = i;
					neuesWort[i] = (char) ('z' + stringIndex + 1);
					stringIndex++;
				}
			}
			
			neuesWort[w.length] = (char) ('z' + stringIndex + 1);
			
			
			return neuesWort;
		}
		
		return null;
	}
	
	/**
	 * If the base run reports failure, the marking pass is skipped and isFinished stays false.
	 */
	public boolean doUkkonen(int modus) {
		if (!super.doUkkonen(modus))
			return false;
		this.finishTree();
		finished = true;
		
		return true;
	}
	
	/**
	 * Each step goes to the base until the base is done. The next call runs the marking pass as
	 * its own final step, and every call after that returns false. A nonzero base modus must equal
	 * the requested modus.
	 */
	public boolean stepUkkonen(int modus) {
		
		if (!super.isFinished())
			return super.stepUkkonen(modus);
		if (this.modus != 0)
			if (this.modus != modus)
				return false;
		if (!this.isFinished()) {
			finishTree();
		} else
			return false;
		
		this.finished = true;
		
		return true;
	}
	
	public boolean finishTree() {
		getBlaetter(this.getWurzel());
		return true;
	}
	
	/**
	 * Returns the first string whose boundary is at or beyond index. With [4, 10], index 2 and
	 * separator index 4 give 0, and index 7 gives 1; negative indices give -1, and indices past
	 * every boundary give the last string.
	 */
	public int stringNummer(int index) {
		int i;
		
		
		if (index < 0)
			return -1;

		for (i = 0; i < stringAnzahl; i++)
			if (index < wortgrenzen[i])
				return i;
			else
				if (index == wortgrenzen[i]) {
					return i;
				}
		
		
		return wortgrenzen.length - 1;
	}


	
	 /**
	  * Collects type-3 vertices without descending into them. Marks are set bottom-up: any other
	  * vertex starts all-false and ORs in the mark of each type-3 vertex below it.
	  */
	 private List<Vertex> getBlaetter(Vertex v) {
		List<Vertex> l = new Vector<Vertex>();
		 
		if (v.getTyp() != 3) {
			v.initMark(new boolean[stringAnzahl],  new boolean[stringAnzahl]);
			
			for (Kante k : v.getKanten())
				for(Vertex x: getBlaetter(k.getEnde())) {
					l.add(x);
					v.initMark(v.getMark(), x.getMark());
				}
			
			
		} else {
			// The parent edge is cut to end at its string's terminator, so it no longer runs into
			// later strings.
			l.add(v);

			boolean[] mark = new boolean[stringAnzahl];
			int i = stringNummer(((Knoten) v).getVaterKante().getFirstChar());
			mark[i] = true;
			v.initMark(mark, new boolean[stringAnzahl]);
			
			((Knoten) v).getVaterKante().setLabel(wortgrenzen[i]);
		}
		return l;
	}
	

	
	/**
	 * Returns an empty list until the marking pass has run.
	 */
	public List<Vertex> longestCommonSubstring(boolean[] beteiligteStrings) {
		// erst der fertige Baum traegt die Markierungen der Strings
		if (!isFinished())
			return new Vector<Vertex>();
		return longestCommonSubstring(beteiligteStrings, wurzel);
	}
	
	/**
	 * Returns null if v's subtree lacks a requested string. Otherwise the list's first element is
	 * the deepest qualifying vertex below v, and the list is empty when no child qualifies. A
	 * candidate is added only if its path is longer than the current front.
	 */
	public List<Vertex> longestCommonSubstring(boolean beteiligteStrings[] , Vertex v) {
		List<Vertex> l = new Vector<Vertex>();
		
		if (!alleStringsDabei(beteiligteStrings, v.getMark()))
			return null;

		
		
			
		// vorne steht der tiefste Knoten, dessen Teilbaum alle gesuchten Strings enthaelt
		for (Kante kind : v.getKanten()) {
			List<Vertex> tiefer = longestCommonSubstring(beteiligteStrings, kind.getEnde());
			if (tiefer != null) {
				// An empty list from a child means that child itself is the deepest qualifying
				// vertex on its branch.
				Vertex kandidat = tiefer.isEmpty() ? kind.getEnde() : tiefer.get(0);
				if (l.isEmpty() || pfadlaenge(kandidat) > pfadlaenge(l.get(0)))
					l.add(0, kandidat);
			}
		}

		return l;
	}

	// Das Label eines Knotens markiert die Positionen seines Pfades
	private int pfadlaenge(Vertex v) {
		// For example, a label with indices 3, 4 and 5 set gives 3.
		int laenge = 0;
		for (boolean b : v.getLabel())
			if (b)
				laenge++;
		return laenge;
	}

	/**
	 * Arrays of different length never match. Requested [true, false, true] against present [true,
	 * true, false] fails at index 2.
	 */
	private boolean alleStringsDabei(boolean[] gesucht, boolean[] vorhanden) {
		if (gesucht.length != vorhanden.length)
			return false;
		

		for (int i = 0; i < gesucht.length; i++) {
			if ((gesucht[i] == true) && (vorhanden [i] != true))
				return false;
		}
		
		return true;
	}
	
	@Override
	public boolean isFinished() {
		return finished;
	}
	
	@Override
	public int getStringAnzahl() {
		return stringAnzahl;
	}
	
}
