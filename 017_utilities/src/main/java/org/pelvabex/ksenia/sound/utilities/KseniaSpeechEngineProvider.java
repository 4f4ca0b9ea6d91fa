/*
 * Contract a text-to-speech engine implements to be listed and used: name, description, image and
 * notice for display, speech as compressed bytes, a wave file or asynchronous playback, voice
 * names, and keyed settings.
 */
package org.pelvabex.ksenia.sound.utilities;

import java.awt.Image;
import java.io.File;

public interface KseniaSpeechEngineProvider { 
    
    public String PROPERTY_DEFAULT_VOICE="TTSDefaultVoice";
    // methods
    
    public String getEngineName();
    public String getEngineDescription();
    public Image getEngineImage();
    public String getCopyrightNotice();
    
    public byte [] getCompressedSpeech( String strText);
    public File getOutputWaveFile( String strText);
    
    public void speakAsynch( String strText );
    
    // returns array of strings containing the installed voice names
    public String [] getVoices();
    
    public void setParam( String key, Object val);
    
    public String toString(); 
    
}
