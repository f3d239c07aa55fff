/*
 * Realm-stored grammar entry holding a family string and a list of extra strings.
 */
package fr.renbevio.kanatown.model.database;

import io.realm.RealmList;
import io.realm.RealmObject;

public class KTGrammar extends RealmObject {

    public String family;

    public RealmList<String> more;

    // Required by Realm
    public KTGrammar() {
    }
}
