/*
 * Builds the tree of navigation entries for one control panel, choosing each entry from the
 * panel's template, device type and firmware version. The constructor stores the panel and the
 * customer and registers a single key, so createNodes runs once and returns the whole list in one
 * go. Each entry is a NavigatorNode with a localized label, an icon and an open action made from
 * the same customer and panel. Section headers use a null action and the empty icon, configuration
 * entries the red icon, and utility and real-time entries the grey icon.
 */
package org.pelvabex.ksenia.lares;

import java.util.ArrayList;

import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.devices.general.NavigatorNode;
import org.pelvabex.ksenia.lares.actions.ChiaviLaresOpenAction;
import org.pelvabex.ksenia.lares.actions.CodesGroupOpenAction;
import org.pelvabex.ksenia.lares.actions.CodiciChiaviLaresOpenAction;
import org.pelvabex.ksenia.lares.actions.CodiciLaresOpenAction;
import org.pelvabex.ksenia.lares.actions.EthernetOpenAction;
import org.pelvabex.ksenia.lares.actions.EventiOpenAction;
import org.pelvabex.ksenia.lares.actions.InserimentiOpenAction;
import org.pelvabex.ksenia.lares.actions.LabelsOpenAction;
import org.pelvabex.ksenia.lares.actions.LaresOptionsOpenAction;
import org.pelvabex.ksenia.lares.actions.LingueOpenAction;
import org.pelvabex.ksenia.lares.actions.MapsOpenAction;
import org.pelvabex.ksenia.lares.actions.MessaggiOpenAction;
import org.pelvabex.ksenia.lares.actions.OutputsOpenAction;
import org.pelvabex.ksenia.lares.actions.PartitionsOpenAction;
import org.pelvabex.ksenia.lares.actions.PerifericheLaresOpenAction;
import org.pelvabex.ksenia.lares.actions.RTPanelOpenAction;
import org.pelvabex.ksenia.lares.actions.RTPartitionsOpenAction;
import org.pelvabex.ksenia.lares.actions.RTPeripheralsOpenAction;
import org.pelvabex.ksenia.lares.actions.RTUsciteOpenAction;
import org.pelvabex.ksenia.lares.actions.RTWLSPeripheralsOpenAction;
import org.pelvabex.ksenia.lares.actions.RTZoneOpenAction;
import org.pelvabex.ksenia.lares.actions.RegistroOpenAction;
import org.pelvabex.ksenia.lares.actions.RemoteAssistanceOpenAction;
import org.pelvabex.ksenia.lares.actions.RubricaOpenAction;
import org.pelvabex.ksenia.lares.actions.SchedulerOpenAction;
import org.pelvabex.ksenia.lares.actions.SiaOverIPOpenAction;
import org.pelvabex.ksenia.lares.actions.TimedStatesOpenAction;
import org.pelvabex.ksenia.lares.actions.TimersOpenAction;
import org.pelvabex.ksenia.lares.actions.UDEOpenAction;
import org.pelvabex.ksenia.lares.actions.ZoneAndOpenAction;
import org.pelvabex.ksenia.lares.actions.ZoneLaresOpenAction;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

/**
 * gestione dell'indice ad albero della navigazione generale del dispositivo
 */
public class LaresNavigatorChildren extends Children.Keys {
    /**
     * Panel whose template, device type and version decide which entries are built; it is also
     * handed to every open action.
     */
    private final Lares _lares;
    /**
     * Customer passed, together with the panel, to each action's getDefault factory.
     */
    private final Customers _cust;
    
    /**
     * Costruttore
     * @param lares
     * @param cust
     */
    public LaresNavigatorChildren(Lares lares, Customers cust) {
        _lares= lares;
        _cust= cust;
        // A single constant key means createNodes is called once for this object, so the whole
        // navigator is produced by that one call.
        setKeys(new Object[]{1});
    }

