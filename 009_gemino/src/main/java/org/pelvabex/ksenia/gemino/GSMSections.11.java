package org.pelvabex.ksenia.gemino;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.ObjectInput;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.database.entities.Devices;
import org.pelvabex.ksenia.database.entities.Sections;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.gemino.windows.MessaggiOpenAction;
import org.pelvabex.ksenia.section.datamodel.SectionDataModel;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.general.RawDataSection;
import org.pelvabex.ksenia.section.nodes.SectionNode;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.netbeans.api.visual.action.PopupMenuProvider;
import org.netbeans.api.visual.widget.Scene;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;
import org.openide.windows.TopComponent;

public class GSMSections implements GeneralDeviceProvider, PropertyChangeListener, ProgrammingWizardProvider  {

    // SECTION NAMES CONSTANTS
    public static final java.lang.String SEC_RUBRICA = rb.getString("SEC_RUBRICA");
    public static final java.lang.String SEC_GPRS= rb.getString("SEC_GPRS");
    public static final java.lang.String SEC_LINE_OPTIONS = rb.getString("SEC_LINE_OPTIONS");
    public static final java.lang.String SEC_GSM_SIM_OPTIONS = rb.getString("SEC_GSM_SIM_OPTIONS");
    public static final java.lang.String SEC_DESTINATARI_CID = rb.getString("SEC_DESTINATARI_CID");
    public static final java.lang.String SEC_CONTACT_ID_EVENT = rb.getString("SEC_CONTACT_ID_EVENT");
    public static final java.lang.String SEC_CONTACT_ID_CCC = rb.getString("SEC_CONTACT_ID_CCC");
    public static final java.lang.String SEC_CONTACT_ID_GG = rb.getString("SEC_CONTACT_ID_GG");
    public static final java.lang.String SEC_REALTIME = rb.getString("SEC_REALTIME");
    public static final java.lang.String SEC_REVISION = rb.getString("SEC_REVISION");
    public static final java.lang.String SEC_CUST_DATA = rb.getString("SEC_CUST_DATA");
    public static final java.lang.String SEC_PIN = rb.getString("SEC_PIN");
    public static final java.lang.String SEC_OUTPUT = rb.getString("SEC_OUTPUT");
    /**
     * Zone count that splits zone indices from phonebook indices in the event name lookups.
     */
    public int SEC_ZONES_LEN = 10;
    public static final java.lang.String SEC_ZONES = rb.getString("SEC_ZONES");	
    public static final java.lang.String SUB_ZONES_MODO = rb.getString("SUB_ZONES_MODO");
    public static final java.lang.String SUB_ZONES_THR_MIN = rb.getString("SUB_ZONES_THR_MIN");
    public static final java.lang.String SUB_ZONES_THR_LOW = rb.getString("SUB_ZONES_THR_LOW");
    public static final java.lang.String SUB_ZONES_THR_MED = rb.getString("SUB_ZONES_THR_MED");
    public static final java.lang.String SUB_ZONES_THR_MAX = rb.getString("SUB_ZONES_THR_MAX");
    public static final java.lang.String SUB_ZONES_BILANCIAMENTO = rb.getString("SUB_ZONES_BILANCIAMENTO");
    public static final java.lang.String SUB_ZONES_CICLI = rb.getString("SUB_ZONES_CICLI");
    public static final java.lang.String SUB_ZONES_STD_LEN = rb.getString("SUB_ZONES_STD_LEN");
    public static final java.lang.String SUB_ZONES_DURATA_PLUS = rb.getString("SUB_ZONES_DURATA_PLUS");
    public static final java.lang.String SUB_ZONES_DURATA_WIN = rb.getString("SUB_ZONES_DURATA_WIN");
    public static final java.lang.String SUB_ZONES_IDLE_TIM = rb.getString("SUB_ZONES_IDLE_TIM");
    public static final java.lang.String SEC_OUT_EVENTS = rb.getString("SEC_OUT_EVENTS");
    public static final java.lang.String SEC_LOGGER = rb.getString("SEC_LOGGER");	

    public enum ZONE_POLARITY {ZONE_NA,ZONE_NC};
    
    protected ArrayList<GeneralSectionGroup> _sections = null;
    
    private Devices data;
    private String version;	
    private String _assignedCom;


