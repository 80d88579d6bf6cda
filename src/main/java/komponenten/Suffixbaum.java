package komponenten;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Implementierung eines Suffixbaums 
 */
public class Suffixbaum implements Serializable {
	
	
	/** ID für das Serialisieren */
	private static final long 	serialVersionUID = 1L;

	/** Konstanten für die Wahl des Algorithmus */
	protected static final int 	NORMAL = 1;
	/**
	 * SCHNELL gives every new leaf edge the final end position wort.length-1, so leaves never need
	 * extending. NORMAL ends them at i, and rule 1 in insert extends them one character per phase.
	 */
	protected static final int 	SCHNELL = 2;
	
	/** Verweis auf Wurzel */
	protected Wurzel 			wurzel;

	/** Vektor alles bisherigen Suffixlinks */
	protected Vector<Suffixlink> suffixlinks;
	
	/** Variable um die aktuelle Position zu merken */
	protected Arbeitsposition 	aktuell;
	
	/** Verweis auf das Wort, nachdem der Baum aufgebaut wird */
	protected char[]  			wort;
	
	/** Merkt sich ob der nächste Suffixlink von dem aktuellen und dem
	 *  neuen zu setzenden Knoten gesetzt werden muss */
	protected boolean 			unfertigerLink;
	
	/* Variablen fuer Ukkonen */
	/** Tabelle welche sich den Verlauf des Baumaufbaus merkt */
	protected int[] 			tabelle;
	/** aktuelle Zeile der Tabelle welche behandelt wird */
	protected int 				s = 0;
	/** merkt sich ob NORMAL oder SCHNELL durchlaufen wird */
	protected int 				modus = 0;
	/** Groesse des bisher behandelten Wortes */
	protected int 				iWort = 0;
	/** Nummer des aktuellen Suffixes des Wortes */
	protected int 				jWort = 0;
	
	/**
	 * Standard Konstruktor
	 *
	 */
	public Suffixbaum() {
	}	
	
	/**
	 * Konstruktor erhält ein Wort und setzt alle wichtigen
	 * Objektvariablen
	 * @param pWort
	 */
	public Suffixbaum(char[] pWort) {
		wort = pWort;
		
		suffixlinks = new Vector<Suffixlink>();
		// The root label holds one flag per word position. The root has no edge text, so the flags
		// stay false.
		wurzel = new Wurzel(pWort.length);	
		
		int summe = 0;
		// Tabellengroesse: Summe 1..n, eine Zeile pro Schritt
		for (int i=pWort.length; i>0; i--) {
			summe = summe + i;
		}
		
		// For a word of length 4 this gives 4+3+2+1 = 10 rows, one per step (i, j) with 0 <= j <=
		// i. An empty word gives an empty table.
		tabelle = new int[summe];

		aktuell=wurzel;
	}	
	
	/**
	 * Methode zum navigieren im Suffixbaum
	 * @param j 		Zeiger auf das erste Symbol
	 * @param i 		Zeiger auf das letzte Symbol
	 * @param aktKnoten Verweis auf Vertex von dem aus navigiert werden soll 
	 */
	public void navigate(int j, int i, Vertex aktKnoten) {
		// An empty path leaves the work position on the given vertex itself.
		if (j>i) { // kein navigate notwendig
			aktuell=(Arbeitsposition)aktKnoten;
		} else {
			Vector<Kante> next = aktKnoten.getKanten();
			
			for(int k=0;k<next.size();k++) {
				int passendeBuchstaben = 0;
				Kante aktKante = next.elementAt(k);
				int kantenIndex=aktKante.getFirstChar();
				int wortIndex=j;
				// Walk along the edge while the path, the edge length and the characters all still
				// match. The position ends up on the last matched edge index.
				while(wortIndex<i+1 && aktKante.getLastChar()-aktKante.getFirstChar()+1>passendeBuchstaben && wort[kantenIndex]==wort[wortIndex]) {
					aktuell=aktKante;
					((Kante)aktuell).setPosition(kantenIndex);
					passendeBuchstaben++;
					kantenIndex++;
					wortIndex++;
				}
				// Step back, because the loop stops one index past the last match.
				kantenIndex--;

				// The path ends exactly at the edge end, so the work position becomes the vertex
				// below it.
				if (passendeBuchstaben>0 && kantenIndex==aktuell.getLastChar() && i-j==aktuell.getLastChar()-aktuell.getFirstChar()) {
					aktuell=((Kante)aktuell).getEnde(); // Navigate end
					return;
				}
				// The path is longer than this edge, so continue from the child with the unmatched
				// rest of the path.
				if (passendeBuchstaben>0 && i-j>aktuell.getLastChar()-aktuell.getFirstChar()) {
					aktuell=((Kante)aktuell).getEnde();
					navigate(j+passendeBuchstaben, i, (Vertex)aktuell);
					return;
				} else if (passendeBuchstaben>0) { // neue Kante wird eingefuegt
					return;
				}
			} // ende for
		}
	} // Navigate
	
