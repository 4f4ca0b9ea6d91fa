package org.pelvabex.ksenia.tts.basic;

import java.awt.Image;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

import mlfreetts.mlfreetts_2;

import org.pelvabex.ksenia.communication.CommonDialogs;
import org.pelvabex.ksenia.sound.utilities.KseniaSpeechEngineProvider;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;
import org.openide.util.lookup.ServiceProvider;

/**
 * Uses FreeTTS with the voice directory named in the bundle key "LocalizedSpeechEngine".
 */
@ServiceProvider(service = KseniaSpeechEngineProvider.class, path = "services/TTS")
public class BasicSpeechEngine implements KseniaSpeechEngineProvider{
    
    //normal fileName
    final private static String PROP_FILENAME = "com.sun.speech.freetts.AudioPlayer.baseName";
    //normal Ksenia player file
    final private static String PROP_KSENIA_PLAYER = "org.pelvabex.ksenia.tts.basic.KseniaFileAudioPlayer";
    //normal Sound Player properties
    final private static String PROP_STREAMING_PLAYER = "com.sun.speech.freetts.audio.JavaStreamingAudioPlayer";
    final private static String PROP_AUDIOFILE_PLAYER = "com.sun.speech.freetts.audio.SingleFileAudioPlayer";
    
    public String toString() {
        return getEngineName();
    }

    public String getEngineName() {
        return NbBundle.getMessage(BasicSpeechEngine.class,"EngineName");
    }

    public String getEngineDescription() {
        return NbBundle.getMessage(BasicSpeechEngine.class,"EngineDescription");
    }
    
    public Image getEngineImage() {
        return null;
    }  
    
    public String getCopyrightNotice (){
        return ("");
    }    
    
    public byte[] getCompressedSpeech(String msg) {
        //Set Audioplayer properties
        java.lang.System.setProperty(PROP_FILENAME, java.lang.System.getProperty("netbeans.user", java.lang.System.getProperty("user.home"))+File.separator+"fake");
        // Loads buffer with speech
        // file Here
        byte[] theFile = null;
        try {
            //create audio file from speech
            speak(PROP_KSENIA_PLAYER, msg);
            //get the file, in the panel's voice message format
            File file = new File (java.lang.System.getProperty("netbeans.user", java.lang.System.getProperty("user.home"))+File.separator+"fake0.raw");
            FileInputStream input = new FileInputStream(file);
            //now store data in buffer
            BufferedInputStream bis    =  new BufferedInputStream(input);
            DataInputStream     dis     =  new DataInputStream( bis );
            int avail = 0;
            // The buffer is sized from available() on a local file, so it holds the whole
            // message; a read error yields an empty array and an error dialog instead of null.
            avail = dis.available();
            theFile = new byte[ avail ];
            bis.read(theFile, 0, dis.available());
            input.close();
            input = null;
        } catch (Exception e){
            System.out.println("ERROR WRITING TTS MESSAGE!!");
            DialogDisplayer.getDefault().notifyLater(new NotifyDescriptor.Message(NbBundle.getMessage(BasicSpeechEngine.class,"MSG_ERROR_ON_FILE"), NotifyDescriptor.ERROR_MESSAGE));
            theFile = new byte[0];
        }
        return theFile;
    }

    public File getOutputWaveFile(String msg) {
        //Set Audioplayer properties
        // SingleFileAudioPlayer appends ".wav" to this base name, which is why the returned file
        // is "fake.wav" in the NetBeans user directory, or the home directory when that is unset.
        java.lang.System.setProperty(PROP_FILENAME, java.lang.System.getProperty("netbeans.user", java.lang.System.getProperty("user.home"))+File.separator+"fake");
        //create audio file from speech
        speak(PROP_AUDIOFILE_PLAYER, msg);
        //get the file
        File f = new File (java.lang.System.getProperty("netbeans.user", java.lang.System.getProperty("user.home"))+File.separator+"fake.wav");

        return f.getAbsoluteFile();      
    }

    public void speakAsynch(final String text) {
        //let's use a new thread to asynch speek...
        Thread t = new Thread (new Runnable(){
           public void run(){
                try {
                    speak(PROP_STREAMING_PLAYER, text);
                } catch (java.lang.OutOfMemoryError ex){
                    CommonDialogs.showOutOfHeapMemoryDialog();
                }
            }
        }); 
        
        //now let's start speaking
        t.start();
    }
    // The default player is a process-wide system property: it is set and used under one lock, so
    // calls on different threads cannot switch each other's output mode.
    private void speak (String player, String msg){
        synchronized (BasicSpeechEngine.class) {
            java.lang.System.setProperty("com.sun.speech.freetts.voice.defaultAudioPlayer", player);
            speak(msg);
        }
    }
    private void speak (String msg){
        // Configure FreeTTS
        mlfreetts.mlfreetts_2.SetStdVoices ( NbBundle.getMessage(BasicSpeechEngine.class,"LocalizedSpeechEngine"));
        float speakingRate = (float)200;

        // The Kevin voice directory is slowed from 200 to 150 words per minute; any other
        // localized voice keeps 200.
        if (NbBundle.getMessage(BasicSpeechEngine.class,"LocalizedSpeechEngine").equals("com.sun.speech.freetts.en.us.cmu_us_kal.KevinVoiceDirectory")){
            speakingRate = (float)150;
        }   
        mlfreetts_2 FTTS = new mlfreetts_2();
        FTTS.EnableSynthAndVoice( 0, 0 );
        //voice property failures are ignored
        try {
            FTTS.GetProperties().setPitch( (float) 90 );
            FTTS.GetProperties().setSpeakingRate( speakingRate );
            FTTS.GetProperties().setPitchRange( (float) 0 );
            FTTS.GetProperties().setVolume( 1 );
        } catch (Exception e){
            
        }
        // Speak blocks until the audio player has finished, so the file exists when speak()
        // returns.
        FTTS.Speak( msg );
        FTTS.Disable(); 
    }    

    public String[] getVoices(){
        return new String[]{NbBundle.getMessage(BasicSpeechEngine.class, "PROP_Basic_Voice")};
    }
    
    public void setParam(String key,Object value){
        
    }    
}
