/*
 * Realm model holding a family string and a list of further strings. The realmGet$/realmSet$
 * methods implement Realm's proxy interface: Realm's proxy subclass overrides them for managed
 * objects, and on an unmanaged instance they simply read and write the public fields.
 */
package fr.renbevio.kanatown.model;

import io.realm.KTGrammarRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class KTGrammar extends RealmObject implements KTGrammarRealmProxyInterface {

    public String family;
    public RealmList<String> more;

    public KTGrammar() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$family() {
        return this.family;
    }

    @Override
    public RealmList realmGet$more() {
        return this.more;
    }

    @Override
    public void realmSet$family(String family) {
        this.family = family;
    }

    @Override
    public void realmSet$more(RealmList more) {
        this.more = more;
    }
}
