/*
 * Static helpers that give each entry its name within the image and that name's 16-bit hash. The
 * root is held in one static field set by the MPFS2BinaryFile constructor.
 */
package org.pelvabex.ksenia.lares.webserver.MPFS2;

import java.io.File;

import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;

public class MPFS2Utils {
    private static File webServerRoot=null;
    
    
    public static int calcolateNameHash(String name) {
        //Mediante un semplice algoritmo calcolo un HASH a 16bit del nome del file
        byte[] data = name.getBytes();
        // Each byte is added unsigned and the sum is shifted left, kept to 16 bits. "ab" gives 97,
        // shifted to 194, plus 98 is 292, shifted to 584 (0x0248). The low bit is always 0 for a
        // nonempty name.
        int hash = 0x0000;
        for( int i=0; i<data.length; i++ ) {
            hash += (data[i]&0xFF) ;
            hash &= 0xFFFF;
            hash <<=1;
            hash &= 0xFFFF;
        }
        return hash & 0xFFFF;
    }
    
    public static void setWebServerRoot(File theRoot) {
        webServerRoot=theRoot;
    }
    
    private static String replaceSlashes(String input) {
        String result = "";
        for(int i=0;i<input.length();i++) {
            if( input.charAt(i)=='\\' )
                result += "/";
            else
                result += input.charAt(i);
        }
        return result;
    }
       
    public static String getFileName(FileObject theFile) {
        if( null==webServerRoot )
            return "";
        File f = FileUtil.toFile(theFile);        
        StringBuilder sb = new StringBuilder(f.getPath());
        // Drops the root path and its separator, then turns backslashes into slashes. Root C:\web
        // and file C:\web\img\a.png give img/a.png.
        sb.delete(0, webServerRoot.getPath().length()+1);
        String result = sb.toString();
        result = replaceSlashes(result);
        return result;
    }
}
