/*
 * Holds one UDE's conditions as a 4 by 4 grid of UDECellElement: the first index is the OR row and
 * the second is the AND position within it. addToRow fills a row from the left and records the row
 * and column on the element, and getCellsArray flattens the grid row by row. currentX and currentY
 * start at -1, and nuovaRiga only increments currentY.
 */
package org.pelvabex.ksenia.lares.windows.ude.logic;

public class UDEMatrix {

    private final UDECellElement[][] data = new UDECellElement[UDEConstants.MAX_UDE_OR_ROWS][UDEConstants.MAX_UDE_AND_CONDITIONS]; // 4 x 4 = 16

    private int UDEIndex;

    private int currentX;

    private int currentY;

    public UDEMatrix(int UDEIndex) {
        this.UDEIndex = UDEIndex;
        this.currentX = -1;
        this.currentY = -1;

    }

    public UDECellElement getCell(int x, int y) {
        return this.data[x][y];
    }

    public void setCell(UDECellElement data, int x, int y) {
        this.data[x][y] = data;
    }

    public int getCurrentX() {
        return currentX;
    }

    public void setCurrentX(int currentX) {
        this.currentX = currentX;
    }

    public int getCurrentY() {
        return currentY;
    }

    public void setCurrentY(int currentY) {
        this.currentY = currentY;
    }

    public int getUDEIndex() {
        return UDEIndex;
    }

    public void nuovaRiga() {
        this.currentY++;
    }

    /**
     * Places the element in the first empty column. When all 4 columns are set, the element is
     * dropped and its row and column stay unchanged.
     */
    public void addToRow(UDECellElement element, int row) {
        for (int i = 0; i < UDEConstants.MAX_UDE_AND_CONDITIONS; i++) {
            if (data[row][i] == null) {
                element.setCol(i);
                element.setRow(row);
                data[row][i] = element;
                break;
            }
        }
    }

    /**
     * Row 1, column 2 lands at 1 * 4 + 2 = 6; empty cells stay null.
     */
    public UDECellElement[] getCellsArray() {
        UDECellElement[] result = new UDECellElement[UDEConstants.MAX_UDE_OR_ROWS
                * UDEConstants.MAX_UDE_AND_CONDITIONS];
        for (int i = 0; i < UDEConstants.MAX_UDE_OR_ROWS; i++) {
            for (int j = 0; j < UDEConstants.MAX_UDE_AND_CONDITIONS; j++) {
                result[i*UDEConstants.MAX_UDE_AND_CONDITIONS+j] = data[i][j];
            }
        }
        return result;
    }
}