	/**
	 * Einfuegen eines Knotens
	 * @param j			aktuell zu behandelnder Suffix
	 * @param i			Ende des gesamten Wortes
	 * @param modus 	1 --> Normal, 2 --> schnell
	 */
	public void insert(int j, int i, int modus) {		
		// Type 3 is a leaf: rule 1 extends its parent edge up to i. The row value is 1.
		if (aktuell.getTyp()==3) {
			tabelle[s]=1;
			Kante aktKante = ((Knoten)aktuell).getVaterKante();
			aktKante.setLastChar(i);
			aktuell.setLabel(i);
			aktKante.setLabel(i);
			aktuell=aktKante;
		} else if (aktuell.getTyp()==0 || aktuell.getTyp()==2) { 
			
			Vector<Kante> next = ((Vertex)aktuell).getKanten();
			for(int k=0;k<next.size(); k++) {
				Kante eineKante = next.elementAt(k);			
				
				// A child edge already starts with wort[i], so rule 3 applies and nothing is
				// inserted. Any pending suffix link is closed onto this vertex.
				if (wort[eineKante.getFirstChar()]==wort[i]) { // Rule 3 navigate+Regelaufruf
					tabelle[s]=4;
					if (unfertigerLink==true) {
						(suffixlinks.lastElement()).setNach((Vertex)aktuell);
						unfertigerLink=false;
					}
	
					// The position only moves forward while characters remain in the word.
					if (i<wort.length-1) {
						if (eineKante.getFirstChar()==eineKante.getLastChar()) {
							//Naechster Knoten
							aktuell=eineKante.getEnde();
						} else {
							//in Kante
							eineKante.setPosition(eineKante.getFirstChar());
							aktuell=eineKante;
						}
					}
					return;
				}
			} // Ende For Rule 3
		
			Kante neueKante;
			
			if (modus==SCHNELL) {
				neueKante= new Kante((Vertex)aktuell, i, wort.length-1, wort.length);
			} else {
				neueKante= new Kante((Vertex)aktuell, i, i, wort.length);
			}
			Knoten neuesBlatt = new Knoten(			// Neues Blatt
					3, neueKante,wort.length);
			
			// Leaf numbers are 1-based, so suffix j=0 gets number 1.
			neuesBlatt.setNummer(j+1);
			neueKante.setEnde(neuesBlatt);
			((Vertex)aktuell).addKante(neueKante);
			
			
			tabelle[s]=2;
			
			if (unfertigerLink==true) {
				(suffixlinks.lastElement()).setNach((Vertex)aktuell);
				unfertigerLink=false;
			}
 
		} else if (aktuell.getTyp()==1 && wort[((Kante)aktuell).getPosition()+1]!=wort[i] ) { //Rule 2 & in Kante 
		 //Muessen einen internen Knoten einfuegen
			tabelle[s]=3;
			// Rule 2 inside an edge: the edge is split after the current position, and the new
			// leaf hangs from the split node.
			Knoten neuerKnoten = new Knoten(
					2, (Kante)aktuell, ((Kante)aktuell).getPosition(),wort.length);  // Neuer innerer Knoten
			
			// Kante aufteilen
			
			Kante neueKante = new Kante(neuerKnoten,		// Neue Kante 1
					((Kante)aktuell).getPosition()+1,aktuell.getLastChar(), wort.length); 
			// The original edge now ends at the split point. The remainder edge from position+1
			// takes over its old end vertex.
			aktuell.setLastChar(((Kante)aktuell).getPosition());
			
			aktuell.setLabel((((Kante)aktuell).getPosition())); // Label Kante 1
			
			neueKante.setEnde(((Kante)aktuell).getEnde());
						
			((Kante)aktuell).setEnde(neuerKnoten);
			
			Kante neueKante2;
			if (modus==SCHNELL) {
				neueKante2= new Kante(neuerKnoten, i, wort.length-1, wort.length);
			} else {
				neueKante2= new Kante(neuerKnoten, i, i, wort.length);
			}
			
			Knoten neuesBlatt = new Knoten(
					3, neueKante2, ((Kante)aktuell).getPosition(), i,wort.length); // Neues Blatt ans Ende der neuen Kante
			
			neuesBlatt.setNummer(j+1);
			neueKante2.setEnde(neuesBlatt);
			
			neuerKnoten.addKante(neueKante);
			
			neuerKnoten.addKante(neueKante2);
							
			// The old end vertex must point back to its new parent edge, the remainder edge.
			neueKante.getEnde().setVaterKante(neueKante);
			
			// The previous split node links to this new split node.
			if (unfertigerLink==true) {
				(suffixlinks.lastElement()).setNach(neuerKnoten);
			}
			
			// This new node's own link target is not yet known. It is set by the next insert that
			// closes the pending link.
			Suffixlink link= new Suffixlink(neuerKnoten);
			suffixlinks.add(link);
			unfertigerLink=true;
			
		}  else if (aktuell.getTyp()==1 && wort[((Kante)aktuell).getPosition()+1]==wort[i]) { // Rule 3 in Kante
			tabelle[s]=4;
			// Rule 3 inside an edge: the next edge character already equals wort[i].
			int tmp = ((Kante)aktuell).getPosition()+1;
			if (i<wort.length-1) {
				// At the last edge character the position moves to the vertex below the edge.
				if (tmp>=aktuell.getLastChar()) {						
					aktuell=((Kante)aktuell).getEnde();
				} else {
					((Kante)aktuell).setPosition(tmp);
				}
			}
		} else {
			System.out.println("Fehler!");
		}
	}// insert
	
