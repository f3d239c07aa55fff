/*
 * Mutable holder for a header's type, graph class and selection flag, all set by the constructor.
 */
package fr.renbevio.kanatown.model;

public class KanaHeaderModel {

    public int type;

    public int graphClass;

    public boolean selected;

    public KanaHeaderModel(int type, int graphClass, boolean selected) {
        this.type = type;
        this.graphClass = graphClass;
        this.selected = selected;
    }
}
