/*
 * Handles every menu command by comparing the event's action command string; unknown commands do
 * nothing. Loading data reads a text file and hands it to the view. Saving and loading a tree use
 * Java object serialization, and reading filters the classes allowed in the stream. The pattern
 * and LCS commands first select the model's application, then run the query, then repaint the
 * output so it shows the result vertex. In each branch the model changes first and the view is
 * refreshed afterwards.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.util.List;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import komponenten.Suffixbaum;

/**
 * Klasse, die als ActionListener fuer die oberste Leiste des Hauptfensters
 * dient. Ueber diese Leiste sind verschiedene Optionen der Programmverwendung
 * waehlbar.
 */
public class MenuBarListener implements ActionListener {
	/**
	 * Model and view are shared with the rest of the GUI; this listener changes the model and then
	 * tells the view to redraw.
	 */
	private GUIZustand model;
	private UkkonenGUI view;

	public MenuBarListener(GUIZustand model, UkkonenGUI view) {
		this.model = model;
		this.view = view;
	}

	public void actionPerformed(ActionEvent e) {

		if (e.getActionCommand().equals("dLaden")) {
			// Daten Laden

			JFileChooser fileChooser = new JFileChooser();
			if (fileChooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
				System.out.println("You chose to open this file: " + fileChooser.getSelectedFile().getName());
			} else
				return;
			// The model's generalized flag decides whether all lines are joined or only the first
			// is read.
			String data = readFromFile(fileChooser.getSelectedFile(), model.getGeneralized());
			if (data != null)
				view.setWort(data);
			else
				JOptionPane.showMessageDialog(view.getAusgabe(), "Bei dem Laden der Daten ist ein Fehler aufgetreten.",
						null, JOptionPane.ERROR_MESSAGE);
			view.getAusgabe().repaint();
			System.out.println("... geladen");
		} else if (e.getActionCommand().equals("Speichern")) {
			// Baum speichern
			JFileChooser fileChooser = new JFileChooser();
			if (fileChooser.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {
				if (writeBaumInFile(fileChooser.getSelectedFile(), model.getBaum()))
					JOptionPane.showMessageDialog(view.getAusgabe(), "Der Baum wurde erfolgreich in\n"
							+ fileChooser.getSelectedFile() + "\n gespeichert", null, JOptionPane.ERROR_MESSAGE);
				else
					JOptionPane.showMessageDialog(view.getAusgabe(),
							"Bei dem Speichern des Baumes ist ein Fehler aufgetreten.", null, JOptionPane.ERROR_MESSAGE);
			}
		} else if (e.getActionCommand().equals("bLaden")) {
			// Baum laden
			JFileChooser fileChooser = new JFileChooser();
			if (fileChooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
				System.out.println("You chose to open this file: " + fileChooser.getSelectedFile().getName());
			} else
				return;
			// model.setBaum returns false for the null that readBaumFromFile gives on any failure,
			// so every read error ends in the error dialog.
			if (model.setBaum(readBaumFromFile(fileChooser.getSelectedFile()))) {
				view.setWort(model.getWort());
				view.getAusgabe().repaint();
				view.tabelleOut.repaint();
				view.suffixPane.repaint();
				// A panel is shown only when its toggle is on and the model allows drawing.
				if (model.isTabelle() && model.getGUIan())
					view.getTabellenPane().setVisible(true);
				else
					view.getTabellenPane().setVisible(false);
				if (model.isSuffix() && model.getGUIan())
					view.getSuffixPane().setVisible(true);
				else
					view.getSuffixPane().setVisible(false);
				// The radio buttons and menu bar are updated to match the type of the loaded tree.
				if(!model.getGeneralized())
					view.simpTree.setSelected(true);
				else
					view.genTree.setSelected(true);
				view.aendereMenuLeiste(model.getGeneralized());
				System.out.println("... geladen");
			} else
				JOptionPane.showMessageDialog(view.getAusgabe(), "Bei dem Laden des Baumes ist ein Fehler aufgetreten.",
						null, JOptionPane.ERROR_MESSAGE);
		} else if (e.getActionCommand().equals("Beenden")) {
			System.exit(0);
		} else if (e.getActionCommand().equals("ps")) {

			String s = (String) JOptionPane.showInputDialog(view.getAusgabe(),
					"Bitte geben Sie das zu suchende Pattern ein:", "Pattern Matching", JOptionPane.PLAIN_MESSAGE,
					null, null, "");

			// s is null when the input dialog is cancelled; an empty string is passed on to the
			// search.
			if (s == null) {
				JOptionPane
						.showMessageDialog(view.getAusgabe(), "Bitte geben Sie ein Pattern ein.", null, JOptionPane.ERROR_MESSAGE);
			} else if (model.getBaum() != null) {
				// pattern_matching returns false unless this application was set first.
				model.setApplication(model.PATTERN_MATCHING);
				if (model.pattern_matching(s)) {
					view.getAusgabe().repaint();
					JOptionPane
							.showMessageDialog(view.getAusgabe(),
									"Unterhalb des rot eingekreisten Knotens finden Sie alle \n"
											+ " Blaetter, deren Pfadlabel Suffixe des Baums sind\n" + " und mit \""
											+ s + "\" beginnen.", null, JOptionPane.INFORMATION_MESSAGE);
				} else {
					// Resetting to NONE keeps the output from marking a stale result.
					model.setApplication(model.NONE);
					JOptionPane.showMessageDialog(view.getAusgabe(), "Das Pattern konnte leider nicht gefunden werden!",
							null, JOptionPane.INFORMATION_MESSAGE);
				}
			}

		} else if (e.getActionCommand().equals("lcs")) {

			String s = null;

			// nur bei generalisiertem Baum mit mindestens zwei Strings moeglich
			if (!model.getGeneralized() || model.getStringAnzahl() < 2) {
				JOptionPane
						.showMessageDialog(
								view.getAusgabe(),
								"Leider kann man nur Substrings bei einem generalisierten \n Baum mit mehr als einem String finden! ",
								null, JOptionPane.ERROR_MESSAGE);

				return;
			} else if (model.getStringAnzahl() == 2) {
				model.setApplication(model.LONGEST_COMMON_SUBSTRING);
				s = model.longest_common_substring();
			} else if (model.getStringAnzahl() == 3) {
				// The panel gets the model, and longest_common_substring then reads model.lcs to
				// pick the strings.
				CheckBoxPanel checkboxPanel = new CheckBoxPanel(this.model);
				int result = JOptionPane.showConfirmDialog(null, checkboxPanel,
						"Longest Common Substring?", JOptionPane.OK_CANCEL_OPTION);
				if(result != JOptionPane.CANCEL_OPTION) {
					model.setApplication(model.LONGEST_COMMON_SUBSTRING);
					s = model.longest_common_substring();
				}
				else
					model.lcs = null;
					
			}

			if (s != null) {
				view.getAusgabe().repaint();
				JOptionPane.showMessageDialog(null, "Der longest common substring lautet: \n" + s,
						"Longest Common Substring", JOptionPane.INFORMATION_MESSAGE);
			} else {
				model.setApplication(model.NONE);
				JOptionPane.showMessageDialog(null, "Es gibt keinen gemeinsamen Substring!",
						"Longest Common Substring", JOptionPane.INFORMATION_MESSAGE);
			}

		} else if (e.getActionCommand().equals("about")) {
			JOptionPane.showMessageDialog(null, "Anna Beispiel \n" + "Berta Muster \n" + "Clara Probe",
					"About", JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/**
	 * Writes the whole tree object graph with a single writeObject call and reports failure as
	 * false.
	 */
	private boolean writeBaumInFile(File selectedFile, Suffixbaum b) {
		OutputStream fos = null;
		try {
			fos = new FileOutputStream(selectedFile);
			ObjectOutputStream o = new ObjectOutputStream(fos);
			o.writeObject(b);
		} catch (IOException e) {
			System.err.println(e);
			return false;
		} finally {
			try {
				fos.close();
			} catch (Exception e) {
				return false;
			}
		}
		return true;
	}

	private Suffixbaum readBaumFromFile(File selectedFile) {
		InputStream fis = null;
		Suffixbaum b = null;
		try {
			fis = new FileInputStream(selectedFile);
			// resolveClass is overridden so that each class named in the stream is checked by
			// istBaumKlasse before it is loaded, and refused classes abort the read with
			// InvalidClassException.
			ObjectInputStream o = new ObjectInputStream(fis) {
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					if (!istBaumKlasse(desc.getName()))
						throw new InvalidClassException(desc.getName(), "Klasse nicht zulaessig");
					return super.resolveClass(desc);
				}
			};
			b = (Suffixbaum) o.readObject();
		} catch (IOException e) {
			System.err.println(e);
			return null;
		} catch (ClassNotFoundException e) {
			System.err.println(e);
			return null;
		} finally {
			try {
				fis.close();
			} catch (Exception e) {
				return null;
			}
		}
		return b;
	}

	/**
	 * Strips the array markers first. A single remaining character is a primitive type code, e.g.
	 * "[I" becomes "I" and is accepted. "[Lkomponenten.Vertex;" is reduced to "komponenten.Vertex"
	 * and then accepted by its package prefix.
	 */
	private static boolean istBaumKlasse(String name) {
		String n = name;
		while (n.startsWith("["))
			n = n.substring(1);
		if (n.length() == 1)
			return true;
		if (n.startsWith("L") && n.endsWith(";"))
			n = n.substring(1, n.length() - 1);
		return n.startsWith("komponenten.") || n.startsWith("java.lang.") || n.startsWith("java.util.");
	}

	/**
	 * Liest eine Textdatei ein. Bei einem generalisierten Baum werden alle
	 * Zeilen, durch "$" getrennt, zu einem String zusammengefuegt, sonst wird
	 * nur die erste Zeile gelesen.
	 * 
	 * @param file
	 *            Datei
	 * @param generalized
	 *            ob alle Zeilen gelesen werden
	 * @return gelesener Text oder null bei einem Fehler
	 */
	private static String readFromFile(File file, boolean generalized) {
		List<String> data = new Vector<String>();
		BufferedReader in = null;
		StringBuffer buf = new StringBuffer();
		try {
			in = new BufferedReader(new FileReader(file));
			String test = " ";
			if (generalized) {
				// The final readLine returns null and is added too; data.remove(null) removes that
				// single entry.
				while (test != null) {
					test = in.readLine();
					data.add(test);
				}
				data.remove(null);

				// Each line gets a "$" and the last one is deleted afterwards, e.g. lines "ab" and
				// "cd" give "ab$cd"; an empty file gives "".
				for (String s : data)
					buf.append(s + "$");

				if (buf.length() > 0)
					buf.deleteCharAt(buf.length()-1);
			} else {
				// Without generalization only the first line is kept, and an empty file still
				// returns "" rather than null.
				test = in.readLine();
				if (test != null)
					buf.append(test);
			}

			in.close();
		} catch (FileNotFoundException e) {
			System.err.println("File " + file.getName() + " does not exist.");
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			System.err.println("Error in reading input.");
			e.printStackTrace();
			return null;
		} finally {
			if (in != null) { // Sonst NullPointerException, da moeglicherweise
								// in nicht existiert, wenn
				try { // z.B. FileNotFoundException auftritt
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return buf.toString();
	}
}
