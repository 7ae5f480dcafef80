/*
 * Drives the main window through its public fields: each test opens a fresh Mainwin through its
 * main method, changes widgets on the event dispatch thread, then checks labels, tab titles and
 * enabled states from the test thread. GuiTestBase disposes every window after each test, so each
 * test starts with the spinner's initial single tab.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.io.File;

import javax.swing.JFileChooser;

import org.junit.Before;
import org.junit.Test;

import main.Main;

public class MainwinTest extends GuiTestBase {

	Mainwin win;

	@Before
	public void openMainwin() throws Exception {
		// Mainwin.main only queues the window's creation; the empty task that follows runs after
		// it, so Main.theMainwin is set when it is read.
		Mainwin.main(new String[0]);
		onEdt(() -> {});
		win = Main.theMainwin;
	}

	/**
	 * The cast holds because updateGenomeTabs puts only GenomeTabs into the pane.
	 */
	GenomeTab tab(int i) {
		return (GenomeTab) win.tabbedPane.getComponentAt(i);
	}

	@Test
	public void studyTypeSwitchesLabelsTitlesAndFields() throws Exception {
		onEdt(() -> {
			win.spinnerNumberOfGenomes.setValue(3);
			// Naming the third tab before switching checks that a name the user typed survives the
			// switch while unnamed tabs get numbered default titles.
			tab(2).txtGenomename.setText("Heat");
			win.comboBoxStudy.setSelectedIndex(1);
		});
		assertEquals("Number of Conditions", win.lblNumberOfGenomes.getText());
		assertTrue(win.lblCompareshift.getText().contains("cross-condition"));
		assertFalse(win.txtXmfaFile.isEnabled() || win.btnXmfaFile.isEnabled());
		assertEquals("Condition 1", win.tabbedPane.getTitleAt(0));
		assertEquals("Condition 2", win.tabbedPane.getTitleAt(1));
		assertEquals("Heat", win.tabbedPane.getTitleAt(2));
		// In the condition study only the first tab keeps its file fields and output ID, and the
		// alignment IDs become the fixed numbers 1 to 3.
		for (int i = 0; i < 3; i++) {
			assertEquals(Integer.toString(i + 1), tab(i).txtAlgnId.getText());
			assertFalse(tab(i).txtAlgnId.isEditable());
			boolean first = i == 0;
			assertEquals(first, tab(i).txtGenomefasta.isEnabled());
			assertEquals(first, tab(i).btnGenomefasta.isEnabled());
			assertEquals(first, tab(i).txtGenomeanno.isEnabled());
			assertEquals(first, tab(i).btnGenomeanno.isEnabled());
			assertEquals(first, tab(i).txtOutputID.isEnabled());
		}

		onEdt(() -> {
			// Clearing the name first makes nameChanged fall back to the default title, so the
			// third tab reads Genome 3 after switching back.
			tab(2).txtGenomename.setText("");
			win.comboBoxStudy.setSelectedIndex(0);
		});
		assertEquals("Number of Genomes", win.lblNumberOfGenomes.getText());
		assertTrue(win.txtXmfaFile.isEnabled() && win.btnXmfaFile.isEnabled());
		assertEquals("Genome 3", win.tabbedPane.getTitleAt(2));
		assertTrue(tab(2).txtAlgnId.isEditable());
		assertTrue(tab(2).txtGenomefasta.isEnabled() && tab(2).btnGenomeanno.isEnabled() && tab(2).txtOutputID.isEnabled());
	}

	@Test
	public void spinnerAddsTabsOfTheStudyTypeAndRemovesFromTheEnd() throws Exception {
		assertEquals("Genome 1", win.tabbedPane.getTitleAt(0));
		// Switching the type before growing the spinner checks that tabs added later get the
		// condition set-up too.
		onEdt(() -> {
			win.comboBoxStudy.setSelectedIndex(1);
			win.spinnerNumberOfGenomes.setValue(3);
		});
		assertEquals(3, win.tabbedPane.getTabCount());
		assertEquals("Condition 3", win.tabbedPane.getTitleAt(2));
		assertEquals("3", tab(2).txtAlgnId.getText());
		assertFalse(tab(2).txtGenomefasta.isEnabled());

		// Keeping this reference shows that shrinking removes only the last tab and keeps the
		// earlier tab objects.
		GenomeTab second = tab(1);
		onEdt(() -> win.spinnerNumberOfGenomes.setValue(2));
		assertEquals(2, win.tabbedPane.getTabCount());
		assertTrue(second == tab(1));
	}

	@Test
	public void browseButtonPutsTheChosenPathIntoItsField() throws Exception {
		File file = File.createTempFile("genome", ".fasta");
		file.deleteOnExit();
		// invokeLater rather than onEdt, because the modal file chooser blocks the click until it
		// closes; waitForDialog then finds it from the test thread.
		EventQueue.invokeLater(() -> tab(0).btnGenomefasta.doClick());
		JFileChooser chooser = (JFileChooser) waitForDialog().getContentPane().getComponent(0);
		onEdt(() -> chooser.cancelSelection());
		assertEquals("", tab(0).txtGenomefasta.getText());

		EventQueue.invokeLater(() -> tab(0).btnGenomefasta.doClick());
		JFileChooser second = (JFileChooser) waitForDialog().getContentPane().getComponent(0);
		onEdt(() -> {
			second.setSelectedFile(file);
			second.approveSelection();
		});
		// The empty task waits until the blocked click returns and its listener has written the
		// path into the field.
		onEdt(() -> {});
		assertEquals(file.getAbsolutePath(), tab(0).txtGenomefasta.getText());
	}
}
