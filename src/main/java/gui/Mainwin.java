package gui;

import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import main.Main;

// The main window, where a study and its genomes (or conditions) are set up.
public class Mainwin {

	public JFrame frmMainwin;

	/**
	 * Launch the main window; Starter hands its arguments on to here.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					Main.theMainwin = new Mainwin();
					// The listeners read Main.theMainwin, so the study type is applied once it is set.
					StudyTypeListener.performAction();
					Main.theMainwin.frmMainwin.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the application.
	 */
	public Mainwin() {
		initialize();
	}

	// Variables declaration
	public JComboBox<String> comboBoxStudy;
	public JLabel lblNumberOfGenomes;
	public JSpinner spinnerNumberOfGenomes;
	public JLabel lblCompareshift;
	public JTextField txtXmfaFile;
	public JButton btnXmfaFile;
	public JTabbedPane tabbedPane;

	/**
	 * Initialize the contents of the frame.
	 */
	private void initialize() {
		frmMainwin = new JFrame();
		frmMainwin.setTitle("Genome Study Setup");
		frmMainwin.setBounds(200, 200, 700, 450);
		frmMainwin.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		JPanel panel = new JPanel();
		panel.setBorder(new EmptyBorder(5, 5, 5, 5));
		GridBagLayout gridBagLayout = new GridBagLayout();
		// Four rows of settings above the tabs, which take the spare height.
		gridBagLayout.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 1.0};
		panel.setLayout(gridBagLayout);
		frmMainwin.setContentPane(panel);

		// Index 0 is the multi-genome study, index 1 the single-genome study of several conditions.
		comboBoxStudy = new JComboBox<String>(new String[] {"Compare genomes", "Compare conditions of one genome"});
		comboBoxStudy.addActionListener(new StudyTypeListener());
		GenomeTab.addRow(panel, 0, new JLabel("Type of study"), comboBoxStudy, null);

		lblNumberOfGenomes = new JLabel("Number of Genomes");
		spinnerNumberOfGenomes = new JSpinner(new SpinnerNumberModel(1, 1, 100, 1));
		// Tabs are added or removed at the end; the study type then sets up the new ones.
		spinnerNumberOfGenomes.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				updateGenomeTabs();
				StudyTypeListener.performAction();
			}
		});
		GenomeTab.addRow(panel, 1, lblNumberOfGenomes, spinnerNumberOfGenomes, null);

		lblCompareshift = new JLabel("<html>allowed<br>cross-genome shift</html>");
		GenomeTab.addRow(panel, 2, lblCompareshift, null, null);

		txtXmfaFile = new JTextField();
		btnXmfaFile = new JButton("Browse...");
		btnXmfaFile.addActionListener(new BrowseFileListener(txtXmfaFile));
		GenomeTab.addRow(panel, 3, new JLabel("Alignment file (XMFA)"), txtXmfaFile, btnXmfaFile);

		tabbedPane = new JTabbedPane();
		GridBagConstraints gbc_tabbedPane = new GridBagConstraints();
		gbc_tabbedPane.fill = GridBagConstraints.BOTH;
		gbc_tabbedPane.insets = new Insets(5, 0, 0, 0);
		gbc_tabbedPane.gridwidth = 3;
		gbc_tabbedPane.gridx = 0;
		gbc_tabbedPane.gridy = 4;
		panel.add(tabbedPane, gbc_tabbedPane);
		updateGenomeTabs();
	}

	// Makes the number of tabs match the spinner. Only GenomeTabs go into tabbedPane, as StudyTypeListener expects.
	private void updateGenomeTabs() {
		int number = (Integer) spinnerNumberOfGenomes.getValue();
		while (tabbedPane.getTabCount() < number) tabbedPane.addTab("", new GenomeTab());
		while (tabbedPane.getTabCount() > number) tabbedPane.removeTabAt(number);
	}
}
