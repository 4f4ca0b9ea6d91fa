/*
 * Turns a web-server binary file into tree nodes of 128-byte blocks. createKeys copies the file
 * into a 2 MiB buffer that is first filled with 0xff and slices the buffer into 16384 blocks. Each
 * block becomes a RawDataSection with an all-0xff default value and its own parent GeneralSection
 * built from the block number. Only blocks holding some byte other than 0xff are kept as keys, and
 * createNodeForKey wraps each kept section in a SectionNode.
 */
package org.pelvabex.ksenia.lares.webserver.upload;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.RawDataSection;
import org.pelvabex.ksenia.section.nodes.SectionNode;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;

public class WebserverChildFactory extends ChildFactory<RawDataSection> {
    
            /**
             * 2 MiB, which is 16384 blocks of 128 bytes, the count that createKeys walks.
             */
            private final static int WEBSERVER_MAX_LEN = 2*1024*1024;
            private File binFile;
            private byte[] webServer;

            public WebserverChildFactory(File file) {
                this.webServer = new byte[WEBSERVER_MAX_LEN];
                this.binFile = file;
            }

            
            @Override
            protected boolean createKeys(List<RawDataSection> list) {
                FileInputStream input = null;
                try {
                    input = new FileInputStream(binFile);
                    BufferedInputStream bis = new BufferedInputStream(input);
                    // Filling with 0xff makes the space past the end of the file match the default
                    // value, so those blocks are skipped below.
                    for (int i=0; i<WEBSERVER_MAX_LEN;i++) {
                        webServer[i]=(byte)0xff;
                    }
                    DataInputStream dis = new DataInputStream(bis);
                    byte theFile[] = new byte[dis.available()];
                    bis.read(theFile, 0, dis.available());
                    // A file longer than WEBSERVER_MAX_LEN makes this copy throw
                    // IndexOutOfBoundsException, which the IOException handler below does not
                    // catch.
                    System.arraycopy(theFile, 0, webServer, 0, theFile.length);
                    
                    input.close();
                    input=null;
                    
                    byte[] def=new byte[128];
                    for (int i=0;i<128;i++) {
                        def[i]=(byte)0xff;
                    }
                    GeneralSection parent;
                    ByteBuffer bb;
                    // Block i covers buffer bytes i*128 to i*128+127, so block 3 is bytes 384 to
                    // 511.
                    for (int i=0; i<2048*8; i++) {
                        bb = ByteBuffer.allocateDirect(128);
                        bb.put(webServer, i*128, 128);
                        RawDataSection<byte[]> rds = new RawDataSection<>(128);
                        rds.setSubIndex(0xff);
                        byte[] chunk = new byte[128];
                        bb.rewind();
                        bb.get(chunk);
                        rds.setValue(chunk);
                        rds.setDefaultValue(def);
                        parent = new GeneralSection(i, null, 42);
                        rds.setParent(parent);
                        
                        //Optimization: if data is default don't add it to tree
                        boolean isDefault=true;
                        for (int j=0;j<128;j++) {
                            // A byte counts as default only when masking gives 255, and a single
                            // other byte anywhere in the block keeps the block.
                            if (((Integer)(chunk[j]&0xff)).intValue() !=0xff) {
                                isDefault=false;
                            }
                        }
                        if (!isDefault) {
                            list.add(rds);
                        }
                        bb = null;
                    }
                    // Returning true tells ChildFactory that the key list is complete.
                    return true;
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                    // Returning false marks the list as incomplete, so ChildFactory may call
                    // createKeys again.
                    return false;
                }
            }

            @Override
            protected Node createNodeForKey(RawDataSection t) {
                return new SectionNode(t);
            }

        }
