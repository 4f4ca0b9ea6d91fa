/*
 * Swing form for the Lares wizard step. It collects a device caption and a choice between a
 * classic and a simple template, plus an optional selection of template files and a remember
 * checkbox. Edits to the caption fire PROP_DEVICE_CAPTION, and actions on the radio buttons or
 * checkboxes fire PROP_DEVICE_VERSION, so a listener such as LaresWizardPanel can re-check the
 * form on every change. The template list is filled on request from TemplateManager and stays
 * disabled until cbTemplate is ticked. A button opens the language-specific templates folder in
 * the desktop file manager.
 */
package org.pelvabex.ksenia.lares;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.pelvabex.ksenia.database.installer.Installer;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

public class LaresVisualPanel extends javax.swing.JPanel implements DocumentListener, ActionListener {

	/**
	 * Names of the property changes this panel fires to its listeners; the events carry no useful
	 * old or new value.
	 */
	public static final String PROP_DEVICE_CAPTION = "DeviceCaption";
	public static final String PROP_DEVICE_VERSION = "DeviceVersion";
	/**
	 * Templates folder for the current language, built from the DatabasePath preference when the
	 * instance is created. Later changes to the preference or the language are not picked up by an
	 * existing panel.
	 */
	private final File templatePath;

	{
		templatePath = new File(
				NbPreferences.forModule(Installer.class).get("DatabasePath", null) + File.separator + "templates" + File.separator + LanguageManager.getCurrentLanguage());

	}

	/**
	 * tempVisible shows or hides the whole bordered template section (jPanel1), and
	 * isSimpleTemplate picks which radio button starts selected. initComponents must run first
	 * because every component field is null until then. The list starts disabled to match
	 * cbTemplate, which a new JCheckBox leaves unticked.
	 */
	public LaresVisualPanel(boolean tempVisible, boolean isSimpleTemplate) {
		initComponents();
		eDeviceName.getDocument().addDocumentListener(this);
		cbRemember.addActionListener(this);
		rbClassic.setSelected(!isSimpleTemplate);
		rbSimple.setSelected(isSimpleTemplate);
		rbClassic.addActionListener(this);
		rbSimple.addActionListener(this);
		cbTemplate.addActionListener(this);
		lbTemplates.setEnabled(false);
		jPanel1.setVisible(tempVisible);
	}

	@Override
	public String getName() {
		// Returns a localized caption from the package bundle in place of the component's own
		// name.
		return NbBundle.getMessage(LaresVisualPanel.class, "CPT_NewLares");
	}

	/**
	 * Fixed version string. LaresWizardPanel passes it to the Lares constructor and stores it as
	 * the device revision.
	 */
	public String getVersion() {
		return ("1.6.x");
	}

	/**
	 * The argument is ignored, so getVersion keeps returning the fixed string even after
	 * readSettings passes an existing device's version.
	 */
	public void setVersion(String version) {
	}

	public String getDeviceCaption() {
		return eDeviceName.getText();
	}

	public void setDeviceCaption(String caption) {
		eDeviceName.setText(caption);
	}

	/**
	 * Maps the radio buttons to a template code: 0 is classic, 1 is simple, and 255 means neither
	 * is selected. LaresWizardPanel.checkValidity treats 255 as a missing choice.
	 */
	public int getTemplate() {
		if (rbClassic.isSelected())
			return 0;
		if (rbSimple.isSelected())
			return 1;
		return 255; // indefinito
	}

	/**
	 * Inverse of getTemplate. Codes other than 0 and 1 go to the default branch; for example, the
	 * preference default 255 read in readSettings lands there.
	 */
	public void setTemplate(int value) {
		switch (value) {
			case 0:
				rbClassic.setSelected(true);
				break;
			case 1:
				rbSimple.setSelected(true);
				break;
			default:
				rbSimple.setSelected(false);
				rbClassic.setSelected(false);
				break;

		}
	}

	/**
	 * Takes one snapshot of the available templates and wraps it in a new list model, so later
	 * changes on disk appear only on the next call. Replacing the model drops any current
	 * selection. Both readSettings and the folder watcher call this.
	 */
	public void setTemplateList() {
		final List<TemplateFile> temps = TemplateManager.getAvailableTemplates();
		lbTemplates.setModel(new javax.swing.AbstractListModel() {
			@Override
			public int getSize() {
				return temps.size();
			}

			@Override
			public Object getElementAt(int i) {
				return temps.get(i);
			}
		});
	}

	/**
	 * Hides the checkbox, the list and its label together. The scroll pane and the radio buttons
	 * stay as they are.
	 */
	public void hideTemplates(boolean shouldHide) {
		cbTemplate.setVisible(!shouldHide);
		lbTemplates.setVisible(!shouldHide);
		lblTemplates.setVisible(!shouldHide);
	}

	public void setRemember(boolean remember) {
		cbRemember.setSelected(remember);
	}

	public boolean getRemember() {
		return (cbRemember.isSelected());
	}

	/**
	 * Returns the selected TemplateFile objects, or an empty array when nothing is selected.
	 * Unticking cbTemplate clears the selection, so the result is empty then.
	 */
	public Object[] getTemplates() {
		return lbTemplates.getSelectedValues();
	}

