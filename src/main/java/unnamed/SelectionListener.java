/*
 * Callback interface that receives a SelectionEvent each time a selection is reported.
 */
package unnamed;

/**
 * Selection 监听器
 */
public interface SelectionListener {

    void onSelection(SelectionEvent selectionEvent);
}
