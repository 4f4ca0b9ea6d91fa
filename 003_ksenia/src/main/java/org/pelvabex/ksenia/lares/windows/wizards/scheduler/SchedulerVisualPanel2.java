/*
 * Shows one scheduler model as an ExtendedModelPanel inside a scroll pane, with a toolbar of three
 * toggle buttons below it that pick the panel's editing mode: adding, moving or removing timers.
 * Each button handler sends its own state to the extended panel and, when switched on, clears the
 * other two buttons and modes, so the buttons allow only one active mode. The extended panel
 * reports back through property change events, which switch the add or remove button off. The
 * constructor must store the data and index before building the components, because the extended
 * panel is created from them.
 */
package org.pelvabex.ksenia.lares.windows.wizards.scheduler;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.scheduler.ExtendedModelPanel;
import org.pelvabex.ksenia.lares.scheduler.ExtendedPanelWrapper;
import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

/**
 * The panel used to modify the extended scheduler model
 */
public final class SchedulerVisualPanel2 extends JPanel implements PropertyChangeListener {

    /**
     * Lares data and scheduler model index, read only by initComponents when it creates the
     * extended panel.
     */
    private Lares localLares;
    private int localIndex;

    /**
     * Constructor of the panel
     * @param local the Lares data
     * @param modelIndex the index of the scheduler model
     */
    public SchedulerVisualPanel2(Lares local, int modelIndex) {
        // Both fields are assigned before initComponents, which passes them to the
        // ExtendedModelPanel constructor; in the opposite order that panel would receive null and
        // zero.
        localLares = local;
        localIndex = modelIndex;
        initComponents();

        ((ExtendedModelPanel) pnlExtended).adjustVerticalSize();
        // The extended panel receives adjustment events from both scroll bars, so its class must
        // implement AdjustmentListener or these casts throw ClassCastException.
        jScrollPane1.getVerticalScrollBar().addAdjustmentListener((AdjustmentListener) pnlExtended);
        jScrollPane1.getHorizontalScrollBar().addAdjustmentListener((AdjustmentListener) pnlExtended);
        jScrollPane1.validate();

        // Tooltips are read from the ExtendedPanelWrapper bundle, so they share their texts with
        // that class.
        btnAdd.setToolTipText(NbBundle.getMessage(ExtendedPanelWrapper.class, "ExtendedPanelWrapper.btnAdd.toolTipText"));
        btnMove.setToolTipText(NbBundle.getMessage(ExtendedPanelWrapper.class, "ExtendedPanelWrapper.btnMove.toolTipText"));
        btnRemove.setToolTipText(NbBundle.getMessage(ExtendedPanelWrapper.class, "ExtendedPanelWrapper.btnRemove.toolTipText"));

        // Lets the extended panel switch buttons off through the property names handled in
        // propertyChange.
        pnlExtended.addPropertyChangeListener(this);
        // The localized text set in initComponents is cleared here, so each button shows only its
        // icon.
        btnAdd.setText("");
        btnAdd.setIcon(KseniaGraphicProvider.getDefault().loadIcon("scheduler_add.png"));
        btnMove.setText("");
        btnMove.setIcon(KseniaGraphicProvider.getDefault().loadIcon("scheduler_move.png"));
        btnRemove.setText("");
        btnRemove.setIcon(KseniaGraphicProvider.getDefault().loadIcon("scheduler_remove.png"));
        this.validate();
    }

    /**
     * 
     * @return extended panel.
     */
    public ExtendedModelPanel getExtendedPanel() {
        // Every button handler goes through this accessor to reach the mode setters of the
        // extended panel.
        return (ExtendedModelPanel) pnlExtended;
    }

    @Override
    public String getName() {
        // The name comes from the bundle key, whatever name was set on the component, so a wizard
        // that uses component names as step titles shows this localized text.
        return NbBundle.getMessage(SchedulerVisualPanel2.class, "DETAILEDMODEL");
    }