	/**
	 * Eine Phase im Ukkonen Algorithmus (beinhaltet navigate, insert, suffix, skip, isFinished)
	 * @param modus	1 --> Normal, 2 --> schnell
	 * @return		ob erfolgreich
	 */
	public boolean stepUkkonen(int modus) {
		// Once a mode is chosen it cannot change. A call with the other mode does nothing and
		// returns false.
		if (this.modus!=0 && this.modus!=modus) {
			return false;
		}		
		// alles eingefuegt ?
		if (isFinished()) {
			return false;
		}
		
		// Modus auf den gerfordert eingestellt
		this.modus=modus;
		
		// NORMAL walks from the root for every suffix j. It reads wort[j..i-1] and then inserts
		// wort[i].
		if (modus==NORMAL) {
			//Normale Methode
			navigate(jWort,iWort-1, wurzel); 											//Navigate
			insert(jWort, iWort, NORMAL);
			
			// After suffix j = i the phase is done. For n = 3 the steps are
			// (0,0),(1,0),(1,1),(2,0),(2,1),(2,2), matching the 6 table rows.
			jWort++;
			if (jWort>iWort) {
				jWort=0;
				iWort++;
			}
			s++;
			return true;
		} else {
			//Schnelle Methode
			insert(jWort,iWort, SCHNELL);													// Insert
		
			// Row value 2 means a new leaf was added and 3 means an edge was split. In both cases
			// the next suffix follows.
			if (tabelle[s]==2 || tabelle[s]==3) { 									// Fuege neue Blaetter ein oder Rule 2 tritt auf
			
				// The single-character suffix j = i was just added, so both counters advance
				// together.
				if (iWort==jWort) { // erstmaliges Einfuegen
					jWort++;
					iWort++;
				} else {
					boolean[] pfad = skip(); 									//Durchlaufe bisherige Knoten
					// null means the position is at the root, so the path is walked again from
					// there.
					if (pfad==null) {
						navigate(jWort,iWort-1, (Vertex)aktuell); 						// navigate: Anfang des Pfades soll richtig eingestellt sein
					} else { 
						int ende = 0, anfang=0;
						int lauf;
						// Find the first run of set flags in the skipped edge label. The run
						// [anfang, ende) is the stretch of word walked again after the suffix
						// link.
						for (lauf=0;lauf<pfad.length && !pfad[lauf];lauf++) {
							anfang++; 											// Erste 0
						}
						
						ende=anfang;
						for(;lauf<pfad.length && pfad[lauf];) { // Solang 1 ist
							lauf++;ende++;
						}
						suffix();
						navigate(anfang, ende-1, (Vertex)aktuell); 						//Navigate
					}
					jWort++;
				}
				// Berechne Zeilennummer der Tabelle
				s=0;
				for (int index=0;index<=iWort; index++) {
					s=s+index;
				}
				s=s+jWort;
				
				return true;				
			} else if (tabelle[s]==4) { // Rule 3 tritt auf
				//fuege neues Ende broadcast
				iWort++;
				// Berechne Zeilennummer der Tabelle
				s=0;
				// Row index is 0+1+...+iWort + jWort. For example, iWort = 2 and jWort = 1 gives
				// 0+1+2+1 = 4.
				for (int index=0;index<=iWort; index++) {
					s=s+index;
				}
				s=s+jWort;
				return true;
			}  				
			System.out.println("Im else teil!");
			s++;
			jWort++;
			if (jWort==iWort) {
				iWort++;
				jWort=0;
			}
			
			return true;			
		}
	}// StepUkkonen
	
	
	
