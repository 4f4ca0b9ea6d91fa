/*
 * Options page for text-to-speech: lists the providers registered under services/TTS, the voices
 * of the selected one and an autogeneration delay, and moves these to and from the preferences
 * keyed by SoundUtilities. The panel listens to both lists; a settled selection change in the
 * engine list rebuilds the voice list through setVoices. load must rebuild the engine list before
 * restoring selections, store writes the current choices, and changed compares them with what is
 * stored.
 */
package org.pelvabex.ksenia.sound.utilities;

import java.awt.Cursor;
import java.util.Collection;

import javax.swing.AbstractListModel;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.util.lookup.Lookups;

/**
 * Acts as its own selection listener for listTTS and listVoices, so valueChanged must tell the two
 * sources apart.
 */
final class TexttospeechPanel extends JPanel implements ListSelectionListener  {

    private final TexttospeechOptionsPanelController controller;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    /**
     * Its items are the provider objects themselves, so the list shows each one's toString and
     * selected values are cast back to the provider.
     */
    private JList listTTS;
    private JList listVoices;
    private JSpinner spinDelay;

    TexttospeechPanel(TexttospeechOptionsPanelController controller) {
        this.controller = controller;
        initComponents();
    }

    private void initComponents() {
        jLabel1 = new JLabel();
        jScrollPane1 = new JScrollPane();
        listTTS = new JList<>();
        jLabel2 = new JLabel();
        jScrollPane2 = new JScrollPane();
        listVoices = new JList<>();
        spinDelay = new JSpinner();
        jLabel3 = new JLabel();

        Mnemonics.setLocalizedText(jLabel1, NbBundle.getMessage(TexttospeechPanel.class, "TexttospeechPanel.jLabel1.text")); // NOI18N

        jScrollPane1.setViewportView(listTTS);

        Mnemonics.setLocalizedText(jLabel2, NbBundle.getMessage(TexttospeechPanel.class, "TexttospeechPanel.jLabel2.text")); // NOI18N

        jScrollPane2.setViewportView(listVoices);

        // Delay ranges 0 to 2000 in steps of 50; the initial 0 is replaced by the stored value, or
        // 200, when load runs.
        spinDelay.setModel(new SpinnerNumberModel(0, 0, 2000, 50));

        jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
        Mnemonics.setLocalizedText(jLabel3, NbBundle.getMessage(TexttospeechPanel.class, "TexttospeechPanel.jLabel3.text")); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 340, Short.MAX_VALUE)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 340, Short.MAX_VALUE)
                    .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 340, Short.MAX_VALUE)
                    .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, 340, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, 251, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(spinDelay, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 79, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(spinDelay, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * Snapshots the current providers into a fixed array, so providers registered later appear
     * only on the next load.
     */
    private void setSpeechEngines()
    {
      Collection<? extends KseniaSpeechEngineProvider>coll = Lookups.forPath(
        "services/TTS").lookupAll(KseniaSpeechEngineProvider.class);

        final KseniaSpeechEngineProvider[] model 
                = new KseniaSpeechEngineProvider[coll.size()];
      for(int i =0; i < coll.size(); i++)
        model[i] = (KseniaSpeechEngineProvider)coll.toArray()[i];

      
      // Detached so swapping the model fires no rebuild, and reattached before selecting index 0
      // so that selection does fill the voice list; with no providers, nothing is selected and the
      // voice list is left as it was.
      listTTS.removeListSelectionListener(this);
      
      listTTS.setModel(
        new javax.swing.AbstractListModel()
        {
          KseniaSpeechEngineProvider[] data=model; 
                 
          public int getSize(){ return data.length; }
          
          public Object getElementAt(int index){ 
           
              return data[index] ;
           
          }
        }
        );
      
      listTTS.addListSelectionListener(this);
      
      if(listTTS.getModel().getSize()>0)
          listTTS.setSelectedIndex(0);
    }


    /**
     * Refills listVoices from the selected provider's getVoices, called on the calling thread
     * under a wait cursor, and preselects the first voice; with no engine selected it leaves the
     * voice list untouched.
     */
    public void setVoices()
    {
        // detach the listener while the voice list is rebuilt
        
        if(listTTS.getSelectedIndex()==-1)
            return;
        
        listVoices.removeListSelectionListener(this);
        java.awt.Cursor store=this.getCursor();
        this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        
            // The cursor is restored right after getVoices returns, before the list model is
            // swapped.
            final String[] model = ((KseniaSpeechEngineProvider)listTTS.getSelectedValue()).getVoices();
            
            this.setCursor(store);
            
        
      // set model conveniently
        
      listVoices.setModel
        (
          new AbstractListModel()
        {
          String[] data=model; 
          public int getSize(){ return data.length; }
          public Object getElementAt(int index)
          { 
              return data[index]; 
          }
        });
      
        // Preselecting means store writes a voice whenever the chosen engine has any.
        if(listVoices.getModel().getSize()>0)
        {
            listVoices.setSelectedIndex(0);
        }
        
    listVoices.addListSelectionListener(this);
    
    
    }
    
    /**
     * Rebuilds the engine list, then restores the stored engine, voice and delay; if the stored
     * engine is missing, the first engine and its first voice stay selected.
     */
    void load() {
        setSpeechEngines() ;  
        // set default speech engine
     
         String CurEngine=NbPreferences.forModule(SoundUtilities.class)
                    .get(SoundUtilities.OPT_DEFAULT_ENGINE, "null");
          String CurVoice=NbPreferences.forModule(SoundUtilities.class)
                    .get(SoundUtilities.OPT_DEFAULT_VOICE, "null");
        
          
          if(!"null".equals(CurEngine))
	      {
	      // setSelectedIndex fires valueChanged at once, so by the voice loop below listVoices
	      // already holds the matched engine's voices; selecting the index already selected fires
	      // nothing, leaving the list setSpeechEngines filled.
	      for(int i=0;i<listTTS.getModel().getSize();i++)
	          {
	              KseniaSpeechEngineProvider ksep=
                      
                      (KseniaSpeechEngineProvider)listTTS.getModel().getElementAt(i);
	              
	              if(ksep.getEngineName().equals(CurEngine))
	              {
	                  // select that index
	                  
	                  listTTS.setSelectedIndex(i);
	                  break;
	              }
	          }
	  
	          // A stored voice is restored only when an engine was stored too; an unknown voice
	          // leaves the first one selected.
	          if(!"null".equals(CurVoice))
	          {
	                for(int i=0;i<listVoices.getModel().getSize();i++)
	                {
	                    String voice=(String)listVoices.getModel().getElementAt(i);
	                    
	                    if(voice.equals(CurVoice))
	                    {
	                        listVoices.setSelectedIndex(i);
	                        break;
	                    }
	                    
	                }
	          }
	      }
       
          // 200 is used when no delay has been stored yet.
          spinDelay.setValue(NbPreferences.forModule(SoundUtilities.class).getInt(SoundUtilities.OPT_TTS_AUTOGENERATION_DELAY,200));
         
        
    
    }

    /**
     * Engine and voice are written only while an engine is selected, leaving older values in place
     * otherwise; the delay is always written, and the cast holds because the spinner model holds
     * Integer values.
     */
    void store() {
        if(listTTS.getSelectedIndex()!=-1)
        {
            
        NbPreferences.forModule(SoundUtilities.class).put(
                SoundUtilities.OPT_DEFAULT_ENGINE,
                ((KseniaSpeechEngineProvider)listTTS.getSelectedValue()).getEngineName());
            
        if(listVoices.getSelectedIndex()!=-1)
            NbPreferences.forModule(SoundUtilities.class).put(SoundUtilities.OPT_DEFAULT_VOICE,
                    (String)listVoices.getSelectedValue());
        
            }
        
            NbPreferences.forModule(SoundUtilities.class).putInt(
                    SoundUtilities.OPT_TTS_AUTOGENERATION_DELAY , (Integer)spinDelay.getValue());
    }

    /**
     * Whether the page shows another engine, voice or delay than the stored ones (what store would write).
     */
    boolean changed() {
        java.util.prefs.Preferences p = NbPreferences.forModule(SoundUtilities.class);
        // && binds tighter than ||, so this reads (engine selected and (engine name differs, or a
        // voice is selected and differs)) or delay differs; with nothing stored, p.get returns
        // null, so any selected engine counts as a change. The delay compares Integer with boxed
        // Integer, e.g. 250 against a stored 200 gives true.
        return listTTS.getSelectedIndex() != -1 && (!((KseniaSpeechEngineProvider) listTTS.getSelectedValue()).getEngineName().equals(p.get(SoundUtilities.OPT_DEFAULT_ENGINE, null))
                || listVoices.getSelectedIndex() != -1 && !listVoices.getSelectedValue().equals(p.get(SoundUtilities.OPT_DEFAULT_VOICE, null)))
                || !spinDelay.getValue().equals(p.getInt(SoundUtilities.OPT_TTS_AUTOGENERATION_DELAY, 200));
    }

    boolean valid() {
        // TODO check whether form is consistent and complete
        return true;
    }

    public void valueChanged(ListSelectionEvent e) {
        // Events still adjusting are skipped so a mouse drag rebuilds the voice list once, when it
        // settles; only engine list changes lead to work.
        if(!e.getValueIsAdjusting())
        {
            if(e.getSource().equals(listTTS))
                setVoices();
            
            if(e.getSource().equals(listVoices))
            {
            }
        }
    }

}
