/*
 * Records one wrong answer. The input constructor stores what was typed and sets state to
 * TYPE_INPUT (0), while the no-argument constructor leaves state at -1.
 */
package fr.renbevio.kanatown.model.database;

import io.realm.RealmObject;

/**
 * Realm Object has default constructor
 */
public class KTMistake extends RealmObject {

    private static int TYPE_INPUT = 0;
    private static int TYPE_TIME_LIMIT = 1;

    public String input;
    public int state;

    public KTMistake() {
        this.state = -1;
    }

    public KTMistake(String input) {
        this.state = TYPE_INPUT;
        this.input = input;
    }

    public String realmGet$input() {
        return this.input;
    }
}