	/**
	 * Der gesamte Ukkonen
	 * @param modus
	 */
	public boolean doUkkonen(int modus) {
		if (this.modus!=0 && this.modus!=modus) {
			return false;
		}

		// Modus auf den gerfordert eingestellt
		this.modus=modus;
		
		// Runs steps until isFinished would return true.
		while (iWort<wort.length && jWort<=iWort) {
			stepUkkonen(modus);
		}
		return true;
	}


	/**
	 * Methode um einen Suffixlink zu verfolgen
	 *
	 */
	public void suffix() {
		// Only inner nodes (type 2) own suffix links. At the root or on an edge the position stays
		// unchanged.
		if (aktuell.getTyp()==2) {
			int i=0;
			// Linear search for the link whose source is the current node.
			while (i<suffixlinks.size() && !(suffixlinks.elementAt(i)).getVon().equals(aktuell)) {
				i++;
			}
			aktuell=(Arbeitsposition)suffixlinks.elementAt(i).getNach();
			// A link without a target leads to the root.
			if (aktuell==null) {
				aktuell=wurzel;
			}
		}		
	}// Suffix


	/**
	 * Methode um kantenweise durch den Suffixbaum zu laufen
	 * @return	aktuelle Suffixposition
	 */
	public boolean[] skip() {	
		//TODO: Auch auf internen Knoten drauf checken
		boolean[] result = new boolean[wort.length];
		//Wenn im Wurzel Knoten
		if (aktuell.equals(wurzel)) {
			// At the root there is no edge to skip back over.
			return null;
			//Wenn in einer Kante
		} else if (aktuell.getTyp()==1) {
			// The edge label marks which word positions lie on the edge. The position moves up to
			// the vertex where the edge starts.
			System.arraycopy(((Kante)aktuell).getLabel(), 0, result, 0, wort.length);
			aktuell=(Arbeitsposition)((Kante)aktuell).getAnfang();
			
			// Below the root the first marked character is cleared, because the next suffix starts
			// one character later.
			if (aktuell.getTyp()==0) { // Wenn Wurzel markiere ersten Buchstaben als ausfuehrbar
				int i=0;
				while (i<wort.length && !(result[i])) {i++;}
				result[i]=false;
			}
			return result;
			//Wenn im Knoten
		} else {
			// From a node, the edge skipped is its parent edge.
			System.arraycopy(((Knoten)aktuell).getVaterKante().getLabel(), 0, result, 0, wort.length);
			aktuell=(Arbeitsposition)((Knoten)aktuell).getVaterKante().getAnfang();
			if (aktuell.getTyp()==0) { // Wenn Wurzel markiere ersten Buchstaben als ausfuehrbar
				int i=0;
				while (i<wort.length && !(result[i])) {i++;}
				result[i]=false;
			}
			return result;
		}
	}// Skip
	

	/** 
	 * Methode um zu pruefen ob der Suffixbaum schon komplett aufgebaut wurde.
	 * Wird bei allen Algorithmen benoetigt
	 */
	public boolean isFinished() {
		// Complete once iWort passes the last index. An empty word counts as finished at once.
		if (iWort<wort.length && jWort<=iWort) {
			return false;
		}		
		return true;
	} //isFinished
	
	
	/**
	 * Ausgabe des Baums in einem Kommandozeilenfenster
	 *
	 */
	public void print() {
		Arbeitsposition element = wurzel;
		System.out.println();
		System.out.println("Baum: \n");
		element.print(0);
		
		System.out.println();
		System.out.println();
		System.out.println("**********************");
		System.out.println();
		System.out.println("Suffixe: ");
		for (int i=0;i<suffixlinks.size();i++) {
			System.out.println((suffixlinks.elementAt(i)).toString());
		}
		
	} // Print
	