     /**
      * Writes the complete set of zone subsections for the chosen preset and returns the same zone
      * object. The balance subsection must be a ByteArraySubSection or the cast throws.
      */
     public static GeneralSection setZonePolarity(GeneralSection zone, ZONE_POLARITY polarity) {
          
			switch(polarity) {
				case ZONE_NA : { 
					zone.getSubSection(SUB_ZONES_MODO).setValue(0x20);
					zone.getSubSection(SUB_ZONES_THR_MIN).setValue(0xDE);
					zone.getSubSection(SUB_ZONES_THR_LOW).setValue(0xDF);
					zone.getSubSection(SUB_ZONES_THR_MED).setValue(0xE0);
					zone.getSubSection(SUB_ZONES_THR_MAX).setValue(0xE1);
					ByteArraySubSection bil = (ByteArraySubSection)zone.getSubSection(SUB_ZONES_BILANCIAMENTO);
					bil.setByte0(0x14);
					bil.setByte1(0x14);
					bil.setByte2(0x14);
					bil.setByte3(0x14);
					bil.setByte4(0x10);
					zone.getSubSection(SUB_ZONES_CICLI).setValue(0xFF);
					zone.getSubSection(SUB_ZONES_STD_LEN).setValue(0x01);
					zone.getSubSection(SUB_ZONES_DURATA_WIN).setValue(0x00);
					zone.getSubSection(SUB_ZONES_IDLE_TIM).setValue(0x00);
					// Both presets share mode, cycles, standard length, window and plus durations;
					// they differ in thresholds, balance bytes and idle time.
					zone.getSubSection(SUB_ZONES_DURATA_PLUS).setValue(0x1E00);
				} break;
				case ZONE_NC : { 
					zone.getSubSection(SUB_ZONES_MODO).setValue(0x20);
					zone.getSubSection(SUB_ZONES_THR_MIN).setValue(0x19);
					zone.getSubSection(SUB_ZONES_THR_LOW).setValue(0x1A);
					zone.getSubSection(SUB_ZONES_THR_MED).setValue(0x1A);
					zone.getSubSection(SUB_ZONES_THR_MAX).setValue(0x1A);
					ByteArraySubSection bil = (ByteArraySubSection)zone.getSubSection(SUB_ZONES_BILANCIAMENTO);
					bil.setByte0(0x10);
					bil.setByte1(0x14);
					bil.setByte2(0x14);
					bil.setByte3(0x14);
					bil.setByte4(0x14);
					zone.getSubSection(SUB_ZONES_CICLI).setValue(0xFF);
					zone.getSubSection(SUB_ZONES_STD_LEN).setValue(0x01);
					zone.getSubSection(SUB_ZONES_DURATA_WIN).setValue(0x00);
					zone.getSubSection(SUB_ZONES_IDLE_TIM).setValue(0x02);
					zone.getSubSection(SUB_ZONES_DURATA_PLUS).setValue(0x1E00);
				} break;
			}
			


			return zone;
		}
     
     public static int convertDiallerIndexToEventIndex(int index) {
		 // Indices below 0x0F are kept; from 0x0F up, 100 is added, e.g. 0x0F (15) becomes 115
		 // (0x73), the periodic test index used in getOutputEventsName.
		 if(index < 0x0F)
			 return index;
		 else 
			 return index + 100;
	 
	 }
   
     
     /**
      * Event indices as seen by the outputs: periodic test is 0x73 here, while the dialler
      * numbering uses 0x0F.
      */
     private String getOutputEventsName(int index) {
  		
		switch(index) {
			case 0x0A : return NbBundle.getMessage(GSMSections.class,"INTERNAL_EVENT_PSTN_MISSING");
			case 0x0B : return NbBundle.getMessage(GSMSections.class,"INTERNAL_EVENT_GSM_TROUBLES");
			case 0x0C : return NbBundle.getMessage(GSMSections.class,"INTERNAL_EVENT_GPRS_TROUBLES");
			case 0x0D : return NbBundle.getMessage(GSMSections.class,"INTERNAL_EVENT_JAMMING");
			case 0x0E : return NbBundle.getMessage(GSMSections.class,"INTERNAL_EVENT_LOW_VOLTAGE");
                    case 0x73 : return NbBundle.getMessage(GSMSections.class,"INTERNAL_EVENT_PERIODIC_TEST");
                    default : 
                        // Unmatched indices below SEC_ZONES_LEN are zones shown one-based, e.g. 0
                        // gives zone 1; higher indices are shown as a phonebook entry number index
                        // - 14, e.g. 20 gives entry 6.
                        if(index < SEC_ZONES_LEN)
                            return SEC_ZONES +" " + String.valueOf(index +1);//ZONA
                      else
                           return "Phonebook entry #" + String.valueOf(index -4- 10) +" identified";
		} 
  	 }      
         