    /**
     * Builds pnlModel, a titled panel around the scroll pane, and pnlHelp, which holds the
     * toolbar, then stacks the model above the help.
     */
    private void initComponents() {

        pnlModel = new JPanel();
        jScrollPane1 = new JScrollPane();
        pnlExtended = new ExtendedModelPanel(localLares,localIndex);
        pnlHelp = new JPanel();
        jToolBar1 = new JToolBar();
        btnAdd = new JToggleButton();
        btnMove = new JToggleButton();
        btnRemove = new JToggleButton();
        lblHelp = new JLabel();

        pnlModel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(SchedulerVisualPanel2.class, "SchedulerVisualPanel2.pnlModel.border.title"))); // NOI18N

        // Only vertical scrolling is offered; the adjustment listener is still registered on the
        // horizontal bar.
        jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

        // The model asks for 300 by 600 pixels, so with the model area's preferred height of 334
        // the vertical scroll bar appears until the dialog is taller.
        pnlExtended.setPreferredSize(new Dimension(300, 600));

        GroupLayout pnlExtendedLayout = new GroupLayout(pnlExtended);
        pnlExtended.setLayout(pnlExtendedLayout);
        pnlExtendedLayout.setHorizontalGroup(
            pnlExtendedLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 300, Short.MAX_VALUE)
        );
        pnlExtendedLayout.setVerticalGroup(
            pnlExtendedLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 600, Short.MAX_VALUE)
        );

        jScrollPane1.setViewportView(pnlExtended);

        GroupLayout pnlModelLayout = new GroupLayout(pnlModel);
        pnlModel.setLayout(pnlModelLayout);
        pnlModelLayout.setHorizontalGroup(
            pnlModelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 321, Short.MAX_VALUE)
        );
        pnlModelLayout.setVerticalGroup(
            pnlModelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 334, Short.MAX_VALUE)
        );

        jToolBar1.setRollover(true);

        // This mnemonic text is replaced by the icon in the constructor.
        Mnemonics.setLocalizedText(btnAdd, NbBundle.getMessage(SchedulerVisualPanel2.class, "SchedulerVisualPanel2.btnAdd.text")); // NOI18N
        btnAdd.setFocusable(false);
        btnAdd.setHorizontalTextPosition(SwingConstants.CENTER);
        btnAdd.setVerticalTextPosition(SwingConstants.BOTTOM);
        // The toolbar listeners only forward to the private handlers below, which hold the mode
        // logic.
        btnAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAdd);

        Mnemonics.setLocalizedText(btnMove, NbBundle.getMessage(SchedulerVisualPanel2.class, "SchedulerVisualPanel2.btnMove.text")); // NOI18N
        btnMove.setFocusable(false);
        btnMove.setHorizontalTextPosition(SwingConstants.CENTER);
        btnMove.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnMove.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnMoveActionPerformed(evt);
            }
        });
        jToolBar1.add(btnMove);

        Mnemonics.setLocalizedText(btnRemove, NbBundle.getMessage(SchedulerVisualPanel2.class, "SchedulerVisualPanel2.btnRemove.text")); // NOI18N
        btnRemove.setFocusable(false);
        btnRemove.setHorizontalTextPosition(SwingConstants.CENTER);
        btnRemove.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnRemove.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoveActionPerformed(evt);
            }
        });
        jToolBar1.add(btnRemove);

        Mnemonics.setLocalizedText(lblHelp, NbBundle.getMessage(SchedulerVisualPanel2.class, "SchedulerVisualPanel2.lblHelp.text")); // NOI18N
        jToolBar1.add(lblHelp);

        GroupLayout pnlHelpLayout = new GroupLayout(pnlHelp);
        pnlHelp.setLayout(pnlHelpLayout);
        pnlHelpLayout.setHorizontalGroup(
            pnlHelpLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jToolBar1, GroupLayout.DEFAULT_SIZE, 333, Short.MAX_VALUE)
        );
        pnlHelpLayout.setVerticalGroup(
            pnlHelpLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jToolBar1, GroupLayout.DEFAULT_SIZE, 56, Short.MAX_VALUE)
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pnlHelp, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(pnlModel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Extra height goes to pnlModel; pnlHelp stays fixed at its preferred height, separated by
        // a related gap.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(pnlModel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlHelp, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
    }
    private JToggleButton btnAdd;
    private JToggleButton btnMove;
    private JToggleButton btnRemove;
    private JScrollPane jScrollPane1;
    private JToolBar jToolBar1;
    private JLabel lblHelp;
    private JPanel pnlExtended;
    private JPanel pnlHelp;
    private JPanel pnlModel;

    /**
     * Example: with Move on, pressing Add sets adding true, clears both other buttons and sets
     * moving and removing false; pressing Add again only sets adding false and leaves every mode
     * off.
     */
    private void btnAddActionPerformed(ActionEvent evt) {
        getExtendedPanel().setAddingTimer(btnAdd.isSelected());
        if (btnAdd.isSelected()) {
            btnMove.setSelected(false);
            btnRemove.setSelected(false);
            getExtendedPanel().setMovingTimer(false);
            getExtendedPanel().setRemovingTimer(false);
        }
    }

    /**
     * Same rule as the add handler: turning Move on switches adding and removing off, and turning
     * it off changes only the moving mode.
     */
    private void btnMoveActionPerformed(ActionEvent evt) {
        getExtendedPanel().setMovingTimer(btnMove.isSelected());
        if (btnMove.isSelected()) {
            btnAdd.setSelected(false);
            btnRemove.setSelected(false);
            getExtendedPanel().setAddingTimer(false);
            getExtendedPanel().setRemovingTimer(false);
        }
    }

    /**
     * Same rule again: turning Remove on clears the add and move buttons and their modes.
     */
    private void btnRemoveActionPerformed(ActionEvent evt) {
        getExtendedPanel().setRemovingTimer(btnRemove.isSelected());
        if (btnRemove.isSelected()) {
            btnMove.setSelected(false);
            btnAdd.setSelected(false);
            getExtendedPanel().setMovingTimer(false);
            getExtendedPanel().setAddingTimer(false);
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // The names must match the string literals the extended panel fires; only adding and
        // removing are switched off here, and no event deselects btnMove.
        if ("NoMoreAddingProp".equals(evt.getPropertyName())) {
            btnAdd.setSelected(false);
        }
        // The button is only deselected; the extended panel's removing mode is not set from here.
        if ("NoMoreRemovingProp".equals(evt.getPropertyName())) {
            btnRemove.setSelected(false);
        }
    }
}
