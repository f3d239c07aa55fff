package fr.renbevio.kanatown.utils;

/**
 * Interface class to check if a row have been clicked
 *
 */
public interface RowSelectionListener {

    /**
     * Called when a row is selected
     *
     * @param columnSelected the column index of the row selected, 0 is the first
     * @param rowIndex       the index of the row selected
     */
    void onRowSelected(int columnSelected, int rowIndex);

    /**
     * Called when a row is unselected
     */
    void onRowUnselected(int columnSelected, int rowIndex);
}