     private String getDiallerEventsName(int index) {
		
		switch(index) {
			case 0x0A : return NbBundle.getMessage(GSMSections.class,"INTERNAL_EVENT_PSTN_MISSING");
			case 0x0B : return NbBundle.getMessage(GSMSections.class,"INTERNAL_EVENT_GSM_TROUBLES");
			case 0x0C : return NbBundle.getMessage(GSMSections.class,"INTERNAL_EVENT_GPRS_TROUBLES");
			case 0x0D : return NbBundle.getMessage(GSMSections.class,"INTERNAL_EVENT_JAMMING");
			case 0x0E : return NbBundle.getMessage(GSMSections.class,"INTERNAL_EVENT_LOW_VOLTAGE");
			case 0x0F : return NbBundle.getMessage(GSMSections.class,"INTERNAL_EVENT_PERIODIC_TEST");
			default : 
                            // Same zone and phonebook naming as for output events.
                            if(index < SEC_ZONES_LEN)
                                return SEC_ZONES +" " + String.valueOf(index +1);//ZONA
                            else
                                return "Phonebook entry #" + String.valueOf(index -4- 10) +" identified";
		} 
	 }
         
    
    public ArrayList<String> getMainSectionNames() {
    // A new list is built on every call.
    ArrayList<String> result = new ArrayList<String>();
        
        result.add(SEC_RUBRICA);
        result.add(SEC_GPRS);
        result.add(SEC_GSM_SIM_OPTIONS);
        result.add(SEC_LINE_OPTIONS);
        result.add(SEC_GSM_SIM_OPTIONS);
        result.add(SEC_DESTINATARI_CID);
        result.add(SEC_CONTACT_ID_EVENT);
        result.add(SEC_CONTACT_ID_CCC);
        result.add(SEC_CONTACT_ID_GG);
        result.add(SEC_REALTIME);
        result.add(SEC_REVISION);
        result.add(SEC_PIN);
        result.add(SEC_OUTPUT);
        result.add(SEC_OUT_EVENTS);
        result.add(SEC_CUST_DATA);
        result.add(SEC_LOGGER);        
        
        return result;
    }


    public PopupMenuProvider getPupupMenuProvider() {
        return null;
    }
    
    
    
    public void setData(Devices d) {
        this.data = d;
    }
    
    public Devices getData() {
        return this.data;
    }
    
    
    
    public void setVersion(String release) {
        this.version = release;
        
    }
    
    public String getVersion() {
        return version;
    }
    
    
    
    // GENERAL DEVICE PROVIDER MEMBERS
	public GeneralSectionGroup getSectionGroupBySectionIndex(int sectionIndex) {
        Iterator it = _sections.iterator();
        while(it.hasNext()) {
            GeneralSectionGroup gsg = (GeneralSectionGroup)it.next();
            // Groups are identified by the section type of their first section, so every group
            // must hold at least one section; the first match wins and null means no group.
            if(gsg.getSectionAtIndex(0).getSectionType() == sectionIndex) {
                return gsg;
            }
        }
        return null;
    }   
    
    public GeneralSectionGroup getSectionGroupByName(String sectionName) {

        Iterator it = _sections.iterator();
        while(it.hasNext()) {
            GeneralSectionGroup gsg = (GeneralSectionGroup)it.next();
            // Exact, case-sensitive name match; null if no group has this name.
            if(gsg.getGroupName().equals(sectionName)) {
                return gsg;
            }
        }

        return null;
    }
    
    public String getDeviceName() {
        return "Gemino";
    }
         
    
	public String getDeviceNameBticino() {
        return "Gemino";
    }	

