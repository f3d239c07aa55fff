/*
 * Realm model for one recorded mistake, made of the input text plus an integer state. The input
 * constructor sets state to TYPE_INPUT (0), and TYPE_TIME_LIMIT gives 1 as the other defined
 * state.
 */
package fr.renbevio.kanatown.model;

import io.realm.KTMistakeRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class KTMistake extends RealmObject implements KTMistakeRealmProxyInterface {

    private static int TYPE_INPUT = 0;

    private static int TYPE_TIME_LIMIT = 1;

    public String input;
    public int state;

    public KTMistake() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // A mistake built with no input starts at -1, a value distinct from both defined types.
        this.realmSet$state(-1);
    }

    public KTMistake(String input) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$state(TYPE_INPUT);
        this.realmSet$input(input);
    }

    @Override
    public String realmGet$input() {
        return this.input;
    }

    @Override
    public int realmGet$state() {
        return this.state;
    }

    @Override
    public void realmSet$input(String input) {
        this.input = input;
    }

    @Override
    public void realmSet$state(int state) {
        this.state = state;
    }
}
