package org.pelvabex.ksenia.xml;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class HexStringOutputStream extends BufferedOutputStream {
    
    StringBuilder sb=new StringBuilder();
    
     public HexStringOutputStream (OutputStream out) {
         super(out);
     }
     
    // Writes the hexadecimal text of the value instead of the raw byte
    @Override
    public synchronized void write(int b) throws IOException {
        // Digits are not zero-padded: 10 writes "a" and 255 writes "ff". A negative int writes
        // eight digits.
        sb=new StringBuilder(Integer.toHexString(b));
        for(byte bb:sb.toString().getBytes()) super.write(bb);
    }

    @Override
    public synchronized void write(byte[] b, int off, int len) throws IOException {
        for(int i=off;i<off+len;i++) write(b[i] & 0xff);
    }

}