    /**
     * Copies the raw data of every stored section of group id into the live section at section
     * number minus startOffset. A missing group does nothing; a failing section is printed and the
     * rest still load.
     */
    private void loadSectionGroupFromDatabase(GSMSections panel, Integer id, HashMap<Integer, GeneralSectionGroup> db, int startOffset) {
        GeneralSectionGroup sg = (GeneralSectionGroup)db.get(id);
        
            if(sg != null) {    
                Iterator it = sg.getSections().iterator();
                while(it.hasNext()) {
                    try {
                        GeneralSection gs = (GeneralSection)it.next();
                        int sectionIndex = gs.getSectionNumber() - startOffset;
                        // Raw data has to be set before parsing, since parsing works on the
                        // internal raw data.
                        panel.getSectionGroupBySectionIndex(id).getSectionAtIndex(sectionIndex).setRawData(gs.getRawData());
                        panel.getSectionGroupBySectionIndex(id).getSectionAtIndex(sectionIndex).parseInternalRawData();
                    } catch(Exception e) {
                        System.out.println(sg.getGroupName() + " [" + e + "]");
                    }
                }
            }

	}    
    
    /**
     * Builds a fresh provider and fills it group by group from the serialized data; read errors
     * are reported and loading continues.
     */
    public GeneralDeviceProvider importMe(String version, Devices data, Scene scene, ObjectInput in) {
        
        GSMSections result = null;
        GeneralSectionGroup gsg = null;
        HashMap<Integer, GeneralSectionGroup> fromDatabase = null;
        Iterator groupIter = null;

        result = result = new GSMSections(version,scene);

        result.setData(data);

         fromDatabase = null;
        try {

            fromDatabase = SectionDataModel.getDefault(data).getSections(in);

        } catch (ClassNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }

        groupIter = _sections.iterator();

        while(groupIter.hasNext()) {

               if(groupIter.hasNext()) { 
                   gsg = (GeneralSectionGroup)groupIter.next();
                   // Groups are looked up by the section type of their first section, matching
                   // getSectionGroupBySectionIndex.
                   result.loadSectionGroupFromDatabase(result, Integer.valueOf(gsg.getSectionAtIndex(0).getSectionType()), fromDatabase, 0);
               }

        }
        
        return result;
    }
    

    
    /**
     * New provider with default section contents; nothing is loaded.
     */
    public GeneralDeviceProvider addMe(String version, Devices data, Scene scene) {
        GSMSections result = new GSMSections(version,scene); 

        result.setData(data);

        return result;

    }
    
	public GeneralSection createSectionData(Sections source) {
		throw new UnsupportedOperationException("Not supported yet.");
	}


	public GeneralSection getSectionDefaultByName(String sectionName) {
		throw new UnsupportedOperationException("Not supported yet.");
	}	 
   
	
    private int parseSectionName(String sectionName) {
    	
        // Only "rubrica" is recognised, as 0; any other name throws.
        if(sectionName.equals("rubrica"))										return 0;
        
        throw new UnsupportedOperationException("Invalid section name (GSMSections)");
                
    }

	public List<GeneralSectionGroup> getSectionGroups() {
	return _sections;
	}

        
        public String getAssignedComPort() {
            return _assignedCom;
        }
        
	public void setAssignedComPort(String comPort) {
            this._assignedCom = comPort;  	
        }

    //PROTOCOL HELPER CALLBACK
    public void propertyChange( PropertyChangeEvent evt ) {
        if ("ProtocolAction".equals(evt.getPropertyName())) {
            // cleanup
            ConnectedSerialDevices.getSerialPortWrapper(this).getProtocolHelper().removePropertyChangeListener(this);
            readMessages();
            // readMessages only starts a background thread, so this refresh fires before the
            // messages have been read; the window refresh inside the thread follows once they are
            // in.
            firePropChange("GlobalRefresh",evt.getOldValue(),evt.getNewValue());
        } else {
            // Any other protocol event is passed on to our own listeners unchanged.
            firePropChange(evt.getPropertyName(),evt.getOldValue(),evt.getNewValue());
        }
        
    }
    
