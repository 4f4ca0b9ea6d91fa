package org.pelvabex.ksenia.xml;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.pelvabex.ksenia.common.CommonLib;

public class HexStringOutputStream extends BufferedOutputStream {
    
    StringBuilder sb=new StringBuilder();
    
     public HexStringOutputStream (OutputStream out) {
         super(out);
     }
     
    // Writes the hexadecimal text of the value instead of the raw byte
    @Override
    public synchronized void write(int b) throws IOException {
        // Two digits per byte, zero-padded as the template data is read back: 10 writes "0a" and
        // 255 writes "ff". Only the low eight bits of the int are written.
        sb=new StringBuilder(CommonLib.padLeft(Integer.toHexString(b & 0xFF), 2, '0'));
        for(byte bb:sb.toString().getBytes()) super.write(bb);
    }

    @Override
    public synchronized void write(byte[] b, int off, int len) throws IOException {
        for(int i=off;i<off+len;i++) write(b[i] & 0xff);
    }

}
