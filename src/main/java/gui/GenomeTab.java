package gui;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import main.Main;

// One tab of the main window: a genome of a multi-genome study, or a condition of a single-genome study.
public class GenomeTab extends JPanel {

	// Variables declaration
	public JTextField txtGenomename;
	public JTextField txtAlgnId;
	public JTextField txtGenomefasta;
	public JButton btnGenomefasta;
	public JTextField txtGenomeanno;
	public JButton btnGenomeanno;
	public JTextField txtOutputID;

	public GenomeTab() {
		setBorder(new EmptyBorder(5, 5, 5, 5));
		GridBagLayout gridBagLayout = new GridBagLayout();
		// Five rows of fields; the empty sixth row takes the spare height so the rows stay at the top.
		gridBagLayout.rowHeights = new int[6];
		gridBagLayout.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 1.0};
		setLayout(gridBagLayout);

		txtGenomename = new JTextField();
		// A name entered here becomes the tab's title; cleared, the study type's default title comes back.
		txtGenomename.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) { nameChanged(); }
			public void removeUpdate(DocumentEvent e) { nameChanged(); }
			public void changedUpdate(DocumentEvent e) { nameChanged(); }
		});
		addRow(this, 0, new JLabel("Name"), txtGenomename, null);

		txtAlgnId = new JTextField();
		addRow(this, 1, new JLabel("Alignment ID"), txtAlgnId, null);

		txtGenomefasta = new JTextField();
		btnGenomefasta = new JButton("Browse...");
		btnGenomefasta.addActionListener(new BrowseFileListener(txtGenomefasta));
		addRow(this, 2, new JLabel("Genome FASTA"), txtGenomefasta, btnGenomefasta);

		txtGenomeanno = new JTextField();
		btnGenomeanno = new JButton("Browse...");
		btnGenomeanno.addActionListener(new BrowseFileListener(txtGenomeanno));
		addRow(this, 3, new JLabel("Genome annotation"), txtGenomeanno, btnGenomeanno);

		txtOutputID = new JTextField();
		addRow(this, 4, new JLabel("Output ID"), txtOutputID, null);
	}

	private void nameChanged() {
		String name = txtGenomename.getText().trim();
		if (name.length() == 0) {
			StudyTypeListener.performAction();
		} else {
			Main.theMainwin.tabbedPane.setTitleAt(Main.theMainwin.tabbedPane.indexOfComponent(this), name);
		}
	}

	// Adds a label, a field that takes the spare width and a button in one row of a GridBagLayout;
	// field and button may be null.
	static void addRow(Container container, int row, JComponent label, JComponent field, JButton button) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(0, 0, 5, 5);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = row;
		container.add(label, gbc);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		gbc.gridx = 1;
		if (field != null) container.add(field, gbc);
		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 0.0;
		gbc.gridx = 2;
		if (button != null) container.add(button, gbc);
	}
}
