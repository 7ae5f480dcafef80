/*
 * Shows a small launcher window where the user picks how much memory TSSpredator may use before
 * the main GUI starts. When the program is started with arguments, main skips the window and hands
 * those arguments straight to Mainwin. Otherwise it sets the system look and feel and a longer
 * tooltip delay, then builds the Starter on the event thread. The constructor lays out the frame
 * through initialize. Each run button gets a StartGUIAction holding a megabyte value and this
 * Starter. The window also shows an estimate of total physical memory, read by reflection.
 */
package gui;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;
import java.lang.reflect.Method;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class Starter {

	/**
	 * Public so main can show and pack it after construction; it is created in initialize, so it
	 * is null only while the constructor is still running.
	 */
	public JFrame frmTsspredatorGuiStarter;
	
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) throws Exception {
		
		// Redirect call to Mainwin, if the program was started with arguments.
		if (args.length > 0) {
			// Any argument at all sends control to Mainwin with the same array. The return skips
			// the look-and-feel setup and the starter window entirely.
			Mainwin.main(args);
			return;
		}
		
		// A look-and-feel failure is only reported; the window is still built with the default
		// look and feel.
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
			System.err.println("Look and feel problem: " + e);
		}
		// The value is in milliseconds, so tooltips stay up for 20 seconds, long enough to read
		// the longer tooltip texts on the memory buttons.
		ToolTipManager.sharedInstance().setDismissDelay(20000); // 20 s delay

		// Swing components are created and shown on the event dispatch thread. Errors while
		// building the window are printed rather than ending main.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					Starter window = new Starter();
					window.frmTsspredatorGuiStarter.setVisible(true);
					// pack resizes the frame to its components' preferred sizes, so the 688 by 452
					// bounds set in initialize only supply the starting position.
					window.frmTsspredatorGuiStarter.pack();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the application.
	 */
	public Starter() {
		// All widgets, including the memory estimate, are in place once the constructor returns.
		initialize();
	}
	
	// Variables declaration                           
	public JTextField txtCustomMb;
	public JTextField txtTotalSystemMem;
	
	/**
	 * Initialize the contents of the frame.
	 */
	private void initialize() {
		frmTsspredatorGuiStarter = new JFrame();
		frmTsspredatorGuiStarter.setTitle("TSSpredator GUI Starter");
		frmTsspredatorGuiStarter.setBounds(200, 200, 688, 452);
		frmTsspredatorGuiStarter.setMinimumSize(new Dimension(100, 100));
		frmTsspredatorGuiStarter.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		GridBagLayout gridBagLayout = new GridBagLayout();
		// Column 0 and row 0 are 5-pixel margins. Columns 1 and 2 both have weight 1.0 and share
		// any extra width. The trailing Double.MIN_VALUE entries follow the usual GridBagLayout
		// pattern for the last weight.
		gridBagLayout.columnWidths = new int[] {5, 0, 0, 0};
		gridBagLayout.rowHeights = new int[] {5, 0, 0, 0, 0, 0, 0, 0, 0, 0};
		gridBagLayout.columnWeights = new double[]{0.0, 1.0, 1.0, Double.MIN_VALUE};
		gridBagLayout.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		frmTsspredatorGuiStarter.getContentPane().setLayout(gridBagLayout);
		
		JLabel lblDesc = new JLabel("<html>Please select the amount of system memory that TSSpredator will be allowed to use:</html>");
		GridBagConstraints gbc_lblDesc = new GridBagConstraints();
		gbc_lblDesc.fill = GridBagConstraints.HORIZONTAL;
		gbc_lblDesc.insets = new Insets(0, 0, 5, 5);
		gbc_lblDesc.gridx = 1;
		gbc_lblDesc.gridy = 1;
		frmTsspredatorGuiStarter.getContentPane().add(lblDesc, gbc_lblDesc);
		
		JButton btnRunWithAutomatically = new JButton("Run with automatically chosen value");
		GridBagConstraints gbc_btnRunWithAutomatically = new GridBagConstraints();
		gbc_btnRunWithAutomatically.insets = new Insets(0, 0, 5, 5);
		gbc_btnRunWithAutomatically.gridx = 1;
		gbc_btnRunWithAutomatically.gridy = 2;
		frmTsspredatorGuiStarter.getContentPane().add(btnRunWithAutomatically, gbc_btnRunWithAutomatically);
		// -1 is the value handed over for the automatically chosen memory size, unlike the
		// positive preset sizes and the 0 used by the custom button.
		btnRunWithAutomatically.addActionListener(new StartGUIAction(-1, this));
		
		JPanel panel = new JPanel();
		panel.setBorder(new EmptyBorder(3, 3, 3, 3));
		GridBagConstraints gbc_panel = new GridBagConstraints();
		gbc_panel.insets = new Insets(0, 0, 5, 5);
		gbc_panel.fill = GridBagConstraints.VERTICAL;
		gbc_panel.gridx = 1;
		gbc_panel.gridy = 3;
		frmTsspredatorGuiStarter.getContentPane().add(panel, gbc_panel);
		GridBagLayout gbl_panel = new GridBagLayout();
		// Zero-filled width and height arrays let each column and row take its components'
		// preferred size. None of them grows, because every weight before the last entry is 0.0.
		gbl_panel.columnWidths = new int[9];
		gbl_panel.rowHeights = new int[2];
		gbl_panel.columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		gbl_panel.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		panel.setLayout(gbl_panel);
		
		JLabel lblRunWith = new JLabel("Run with:");
		GridBagConstraints gbc_lblRunWith = new GridBagConstraints();
		gbc_lblRunWith.insets = new Insets(0, 0, 0, 5);
		gbc_lblRunWith.gridx = 0;
		gbc_lblRunWith.gridy = 0;
		panel.add(lblRunWith, gbc_lblRunWith);
		
		JButton btnGb = new JButton("0.5 GB");
		btnGb.setToolTipText(ToolTips.startWith500mbTip);
		GridBagConstraints gbc_btnGb = new GridBagConstraints();
		gbc_btnGb.insets = new Insets(0, 0, 0, 5);
		gbc_btnGb.gridx = 1;
		gbc_btnGb.gridy = 0;
		panel.add(btnGb, gbc_btnGb);
		// Each preset button passes its size in decimal megabytes. For example, "0.5 GB" passes
		// 500 and "6 GB" passes 6000, so every label is its value divided by 1000.
		btnGb.addActionListener(new StartGUIAction(500, this));
		
		JButton btnGb_1 = new JButton("1 GB");
		btnGb_1.setToolTipText(ToolTips.startWith1000mbTip);
		GridBagConstraints gbc_btnGb_1 = new GridBagConstraints();
		gbc_btnGb_1.insets = new Insets(0, 0, 0, 5);
		gbc_btnGb_1.gridx = 2;
		gbc_btnGb_1.gridy = 0;
		panel.add(btnGb_1, gbc_btnGb_1);
		btnGb_1.addActionListener(new StartGUIAction(1000, this));
		
		JButton btnGb_2 = new JButton("1.5 GB");
		btnGb_2.setToolTipText(ToolTips.startWith1500mbTip);
		GridBagConstraints gbc_btnGb_2 = new GridBagConstraints();
		gbc_btnGb_2.insets = new Insets(0, 0, 0, 5);
		gbc_btnGb_2.gridx = 3;
		gbc_btnGb_2.gridy = 0;
		panel.add(btnGb_2, gbc_btnGb_2);
		btnGb_2.addActionListener(new StartGUIAction(1500, this));
		
		JButton btnGb_3 = new JButton("2 GB");
		btnGb_3.setToolTipText(ToolTips.startWith2000mbTip);
		GridBagConstraints gbc_btnGb_3 = new GridBagConstraints();
		gbc_btnGb_3.insets = new Insets(0, 0, 0, 5);
		gbc_btnGb_3.gridx = 4;
		gbc_btnGb_3.gridy = 0;
		panel.add(btnGb_3, gbc_btnGb_3);
		btnGb_3.addActionListener(new StartGUIAction(2000, this));
		
		JButton btnGb_4 = new JButton("3 GB");
		btnGb_4.setToolTipText(ToolTips.startWith3000mbTip);
		GridBagConstraints gbc_btnGb_4 = new GridBagConstraints();
		gbc_btnGb_4.insets = new Insets(0, 0, 0, 5);
		gbc_btnGb_4.gridx = 5;
		gbc_btnGb_4.gridy = 0;
		panel.add(btnGb_4, gbc_btnGb_4);
		btnGb_4.addActionListener(new StartGUIAction(3000, this));
		
		JButton btnGb_5 = new JButton("4 GB");
		btnGb_5.setToolTipText(ToolTips.startWith4000mbTip);
		GridBagConstraints gbc_btnGb_5 = new GridBagConstraints();
		gbc_btnGb_5.insets = new Insets(0, 0, 0, 5);
		gbc_btnGb_5.gridx = 6;
		gbc_btnGb_5.gridy = 0;
		panel.add(btnGb_5, gbc_btnGb_5);
		btnGb_5.addActionListener(new StartGUIAction(4000, this));
		
		JButton btnGb_6 = new JButton("6 GB");
		btnGb_6.setToolTipText(ToolTips.startWith6000mbTip);
		GridBagConstraints gbc_btnGb_6 = new GridBagConstraints();
		gbc_btnGb_6.gridx = 7;
		gbc_btnGb_6.gridy = 0;
		panel.add(btnGb_6, gbc_btnGb_6);
		btnGb_6.addActionListener(new StartGUIAction(6000, this));
				
		JPanel panel_1 = new JPanel();
		GridBagConstraints gbc_panel_1 = new GridBagConstraints();
		gbc_panel_1.insets = new Insets(0, 0, 5, 5);
		gbc_panel_1.fill = GridBagConstraints.BOTH;
		gbc_panel_1.gridx = 1;
		gbc_panel_1.gridy = 4;
		frmTsspredatorGuiStarter.getContentPane().add(panel_1, gbc_panel_1);
		GridBagLayout gbl_panel_1 = new GridBagLayout();
		gbl_panel_1.columnWidths = new int[5];
		gbl_panel_1.rowHeights = new int[2];
		gbl_panel_1.columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		gbl_panel_1.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		panel_1.setLayout(gbl_panel_1);
		
		JLabel lblCustmb = new JLabel("Custom:");
		lblCustmb.setToolTipText(ToolTips.startWithCustomMbTip);
		GridBagConstraints gbc_lblCustmb = new GridBagConstraints();
		gbc_lblCustmb.insets = new Insets(0, 0, 0, 5);
		gbc_lblCustmb.anchor = GridBagConstraints.EAST;
		gbc_lblCustmb.gridx = 0;
		gbc_lblCustmb.gridy = 0;
		panel_1.add(lblCustmb, gbc_lblCustmb);
		
		txtCustomMb = new JTextField();
		txtCustomMb.setHorizontalAlignment(SwingConstants.TRAILING);
		// Default custom amount, in megabytes.
		txtCustomMb.setText("8000");
		txtCustomMb.setToolTipText(ToolTips.startWithCustomMbTip);
		GridBagConstraints gbc_txtCustomMb = new GridBagConstraints();
		gbc_txtCustomMb.insets = new Insets(0, 0, 0, 5);
		gbc_txtCustomMb.anchor = GridBagConstraints.WEST;
		gbc_txtCustomMb.gridx = 1;
		gbc_txtCustomMb.gridy = 0;
		panel_1.add(txtCustomMb, gbc_txtCustomMb);
		txtCustomMb.setColumns(7);
		
		JLabel lblMb = new JLabel("MB");
		lblMb.setToolTipText(ToolTips.startWithCustomMbTip);
		GridBagConstraints gbc_lblMb = new GridBagConstraints();
		gbc_lblMb.insets = new Insets(0, 0, 0, 5);
		gbc_lblMb.anchor = GridBagConstraints.WEST;
		gbc_lblMb.gridx = 2;
		gbc_lblMb.gridy = 0;
		panel_1.add(lblMb, gbc_lblMb);
		
		JButton btnRunWithCustom = new JButton("Run with custom value");
		btnRunWithCustom.setToolTipText(ToolTips.startWithCustomMbTip);
		GridBagConstraints gbc_btnRunWithCustom = new GridBagConstraints();
		gbc_btnRunWithCustom.gridx = 3;
		gbc_btnRunWithCustom.gridy = 0;
		panel_1.add(btnRunWithCustom, gbc_btnRunWithCustom);
		
		// 0 is the value given to the custom button, whose amount is entered in txtCustomMb rather
		// than fixed in the action.
		btnRunWithCustom.addActionListener(new StartGUIAction(0, this));
		
		JSeparator separator = new JSeparator();
		GridBagConstraints gbc_separator = new GridBagConstraints();
		gbc_separator.fill = GridBagConstraints.HORIZONTAL;
		gbc_separator.insets = new Insets(0, 0, 5, 5);
		gbc_separator.gridx = 1;
		gbc_separator.gridy = 5;
		frmTsspredatorGuiStarter.getContentPane().add(separator, gbc_separator);
		
		JPanel panel_2 = new JPanel();
		GridBagConstraints gbc_panel_2 = new GridBagConstraints();
		gbc_panel_2.insets = new Insets(0, 0, 5, 5);
		gbc_panel_2.fill = GridBagConstraints.BOTH;
		gbc_panel_2.gridx = 1;
		gbc_panel_2.gridy = 6;
		frmTsspredatorGuiStarter.getContentPane().add(panel_2, gbc_panel_2);
		GridBagLayout gbl_panel_2 = new GridBagLayout();
		gbl_panel_2.columnWidths = new int[5];
		gbl_panel_2.rowHeights = new int[2];
		gbl_panel_2.columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		gbl_panel_2.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		panel_2.setLayout(gbl_panel_2);
		
		JLabel lblAmount = new JLabel("<html>Estimated amount of total system memory:</html>");
		lblAmount.setToolTipText(ToolTips.totalSystemMemTip);
		GridBagConstraints gbc_lblAmount = new GridBagConstraints();
		gbc_lblAmount.gridwidth = 2;
		gbc_lblAmount.insets = new Insets(0, 0, 0, 5);
		gbc_lblAmount.gridx = 0;
		gbc_lblAmount.gridy = 0;
		panel_2.add(lblAmount, gbc_lblAmount);
		
		txtTotalSystemMem = new JTextField();
		txtTotalSystemMem.setToolTipText(ToolTips.totalSystemMemTip);
		txtTotalSystemMem.setHorizontalAlignment(SwingConstants.TRAILING);
		// "unknown" stays in the field whenever the estimate below fails or is rejected. The field
		// is read-only because it only reports information.
		txtTotalSystemMem.setText("unknown");
		txtTotalSystemMem.setEditable(false);
		GridBagConstraints gbc_txtTotalSystemMem = new GridBagConstraints();
		gbc_txtTotalSystemMem.insets = new Insets(0, 0, 0, 5);
		gbc_txtTotalSystemMem.fill = GridBagConstraints.HORIZONTAL;
		gbc_txtTotalSystemMem.gridx = 2;
		gbc_txtTotalSystemMem.gridy = 0;
		panel_2.add(txtTotalSystemMem, gbc_txtTotalSystemMem);
		
		// getTotalPhysicalMemorySize is not part of java.lang.management.OperatingSystemMXBean, so
		// it is looked up by name on the bean's runtime class. setAccessible is called because
		// that implementing class may not be public.
		try {
		    OperatingSystemMXBean operatingSystemMXBean = ManagementFactory.getOperatingSystemMXBean();
		    Method m = operatingSystemMXBean.getClass().getMethod("getTotalPhysicalMemorySize");
		    m.setAccessible(true);
		    
		    Object value = m.invoke(operatingSystemMXBean);
		    long totalMb = 0;
		    // If the call returns null, totalMb stays 0 and the range check below rejects it.
		    if (value != null) {
		    	totalMb = Long.parseLong(value.toString());
		    }
		    // The size is divided by a decimal million, so 8,000,000,000 bytes becomes 8000 MB,
		    // matching the decimal values on the preset buttons.
		    totalMb = totalMb/1000000L;
	    	// Values of 100 MB or less, or 10,000,000 MB or more, are treated as implausible.
	    	// Throwing here sends them to the same handler as lookup errors, so the field keeps
	    	// "unknown".
	    	if (totalMb <= 100 || totalMb >= 10000000) throw new Exception("The estimated value has an implausible size of " + totalMb + " MB.");
	    	txtTotalSystemMem.setText(Long.toString(totalMb));
		} catch (Throwable e) {
			System.err.println("The following error occurred during the estimation of the system memory size:");
			e.printStackTrace();
		}
		
		JLabel lblMb_1 = new JLabel("MB");
		lblMb_1.setToolTipText(ToolTips.totalSystemMemTip);
		GridBagConstraints gbc_lblMb_1 = new GridBagConstraints();
		gbc_lblMb_1.anchor = GridBagConstraints.WEST;
		gbc_lblMb_1.gridx = 3;
		gbc_lblMb_1.gridy = 0;
		panel_2.add(lblMb_1, gbc_lblMb_1);
		
		// Guidance for choosing a value; the 1.5 GB mentioned matches the 1500 preset button.
		JLabel lblHelp = new JLabel("<html>The amount of memory provided to TSSpredator has to be smaller than the total system memory.<br>If possible, at least 1.5 GB should be choosen.<br>Select a higher value, if an 'Out of Memory' error occurs.</html>");
		GridBagConstraints gbc_lblHelp = new GridBagConstraints();
		gbc_lblHelp.fill = GridBagConstraints.HORIZONTAL;
		gbc_lblHelp.insets = new Insets(0, 0, 5, 5);
		gbc_lblHelp.gridx = 1;
		gbc_lblHelp.gridy = 7;
		frmTsspredatorGuiStarter.getContentPane().add(lblHelp, gbc_lblHelp);
	}

}
