/*
 * Chooses the default text-to-speech provider from those registered under services/TTS using this
 * module's stored preferences, and plays audio streams through a clip. The OPT_ keys are the
 * preference names the options panel writes.
 */
package org.pelvabex.ksenia.sound.utilities;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

import org.openide.util.NbPreferences;
import org.openide.util.lookup.Lookups;

public class SoundUtilities {
    
    private static long state_decoder=0;
    public static final String KEY="aaZtdHAWAASimDbMao";
    
    public static final String OPT_DEFAULT_ENGINE="DefaultEngine";
    public static final String OPT_DEFAULT_VOICE="DefaultVoice";
    public static final String OPT_TTS_AUTOGENERATION_DELAY="Delay";
    
    
    public static KseniaSpeechEngineProvider getDefaultSpeechEngine(){
        
        Collection<? extends KseniaSpeechEngineProvider>coll=
                Lookups.forPath(
                    "services/TTS").lookupAll(KseniaSpeechEngineProvider.class);
           
          // The literal string "null" is the default here, so "null" marks an unset key, and a
          // voice stored as "null" would also read as unset.
          String CurEngine=NbPreferences.forModule(SoundUtilities.class).get(OPT_DEFAULT_ENGINE, "null");
          String CurVoice=NbPreferences.forModule(SoundUtilities.class).get(OPT_DEFAULT_VOICE, "null");
          
          KseniaSpeechEngineProvider ksp=null;
          
          // With no engine stored, the first provider in lookup order is used; next() throws
          // NoSuchElementException if none is registered.
          if(CurEngine.equals("null"))
          {
              // no engine configured: take the first registered one
              ksp=coll.iterator().next();
              
              if(!CurVoice.equals("null"))
                ksp.setParam(KseniaSpeechEngineProvider.PROPERTY_DEFAULT_VOICE, CurVoice);
           
              return ksp;
          }
          else
          {
          Iterator ite=coll.iterator();
          
          while(ite.hasNext())
          {
              ksp=(KseniaSpeechEngineProvider)ite.next();
              
              if(ksp.getEngineName().equals(CurEngine))
              {
                if(!CurVoice.equals("null"))
                    ksp.setParam( KseniaSpeechEngineProvider.PROPERTY_DEFAULT_VOICE, CurVoice);
             
                return ksp;
              } 
          }
          }
        // Reached only when no provider's name matches the stored one: ksp then holds the last
        // provider iterated, or null if none exist.
        return ksp;
    }
    
    public static void PlayAudio(AudioInputStream ais)
        throws IOException, UnsupportedAudioFileException {
        
        
        // This 8 kHz, 8-bit, mono, signed big-endian format only selects the kind of Clip line to
        // request; clip.open(ais) takes its format from the stream itself.
        final AudioFormat format=new AudioFormat(8000.0f,8,1,true,true);
        
        // create speaker stream
        Clip clip=null;
        
        DataLine.Info info=new DataLine.Info(Clip.class,format);
        
        // CHECK
        if(!AudioSystem.isLineSupported(info))
        {
            // not supported
            System.out.println("Line not supported");
            
        }
        // An unsupported format is only reported, and the line is still requested; if getLine
        // fails, clip stays null and nothing plays.
        try
        {
            clip=(Clip)AudioSystem.getLine(info);
            clip.open(ais);
       
        }
        catch(LineUnavailableException ex)
        {
        // unable to get a line   
        System.out.println("Line unavailable");
        }


        if(clip!=null)
        {
            // start() returns at once, so closing on STOP is what releases the line after playback
            // ends.
            clip.addLineListener(new LineListener() {
                public void update(LineEvent event) {
                    if(event.getType()==LineEvent.Type.STOP)
                        event.getLine().close();
                }
            });
            clip.start();
        }
    }
}
