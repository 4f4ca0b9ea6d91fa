/*
 * Holds a custom zone balance: four threshold values, five band values and a display name. It is
 * stored as one comma-separated text line in a .kzb file under the balances folder of the database
 * path. saveToDisk writes the line from getTextFormat to <name>.kzb, and getFromFile parses such a
 * line back, returning null on any failure. equals and hashCode compare only the nine numbers, so
 * two balances with different names but the same values are equal.
 */
package org.pelvabex.ksenia.xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.pelvabex.ksenia.database.installer.Installer;
import org.openide.util.Exceptions;
import org.openide.util.NbPreferences;

/**
 * Classe per la memorizzazione di un bilanciamento personalizzato
 */
public class ZoneBalance {
    /**
     * Threshold and band values; all stay 0 after the no-argument constructor, and no range is
     * checked here.
     */
    private int THR_MIN = 0;
    private int THR_LOW = 0;
    private int THR_MID = 0;
    private int THR_MAX = 0;
    private int BND_1 = 0;
    private int BND_2 = 0;
    private int BND_3 = 0;
    private int BND_4 = 0;
    private int BND_5 = 0;
    /**
     * Computed once, when the class loads, from the DatabasePath preference of the Installer
     * module; later changes to that preference do not move it.
     */
    public static final String CUSTOM_BALANCES_PATH = 
            NbPreferences.forModule(Installer.class).get("DatabasePath", null) + 
            File.separator + "balances";
    /**
     * Used both as the file name by saveToDisk and as the text returned by toString.
     */
    private String name = "Custom balance";
    
    /**
     * Written as the first field of the line; getFromFile accepts only lines whose first field is
     * "1".
     */
    private static final String ZB_VERSION = "1";
    
    public ZoneBalance() {
        
    }
    
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ZoneBalance(String name, int THR_MIN,int THR_LOW,int THR_MID,int THR_MAX,int B1,int B2,int B3,int B4,int B5) {
        this(THR_MIN, THR_LOW, THR_MID, THR_MAX, B1, B2, B3, B4, B5);
        this.setName(name);
    }
    public ZoneBalance(int THR_MIN,int THR_LOW,int THR_MID,int THR_MAX,int B1,int B2,int B3,int B4,int B5) {
        this.THR_MIN=THR_MIN;
        this.THR_LOW=THR_LOW;
        this.THR_MID=THR_MID;
        this.THR_MAX=THR_MAX;
        this.BND_1=B1;
        this.BND_2=B2;
        this.BND_3=B3;
        this.BND_4=B4;
        this.BND_5=B5;
    }

    public int getBND_1() {
        return BND_1;
    }

    public void setBND_1(int BND_1) {
        this.BND_1 = BND_1;
    }

    public int getBND_2() {
        return BND_2;
    }

    public void setBND_2(int BND_2) {
        this.BND_2 = BND_2;
    }

    public int getBND_3() {
        return BND_3;
    }

    public void setBND_3(int BND_3) {
        this.BND_3 = BND_3;
    }

    public int getBND_4() {
        return BND_4;
    }

    public void setBND_4(int BND_4) {
        this.BND_4 = BND_4;
    }

    public int getBND_5() {
        return BND_5;
    }

    public void setBND_5(int BND_5) {
        this.BND_5 = BND_5;
    }

    public int getTHR_LOW() {
        return THR_LOW;
    }

    public void setTHR_LOW(int THR_LOW) {
        this.THR_LOW = THR_LOW;
    }

    public int getTHR_MAX() {
        return THR_MAX;
    }

    public void setTHR_MAX(int THR_MAX) {
        this.THR_MAX = THR_MAX;
    }

    public int getTHR_MID() {
        return THR_MID;
    }

    public void setTHR_MID(int THR_MID) {
        this.THR_MID = THR_MID;
    }

    public int getTHR_MIN() {
        return THR_MIN;
    }

    public void setTHR_MIN(int THR_MIN) {
        this.THR_MIN = THR_MIN;
    }