    /**
     * costruisce le voci del navigatore in base al template e alla versione della centrale
     * @param key chiave (non utilizzata)
     * @return nodi del navigatore
     */
    @Override
    protected Node[] createNodes(Object key) {
        
        // Entries appear in the order they are added here, so moving an add call changes the order
        // in the tree.
        ArrayList<Node> result= new ArrayList<>();

        // Only the simple template gets the Labels entry; the full template lists partitions,
        // zones and outputs instead.
        if(_lares.isSimpleTemplate())
            result.add(new NavigatorNode(NbBundle.getMessage(LaresNavigatorChildren.class, "Labels"), 
                    "pallino_rosso16.png", LabelsOpenAction.getDefault(_cust, _lares)));
        
        // Header row for the physical group: its null action and empty icon mark it as a title,
        // and its text comes from the LaresWidgetFactory bundle rather than this class's bundle.
        if(!_lares.isSimpleTemplate())
            result.add(new NavigatorNode(NbBundle.getMessage(LaresWidgetFactory.class, "PHISIC"), "pallino_vuoto16.png", null));
        
        if(!_lares.isSimpleTemplate())
            result.add(new NavigatorNode(NbBundle.getMessage(LaresNavigatorChildren.class, "PARTIZIONI"), 
                "pallino_rosso16.png", PartitionsOpenAction.getDefault(_cust, _lares)));
        
        // Shown for both templates, with no condition.
        result.add(new NavigatorNode(NbBundle.getMessage(LaresNavigatorChildren.class, "INSERIMENTI"), 
            "pallino_rosso16.png", InserimentiOpenAction.getDefault(_cust, _lares)));
        
        // Zones, zones in AND and outputs are added as a block, so a simple template shows none of
        // them.
        if(!_lares.isSimpleTemplate()){
            result.add(new NavigatorNode(NbBundle.getMessage(LaresNavigatorChildren.class, "ZONE"), 
            "pallino_rosso16.png", ZoneLaresOpenAction.getDefault(_cust, _lares)));

            result.add(new NavigatorNode(NbBundle.getMessage(LaresNavigatorChildren.class, "ZONE_IN_AND"), 
            "pallino_rosso16.png", ZoneAndOpenAction.getDefault(_cust, _lares)));

            result.add(new NavigatorNode(NbBundle.getMessage(LaresNavigatorChildren.class, "USCITE"), 
            "pallino_rosso16.png", OutputsOpenAction.getDefault(_cust, _lares)));
        }
        
        // Bus peripherals appear for both templates.
        result.add(new NavigatorNode(NbBundle.getMessage(LaresNavigatorChildren.class, "PERIFERICHE_BUS"), 
            "pallino_rosso16.png", PerifericheLaresOpenAction.getDefault(_cust, _lares)));
        
        // Header row for the logic group; it is built only in the full template, like the physical
        // header.
        if(!_lares.isSimpleTemplate())
            result.add(new NavigatorNode(NbBundle.getMessage(LaresWidgetFactory.class, "LOGIC"), "pallino_vuoto16.png", null));
        
        result.add(new NavigatorNode(NbBundle.getMessage(LaresNavigatorChildren.class, "CONTATTI"), 
            "pallino_rosso16.png", RubricaOpenAction.getDefault(_cust, _lares)));
        
        // The simple template shows one combined codes-and-keys entry, while the full template
        // shows codes and keys as separate entries further down.
        if(_lares.isSimpleTemplate())
            result.add(new NavigatorNode(NbBundle.getMessage(LaresWidgetFactory.class, "CodesAndKeys"),
            "pallino_rosso16.png", CodiciChiaviLaresOpenAction.getDefault(_cust, _lares)));
        
        if(!_lares.isSimpleTemplate()){
            
            // The parsed release picks one of two entries: at or above REL_V1_8 the timed-states
            // entry, below it the code-groups entry, so a full-template panel always gets exactly
            // one of them.
            if(_lares.parseRelease(_lares.getVersion()) >= _lares.REL_V1_8)
                result.add(new NavigatorNode(NbBundle.getMessage(LaresNavigatorChildren.class, "EVENTI_TEMPO"), 
                "pallino_rosso16.png", TimedStatesOpenAction.getDefault(_cust, _lares)));
            else
                result.add(new NavigatorNode(NbBundle.getMessage(LaresNavigatorChildren.class, "GRUPPI_CODICI"), 
                "pallino_rosso16.png", CodesGroupOpenAction.getDefault(_cust, _lares)));

            result.add(new NavigatorNode(NbBundle.getMessage(LaresNavigatorChildren.class, "CODICI"), 
                "pallino_rosso16.png", CodiciLaresOpenAction.getDefault(_cust, _lares)));

            result.add(new NavigatorNode(NbBundle.getMessage(LaresNavigatorChildren.class, "CHIAVI"), 
                "pallino_rosso16.png", ChiaviLaresOpenAction.getDefault(_cust, _lares)));
        }
        
        result.add(new NavigatorNode(NbBundle.getMessage(LaresNavigatorChildren.class, "MESSAGGI_VOCALI"), 
            "pallino_rosso16.png", MessaggiOpenAction.getDefault(_cust, _lares)));
        
        // tipi di centrale con interfaccia ethernet
        if(_lares.getDeviceType() == 3 ||
                _lares.getDeviceType() == 4 ||
                _lares.getDeviceType() == 2){
            
            // Both ethernet entries appear for either template, but only when the device type is
            // 2, 3 or 4.
            result.add(new NavigatorNode(NbBundle.getMessage(LaresNavigatorChildren.class, "TELECAMERE_WEBSERVER"), 
                    "pallino_rosso16.png", MapsOpenAction.getDefault(_cust, _lares)));
            
            result.add(new NavigatorNode(NbBundle.getMessage(LaresNavigatorChildren.class, "OPZIONI_ETHERNET"), 
                    "pallino_rosso16.png", EthernetOpenAction.getDefault(_cust, _lares)));
            
            // Inside the ethernet block, SIA over IP is added only for the full template.
            if(!_lares.isSimpleTemplate())
                result.add(new NavigatorNode(NbBundle.getMessage(LaresNavigatorChildren.class, "SiaOverIP"), 
                        "pallino_rosso16.png", SiaOverIPOpenAction.getDefault(_cust, _lares)));
        }
        
        // General options appear for every panel, whatever its template or device type.
        result.add(new NavigatorNode(NbBundle.getMessage(LaresNavigatorChildren.class, "OPZIONI"), 
            "pallino_rosso16.png", LaresOptionsOpenAction.getDefault(_cust, _lares)));
        
        // The scheduler and generic timers are full-template only.
        if(!_lares.isSimpleTemplate())
            result.add(new NavigatorNode(NbBundle.getMessage(LaresNavigatorChildren.class, "PROGRAMMATORE_ORARIO"),
                "pallino_rosso16.png", SchedulerOpenAction.getDefault(_cust, _lares)));
        
        if(!_lares.isSimpleTemplate())
            result.add(new NavigatorNode(NbBundle.getMessage(LaresNavigatorChildren.class, "TIMER_GENERICI"), 
                "pallino_rosso16.png", TimersOpenAction.getDefault(_cust, _lares)));
        
        // UDE needs both the full template and a parsed release of at least REL_V1_8; below that
        // threshold no entry replaces it.
        if(!_lares.isSimpleTemplate())
            if(_lares.parseRelease(_lares.getVersion()) >= _lares.REL_V1_8)
                result.add(new NavigatorNode(NbBundle.getMessage(LaresNavigatorChildren.class, "UDE"), 
                    "pallino_rosso16.png", UDEOpenAction.getDefault(_cust, _lares)));
        
        if(!_lares.isSimpleTemplate())
            result.add(new NavigatorNode(NbBundle.getMessage(LaresNavigatorChildren.class, "SCENARI"), 
                    "pallino_rosso16.png", EventiOpenAction.getDefault(_cust, _lares)));
       
        // Header for the utility group; everything from here to the end uses the grey icon.
        if(!_lares.isSimpleTemplate())
            result.add(new NavigatorNode(NbBundle.getMessage(LaresWidgetFactory.class, "UTILITY"), "pallino_vuoto16.png", null));
        
        // Languages is the only utility entry the simple template gets. For example, a
        // simple-template panel of type 3 ends with ten entries: Labels, inserimenti, bus
        // peripherals, contacts, codes and keys, voice messages, two ethernet entries, options and
        // languages.
        result.add(new NavigatorNode(NbBundle.getMessage(LaresNavigatorChildren.class, "LINGUE"), 
            "pallino_grigio16.png", LingueOpenAction.getDefault(_cust, _lares)));

        if(!_lares.isSimpleTemplate())
            result.add(new NavigatorNode(NbBundle.getMessage(LaresNavigatorChildren.class, "REGISTRO_EVENTI"), 
            "pallino_grigio16.png", RegistroOpenAction.getDefault(_cust, _lares)));

        if(!_lares.isSimpleTemplate())
            result.add(new NavigatorNode(NbBundle.getMessage(LaresNavigatorChildren.class, "SEC_REMOTE_ASSISTANCE"), 
            "pallino_grigio16.png", RemoteAssistanceOpenAction.getDefault(_cust, _lares)));

        if(!_lares.isSimpleTemplate())
            result.add(new NavigatorNode(NbBundle.getMessage(LaresNavigatorChildren.class, "TEMPO_REALE_ZONE"), 
            "pallino_grigio16.png", RTZoneOpenAction.getDefault(_cust, _lares)));

        if(!_lares.isSimpleTemplate())
            result.add(new NavigatorNode(NbBundle.getMessage(LaresNavigatorChildren.class, "TEMPO_REALE_USCITE"), 
            "pallino_grigio16.png", RTUsciteOpenAction.getDefault(_cust, _lares)));

        if(!_lares.isSimpleTemplate())
            result.add(new NavigatorNode(NbBundle.getMessage(LaresNavigatorChildren.class, "TEMPO_REALE_PARTIZIONI"), 
            "pallino_grigio16.png", RTPartitionsOpenAction.getDefault(_cust, _lares)));

        if(!_lares.isSimpleTemplate())
            result.add(new NavigatorNode(NbBundle.getMessage(LaresNavigatorChildren.class, "TEMPO_REALE_PERIFERICHE"), 
            "pallino_grigio16.png", RTPeripheralsOpenAction.getDefault(_cust, _lares)));

        // The wireless real-time entry is added only when the version string is exactly "1.3.x",
        // "1.4.x", "1.5.x" or "1.6.x". Because this is a plain string match and not the parsed
        // release, any other spelling of the version leaves the entry out.
        if(!_lares.isSimpleTemplate())
            if (_lares.getVersion().equals("1.3.x") || _lares.getVersion().equals("1.4.x") ||
                _lares.getVersion().equals("1.5.x") || _lares.getVersion().equals("1.6.x"))
                result.add(new NavigatorNode(NbBundle.getMessage(LaresNavigatorChildren.class, "TEMPO_REALE_PERIFERICHE_WLS"), 
                "pallino_grigio16.png", RTWLSPeripheralsOpenAction.getDefault(_cust, _lares)));
        
        if(!_lares.isSimpleTemplate())
            result.add(new NavigatorNode(NbBundle.getMessage(LaresNavigatorChildren.class, "TEMPO_REALE_CENTRALE"), 
            "pallino_grigio16.png", RTPanelOpenAction.getDefault(_cust, _lares)));
        
        // The list is turned into the array that Children.Keys expects; passing a zero-length
        // array lets toArray size the result to the number of entries added.
        return result.toArray(new Node[0]);
    }

}
