/*
 * Declares what a vocabulary list view model provides: opening a vocab, SRS settings, and
 * switching a vocab's SRS activity.
 */
package fr.renbevio.kanatown.viewmodel;

import fr.renbevio.kanatown.model.database.KTVocab;
import fr.renbevio.kanatown.utils.SettingsSRS;

public interface AbstractVocabListViewModel {

    void openVocab(KTVocab vocab);
    SettingsSRS getSettingsSRS();
    void switchSRSActive(KTVocab vocab);
}