    @Override
    public boolean equals(Object obj) {
        // The name is not compared, matching hashCode, which also leaves it out.
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ZoneBalance other = (ZoneBalance) obj;
        if (this.THR_MIN != other.THR_MIN) {
            return false;
        }
        if (this.THR_LOW != other.THR_LOW) {
            return false;
        }
        if (this.THR_MID != other.THR_MID) {
            return false;
        }
        if (this.THR_MAX != other.THR_MAX) {
            return false;
        }
        if (this.BND_1 != other.BND_1) {
            return false;
        }
        if (this.BND_2 != other.BND_2) {
            return false;
        }
        if (this.BND_3 != other.BND_3) {
            return false;
        }
        if (this.BND_4 != other.BND_4) {
            return false;
        }
        if (this.BND_5 != other.BND_5) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        // Uses the same nine fields as equals, so equal balances hash equally. Int arithmetic
        // wraps on overflow, which changes the value but not that consistency.
        int hash = 5;
        hash = 79 * hash + this.THR_MIN;
        hash = 79 * hash + this.THR_LOW;
        hash = 79 * hash + this.THR_MID;
        hash = 79 * hash + this.THR_MAX;
        hash = 79 * hash + this.BND_1;
        hash = 79 * hash + this.BND_2;
        hash = 79 * hash + this.BND_3;
        hash = 79 * hash + this.BND_4;
        hash = 79 * hash + this.BND_5;
        return hash;
    }
    
    /**
     * Writes a comma-separated line: version, name, four thresholds, five bands, e.g.
     * "1,Mine,10,20,30,40,1,2,3,4,5". A comma in the name is kept, since getFromFile reads the
     * numbers from the end of the line.
     */
    public String getTextFormat() {
        
        String result = "" + ZB_VERSION + ",";
        result += name + ",";
        result += String.valueOf(THR_MIN) + ",";
        result += String.valueOf(THR_LOW) + ",";
        result += String.valueOf(THR_MID) + ",";
        result += String.valueOf(THR_MAX) + ",";
        result += String.valueOf(BND_1) + ",";
        result += String.valueOf(BND_2) + ",";
        result += String.valueOf(BND_3) + ",";
        result += String.valueOf(BND_4) + ",";
        result += String.valueOf(BND_5);
        return result;
    }
    
    public File saveToDisk() {
        // The file name is the balance name plus .kzb, so saving two balances with the same name
        // overwrites the first file.
        File f = new File(CUSTOM_BALANCES_PATH + File.separator + name + ".kzb");
        try {
            FileOutputStream fos = new FileOutputStream(f);
            // getBytes and the String constructor in getFromFile both use the platform default
            // charset, so the name round-trips on the same platform.
            fos.write(this.getTextFormat().getBytes());
            fos.close();
            return f;
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
        return null;
    }

    @Override
    public String toString() {
        return name;
    }
    
    /**
     * Rebuilds a balance from a .kzb file, returning null when the version field is not "1" or
     * when any step throws, including a field that is not a number.
     */
    public static ZoneBalance getFromFile(File f) {
        try (FileInputStream fis = new FileInputStream(f)) {
            // A single read of at most 2048 bytes. On an empty file read returns -1, the array
            // allocation throws, and the generic catch returns null.
            byte[] buffer = new byte[2048];
            int len = fis.read(buffer);
            byte[] byteStr = new byte[len];
            System.arraycopy(buffer, 0, byteStr, 0, len);
            String data = new String(byteStr);
            String [] split_data = data.split(",");
            
            // il primo campo indica la versione del formato
            if (!split_data[0].equals("1")) {
                return null;
            }
            // The last nine fields map in order to THR_MIN, THR_LOW, THR_MID, THR_MAX and BND_1..BND_5;
            // the fields between the version and those make up the name.
            int last = Math.max(split_data.length - 9, 2);
            ZoneBalance result = new ZoneBalance(Integer.valueOf(split_data[last]),
                    Integer.valueOf(split_data[last + 1]),
                    Integer.valueOf(split_data[last + 2]),
                    Integer.valueOf(split_data[last + 3]),
                    Integer.valueOf(split_data[last + 4]),
                    Integer.valueOf(split_data[last + 5]),
                    Integer.valueOf(split_data[last + 6]),
                    Integer.valueOf(split_data[last + 7]),
                    Integer.valueOf(split_data[last + 8]));
            // Fields 1 to last-1 are joined back with commas, restoring any commas that were part
            // of the name.
            result.setName(String.join(",", Arrays.copyOfRange(split_data, 1, last)));
            return result;
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }
        return null;
    }
}
