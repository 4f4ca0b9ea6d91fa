package org.pelvabex.ksenia.firmware.upgrade;

import java.io.BufferedInputStream;
import java.io.CharArrayWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.nio.ByteBuffer;
import java.util.List;

import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.RawDataSection;
import org.pelvabex.ksenia.section.nodes.SectionNode;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;
import org.openide.windows.InputOutput;

/**
 * Builds one child key per 128-byte block of a firmware image read from an Intel HEX file. The
 * image spans FW_START..FW_END, and bytes no record writes stay 0xFF.
 */
public class HexFileChildFactory extends ChildFactory<RawDataSection> {
    private int FW_LEN = 0x80000;
    private int FW_START = 0x1D000000;
    private int FW_END = 0x1D03FFFF;
    private int UpdateMode = 4;

    InputOutput io;

    private int currentHighAddress = 0;

    /**
     * This array is sized from the field initializer, 0x80000 bytes, before the constructor runs.
     * The constructor changes FW_LEN and reallocates the array to match.
     */
    byte [] firmware = new byte[ FW_LEN ];

    private File fileName;

    public HexFileChildFactory ( File f, int fwStart, int fwEnd, int updateMode ) {
        fileName = f;
        FW_START = fwStart;
        FW_END = fwEnd;
        // Both ends are inclusive, so the image holds fwEnd - fwStart + 1 bytes. For example,
        // 0x1D000000..0x1D03FFFF gives 0x40000 bytes.
        FW_LEN = fwEnd - fwStart + 1;
        firmware = new byte[ FW_LEN ];
        UpdateMode = updateMode;
    }

    /**
     * Takes one record without its leading ':'. Characters 0-1 are the byte count, 2-5 the 16-bit
     * address, 6-7 the record type, and the data starts at 8.
     */
    private void parseHexLine ( String line ) throws InvalidObjectException
    {
                int len = Integer.parseInt ( line.substring( 0, 2 ).toUpperCase(), 16 );
                int address = Integer.parseInt ( line.substring( 2, 6 ).toUpperCase(), 16 );
                int cmd = Integer.parseInt ( line.substring( 6, 8 ).toUpperCase(),16 );
        switch ( cmd ) {
            case 0:
                // data retrieved in temporary buffer
                if (( currentHighAddress + address >= FW_START ) &&
                    (( currentHighAddress + address ) <= FW_END )) {
                    // Only the record's first byte is checked against the range. Bytes past FW_END
                    // within the same record are still written.
                    for ( int i = 0; i < len; i++ ) {
                        try{
                        int byteValue = Integer.parseInt ( line.substring( ( i * 2 ) + 8, ( i * 2 ) + 10 ).toUpperCase(), 16 );
                        byte dataByte = ( ( byte ) ( byteValue % 256 ) );
                        // The absolute address is the base address plus the record address. For
                        // example, base 0x1D000000 with address 0x0010 gives 0x1D000010,
                        // which lands at index 0x10.
                        firmware[ currentHighAddress + address + i - FW_START ] = dataByte;
                        }catch ( NumberFormatException e ) {

                        }
                    }
                }
                break;
            case 1:
                // EOF

                break;
            // Record type 2 normally holds a segment base, which is paragraph-scaled. Here it is
            // stored as a full base address, scaled by 16; type 4 is scaled by 0x10000.
            case 2:
                // Address out of 64 KB limit

                currentHighAddress = Integer.parseInt ( line.substring( 8, 12 ).toUpperCase(), 16 ) * 16;
                break;
            case 4:
                currentHighAddress = Integer.parseInt ( line.substring( 8, 12 ).toUpperCase(), 16 ) * 0x10000;

                break;
            case 3:
            case 5:
                break;

            // Any record type other than 0 to 5 aborts the parse. InvalidObjectException is
            // an IOException, so createKeys returns false.
            default:
                throw new InvalidObjectException ( "Invalid command in HEX file" );
        }
    }

    protected boolean createKeys(List<RawDataSection> list) {
        FileInputStream input=null;
        try{
            input = new FileInputStream( fileName );
            BufferedInputStream bis = new BufferedInputStream(input);
        
            // The fill must come before parsing, so that gaps between records read as 0xFF.
            for ( int i = 0; i < FW_LEN; i++ )
                    firmware[ i ] = ( byte ) 0xFF;
            CharArrayWriter caw = new CharArrayWriter();

            // skip the leading ':' of the first record
            bis.read();

            DataInputStream dis = new DataInputStream( bis );
            // One extra slot is reserved for an artificial ':' at the end. This makes the final
            // record get flushed to parseHexLine.
            byte [] theFile = new byte[dis.available() + 1 ];
            // The read uses available() as the size, so the whole file is expected to be readable
            // in one go.
            bis.read( theFile, 0, dis.available() );
            theFile[ theFile.length -1 ] = ':';

            for ( int i = 0; i < theFile.length; i++ ) {
                if ( theFile[ i ] != ':' )
                    caw.write( theFile[ i ] );
                else {
                    String line = caw.toString();
                    parseHexLine( line );
                    caw.flush();
                    caw.reset();
                }
            }

            input.close();
            input = null;

            //add CRC
            switch ( UpdateMode ) {
                case 9:
                    break;
                default:
                    ProtocolHelper.AddKseniaCRC( firmware );
                    break;
            }


             //Create Section tree (Creates a fake RAW section in RAM and container section)
            for ( int i = 0; i < ( FW_LEN / 128 ); i++ ) {
                ByteBuffer bb = ByteBuffer.allocateDirect( 128 );

                bb.put( firmware, i * 128, 128 );
                RawDataSection rds = new RawDataSection( 128 );
                rds.setSubIndex( 0xFF );
                byte[] c= new byte[128];
                bb.rewind();
                bb.get( c, 0, 128 );

                rds.setValue( c );

                GeneralSection p;
                // Modes 9 and 28 give the parent GeneralSection type 0x11, and every other mode
                // uses 1. The block index i is the section number.
                switch (UpdateMode){
                    case 9:
                    case 28:
                        p = new GeneralSection(i,null,0x11);
                        break;
                    default:
                        p = new GeneralSection( i, null,1 );
                }

                rds.setParent( p );
                list.add( rds );

                bb = null;
            }
            return true;
        }
        catch(IOException ex){
            Exceptions.printStackTrace( ex );
            return false;
        }
    }

    @Override
    protected Node createNodeForKey(RawDataSection t) {
        return new SectionNode(t);
    }

}
