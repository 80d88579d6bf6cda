/*
 * Dispatches each event by its action command string. The menu commands switch between the simple
 * and the generalized tree and adapt the menu bar, and the view commands toggle the table and
 * suffix flags or set fast mode. The "ok" button builds the tree from the entered word and locks
 * the settings, and "reset" undoes both. "step" and "all" then advance that tree with step width 2
 * in fast mode, else 1, and repaint the three outputs, so "ok" has to come before them because
 * they call model.getBaum().
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Stellt einen ActionListener zu Handhabung von Button- bzw. Menü-
 * Aktivierungen zur Verfügung.
 */
public class ButtonListener implements ActionListener {

	private GUIZustand model;
	private UkkonenGUI view;

	/**
	 * Initialisiert einen ButtonListener anhand eines GUIZustands und einer
	 * UkkonenGUI.
	 * 
	 * @param model
	 *            der zugrundeliegende GUIZustand
	 * @param view
	 *            die in diesem Fall zugrundeliegende UkkonenGUI
	 */
	public ButtonListener(GUIZustand model, UkkonenGUI view) {
		this.model = model;
		this.view = view;
	}

	/**
	 * Reagiert auf die derzeitigen Einstellungen und Aktivationen des
	 * Benutzers.
	 * 
	 * @param e
	 *            ActionEvent des Benutzers
	 */
	public void actionPerformed(ActionEvent e) {
		/* MENU LEISTE */
		if (e.getActionCommand().equals("einfach")) {
			model.setGeneralized(false);
			// Menüleiste anpassen
			view.aendereMenuLeiste(false);

		} else if (e.getActionCommand().equals("gen")) {
			// Menüleiste anpassen
			view.aendereMenuLeiste(true);
			model.setGeneralized(true);
		}

		/* ANSICHT LEISTE */

		else if (e.getActionCommand().equals("tabelle")) {
			model.toggleTabelle();
		} else if (e.getActionCommand().equals("suffix")) {
			model.toggleSuffix();
		} else if (e.getActionCommand().equals("schnell")) {
			model.setSchnell(true);
		}
		
		/* BUTTONS */
		
		else if (e.getActionCommand().equals("ok")) {
			// The tree is set first so the repaint that follows draws the new tree rather than the
			// previous one.
			model.setBaum(view.getWort());
			view.getAusgabe().repaint();
			// Each side pane is shown only when its flag is set and the GUI flag is on, so when
			// the GUI flag is off both panes stay hidden.
			if (model.isTabelle() && model.getGUIan())
				view.getTabellenPane().setVisible(true);
			else
				view.getTabellenPane().setVisible(false);
			if (model.isSuffix() && model.getGUIan())
				view.getSuffixPane().setVisible(true);
			else
				view.getSuffixPane().setVisible(false);
			// This locks every setting and the input field for the duration of the run, leaving
			// only step and all active.
			view.normal.setEnabled(false);
			view.schnell.setEnabled(false);
			view.genTree.setEnabled(false);
			view.simpTree.setEnabled(false);
			view.tabelle.setEnabled(false);
			view.suffix.setEnabled(false);
			view.eingabe.setEditable(false);
			view.okB.setEnabled(false);
			view.step.setEnabled(true);
			view.all.setEnabled(true);
		} else if (e.getActionCommand().equals("reset")) {
			model.reset("");
			view.normal.setEnabled(true);
			view.schnell.setEnabled(true);
			view.tabelle.setEnabled(true);
			view.suffix.setEnabled(true);
			view.eingabe.setEditable(true);
			view.okB.setEnabled(true);
			view.step.setEnabled(false);
			view.all.setEnabled(false);
			view.genTree.setEnabled(true);
			view.simpTree.setEnabled(true);
			// doClick fires the buttons' own listeners, so the simple-tree and normal-speed
			// choices are restored just as if the user had clicked them.
			view.simpTree.doClick();
			view.normal.doClick();
			view.getAusgabe().repaint();
			view.tabelleOut.repaint();
			view.suffixPane.repaint();
		} else if (e.getActionCommand().equals("step")) {
			model.getBaum().stepUkkonen(model.isSchnell() ? 2 : 1);
			view.getAusgabe().repaint();
			view.tabelleOut.repaint();
			view.suffixPane.repaint();
			// Only a finished tree disables the buttons, so further steps stay possible until
			// then.
			if (model.getBaum().isFinished()) {
				view.step.setEnabled(false);
				view.all.setEnabled(false);
			}
		} else if (e.getActionCommand().equals("all")) {
			model.getBaum().doUkkonen(model.isSchnell() ? 2 : 1);
			view.getAusgabe().repaint();
			view.tabelleOut.repaint();
			view.suffixPane.repaint();
			// Both buttons are disabled unconditionally because doUkkonen has already run the tree
			// to its end.
			view.step.setEnabled(false);
			view.all.setEnabled(false);
		} else if (e.getActionCommand().equals("normal")) {
			model.setSchnell(false);
		}
	}
}
