/*
 * Presents discovered ONVIF devices as a Swing table model, with one row per ONVIFDeviceData and
 * column headers read from the module's resource bundle. Callers fill the list returned by
 * getData, and the table reads each cell through getValueAt, which turns one device field into a
 * string and shows devices without a snapshot URI in red using HTML.
 */
package org.pelvabex.ksenia.onvif;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import org.openide.util.NbBundle;

public class ONVIFDataModel extends AbstractTableModel {
    
    /**
     * These constants select the field in getValueAt. Only indices 0, 1 and 2 fall inside the
     * header array, so those are the ones a table requests, and they give manufacturer, model and
     * IP address.
     */
    private static final int COL_Manufacturer       = 0x00000000;
    private static final int COL_Model              = 0x00000001;
    private static final int COL_MAC_address        = 0x000000FF;
    private static final int COL_NetType            = 0x000000FE;
    private static final int COL_IP_Address         = 0x00000002;
    private static final int COL_SubnetMask         = 0x000000FD;
    private static final int COL_Profile            = 0x000000FC;
    private static final int COL_Firmware           = 0x000000FB;
    private static final int COL_Serial             = 0x000000FA;
    private static final int COL_HardwareID         = 0x000000F0;
    private static final int COL_NetworkName        = 0x000000F9;


    private java.util.ArrayList<ONVIFDeviceData> data = new java.util.ArrayList<>();

    /**
     * The headers are in column order, and the array's length sets getColumnCount. A new header
     * therefore needs a selector constant with the matching index.
     */
    private String[] columns = new String[]{
        NbBundle.getMessage(ONVIFDataModel.class, "ONVIF_Manufacturer"),
        NbBundle.getMessage(ONVIFDataModel.class, "ONVIF_Model"),
        NbBundle.getMessage(ONVIFDataModel.class, "ONVIF_IPAddress"),
    };   

    @Override
    public String getColumnName( int columnIndex ){
        return( columns[columnIndex]);
    }
        

    @Override
    public int getRowCount() {
        return data.size();
    }

    @Override
    public int getColumnCount() {
        return columns.length;
    }


    @Override
    public Object getValueAt(int rowIndex, int columnIndex ) {
        // An out-of-range row makes ArrayList throw IndexOutOfBoundsException. The snapshot URI
        // must not be null, because it is trimmed below.
        ONVIFDeviceData element = data.get(rowIndex);
        String result="";

        // Devices without a snapshot URI are shown in red
        if ( element.getSnapshotURI().trim().isEmpty()){
            // The opening tags go before the value and are closed after the switch. With a blank
            // snapshot URI and manufacturer M1, column 0 yields M1 wrapped in the red font and
            // html tags; with a URI present it yields just M1.
            result="<html><font color=\"ff0000\">";
        }
        
        switch (columnIndex){
            case(COL_Manufacturer):{
                result = result+element.getManufacturer() ;
                break;
            }
            case(COL_Model):{
                 result = result+element.getModel() ;
                break;
            }            
            case(COL_IP_Address):{
                 result = result+element.getIPAddress() ;
                break;
            }
            case(COL_HardwareID):{
                 result = result+element.getHardwareID() ;
                break;
            }
            case(COL_NetworkName):{
                 result = result+element.getNetworkName() ;
                break;
            }
            case(COL_Serial):{
                 result = result+element.getSerial() ;
                break;
            }
            case(COL_Firmware):{
                 result = result+element.getFirmware() ;
                break;
            }
            case(COL_Profile):{
                 result = result+element.getProfile() ;
                break;
            }
            case(COL_SubnetMask):{
                 result = result+element.getSubnetMask() ;
                break;
            }
            case(COL_NetType):{
                if ( element.isFrom_DHCP()){
                    result=result+NbBundle.getMessage(ONVIFDataModel.class, "DHCPAddress");
                }else{
                    result=result+NbBundle.getMessage(ONVIFDataModel.class, "StaticAddress");
                }
                break;
            }
            case(COL_MAC_address):{
                 result = result+element.getMac_address() ;
                break;
            }
        }
        
        // This repeats the test from the top so that every opened tag is closed.
        if ( element.getSnapshotURI().trim().isEmpty()){
            result=result+ "</font></html>";
        }        
        
        return(result);
    }   
    
    /**
     * This returns the list the rows are read from, not a copy, so changes made through it alter
     * the table's contents.
     */
    public java.util.ArrayList<ONVIFDeviceData> getData(){
        return data;
    }
    
    
}
