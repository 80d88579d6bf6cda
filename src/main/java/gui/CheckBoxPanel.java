/*
 * Builds a panel of four mutually exclusive radio buttons that choose which input strings take
 * part in the longest common substring. Each button's action command holds the indices of the
 * chosen strings, and every selection writes that command into model.lcs. The constructor selects
 * "alle Strings" and writes "123" directly. The panel is laid out with a GridBagLayout: a question
 * label in row 0 sits above a vertical box of the buttons in row 1.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Programm, welches ein Panel erzeugt, mit dem man anhand von RadioButtons die
 * Strings wählen kann, für die man longest common substrings berechnet.
 */
public class CheckBoxPanel extends JPanel {

	GUIZustand model;

	public CheckBoxPanel(GUIZustand model) {
		this.model = model;

		// This count must match the four entries filled in below, or the loop over the array would
		// meet a null element.
		int numButtons = 4;
		JRadioButton[] radioButtons = new JRadioButton[numButtons];
		// Adding the buttons to this group keeps exactly one selected, and the listeners read the
		// current choice back from it.
		final ButtonGroup group = new ButtonGroup();
		// Each command lists string indices, e.g. "13" means the first and third string.
		final String all = "123";
		final String oneThree = "13";
		final String oneTwo = "12";
		final String twoThree = "23";

		radioButtons[0] = new JRadioButton("alle Strings");
		radioButtons[0].setActionCommand(all);
		radioButtons[1] = new JRadioButton("1. und 2. String");
		radioButtons[1].setActionCommand(oneTwo);
		radioButtons[2] = new JRadioButton("1. und 3. String");
		radioButtons[2].setActionCommand(oneThree);
		radioButtons[3] = new JRadioButton("2. und 3. String ");
		radioButtons[3].setActionCommand(twoThree);

		for (int i = 0; i < numButtons; i++) {
			group.add(radioButtons[i]);
			radioButtons[i].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The command comes from the group's current selection; since the clicked
					// radio button has just become selected, this equals the command of the
					// event's own button.
					String command = group.getSelection().getActionCommand();
					setModel(command);
					// Ausgabe der Strings abhängig von choice
					if (command == all)
						System.out.println("all");
					else if (command == oneTwo)
						System.out.println("oneTwo");
					else if (command == oneThree)
						System.out.println("oneThree");
					else if (command == twoThree)
						System.out.println("twoThree");
				}
			});
		}
		radioButtons[0].setSelected(true);
		JRadioButton chkNervMichNicht = new JRadioButton(
				"In Zukunft nicht mehr fragen");
		chkNervMichNicht.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Object eventSource = e.getSource();
				if (eventSource instanceof JCheckBox) {
					JCheckBox myCheckBox = (JCheckBox) eventSource;
					if (myCheckBox.isSelected()) {
						System.out.println("SPEICHERN: Nicht mehr nerven");
					} else {
						System.out.println("SPEICHERN: Weiter nerven");
					}
				}
			}
		});
		radioButtons[0].setSelected(true);
		// setSelected fires no ActionEvent, so the default "123" has to be written into the model
		// explicitly, or model.lcs would stay unset until the first click.
		setModel(all);
		// Both rows use column 0 with zero weights and fill NONE, so the label and the button box
		// keep their preferred sizes and are centered.
		this.setLayout(new GridBagLayout());
		GridBagConstraints gridBagConstraints = null;

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.ipadx = 2;
		gridBagConstraints.ipady = 2;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		gridBagConstraints.anchor = GridBagConstraints.CENTER;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		this.add(new JLabel("Fuer welche Strings moechten Sie den \n"
						+ "longest common substring haben?"), gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.ipadx = 2;
		gridBagConstraints.ipady = 2;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		gridBagConstraints.anchor = GridBagConstraints.CENTER;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		this.add(createPane(radioButtons),	gridBagConstraints);
	}

	/**
	 * Fügt die einzelnen RadioButtons zu dem Panel hinzu.
	 * 
	 * @param radioButtons
	 *            Radio-Buttons mit den verschiedenen verfügbaren Möglichkeiten
	 * @return das Panel mit den Radio-Boxen.
	 */
	private JPanel createPane(JRadioButton[] radioButtons) {
		// BoxLayout PAGE_AXIS stacks the buttons top to bottom in array order.
		int numChoices = radioButtons.length;
		JPanel box = new JPanel();
		box.setLayout(new BoxLayout(box, BoxLayout.PAGE_AXIS));
		for (int i = 0; i < numChoices; i++) {
			box.add(radioButtons[i]);
		}
		JPanel pane = new JPanel(new BorderLayout());
		// Placing the box at PAGE_START of a BorderLayout keeps it at its preferred height at the
		// top of the returned pane instead of stretching it.
		pane.add(box, BorderLayout.PAGE_START);
		return pane;
	}

	/**
	 * Sagt dem GUIZustand, welche Strings für den longest common substring
	 * gewählt wurden.
	 * 
	 * @param command
	 *            Action-Command des gewählten RadioButtons
	 */
	private void setModel(String command) {
		// The model simply receives the raw command string, e.g. "23" when the second and third
		// strings are chosen.
		model.lcs = command;
	}
}
