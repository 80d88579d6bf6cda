/*
 * Shared interface of edges and nodes: character range, type code, printing and position label.
 */
package komponenten;

public interface Arbeitsposition {
	public int getFirstChar();
	public int getLastChar();
	public void setFirstChar(int newfirst);
	public void setLastChar(int newlast);
	public int getTyp();
	public void print(int level);
	public boolean[] getLabel();
	public void setLabel(int newlast);
}
