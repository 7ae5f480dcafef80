/*
 * Switches the main window between a multi-genome study and a single-genome study, driven by the
 * study combo box on Main.theMainwin. Index 0 enables cross-genome inputs and per-tab genome
 * files. Any other index relabels everything as conditions, numbers the alignment IDs and locks
 * the files of every tab after the first. performAction applies the current selection without a
 * real event.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import main.Main;

// Listener for changing the study type
public class StudyTypeListener implements ActionListener {
	      
    /**
     * Shared instance used only by performAction; it holds no state of its own.
     */
    private static StudyTypeListener instance = new StudyTypeListener();
           
    public void actionPerformed(ActionEvent e) {
    	// Every tab of tabbedPane is cast to GenomeTab, so the pane must contain only GenomeTab
    	// components.
    	if (Main.theMainwin.comboBoxStudy.getSelectedIndex() == 0) {   // multi genome study: enable multiple genomes
    		Main.theMainwin.lblNumberOfGenomes.setText("Number of Genomes");
    		Main.theMainwin.lblCompareshift.setText("<html>allowed<br>cross-genome shift</html>");
    		Main.theMainwin.txtXmfaFile.setEnabled(true);
    		Main.theMainwin.btnXmfaFile.setEnabled(true);
    		for (int i=0; i < Main.theMainwin.tabbedPane.getComponentCount(); i++) {
    			GenomeTab gt = (GenomeTab)Main.theMainwin.tabbedPane.getComponentAt(i);
    			// Only tabs with a blank genome name get a default title, so tabs the user has
    			// named keep their title.
    			if (gt.txtGenomename.getText().trim().length() == 0) {
    				Main.theMainwin.tabbedPane.setTitleAt(i, "Genome " + (i + 1));
    			}
    			gt.txtAlgnId.setEditable(true);
    			// The first tab (i == 0) never has its files or output ID toggled. In a
    			// single-genome study the other conditions depend on that tab's files.
    			if (i > 0) {
    				gt.txtGenomefasta.setEnabled(true);
    				gt.btnGenomefasta.setEnabled(true);
    				gt.txtGenomeanno.setEnabled(true);
    				gt.btnGenomeanno.setEnabled(true);
    				gt.txtOutputID.setEnabled(true);
    			}
    		}
    	} else {  // single genome study: disable multiple genomes
    		Main.theMainwin.lblNumberOfGenomes.setText("Number of Conditions");
    		Main.theMainwin.lblCompareshift.setText("<html>allowed<br>cross-condition shift</html>");
    		Main.theMainwin.txtXmfaFile.setEnabled(false);
    		Main.theMainwin.btnXmfaFile.setEnabled(false);
    		for (int i=0; i < Main.theMainwin.tabbedPane.getComponentCount(); i++) {
    			GenomeTab gt = (GenomeTab)Main.theMainwin.tabbedPane.getComponentAt(i);
    			if (gt.txtGenomename.getText().trim().length() == 0)
    				Main.theMainwin.tabbedPane.setTitleAt(i, "Condition " + (i + 1));
    			// Alignment IDs are forced to 1, 2, 3 and so on in tab order and made read-only.
    			// Switching back to multi-genome makes them editable again but keeps these
    			// numbers.
    			gt.txtAlgnId.setText(Integer.toString(i + 1));
    			gt.txtAlgnId.setEditable(false);
    			if (i > 0) {
    				gt.txtGenomefasta.setEnabled(false);
    				gt.btnGenomefasta.setEnabled(false);
    				gt.txtGenomeanno.setEnabled(false);
    				gt.btnGenomeanno.setEnabled(false);
    				gt.txtOutputID.setEnabled(false);
    			}
    		}
    	}
	}
	
	/**
	 * Passing null is possible because actionPerformed never reads its event. This lets other code
	 * re-apply the combo box's current state, for example after tabs are added.
	 */
	public static void performAction() {
		instance.actionPerformed(null);
	}
}
