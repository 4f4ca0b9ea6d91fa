/*
 * A Swing wizard panel that collects the settings of a camera map symbol: manufacturer, refresh
 * value, name, local and remote base addresses, credentials and the mobile stream options. The
 * panel listens to its own fields, and each edit writes straight into the theAction MapAction and
 * then fires a "GenericProperty" change from 0 to 1 so outside listeners can re-check the panel's
 * state. Addresses are stored as the typed base address plus a path chosen by the combo index in
 * parseLink. setAddresses does the reverse: it picks the index from that path and strips it back
 * off. Credentials travel as Base64 of "user:password", and getMapActions hands out theAction
 * together with a fixed output action.
 */
package org.pelvabex.ksenia.webserver.maps.symbol.wizard;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.eclipse.persistence.internal.oxm.conversion.Base64;
import org.pelvabex.ksenia.webserver.maps.elements.MapAction;
import org.pelvabex.ksenia.webserver.maps.elements.MapSymbol;
import org.openide.util.NbBundle;


/**
 * Panel to show/receive user entered info in IP Camera custom symbol wizard These fired events are the indicators of current panel state
 */
public class IPCameraVisualPanel extends JPanel implements DocumentListener, ActionListener, ChangeListener,
		PropertyChangeListener {

	/**
	 * Replaced with a new list on every getMapActions call, so between calls it only holds the
	 * last list returned.
	 */
	private ArrayList<MapAction> map = new ArrayList<MapAction>();
	/**
	 * Fixed action built in the constructor and never changed afterwards; getMapActions always
	 * puts it first.
	 */
	private final MapAction pinCheckAction;
	/**
	 * The action every listener in this class writes into: addresses, auth, manufacturer, refresh
	 * value, stream ports and the mobile stream flag.
	 */
	private final MapAction theAction;

	public static final String PROP_IMG1_PATH = "PathImg1";//NOI18N

	private ImageSelectionPanel[] states = new ImageSelectionPanel[1];

	/**
	 * Paths appended to the typed base address. parseLink picks one by combo index, and
	 * setAddresses matches them against the end of a stored address to recover that index.
	 */
	private static final String CGI_AXIS = "axis-cgi/jpg/image.cgi?resolution=320x240&compression=25";
	private static final String CGI_PANASONIC = "SnapshotJPEG?Resolution=320x240&amp;Quality=Standard";
	private static final String CGI_SAMSUNG = "video?submenu=jpg";
	private static final String CGI_SONY = "oneshotimage.jpg";
	private static final String CGI_HIKVISION = "onvif/snapshot";
	private static final String CGI_MEGAPIXEL = "GetImage.cgi?CH=0";
	private static final String CGI_YOKO = "cgi-bin/image.cgi?StreamProfile=0";
	private static final String CGI_SURVEON = "surveon-cgi/jpg/image.cgi?stream=1";
	private static final String CGI_SDC = "ONVIFmedia.cgi?action=getSnapshot&channel=2";
	private static final String CGI_KSENIA = "onvif-http/snapshot";
	private static final String CGI_BTICINO = "bticino";

	/**
	 * initComponents runs first because the listener registrations below need the components. The
	 * bundle texts it sets are in place before any listener is added, so they run no handler.
	 */
	public IPCameraVisualPanel() {

		initComponents();

		tfLa.getDocument().addDocumentListener(this);
		tfRa.getDocument().addDocumentListener(this);
		tfCamName.getDocument().addDocumentListener(this);
		cbCam.addActionListener(this);
		sRefresh.addChangeListener(this);
		txtUsername.getDocument().addDocumentListener(this);
		txtPassword.getDocument().addDocumentListener(this);
		spnRemoteStreamPort.addChangeListener(this);
		spnLocalStreamPort.addChangeListener(this);
		chkEnableMobileVideoStream.addChangeListener(this);

		// The initial value "1" matches the initial value of the refresh spinner, so the action
		// and the spinner agree before any edit.
		theAction = new MapAction();
		theAction.setKind("ipcam");
		theAction.setValue("1");

		pinCheckAction = new MapAction();
		pinCheckAction.setKind("output");
		pinCheckAction.setValue("255");
		pinCheckAction.setType("on");

		//setup dynamic SelectionPanels

		pnlContainer.removeAll();
		// Clears the placeholder GroupLayout from initComponents and stacks any children of
		// pnlContainer vertically; setSymbolStatePaths repeats these same two steps.
		final BoxLayout globalLayout = new BoxLayout(pnlContainer, BoxLayout.PAGE_AXIS);
		pnlContainer.setLayout(globalLayout);

		// Mobile app settings are shown only for Ksenia cameras
		pnlMobileAppSettings.setVisible(false); // Only for Ksenia

	}

	/**
	 * Loads an existing symbol. Each setter below goes through the listeners, so theAction is
	 * rebuilt from the restored field values rather than copied from the symbol's action.
	 */
	public IPCameraVisualPanel(MapSymbol sn) {

		this();

		tfCamName.setText(sn.getName());
		// The combo index is chosen inside setAddresses before the address fields are filled, so
		// updateTexts, run by their document events, appends the matching path again.
		this.setAddresses(sn.getCamAction().getLocalValue(), sn.getCamAction().getRemoteValue());

		String auth = sn.getCamAction().getAuth();
		if (auth != null && !auth.isEmpty()) {

			// Auth is decoded with the platform default charset. Example: an auth decoding to
			// "user:pa:ss" gives username "user" and password "pa:ss", because the split stops at
			// the first colon.
			String userPass = new String(Base64.base64Decode(auth
					.getBytes()));
			txtUsername.setText(userPass.split(":", 2)[0]);
			// Without a colon, only the username is filled and the password field keeps its
			// previous text.
			if (userPass.split(":", 2).length > 1) {
				txtPassword.setText(userPass.split(":", 2)[1]);
			}
		}

		// Integer.parseInt requires the stored value and both port values to be decimal integer
		// strings; a null or non-numeric value throws NumberFormatException here.
		sRefresh.setValue(Integer.parseInt(sn.getCamAction().getValue()));
		chkEnableMobileVideoStream.setSelected(sn.getCamAction().getEnableMobileVideoStream());
		spnLocalStreamPort.setValue(Integer.parseInt(sn.getCamAction().getLocalStreamPort()));
		spnRemoteStreamPort.setValue(Integer.parseInt(sn.getCamAction().getRemoteStreamPort()));
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents() {

		// Builds the components and lays them out. Texts come from the NbBundle resources through
		// their keys, so renaming a key means changing the bundle too.
		jLabel2 = new JLabel();
		cbCam = new JComboBox<>();
		jLabel3 = new JLabel();
		sRefresh = new JSpinner();
		jLabel1 = new JLabel();
		jLabel4 = new JLabel();
		tfLa = new JTextField();
		jLabel5 = new JLabel();
		tfRa = new JTextField();
		pnlContainer = new JPanel();
		jLabel7 = new JLabel();
		tfCamName = new JTextField();
		jLabel8 = new JLabel();
		txtUsername = new JTextField();
		txtPassword = new JPasswordField();
		jLabel9 = new JLabel();
		pnlMobileAppSettings = new JPanel();
		spnLocalStreamPort = new JSpinner();
		lblLocalStreamPort = new JLabel();
		jLabel11 = new JLabel();
		spnRemoteStreamPort = new JSpinner();
		chkEnableMobileVideoStream = new JCheckBox();

		setPreferredSize(new Dimension(387, 491));

		jLabel2.setText(NbBundle.getMessage(IPCameraVisualPanel.class, "IPCameraVisualPanel.jLabel2.text")); // NOI18N

		// The position of each entry is its index in parseLink, updateTexts, setAddresses and
		// actionPerformed: 0 BTicino, 1 Ksenia, 10 SDC, 11 the localized custom entry. Entry 7
		// ("Hunt") uses CGI_MEGAPIXEL. Inserting or reordering entries means updating all four
		// places.
		cbCam.setModel(new DefaultComboBoxModel<>(new String[] { "BTicino", "Ksenia", "AXIS", "Panasonic",
				"Samsung - SNC series", "SONY", "Hikvision", "Hunt", "YOKO", "Surveon", "SDC",
				NbBundle.getMessage(IPCameraVisualPanel.class, "CustomCamera") })); //NOI18N

		jLabel3.setText(NbBundle.getMessage(IPCameraVisualPanel.class, "IPCameraVisualPanel.jLabel3.text")); // NOI18N

		// Starts at 1 and steps by 1 between 1 and 30; stateChanged copies its value into
		// theAction as the action's value.
		sRefresh.setModel(new SpinnerNumberModel(1, 1, 30, 1));

		jLabel1.setText(NbBundle.getMessage(IPCameraVisualPanel.class, "IPCameraVisualPanel.jLabel1.text")); // NOI18N

		jLabel4.setText(NbBundle.getMessage(IPCameraVisualPanel.class, "IPCameraVisualPanel.jLabel4.text")); // NOI18N

		tfLa.setText(NbBundle.getMessage(IPCameraVisualPanel.class, "IPCameraVisualPanel.tfLa.text")); // NOI18N

		jLabel5.setText(NbBundle.getMessage(IPCameraVisualPanel.class, "IPCameraVisualPanel.jLabel5.text")); // NOI18N

		tfRa.setText(NbBundle.getMessage(IPCameraVisualPanel.class, "IPCameraVisualPanel.tfRa.text")); // NOI18N

		// Temporary empty layout with a vertical gap of 101; the constructor replaces it with a
		// BoxLayout.
		final GroupLayout pnlContainerLayout = new GroupLayout(pnlContainer);
		pnlContainer.setLayout(pnlContainerLayout);
		pnlContainerLayout.setHorizontalGroup(pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGap(0, 0, Short.MAX_VALUE));
		pnlContainerLayout.setVerticalGroup(pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGap(0, 101, Short.MAX_VALUE));

		jLabel7.setText(NbBundle.getMessage(IPCameraVisualPanel.class, "IPCameraVisualPanel.jLabel7.text")); // NOI18N

		tfCamName.setText(NbBundle.getMessage(IPCameraVisualPanel.class, "IPCameraVisualPanel.tfCamName.text")); // NOI18N

		jLabel8.setText(NbBundle.getMessage(IPCameraVisualPanel.class, "ONVIFCameraVisualPanel.jLabel2.text")); // NOI18N

		txtUsername.setText(NbBundle.getMessage(IPCameraVisualPanel.class, "IPCameraVisualPanel.txtUsername.text")); // NOI18N
		txtUsername.setMinimumSize(new java.awt.Dimension(135, 20));

		txtPassword.setText(NbBundle.getMessage(IPCameraVisualPanel.class, "IPCameraVisualPanel.txtPassword.text")); // NOI18N
		txtPassword.setMinimumSize(new java.awt.Dimension(135, 20));

		jLabel9.setText(NbBundle.getMessage(IPCameraVisualPanel.class, "ONVIFCameraVisualPanel.jLabel8.text")); // NOI18N

		pnlMobileAppSettings.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(IPCameraVisualPanel.class,
				"IPCameraVisualPanel.MobileAppSettings.text"))); // NOI18N
		pnlMobileAppSettings.setOpaque(false);

		// Ports range from 0 to 65535. The "#" pattern shows them without grouping separators, so
		// 8080 appears as "8080" and not "8,080".
		spnLocalStreamPort.setModel(new SpinnerNumberModel(0, 0, 65535, 1));
		spnLocalStreamPort.setEditor(new JSpinner.NumberEditor(spnLocalStreamPort, "#"));
		spnLocalStreamPort.setMinimumSize(new java.awt.Dimension(50, 20));

		lblLocalStreamPort.setText(NbBundle.getMessage(IPCameraVisualPanel.class,
				"IPCameraVisualPanel.lblLocalStreamPort.text")); // NOI18N

		jLabel11.setText(NbBundle.getMessage(IPCameraVisualPanel.class, "IPCameraVisualPanel.jLabel11.text")); // NOI18N

		spnRemoteStreamPort.setModel(new SpinnerNumberModel(0, 0, 65535, 1));
		spnRemoteStreamPort.setEditor(new JSpinner.NumberEditor(spnRemoteStreamPort, "#"));
		spnRemoteStreamPort.setMinimumSize(new java.awt.Dimension(50, 20));

		chkEnableMobileVideoStream.setText(NbBundle.getMessage(IPCameraVisualPanel.class,
				"IPCameraVisualPanel.chkEnableMobileVideoStream.text")); // NOI18N

		final GroupLayout pnlMobileAppSettingsLayout = new GroupLayout(pnlMobileAppSettings);
		pnlMobileAppSettings.setLayout(pnlMobileAppSettingsLayout);
		pnlMobileAppSettingsLayout.setHorizontalGroup(pnlMobileAppSettingsLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				pnlMobileAppSettingsLayout
						.createSequentialGroup()
						.addGroup(
								pnlMobileAppSettingsLayout
										.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addGroup(
												pnlMobileAppSettingsLayout
														.createSequentialGroup()
														.addComponent(lblLocalStreamPort)
														.addGap(13, 13, 13)
														.addComponent(spnLocalStreamPort,
																GroupLayout.PREFERRED_SIZE, 68,
																GroupLayout.PREFERRED_SIZE)
														.addGap(18, 18, Short.MAX_VALUE)
														.addComponent(jLabel11)
														.addPreferredGap(
																ComponentPlacement.UNRELATED))
										.addGroup(
												pnlMobileAppSettingsLayout
														.createSequentialGroup()
														.addContainerGap()
														.addComponent(
																chkEnableMobileVideoStream)
														.addPreferredGap(
																ComponentPlacement.RELATED,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)))
						.addComponent(spnRemoteStreamPort, GroupLayout.PREFERRED_SIZE, 68,
								GroupLayout.PREFERRED_SIZE)));
		pnlMobileAppSettingsLayout.setVerticalGroup(pnlMobileAppSettingsLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						GroupLayout.Alignment.TRAILING,
						pnlMobileAppSettingsLayout
								.createSequentialGroup()
								.addComponent(chkEnableMobileVideoStream)
								.addPreferredGap(ComponentPlacement.RELATED,
										GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addGroup(
										pnlMobileAppSettingsLayout
												.createParallelGroup(GroupLayout.Alignment.BASELINE)
												.addComponent(spnLocalStreamPort,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(lblLocalStreamPort).addComponent(jLabel11)
												.addComponent(spnRemoteStreamPort,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE))
								.addContainerGap()));

		// The vertical group below fixes the top-to-bottom order: manufacturer, refresh, name,
		// local address, remote address, username and password side by side, mobile settings, then
		// pnlContainer.
		final GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				GroupLayout.Alignment.TRAILING,
				layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(
								layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
										.addComponent(pnlContainer,
												GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)
										.addComponent(jLabel3, GroupLayout.Alignment.LEADING)
										.addComponent(jLabel2, GroupLayout.Alignment.LEADING)
										.addComponent(cbCam, GroupLayout.Alignment.LEADING,
												0, GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)
										.addComponent(jLabel7, GroupLayout.Alignment.LEADING,
												GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)
										.addComponent(tfCamName, GroupLayout.Alignment.LEADING)
										.addComponent(jLabel4, GroupLayout.Alignment.LEADING,
												GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)
										.addComponent(tfLa, GroupLayout.Alignment.LEADING)
										.addComponent(jLabel5, GroupLayout.Alignment.LEADING,
												GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)
										.addComponent(pnlMobileAppSettings,
												GroupLayout.Alignment.LEADING,
												GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)
										.addComponent(tfRa, GroupLayout.Alignment.LEADING)
										.addGroup(
												GroupLayout.Alignment.LEADING,
												layout.createSequentialGroup()
														.addGroup(
																layout.createParallelGroup(
																		GroupLayout.Alignment.LEADING)
																		.addGroup(
																				layout.createSequentialGroup()
																						.addComponent(
																								txtUsername,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								Short.MAX_VALUE)
																						.addPreferredGap(
																								ComponentPlacement.RELATED))
																		.addGroup(
																				layout.createSequentialGroup()
																						.addComponent(
																								sRefresh,
																								GroupLayout.PREFERRED_SIZE,
																								65,
																								GroupLayout.PREFERRED_SIZE)
																						.addPreferredGap(
																								ComponentPlacement.RELATED)
																						.addComponent(
																								jLabel1))
																		.addComponent(jLabel8))
														.addGroup(
																layout.createParallelGroup(
																		GroupLayout.Alignment.LEADING)
																		.addComponent(jLabel9)
																		.addComponent(txtPassword,
																				GroupLayout.Alignment.TRAILING,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE))))
						.addContainerGap()));
		layout.setVerticalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addContainerGap()
								.addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 47,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(cbCam, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(jLabel3, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(
										layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
												.addComponent(sRefresh, GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(jLabel1))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(jLabel7)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(tfCamName, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(jLabel4)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(tfLa, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(jLabel5)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(tfRa, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.UNRELATED)
								.addGroup(
										layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
												.addComponent(jLabel8).addComponent(jLabel9))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(
										layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
												.addComponent(txtUsername,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(txtPassword,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(pnlMobileAppSettings, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(pnlContainer, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
	}

	// Variables declaration - do not modify
	private JComboBox cbCam;
	private JCheckBox chkEnableMobileVideoStream;
	private JLabel jLabel1;
	private JLabel jLabel11;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JLabel jLabel7;
	private JLabel jLabel8;
	private JLabel jLabel9;
	private JLabel lblLocalStreamPort;
	private JPanel pnlContainer;
	private JPanel pnlMobileAppSettings;
	private JSpinner sRefresh;
	private JSpinner spnLocalStreamPort;
	private JSpinner spnRemoteStreamPort;

	private JTextField tfCamName;
	private JTextField tfLa;
	private JTextField tfRa;
	private JPasswordField txtPassword;
	private JTextField txtUsername;

	// End of variables declaration
	@Override
	public String getName() {

		// Overrides Component.getName to return the localized symbol title instead of the name set
		// on the component.
		return NbBundle.getMessage(IPCameraVisualPanel.class, "SYMBOL_CAMERA"); //$NON-NLS-1$
	}

	/**
	 * @return current value of the camera name tf.
	 */
	public String getCamName() {
		return tfCamName.getText();
	}

	/**
	 * The field getters return the live components, so callers can attach their own listeners or
	 * edit them, and those edits run this panel's handlers as well.
	 */
	public JTextField getCamNameField() {
		return tfCamName;
	}

	public JTextField getLAField() {
		return tfLa;
	}

	public String getLocalAddress() {
		return tfLa.getText();
	}

	public JTextField getRAField() {
		return tfRa;
	}

	public String getRemoteAddress() {
		return tfRa.getText();
	}

	/**
	 * The spinner values are Integers, so these return decimal strings such as "8080".
	 */
	public String getLocalStreamPort() {
		return spnLocalStreamPort.getValue().toString();
	}

	public String getRemoteStreamPort() {
		return spnRemoteStreamPort.getValue().toString();
	}

	public void setTxtPassword(String txtPassword) {
		this.txtPassword.setText(txtPassword);
	}

	/**
	 * Builds a String from the char array the password field returns.
	 */
	public String getTxtPassword() {
		return new String(txtPassword.getPassword());
	}

	public JTextField getPwdField() {
		return txtPassword;
	}

	public void setTxtUsername(String txtUsername) {
		this.txtUsername.setText(txtUsername);
	}

	public String getTxtUsername() {
		return txtUsername.getText();
	}

	public JTextField getUserField() {
		return txtUsername;
	}

	public String getRefresh() {

		return sRefresh.getValue().toString();

	}

	public JSpinner getRefreshField() {

		return sRefresh;

	}

	public JComboBox getCbCam() {
		return cbCam;
	}

	public JSpinner getspnRemoteStreamPort() {
		return spnRemoteStreamPort;
	}

	public JSpinner getspnLocalStreamPort() {
		return spnLocalStreamPort;
	}

	public JCheckBox getchkEnableMobileVideoStream() {
		return chkEnableMobileVideoStream;
	}

	/**
	 * Returns the entry's display text, which for index 11 is the localized custom label;
	 * actionPerformed stores the same text in theAction.
	 */
	public String getManifacturer() {
		return cbCam.getSelectedItem().toString();
	}

	/**
	 * A null value leaves the spinner unchanged. Any other value must parse as an int, or
	 * NumberFormatException is thrown. A change of value reaches theAction through stateChanged.
	 */
	public void setLocalStreamPort(String localStreamPort) {

		if (localStreamPort == null) {
			return;
		}

		spnLocalStreamPort.setValue(Integer.parseInt(localStreamPort));

	}

	public void setRemoteStreamPort(String remoteStreamPort) {

		if (remoteStreamPort == null) {
			return;
		}

		spnRemoteStreamPort.setValue(Integer.parseInt(remoteStreamPort));

	}

	public boolean getEnabledMobileVideoStream() {
		return chkEnableMobileVideoStream.isSelected();
	}

	/**
	 * stateChanged is called directly because setSelected sends no change event when the box
	 * already has the requested state, and the port spinners and theAction still need updating.
	 */
	public void setEnableMobileVideoStream(boolean enableMobileVideoStream) {
		chkEnableMobileVideoStream.setSelected(enableMobileVideoStream);
		this.stateChanged(new ChangeEvent(chkEnableMobileVideoStream));
	}

	/**
	 * Each call returns a new two-element list holding the same two action objects. Later edits in
	 * the panel therefore change actions that callers already hold.
	 */
	public ArrayList<MapAction> getMapActions() {
		map = new ArrayList<MapAction>();

		map.add(pinCheckAction);
		map.add(theAction);

		return map;

	}

	/**
	 * Appends the selected manufacturer's path to src. Example: with AXIS (index 2), "host/"
	 * becomes "host/axis-cgi/jpg/image.cgi?resolution=320x240&compression=25". Index 11 and any
	 * unlisted index, such as -1 with no selection, return src unchanged.
	 */
	private String parseLink(final String src) {
		switch (cbCam.getSelectedIndex()) {
		case 0:

			return (src + IPCameraVisualPanel.CGI_BTICINO);
		case 1:
			return (src + IPCameraVisualPanel.CGI_KSENIA);
		case 2:

			return (src + IPCameraVisualPanel.CGI_AXIS);

		case 3:
			return (src + IPCameraVisualPanel.CGI_PANASONIC);

		case 4:
			return (src + IPCameraVisualPanel.CGI_SAMSUNG);

		case 5:
			return (src + IPCameraVisualPanel.CGI_SONY);

		case 6:
			return (src + IPCameraVisualPanel.CGI_HIKVISION);

		case 7:
			return (src + IPCameraVisualPanel.CGI_MEGAPIXEL);

		case 8:
			return (src + IPCameraVisualPanel.CGI_YOKO);

		case 9:
			return (src + IPCameraVisualPanel.CGI_SURVEON);

		case 10:
			return (src + IPCameraVisualPanel.CGI_SDC);

		case 11:
			return src;

		default:
			return src;

		}

	}

	/**
	 * Rebuilds both stored addresses from the current text and the current combo index. It runs on
	 * every address edit and on every manufacturer change.
	 */
	public void updateTexts() {

		String ll = tfLa.getText();

		// A "/" is added unless the text already ends in one or SDC (index 10) or Custom (11) is
		// selected. With SDC, "cam" becomes "camONVIFmedia.cgi?action=getSnapshot&channel=2".
		if ((!ll.endsWith("/")) && (cbCam.getSelectedIndex() != 10) && (cbCam.getSelectedIndex() != 11)) {

			ll += "/";
		}

		// An empty field still gets "/" and then the path, so an empty local address with AXIS is
		// stored as "/axis-cgi/jpg/image.cgi?...".
		ll = parseLink(ll);

		theAction.setLocalValue(ll);

		// The remote address follows the same slash and path rule as the local one, using the same
		// selected manufacturer.
		ll = tfRa.getText();

		if ((!ll.endsWith("/")) && (cbCam.getSelectedIndex() != 10) && (cbCam.getSelectedIndex() != 11)) {

			ll += "/";
		}

		ll = parseLink(ll);

		theAction.setRemoteValue(ll);

	}

	/**
	 * Called when user enters text in one of the text fields.
	 */
	@Override
	public void insertUpdate(final DocumentEvent e) {

		// Credential edits only re-encode auth; all other documents, the camera name included,
		// rebuild the addresses. The name itself is never stored in theAction by this class.
		if (e.getDocument().equals(txtUsername.getDocument())
				|| e.getDocument().equals(txtPassword.getDocument())) {
			theAction.setAuth(this.encodeAuth());
		} else {
			updateTexts();
		}
		// Old and new values differ, so the event goes out on every edit and listeners can
		// re-validate each time.
		firePropertyChange("GenericProperty", 0, 1); //NOI18N

	}

	@Override
	public void removeUpdate(final DocumentEvent e) {

		if (e.getDocument().equals(txtUsername.getDocument())
				|| e.getDocument().equals(txtPassword.getDocument())) {
			theAction.setAuth(this.encodeAuth());
		} else {
			updateTexts();
		}
		firePropertyChange("GenericProperty", 0, 1); //NOI18N

	}

	@Override
	public void changedUpdate(final DocumentEvent e) {

		if (e.getDocument().equals(txtUsername.getDocument())
				|| e.getDocument().equals(txtPassword.getDocument())) {
			theAction.setAuth(this.encodeAuth());
		} else {
			updateTexts();
		}
		firePropertyChange("GenericProperty", 0, 1); //NOI18N

	}

	@Override
	public void actionPerformed(final ActionEvent e) {

		// Addresses are rebuilt first so the new manufacturer's path replaces the old one in
		// theAction.
		updateTexts();

		/* Mobile app settings are only available for Ksenia cameras
		 */
		if (cbCam.getSelectedIndex() == 1) {
			pnlMobileAppSettings.setVisible(true);
		} else {
			pnlMobileAppSettings.setVisible(false);

			// Leaving Ksenia clears the mobile stream flag. The direct stateChanged call disables
			// the port spinners and sets the flag in theAction to false even when the box was
			// already clear.
			chkEnableMobileVideoStream.setSelected(false);
			this.stateChanged(new ChangeEvent(chkEnableMobileVideoStream));
		}

		// Stores the display text, not the index. For the custom entry this is the localized
		// label, so its value depends on the locale.
		theAction.setManifacturer(cbCam.getSelectedItem().toString());

		firePropertyChange("GenericProperty", 0, 1); //NOI18N

	}

	@Override
	public void stateChanged(final ChangeEvent e) {

		// Sources are told apart by identity of the component. The checkbox branch also covers the
		// direct calls from actionPerformed and setEnableMobileVideoStream.
		if (e.getSource().equals(sRefresh)) {
			theAction.setValue(sRefresh.getValue().toString());

		} else if (e.getSource().equals(spnLocalStreamPort)) {
			theAction.setLocalStreamPort(spnLocalStreamPort.getValue().toString());

		} else if (e.getSource().equals(spnRemoteStreamPort)) {
			theAction.setRemoteStreamPort(spnRemoteStreamPort.getValue().toString());

		} else if (e.getSource().equals(chkEnableMobileVideoStream)) {

			// The port spinners can only be edited while the mobile stream box is checked; their
			// values stay in theAction either way.
			spnLocalStreamPort.setEnabled(chkEnableMobileVideoStream.isSelected());
			spnRemoteStreamPort.setEnabled(chkEnableMobileVideoStream.isSelected());
			theAction.setEnableMobileVideoStream(chkEnableMobileVideoStream.isSelected());
		}

		// Fired for every source, including a source that matches no branch.
		firePropertyChange("GenericProperty", 0, 1); //NOI18N

	}

	@Override
	public void propertyChange(final PropertyChangeEvent evt) {
	}

	/**
	 * Expects a non-empty array: an empty one throws ArrayIndexOutOfBoundsException, and a null
	 * first element returns before anything changes. Only the first element is read, and only for
	 * that check.
	 */
	public void setSymbolStatePaths(final String[] symbolImages) {

		if (symbolImages[0] == null) {

			return;
		}

		//setup dynamic SelectionPanels
		pnlContainer.removeAll();
		final BoxLayout globalLayout = new BoxLayout(pnlContainer, BoxLayout.PAGE_AXIS);
		pnlContainer.setLayout(globalLayout);

	}

	/**
	 * Sets the current value of the camera name tf.
	 */
	public void setCamName(final String name) {
		if (name == null) {
			return;
		}

		tfCamName.setText(name);
	}

	/**
	 * Splits stored addresses into manufacturer and base address. If either address is null,
	 * nothing changes. The combo is set before the texts so the document events rebuild theAction
	 * with the same path.
	 */
	public void setAddresses(final String local, final String remote) {

		if ((local == null) || (remote == null)) {
			return;
		}

		final String suffix = "/";
		String tmp;

		// The first suffix that matches wins, and CGI_BTICINO is checked last. Example: a local
		// address ending in "/onvif/snapshot" selects index 6, and "/onvif/snapshot" is stripped
		// from both addresses.
		if (local.endsWith(IPCameraVisualPanel.CGI_KSENIA)) {
			cbCam.setSelectedIndex(1);
			tmp = suffix + IPCameraVisualPanel.CGI_KSENIA;
		} else if (local.endsWith(IPCameraVisualPanel.CGI_AXIS)) {
			cbCam.setSelectedIndex(2);
			tmp = suffix + IPCameraVisualPanel.CGI_AXIS;
		} else if (local.endsWith(IPCameraVisualPanel.CGI_PANASONIC)) {
			cbCam.setSelectedIndex(3);
			tmp = suffix + IPCameraVisualPanel.CGI_PANASONIC;
		} else if (local.endsWith(IPCameraVisualPanel.CGI_SAMSUNG)) {
			cbCam.setSelectedIndex(4);
			tmp = suffix + IPCameraVisualPanel.CGI_SAMSUNG;
		} else if (local.endsWith(IPCameraVisualPanel.CGI_SONY)) {
			cbCam.setSelectedIndex(5);
			tmp = suffix + IPCameraVisualPanel.CGI_SONY;
		} else if (local.endsWith(IPCameraVisualPanel.CGI_HIKVISION)) {
			cbCam.setSelectedIndex(6);
			tmp = suffix + IPCameraVisualPanel.CGI_HIKVISION;
		} else if (local.endsWith(IPCameraVisualPanel.CGI_MEGAPIXEL)) {
			cbCam.setSelectedIndex(7);
			tmp = suffix + IPCameraVisualPanel.CGI_MEGAPIXEL;
		} else if (local.endsWith(IPCameraVisualPanel.CGI_YOKO)) {
			cbCam.setSelectedIndex(8);
			tmp = suffix + IPCameraVisualPanel.CGI_YOKO;
		} else if (local.endsWith(IPCameraVisualPanel.CGI_SURVEON)) {
			cbCam.setSelectedIndex(9);
			tmp = suffix + IPCameraVisualPanel.CGI_SURVEON;
		} else if (local.endsWith(IPCameraVisualPanel.CGI_SDC)) {
			cbCam.setSelectedIndex(10);
			// SDC is stripped without a slash, matching updateTexts, which adds none for index 10.
			// "host/ONVIFmedia.cgi?action=getSnapshot&channel=2" becomes "host/" and is rebuilt to
			// the same string.
			tmp = IPCameraVisualPanel.CGI_SDC;
		} else if (local.endsWith(IPCameraVisualPanel.CGI_BTICINO)) {
			cbCam.setSelectedIndex(0);
			tmp = suffix + IPCameraVisualPanel.CGI_BTICINO;
		} else {
			// No known path matched, so the custom entry is chosen and both addresses are shown as
			// stored.
			cbCam.setSelectedIndex(11);
			tmp = "";
		}

		// String.replace removes every occurrence of "/" plus the suffix (the bare suffix for SDC),
		// not only the trailing one. The remote address is stripped with the suffix found in the
		// local one.
		tfLa.setText(local.replace(tmp, "")); //NOI18N
		tfRa.setText(remote.replace(tmp, ""));

	}

	/**
	 * The object goes straight to the spinner's model, so it has to be a Number that the model
	 * accepts; null is ignored.
	 */
	public void setRefreshInterval(final Object refresh) {
		if (refresh == null) {
			return;
		}

		sRefresh.setValue(refresh);
	}

	/**
	 * Both parts are trimmed. When both are empty it returns null, so theAction's auth is set to
	 * null instead of encoding a lone ":".
	 */
	private String encodeAuth() {
		final String username = txtUsername.getText().trim();
		final String password = new String(txtPassword.getPassword()).trim();

		if (("".equals(username)) && ("".equals(password))) {
			return null;
		}

		final String auth = username + ":" + password;

		// Encodes "username:password" as bytes in the platform default charset, which is the same
		// charset the constructor uses when it decodes.
		return java.util.Base64.getEncoder().encodeToString(auth.getBytes());
	}
}
