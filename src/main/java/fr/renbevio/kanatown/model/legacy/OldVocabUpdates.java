/*
 * Groups bundles, rubrics and vocab received as updates; each list starts empty so items can be
 * added without a null check.
 */
package fr.renbevio.kanatown.model.legacy;

import java.util.ArrayList;
import java.util.List;

public class OldVocabUpdates {

    public List<OldBundle> updatedBundles = new ArrayList<>();
    public List<OldRubric> updatedRubrics = new ArrayList<>();
    public List<OldVocab> updatedVocabs = new ArrayList<>();
}
