/*
 * Swing options panel that shows the folder holding the Derby database and moves the database when
 * the user picks another folder. load fills the label from the saved preference. The browse button
 * replaces the label text and tells the controller that something changed. store compares the
 * label with the saved path and, when they differ, prepares the new folder, closes the connection,
 * copies the old folder across, saves the preference and reopens the database. The label text is
 * the only state passed from the button handler to store, so store acts on whatever the label
 * holds when it is called.
 */
package org.pelvabex.ksenia.database.installer;

import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.database.installer.wizard.StartupVisualPanel1;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.filesystems.FileUtil;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

final class DatabasePanel extends javax.swing.JPanel {

    /**
     * Options controller that owns this panel; the browse handler calls its changed() after each
     * accepted choice or fallback.
     */
    private final DatabaseOptionsPanelController controller;
    /**
     * Titled group holding two buttons; the constructor hides it right after layout.
     */
    private javax.swing.JPanel gbBackup;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JLabel jLabel1;
    /**
     * Bold label showing the chosen database folder; its text is the value store() reads and
     * compares with the saved preference.
     */
    private javax.swing.JLabel lblDatabase;

    DatabasePanel(DatabaseOptionsPanelController controller) {
        this.controller = controller;
        initComponents();
        
        // The group must exist before it can be hidden, so this runs after initComponents;
        // GroupLayout honours visibility by default, so the hidden group takes no space.
        gbBackup.setVisible(false);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        lblDatabase = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        gbBackup = new javax.swing.JPanel();
        jButton2 = new javax.swing.JButton();
        jButton3 = new javax.swing.JButton();

        org.openide.awt.Mnemonics.setLocalizedText(jLabel1, org.openide.util.NbBundle.getMessage(DatabasePanel.class, "DatabasePanel.jLabel1.text")); // NOI18N

        // Derives a font one point larger than the label's default, OR-ing BOLD into the existing
        // style bits so they are kept.
        lblDatabase.setFont(lblDatabase.getFont().deriveFont(lblDatabase.getFont().getStyle() | java.awt.Font.BOLD, lblDatabase.getFont().getSize()+1));
        org.openide.awt.Mnemonics.setLocalizedText(lblDatabase, org.openide.util.NbBundle.getMessage(DatabasePanel.class, "DatabasePanel.lblDatabase.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(jButton1, org.openide.util.NbBundle.getMessage(DatabasePanel.class, "DatabasePanel.jButton1.text")); // NOI18N
        // The anonymous listener only forwards the event, so the handler logic stays in a normal
        // method.
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        gbBackup.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(DatabasePanel.class, "DatabasePanel.gbBackup.border.title"))); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(jButton2, org.openide.util.NbBundle.getMessage(DatabasePanel.class, "DatabasePanel.jButton2.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(jButton3, org.openide.util.NbBundle.getMessage(DatabasePanel.class, "DatabasePanel.jButton3.text")); // NOI18N

        javax.swing.GroupLayout gbBackupLayout = new javax.swing.GroupLayout(gbBackup);
        gbBackup.setLayout(gbBackupLayout);
        // The two inner buttons share one column with a 273-pixel preferred width that can stretch
        // to the group's full width.
        gbBackupLayout.setHorizontalGroup(
            gbBackupLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, gbBackupLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(gbBackupLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jButton3, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 273, Short.MAX_VALUE)
                    .addComponent(jButton2, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 273, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Stacks the two buttons with a related gap; the trailing flexible gap absorbs any extra
        // height.
        gbBackupLayout.setVerticalGroup(
            gbBackupLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(gbBackupLayout.createSequentialGroup()
                .addComponent(jButton2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButton3)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // All four children share one left-aligned column with a 309-pixel preferred width that
        // grows with the panel.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(gbBackup, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(lblDatabase, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 309, Short.MAX_VALUE)
                    .addComponent(jLabel1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 309, Short.MAX_VALUE)
                    .addComponent(jButton1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 309, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Top to bottom: caption, folder label, then the browse button after a wider unrelated
        // gap, then the backup group; the button and the group keep their preferred heights.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblDatabase)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jButton1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(gbBackup, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Lets the user pick a directory and writes its canonical path into the label without saving
     * it; saving happens later in store(). The chooser opens at the saved database path, or else
     * at netbeans.user, or at user.home if that is unset, the same default load() uses.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
         JFileChooser fc = new JFileChooser(NbPreferences.forModule(Installer.class).get(Installer.PROP_DATABASE_PATH, System.getProperty("netbeans.user", System.getProperty("user.home"))));
        fc.setDialogTitle(NbBundle.getMessage(StartupVisualPanel1.class, "CPT_ChooseUserPath"));
        // Only directories can be chosen, so the selected file is a folder that store() later
        // creates or empties.
        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY );
        try {
            // Blocks until the dialog closes and returns the code of the button that closed it.
            int fileSelStatus=fc.showOpenDialog(null);
            // Cancelling the dialog keeps the previous text.
            if(fileSelStatus==JFileChooser.APPROVE_OPTION){
                // getCanonicalPath resolves relative parts and links, so the label holds an
                // absolute path; it throws IOException when that resolution fails.
                lblDatabase.setText(fc.getSelectedFile().getCanonicalPath());
            }     
            else return;
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
            // A path that cannot be made canonical falls back to netbeans.user, or to user.home
            // plus "databases" when netbeans.user is unset, so the label always ends up holding
            // some path.
            lblDatabase.setText(System.getProperty("netbeans.user", System.getProperty("user.home")+File.separator+"databases"));
        }
        // Reached after an approved choice or the IOException fallback, never after cancel, so the
        // controller is flagged only when the label may have changed.
        controller.changed();
                
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Resets the label to the saved path, falling back to netbeans.user and then user.home; this
     * default has no databases suffix, unlike the browse fallback.
     */
    void load() {
        String DataPath = NbPreferences.forModule(Installer.class).get(Installer.PROP_DATABASE_PATH, System.getProperty("netbeans.user", System.getProperty("user.home")));
        lblDatabase.setText(DataPath);
    }

    /**
     * Moves the database only when the label differs from the saved path once both are trimmed, so
     * reopening the options without a change does nothing. Example: saved /data/db and label text
     * "/data/db " compare equal, and store returns at once.
     */
    void store() {
        String newDir=lblDatabase.getText();
        String oldDir=NbPreferences.forModule(Installer.class).get(Installer.PROP_DATABASE_PATH, System.getProperty("netbeans.user", System.getProperty("user.home")));
        if(newDir.trim().equals(oldDir.trim()))return;
        try {
            
            File newDirFile=new File(newDir);
            // A target folder that does not exist yet is simply created and then filled by the
            // copy below.
            if(!newDirFile.exists()){
                FileUtil.createFolder(newDirFile);                
            }
            else{ // Se la cartella esiste controllo che sia vuota
                // An existing folder that is not empty needs the user's consent, because its whole
                // contents are deleted before the copy.
                if(FileUtil.toFileObject(newDirFile).getChildren().length!=0){ // Se c'è qualcosa dentro chiedo all'utente se voglio proseguire
                    Object ret=DialogDisplayer.getDefault().notify(new NotifyDescriptor.Confirmation(NbBundle.getMessage(DatabasePanel.class, "DLG_NewDirNotEmpty")));
                    // Any answer but YES, including closing the dialog, aborts with a message and
                    // leaves the preference, the connection and the files untouched.
                    if(!ret.equals(NotifyDescriptor.YES_OPTION)){
                        DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message(NbBundle.getMessage(DatabasePanel.class, "DLG_OperationAborted")));
                        return;
                    }
                    // Deleting and recreating leaves an empty folder, so the copy does not mix old
                    // files with the database files.
                    CommonLib.deleteDir(newDirFile);
                    FileUtil.createFolder(newDirFile);
                }
                                
            }
            // The connection is closed and the database shut down first, so its files are no
            // longer held open while they are copied.
            Installer.closeConnection();
            CommonLib.copyDirectory(new File(oldDir), new File(newDir));
            // The preference is saved only after the copy returns; if the copy throws, the catch
            // skips this and the saved path stays the old one.
            NbPreferences.forModule(Installer.class).put(Installer.PROP_DATABASE_PATH, newDir);
            // Cambio la system property di derby con la nuova cartella del db e lo riavvio
            System.setProperty("derby.system.home", newDir);
            // The previous connection is closed, so initTables reopens it through getConnection
            // and creates the tables if its probe query fails.
            Installer.initTables();
        } catch (IOException ex) {
            // An IOException from creating, deleting or copying stops the move at that step; it is
            // only logged and store returns normally.
            Exceptions.printStackTrace(ex);
        }
        
    }
       
    /**
     * Accepts every state; the label text is never checked here.
     */
    boolean valid() {
        return true;
    }



}