	/**
	 * Returns at most one element, the first default template, or an empty array when
	 * TemplateManager has none.
	 */
	public Object[] getDefaultTemplates() {
		List<TemplateFile> temps = TemplateManager.getDefaultTemplates();
		if (temps.size() == 0)
			return new Object[0];
		
			return new Object[]{temps.get(0)};
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		buttonGroup1 = new javax.swing.ButtonGroup();
		jCheckBox1 = new javax.swing.JCheckBox();
		jLabel2 = new javax.swing.JLabel();
		eDeviceName = new javax.swing.JTextField();
		jPanel1 = new javax.swing.JPanel();
		jLabel3 = new javax.swing.JLabel();
		rbClassic = new javax.swing.JRadioButton();
		jLabel4 = new javax.swing.JLabel();
		rbSimple = new javax.swing.JRadioButton();
		jLabel5 = new javax.swing.JLabel();
		cbRemember = new javax.swing.JCheckBox();
		lblTemplates = new javax.swing.JLabel();
		jScrollPane1 = new javax.swing.JScrollPane();
		lbTemplates = new javax.swing.JList<>();
		cbTemplate = new javax.swing.JCheckBox();
		btnOpenTemplatesFolder = new javax.swing.JButton();

		jCheckBox1.setText(org.openide.util.NbBundle.getMessage(LaresVisualPanel.class, "LaresVisualPanel.jCheckBox1.text")); // NOI18N

		jLabel2.setText(org.openide.util.NbBundle.getMessage(LaresVisualPanel.class, "LaresVisualPanel.jLabel2.text")); // NOI18N

		eDeviceName.setText(org.openide.util.NbBundle.getMessage(LaresVisualPanel.class, "LaresVisualPanel.eDeviceName.text")); // NOI18N

		jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(LaresVisualPanel.class, "LaresVisualPanel.jPanel1.border.title"))); // NOI18N

		jLabel3.setText(org.openide.util.NbBundle.getMessage(LaresVisualPanel.class, "LaresVisualPanel.jLabel3.text")); // NOI18N

		// Putting both radio buttons in one ButtonGroup makes selecting one deselect the other.
		buttonGroup1.add(rbClassic);
		rbClassic.setFont(rbClassic.getFont().deriveFont(rbClassic.getFont().getStyle() | java.awt.Font.BOLD));
		rbClassic.setText(org.openide.util.NbBundle.getMessage(LaresVisualPanel.class, "LaresVisualPanel.rbClassic.text")); // NOI18N

		jLabel4.setFont(jLabel4.getFont().deriveFont(jLabel4.getFont().getStyle() | java.awt.Font.ITALIC));
		jLabel4.setText(org.openide.util.NbBundle.getMessage(LaresVisualPanel.class, "LaresVisualPanel.jLabel4.text")); // NOI18N
		jLabel4.setVerticalAlignment(javax.swing.SwingConstants.TOP);

		buttonGroup1.add(rbSimple);
		rbSimple.setFont(rbSimple.getFont().deriveFont(rbSimple.getFont().getStyle() | java.awt.Font.BOLD));
		rbSimple.setText(org.openide.util.NbBundle.getMessage(LaresVisualPanel.class, "LaresVisualPanel.rbSimple.text")); // NOI18N

		jLabel5.setFont(jLabel5.getFont().deriveFont(jLabel5.getFont().getStyle() | java.awt.Font.ITALIC));
		jLabel5.setText(org.openide.util.NbBundle.getMessage(LaresVisualPanel.class, "LaresVisualPanel.jLabel5.text")); // NOI18N
		jLabel5.setVerticalAlignment(javax.swing.SwingConstants.TOP);

		cbRemember.setText(org.openide.util.NbBundle.getMessage(LaresVisualPanel.class, "LaresVisualPanel.cbRemember.text")); // NOI18N

		lblTemplates.setText(org.openide.util.NbBundle.getMessage(LaresVisualPanel.class, "LaresVisualPanel.lblTemplates.text")); // NOI18N

		// The list sits inside a scroll pane, and the layouts below place the scroll pane rather
		// than the list.
		jScrollPane1.setViewportView(lbTemplates);

		cbTemplate.setFont(cbTemplate.getFont().deriveFont(cbTemplate.getFont().getStyle() | java.awt.Font.BOLD));
		cbTemplate.setText(org.openide.util.NbBundle.getMessage(LaresVisualPanel.class, "LaresVisualPanel.cbTemplate.text")); // NOI18N

		btnOpenTemplatesFolder.setText(org.openide.util.NbBundle.getMessage(LaresVisualPanel.class, "LaresVisualPanel.btnOpenTemplatesFolder.text")); // NOI18N
		btnOpenTemplatesFolder.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnOpenTemplatesFolderActionPerformed(evt);
			}
		});

		// Inner bordered panel: the radio buttons each with an indented description label, then
		// the template checkbox, the list label and the list, with the remember checkbox and the
		// folder button on one baseline at the bottom.
		javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(
			jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(jPanel1Layout.createSequentialGroup()
				.addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addGroup(jPanel1Layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(jLabel3)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
							.addGroup(jPanel1Layout.createSequentialGroup()
								.addGap(24, 24, 24)
								.addComponent(jLabel4, javax.swing.GroupLayout.DEFAULT_SIZE, 436, Short.MAX_VALUE))
							.addComponent(rbClassic, javax.swing.GroupLayout.DEFAULT_SIZE, 460, Short.MAX_VALUE)))
					.addGroup(jPanel1Layout.createSequentialGroup()
						.addComponent(cbRemember, javax.swing.GroupLayout.PREFERRED_SIZE, 191, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(btnOpenTemplatesFolder)))
				.addContainerGap())
			.addGroup(jPanel1Layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(rbSimple, javax.swing.GroupLayout.DEFAULT_SIZE, 456, Short.MAX_VALUE)
				.addGap(18, 18, 18))
			.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
				.addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
					.addGroup(javax.swing.GroupLayout.Alignment.LEADING, jPanel1Layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(cbTemplate, javax.swing.GroupLayout.DEFAULT_SIZE, 464, Short.MAX_VALUE))
					.addGroup(jPanel1Layout.createSequentialGroup()
						.addGap(36, 36, 36)
						.addComponent(jLabel5, javax.swing.GroupLayout.DEFAULT_SIZE, 434, Short.MAX_VALUE))
					.addGroup(javax.swing.GroupLayout.Alignment.LEADING, jPanel1Layout.createSequentialGroup()
						.addGap(27, 27, 27)
						.addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
							.addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 443, Short.MAX_VALUE)
							.addComponent(lblTemplates, javax.swing.GroupLayout.DEFAULT_SIZE, 443, Short.MAX_VALUE))))
				.addContainerGap())
		);
		jPanel1Layout.setVerticalGroup(
			jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(jPanel1Layout.createSequentialGroup()
				.addGap(38, 38, 38)
				.addComponent(rbClassic)
				.addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addGroup(jPanel1Layout.createSequentialGroup()
						.addGap(12, 12, 12)
						.addComponent(jLabel3))
					.addGroup(jPanel1Layout.createSequentialGroup()
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jLabel4, javax.swing.GroupLayout.PREFERRED_SIZE, 41, javax.swing.GroupLayout.PREFERRED_SIZE)))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(rbSimple)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(jLabel5, javax.swing.GroupLayout.PREFERRED_SIZE, 68, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(cbTemplate)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(lblTemplates, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 77, Short.MAX_VALUE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(cbRemember)
					.addComponent(btnOpenTemplatesFolder)))
		);

		// Outer layout stacks the caption label, the caption field and the bordered panel. The
		// bordered panel takes any extra height.
		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addComponent(jLabel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(eDeviceName, javax.swing.GroupLayout.DEFAULT_SIZE, 492, Short.MAX_VALUE))
				.addContainerGap())
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(jLabel2)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(eDeviceName, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addContainerGap())
		);
	}// </editor-fold>//GEN-END:initComponents

	/**
	 * Opens templatePath with the platform's default handler for folders.
	 */
	private void btnOpenTemplatesFolderActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnOpenTemplatesFolderActionPerformed
		try {
			Desktop.getDesktop().open(templatePath);
		} catch (IOException e) {
		}
	}//GEN-LAST:event_btnOpenTemplatesFolderActionPerformed

	@Override
	public void insertUpdate(DocumentEvent e) {
		// The old value 1 and the new value 0 differ, so the change is never suppressed as equal
		// and every caption edit reaches the listeners.
		firePropertyChange(PROP_DEVICE_CAPTION, 1, 0);
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		// Removals and attribute changes are routed to insertUpdate, so every kind of edit fires
		// the same event.
		insertUpdate(e);
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		insertUpdate(e);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Fires for every action source (both radio buttons, cbRemember and cbTemplate), so the
		// wizard re-validates after each click.
		firePropertyChange(PROP_DEVICE_VERSION, 1, 0);
		// Only cbTemplate toggles the list. When it is unticked, clearing the selection makes
		// getTemplates return an empty array, and storeSettings then falls back to the default
		// template.
		if (e.getSource().equals(cbTemplate)) {
			lbTemplates.setEnabled(cbTemplate.isSelected());
			if (!lbTemplates.isEnabled())
				lbTemplates.clearSelection();
		}
	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JButton btnOpenTemplatesFolder;
	private javax.swing.ButtonGroup buttonGroup1;
	private javax.swing.JCheckBox cbRemember;
	private javax.swing.JCheckBox cbTemplate;
	private javax.swing.JTextField eDeviceName;
	private javax.swing.JCheckBox jCheckBox1;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JLabel jLabel3;
	private javax.swing.JLabel jLabel4;
	private javax.swing.JLabel jLabel5;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JScrollPane jScrollPane1;
	/**
	 * Raw JList whose model holds TemplateFile objects set by setTemplateList.
	 */
	private javax.swing.JList lbTemplates;
	private javax.swing.JLabel lblTemplates;
	private javax.swing.JRadioButton rbClassic;
	private javax.swing.JRadioButton rbSimple;
	// End of variables declaration//GEN-END:variables
}
