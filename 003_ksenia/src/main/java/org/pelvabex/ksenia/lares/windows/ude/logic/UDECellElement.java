package org.pelvabex.ksenia.lares.windows.ude.logic;

/**
 * One cell of a UDEMatrix: it remembers the OR row and the AND column it was placed in.
 */
public class UDECellElement {

    /**
     * Both indices are 0 until set; nothing here checks them against the matrix size.
     */
    private int row;

    private int col;

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getCol() {
        return col;
    }

    public void setCol(int col) {
        this.col = col;
    }
}
