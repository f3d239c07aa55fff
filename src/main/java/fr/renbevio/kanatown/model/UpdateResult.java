/*
 * Holder for vocab and rubric lists, both starting empty rather than null.
 */
package fr.renbevio.kanatown.model;

import fr.renbevio.kanatown.model.database.KTRubric;
import fr.renbevio.kanatown.model.database.KTVocab;

import java.util.ArrayList;
import java.util.List;

public class UpdateResult {
    public List<KTVocab> vocabs = new ArrayList<>();
    public List<KTRubric> rubrics = new ArrayList<>();
}