    private void readMessages() {
        final GSMSections local = this;
        Thread t = new Thread(new Runnable() {
                
            public void run() {
                try {
                setReading_writing_messages(true);
                byte[] def = new byte[128];
                for(int i=0;i<128;i++) {
                    def[i] = (byte)0xFF;
                }

                ProgressHandle pgs = ProgressHandleFactory.createHandle("Parsing FAT");
                pgs.start();
                pgs.switchToIndeterminate();
                // The store is filled and then its unused space cleared before chunking, so every
                // chunk below is built from those values and not from stale data.
                fillMessageSpace((byte)0x55);
                clearUnusedMessagesSpace();
                List<RawDataSection> list = new ArrayList<RawDataSection>();

                // split data in chunks
                int fileLen = 3072*1024;
                // The message area is 3072*1024 bytes split into 128-byte chunks, so 24576 chunks;
                // chunk i covers bytes i*128 to i*128+127 of the message store, which must be at
                // least that long.
                for(int i=0;i<fileLen / 128;i++) {
                    ByteBuffer bb = ByteBuffer.allocateDirect(128);
                    bb.put(getMessageStore(),i*128, 128);
                    RawDataSection rds = new RawDataSection(128);
                    rds.setSubIndex(0xFF);
                    rds.setDefaultValue(def);
                    byte[] chunk = new byte[128];
                    bb.rewind();
                    bb.get(chunk);
                    rds.setValue(chunk);
                    GeneralSection parent = new GeneralSection(i,null,21);
                    parent.setIndex(i);
                    rds.setParent(parent);
                    list.add(rds);
                    bb = null;
                }

                // create the nodes
                List<SectionNode> nodes = new ArrayList<SectionNode>();

                Iterator it2 = list.iterator();

                while(it2.hasNext()) {
                    RawDataSection s = (RawDataSection)it2.next();
                    
                    // Chunks that report themselves as default are not turned into nodes, so only
                    // the remaining chunks are read from the device.
                    if(!s.isDefault())
                        nodes.add(new SectionNode(s));
                }

                // read them all
                org.openide.nodes.Node[] data = nodes.toArray(new org.openide.nodes.Node[0]);
                Lookup toProtocol = Lookups.fixed(data);	



                // This read is synchronous, which is why the loop below can copy the read values
                // straight back into the store.
                ConnectedSerialDevices.readDataSynch(local,toProtocol,false,false,null);
                // then insert them
                for(Node data1 : data) {
                    RawDataSection rds = data1.getLookup().lookup(RawDataSection.class);
                    insertDataInMessageStore(rds);
                }
                pgs.finish();
                try {
                    // Any exception here, including no message window being open for this device,
                    // is swallowed and the refresh is skipped.
                    MessaggiOpenAction._alreadyOpen.get(getData().getIdDevices()).firePropertyChange("GlobalRefresh",0,1);    
                } catch(Exception e) {
                    //NOT OPEN, SKIP
                } 
                } finally {
                // Runs even if parsing or reading throws, so the reading flag is always cleared
                // when the thread ends.
                setReading_writing_messages(false);
                }
            }
        });
        
        t.start();
    }

    private void insertDataInMessageStore(RawDataSection rds) {
        int index = rds.getParent().getIndex();
        byte[] val = rds.getValue();
        // Exactly 128 bytes are copied, so the value must hold at least 128 bytes and
        // index*128+128 must fit inside the store.
        System.arraycopy(val,0,getMessageStore(),index*128,128);
    }    
    
       
	 private final List listeners = Collections.synchronizedList(new LinkedList());
	 
     public void addPropertyChangeListener(PropertyChangeListener pcl) {
          synchronized (listeners) {
               listeners.add(pcl);
          }
     }
     
     public void removePropertyChangeListener(PropertyChangeListener pcl) {
          synchronized (listeners) {
               listeners.remove(pcl);
          }
     }
     
     public void firePropChange(String propertyName, Object old, Object nue) {
          PropertyChangeListener[] pcls;
          synchronized (listeners) {
               // Listeners are copied under the lock and called outside it, so a listener may add
               // or remove listeners during dispatch; each one gets a fresh event with this object
               // as source.
               pcls = (PropertyChangeListener[])listeners.toArray(
                    new PropertyChangeListener[0]
               );
          }
          for (int i = 0; i < pcls.length; i++) {
               pcls[i].propertyChange(
                    new PropertyChangeEvent(
                         this,
                         propertyName,
                         old,
                         nue
                    )
               );
          }
     }
     
     protected void removeAndClose(HashMap map) {
         try {
             // The map is keyed by device id; the entry is removed and, when it is a TopComponent,
             // its window closed. Any exception is printed and ignored.
             Object comp = map.get(getData().getIdDevices());
             if(null != comp) {
                 map.remove(getData().getIdDevices());
                  if(comp instanceof TopComponent)
                    ((TopComponent)comp).close();
                  comp = null;
             }
         } catch(Exception ex) {
             System.out.println("CAST EXCEPTION IN GEMINO CLOSE ROUTINE");           
         }
    }
    
}