	/**
	 * getMethode für die Tabelle, welche die einzelnen Phasen speichert
	 * (relevant für die Animation)
	 * @return Verweis auf die Tabelle
	 */
	public int[] getTabelle() {
		return tabelle;
	}

	/**
	 * getMethode für den Verweis auf die Wurzel des Suffixbaums
	 * @return Verweis auf die Wurzel
	 */
	public Wurzel getWurzel() {
		return wurzel;
	}

	/** 
	 * getMethode für den Modus, 
	 * SCHNELL steht für den schnellen Ukkonen und
	 * NORMAL für den Ukkonen ohne Shotcuts
	 * @return NORMAL oder SCHNELL
	 */
	public int getModus() {
		return modus;
	}

	/**
	 * getMethode für den Vektor aller Suffixlinks
	 * @return Vector auf alles Suffixlinks
	 */
	public Vector<Suffixlink> getSuffixlinks() {
		return suffixlinks;
	}

	/**
	 * setMethode für den Modus, 
	 * SCHNELL steht für den schnellen Ukkonen und
	 * NORMAL für den Ukkonen ohne Shotcuts
	 * @param modus NORMAL oder SCHNELL
	 */
	public void setModus(int modus) {
		this.modus = modus;
	}
	
	/**
	 * getMethode für das gesamte Wort
	 * @return das Wort
	 */
	public String getWort() {
		return new String(wort);
	}
	
	/**
	 * Gibt die Anzahl der Strings zurück.
	 * @return Anzahl Strings
	 */
	public int getStringAnzahl() {
		return 1;
	}
	
	
	
	public Vertex patternMatching(String suchwort) {
		// A null pattern yields null. An empty pattern gives i = -1 and so returns the root.
		if (suchwort==null) {
			return null;
		}
		
		char[] muster = suchwort.toCharArray();
		return navigate(0, muster.length-1, wurzel, muster);
	}
	
	private Vertex navigate(int j, int i, Vertex aktKnoten, char[] neuesWort) {
		Arbeitsposition position = (Arbeitsposition)aktKnoten;
		
		if (j>i) { // kein navigate notwendig
			return (Vertex)position;
		} else {
			Vector<Kante> next = aktKnoten.getKanten();
			Iterator<Kante> iterator = next.iterator();
			
			while(iterator.hasNext()) {
				Kante kante=iterator.next();
				
				int passendeBuchstaben = 0;
				int kantenIndex=kante.getFirstChar();
				int wortIndex=j;
				// Tree characters come from wort, and pattern characters come from neuesWort.
				while(wortIndex<i+1 && kante.getLastChar()-kante.getFirstChar()+1>passendeBuchstaben && wort[kantenIndex]==neuesWort[wortIndex]) {
					position = kante;
					((Kante)position).setPosition(kantenIndex);
					passendeBuchstaben++;
					kantenIndex++;
					wortIndex++;
				}
				
				if (passendeBuchstaben>0) {
					// All i-j+1 pattern characters matched, so the vertex below this edge covers
					// every occurrence.
					if (passendeBuchstaben>(i-j)) { // alle passen
						return ((Kante)position).getEnde();
					} else {
						// On a partial match, descend only when the whole edge matched and it
						// leads to an inner vertex. Otherwise try the next edge.
						if (((Kante)position).getEnde().getKnotentyp()==3 || passendeBuchstaben<=kante.getLastChar()-kante.getFirstChar())  {
							// Kommt nur auf ein Blatt oder weicht innerhalb der Kante ab
						} else {
							// Teilweise passen
							Vertex tmp = navigate(j+passendeBuchstaben, i, ((Kante)position).getEnde(), neuesWort);
							if (tmp!=null) {
								return tmp;
							}
						}
					}
				}
			} // ENDE while
		}
		
		
		// In the tree of an empty word the root counts as the match.
		if (wort.length==0) { // Leerer Suffixbaum
			return (Vertex)position;
		} else // Suchmuster nicht im Suffixbaum
			return null;
	} // Navigate

}
