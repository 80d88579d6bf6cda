/*
 * Builds the Swing window for stepping through Ukkonen's suffix tree construction. The main frame
 * holds the tree view, an input field and a grid of controls, and two side frames hold a table and
 * a suffix list. All three views and both listeners receive the same GUIZustand instance, which is
 * the state they share. Buttons and radio buttons share one ButtonListener and menu items share
 * one MenuBarListener, and each control carries its own action command. Only the main frame is
 * shown at startup; the side frames are handed out through getters.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class UkkonenGUI {
	/**
	 * This single state object is passed to every view and listener built below, so replacing it
	 * after construction would leave them holding the old one.
	 */
	private GUIZustand model = new GUIZustand();
	JFrame anzeige;
	JFrame suffixPane;
	JFrame tabellenPane;
	TabelleGUI tabelleOut;
	SuffixGUI suffixOut;
	JTextField eingabe;

	JMenuBar menuBar;
	JMenuItem menuItem;

	private JScrollPane scrollAusgabe;
	private JScrollPane scrollTabelle;
	private JScrollPane scrollSuffix;
	private BaumGUI ausgabe;
	private JPanel unten;
	JButton okB;
	JButton reset;
	JButton step;
	JButton all;

	private ButtonGroup modus;
	private ButtonGroup baumArt;

	private JPanel controlPane;
	JRadioButton normal;
	JRadioButton schnell;
	JRadioButton genTree;
	JRadioButton simpTree;
	JCheckBox tabelle;
	JCheckBox suffix;

	boolean menuBarGeneralized;

	private String wort;

	public UkkonenGUI() {
		anzeige = new JFrame("Suffixbaum - Ukkonen");
		anzeige.getContentPane().setLayout(new BorderLayout());
		// The main frame spans x 150 to 750, so the side frames placed at x 750 sit just to its
		// right: suffixes at y 100 to 300, table at y 300 to 500.
		anzeige.setBounds(150, 100, 600, 400);
		anzeige.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		tabelleOut = new TabelleGUI(model);
		tabelleOut.setBackground(new java.awt.Color(255, 255, 88));
		scrollTabelle = new JScrollPane(tabelleOut);
		// Created here but not made visible; getTabellenPane hands it out.
		tabellenPane = new JFrame("Tabelle");
		tabellenPane.getContentPane().setLayout(new BorderLayout());
		tabellenPane.setBounds(750, 300, 200, 200);
		tabellenPane.getContentPane().add(scrollTabelle);

		suffixOut = new SuffixGUI(model);
		suffixOut.setBackground(new java.awt.Color(255, 255, 88));
		scrollSuffix = new JScrollPane(suffixOut);
		// Created here but not made visible; getSuffixPane hands it out.
		suffixPane = new JFrame("Suffixe");
		suffixPane.getContentPane().setLayout(new BorderLayout());
		suffixPane.setBounds(750, 100, 200, 200);
		suffixPane.getContentPane().add(scrollSuffix);

		// One listener instance serves every control below, so each control needs a distinct
		// action command.
		ButtonListener bListener = new ButtonListener(model, this);

		menuBarGeneralized = false;

		menuBar = baueMenuLeiste();
		anzeige.setJMenuBar(menuBar);
		// Menu index 1 is Generalized, and it starts disabled because einfach starts selected;
		// aendereMenuLeiste swaps it with index 2 (Simple).
		anzeige.getJMenuBar().getMenu(1).setEnabled(false);

		normal = new JRadioButton("normal", true);
		normal.setActionCommand("normal");
		normal.addActionListener(bListener);
		normal.setToolTipText("alle Schritte ausfuehren");
		schnell = new JRadioButton("schnell", false);
		schnell.setActionCommand("schnell");
		schnell.addActionListener(bListener);
		schnell.setToolTipText("Faelle 1 und 4 ueberspringen");

		modus = new ButtonGroup();
		modus.add(normal);
		modus.add(schnell);

		simpTree = new JRadioButton("einfach", true);
		simpTree.setActionCommand("einfach");
		simpTree.addActionListener(bListener);
		simpTree.setToolTipText("fuer einen String");

		genTree = new JRadioButton("generalisiert", false);
		// The action command here is gen, not the button's label.
		genTree.setActionCommand("gen");
		genTree.addActionListener(bListener);
		genTree.setToolTipText("die Strings mit $ konkatenieren, z.B.: hund$katze");

		baumArt = new ButtonGroup();
		baumArt.add(genTree);
		baumArt.add(simpTree);
		tabelle = new JCheckBox("Tabelle anzeigen");
		tabelle.setActionCommand("tabelle");
		tabelle.addActionListener(bListener);
		suffix = new JCheckBox("Suffixe anzeigen");
		suffix.setActionCommand("suffix");
		suffix.addActionListener(bListener);

		okB = new JButton("Ok");
		okB.setActionCommand("ok");
		okB.setToolTipText("Wort und Einstellungen akzeptieren");
		okB.addActionListener(bListener);

		reset = new JButton("Reset");
		reset.setActionCommand("reset");
		reset.setToolTipText("von Neuem anfangen");
		reset.addActionListener(bListener);

		step = new JButton("Step");
		step.setActionCommand("step");
		step.setToolTipText("Einen Schritt des Ukkonen-Algorithmums ausfuehren");
		step.addActionListener(bListener);

		all = new JButton("All");
		all.setActionCommand("all");
		all.setToolTipText("vollstaendigen Ukkonen-Algorithmus ausfuehren");
		all.addActionListener(bListener);

		// Step and All start disabled while Ok starts enabled, and the Enter handler below chooses
		// between Ok and Step on that basis.
		step.setEnabled(false);
		all.setEnabled(false);

		// The grid fills row by row, so the add order fixes the layout: normal, einfach, Tabelle,
		// Step, All in the first row, then schnell, generalisiert, Suffixe, Ok, Reset.
		controlPane = new JPanel(new GridLayout(2, 5));
		controlPane.add(normal);
		controlPane.add(simpTree);
		controlPane.add(tabelle);
		controlPane.add(step);
		controlPane.add(all);

		controlPane.add(schnell);
		controlPane.add(genTree);
		controlPane.add(suffix);
		controlPane.add(okB);
		controlPane.add(reset);

		ausgabe = new BaumGUI(model);
		ausgabe.setBackground(new java.awt.Color(255, 255, 88));
		scrollAusgabe = new JScrollPane(ausgabe);
		anzeige.getContentPane().add(scrollAusgabe, BorderLayout.CENTER);

		eingabe = new JTextField(20);
		eingabe.setEditable(true);
		eingabe.setBackground(java.awt.Color.white);
		eingabe.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Enter acts as Ok while Ok is enabled, otherwise as Step; if Step is disabled
				// too, doClick fires no action.
				if (okB.isEnabled()) okB.doClick();
				else step.doClick();
			}
		});

		unten = new JPanel();
		unten.setLayout(new BorderLayout());
		unten.setBackground(java.awt.Color.green);

		unten.add(eingabe, BorderLayout.NORTH);
		unten.add(controlPane, BorderLayout.CENTER);

		anzeige.getContentPane().add(unten, BorderLayout.SOUTH);

		unten.setVisible(true);
		anzeige.setVisible(true);
	}

	/**
	 * Reads straight from the text field, so this returns whatever is currently typed, not the
	 * word last accepted with Ok.
	 */
	public String getWort() {
		return eingabe.getText();
	}

	public void setWort(String s) {
		eingabe.setText(s);
	}

	/**
	 * Enables exactly one of Generalized (index 1) and Simple (index 2): true enables Generalized.
	 * Both branches return false.
	 */
	public boolean aendereMenuLeiste(boolean gen) {
		if (gen) {
			anzeige.getJMenuBar().getMenu(2).setEnabled(false);
			anzeige.getJMenuBar().getMenu(1).setEnabled(true);
		} else {
			anzeige.getJMenuBar().getMenu(2).setEnabled(true);
			anzeige.getJMenuBar().getMenu(1).setEnabled(false);
		}

		return false;
	}

	/**
	 * The order of menuBar.add fixes the indices used by getMenu: 0 Suffix Tree, 1 Generalized, 2
	 * Simple, 3 Hilfe.
	 */
	private JMenuBar baueMenuLeiste() {
		MenuBarListener menuListener = new MenuBarListener(model, this);

		JMenuBar menuBar;
		JMenu fileMenu, genMenu, anMenu, helpMenu;
		menuBar = new JMenuBar();

		fileMenu = new JMenu("Suffix Tree");
		menuItem = new JMenuItem("Daten Laden");
		menuItem.setActionCommand("dLaden");
		menuItem.addActionListener(menuListener);
		fileMenu.add(menuItem);

		menuItem = new JMenuItem("Baum Laden");
		menuItem.setActionCommand("bLaden");
		menuItem.addActionListener(menuListener);
		fileMenu.add(menuItem);

		menuItem = new JMenuItem("Baum Speichern");
		menuItem.setActionCommand("Speichern");
		menuItem.addActionListener(menuListener);
		fileMenu.add(menuItem);

		fileMenu.addSeparator();

		menuItem = new JMenuItem("Beenden");
		menuItem.setActionCommand("Beenden");
		menuItem.addActionListener(menuListener);
		fileMenu.add(menuItem);

		menuBar.add(fileMenu);

		genMenu = new JMenu("Generalized");
		menuItem = new JMenuItem("Longest Common Substring...");
		menuItem.setActionCommand("lcs");
		menuItem.addActionListener(menuListener);
		genMenu.add(menuItem);

		menuItem = new JMenuItem("Pattern Searching...");
		menuItem.setActionCommand("ps");
		menuItem.addActionListener(menuListener);
		genMenu.add(menuItem);

		menuBar.add(genMenu);

		anMenu = new JMenu("Simple");

		// Uses the same command ps as the Generalized menu's item, so the listener gets the same
		// command from either menu.
		menuItem = new JMenuItem("Pattern Searching...");
		menuItem.setActionCommand("ps");
		menuItem.addActionListener(menuListener);
		anMenu.add(menuItem);

		menuBar.add(anMenu);

		helpMenu = new JMenu("Hilfe");
		menuItem = new JMenuItem("Autoren");
		menuItem.setActionCommand("about");
		menuItem.addActionListener(menuListener);
		helpMenu.add(menuItem);

		menuBar.add(helpMenu);

		return menuBar;
	}

	public BaumGUI getAusgabe() {
		return ausgabe;
	}

	public JFrame getSuffixPane() {
		return suffixPane;
	}

	public JFrame getTabellenPane() {
		return tabellenPane;
	}

	/**
	 * Constructing the GUI is enough to start it, because the constructor shows the main frame and
	 * EXIT_ON_CLOSE ends the program when it closes.
	 */
	public static void main(String[] args) {
		new UkkonenGUI();
	}
}
