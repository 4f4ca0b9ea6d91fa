/*
 * Wraps a scheduler model panel for one Lares model index under a toolbar of three toggle buttons
 * that switch the panel between adding, moving and removing timers. The constructor builds the
 * components, then listens for property changes on the wrapped panel so it can drop the add or
 * remove button when the panel reports that mode has ended. Each button handler pushes its own
 * selection into the panel and, when turning on, clears the other two buttons and panel modes, so
 * at most one mode is active at a time.
 */
package org.pelvabex.ksenia.lares.scheduler;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.openide.util.NbBundle;

public class ExtendedPanelWrapper extends JPanel implements PropertyChangeListener {

    private Lares localLares;
    private int modelIndex;
    private JToggleButton btnAdd;
    private JToggleButton btnMove;
    private JToggleButton btnRemove;
    private JPanel pnlExtended;
    private JToolBar tb;

    /**
     * The fields must be assigned before initComponents, because initComponents passes localLares
     * and modelIndex to the ExtendedModelPanel constructor; the listener can only be added
     * afterwards, once pnlExtended exists. The texts set from the bundle are then blanked so the
     * buttons show only their icons, while their tooltips stay.
     */
    public ExtendedPanelWrapper(Lares local, int modelIndex) {
        this.localLares = local;
        this.modelIndex = modelIndex;
        initComponents();
        pnlExtended.addPropertyChangeListener(this);
        btnAdd.setText("");
        btnAdd.setIcon(KseniaGraphicProvider.getDefault().loadIcon("scheduler_add.png"));
        btnMove.setText("");
        btnMove.setIcon(KseniaGraphicProvider.getDefault().loadIcon("scheduler_move.png"));
        btnRemove.setText("");
        btnRemove.setIcon(KseniaGraphicProvider.getDefault().loadIcon("scheduler_remove.png"));
    }

    /**
     * The cast always succeeds because initComponents creates pnlExtended as an
     * ExtendedModelPanel; the field is declared as a plain JPanel.
     */
    public ExtendedModelPanel getExtendedPanel() {
        return (ExtendedModelPanel) pnlExtended;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        tb = new JToolBar();
        btnAdd = new JToggleButton();
        btnMove = new JToggleButton();
        btnRemove = new JToggleButton();
        pnlExtended = new ExtendedModelPanel(localLares, modelIndex);

        tb.setRollover(true);
        // The preferred height of 54 matches the fixed height the toolbar gets in the vertical
        // layout below.
        tb.setPreferredSize(new Dimension(234, 54));

        btnAdd.setText(org.openide.util.NbBundle.getMessage(ExtendedPanelWrapper.class, "ExtendedPanelWrapper.btnAdd.text")); // NOI18N
        btnAdd.setToolTipText(org.openide.util.NbBundle.getMessage(ExtendedPanelWrapper.class, "ExtendedPanelWrapper.btnAdd.toolTipText")); // NOI18N
        btnAdd.setFocusable(false);
        btnAdd.setHorizontalTextPosition(SwingConstants.CENTER);
        btnAdd.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnAdd.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnAddActionPerformed(evt);
            }
        });
        tb.add(btnAdd);

        btnMove.setText(org.openide.util.NbBundle.getMessage(ExtendedPanelWrapper.class, "ExtendedPanelWrapper.btnMove.text")); // NOI18N
        btnMove.setToolTipText(org.openide.util.NbBundle.getMessage(ExtendedPanelWrapper.class, "ExtendedPanelWrapper.btnMove.toolTipText")); // NOI18N
        btnMove.setFocusable(false);
        btnMove.setHorizontalTextPosition(SwingConstants.CENTER);
        btnMove.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnMove.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnMoveActionPerformed(evt);
            }
        });
        tb.add(btnMove);

        btnRemove.setText(org.openide.util.NbBundle.getMessage(ExtendedPanelWrapper.class, "ExtendedPanelWrapper.btnRemove.text")); // NOI18N
        btnRemove.setToolTipText(org.openide.util.NbBundle.getMessage(ExtendedPanelWrapper.class, "ExtendedPanelWrapper.btnRemove.toolTipText")); // NOI18N
        btnRemove.setFocusable(false);
        btnRemove.setHorizontalTextPosition(SwingConstants.CENTER);
        btnRemove.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnRemove.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnRemoveActionPerformed(evt);
            }
        });
        tb.add(btnRemove);

        GroupLayout pnlExtendedLayout = new GroupLayout(pnlExtended);
        pnlExtended.setLayout(pnlExtendedLayout);
        pnlExtendedLayout.setHorizontalGroup(
            pnlExtendedLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 400, Short.MAX_VALUE)
        );
        pnlExtendedLayout.setVerticalGroup(
            pnlExtendedLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 260, Short.MAX_VALUE)
        );

        // Both children stretch to the full width; vertically the toolbar keeps its 54-pixel
        // preferred height at the top and the panel takes all remaining space.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(pnlExtended, -1, -1, Short.MAX_VALUE)
            .addComponent(tb, -1, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(tb, GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlExtended, -1, -1, Short.MAX_VALUE))
        );
    }

    /**
     * Turning add off only clears the adding flag; turning it on also clears move and remove. The
     * other panel flags are cleared explicitly because setSelected on a toggle button fires no
     * ActionEvent, so the other handlers do not run.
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
     * Same exclusive pattern as the add handler: the move flag follows the button, and turning it
     * on clears the add and remove buttons and their panel flags.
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
     * Same exclusive pattern again: the remove flag follows the button, and turning it on clears
     * move and add on both the buttons and the panel.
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

    /**
     * Only the button selection is changed here; no panel setter is called. Every other property
     * name, including those Swing fires for the panel itself, is ignored, and nothing resets the
     * move button.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        if ("NoMoreAddingProp".equals(evt.getPropertyName())) {
            btnAdd.setSelected(false);
        }
        if ("NoMoreRemovingProp".equals(evt.getPropertyName())) {
            btnRemove.setSelected(false);
        }
    }
}
