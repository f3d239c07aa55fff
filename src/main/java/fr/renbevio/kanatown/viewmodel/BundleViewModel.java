/*
 * Backs a screen for one bundle. init reads the id stored under "BUNDLE_ID", then loads that
 * bundle and a LiveData of its rubrics from the injected repository. mRepository must be injected
 * before init runs. init must run before rubrics, getTitle or isFreeBundle are used, because they
 * read the fields it sets.
 */
package fr.renbevio.kanatown.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.os.Bundle;

import fr.renbevio.kanatown.model.database.KTBundle;
import fr.renbevio.kanatown.model.database.KTRubric;
import fr.renbevio.kanatown.repository.BundleRepository;

import java.util.List;

import javax.inject.Inject;

public class BundleViewModel extends ViewModel {

    @Inject
    BundleRepository mRepository;

    private KTBundle mBundle;
    public LiveData<List<KTRubric>> rubrics;

    public void init(Bundle bundle) {
        String id = bundle.getString("BUNDLE_ID");
        mBundle = mRepository.findById(id);
        rubrics = mRepository.findRubricOfBundle(id);
    }

    public void addToSRS(KTRubric rubric) {
        mRepository.addAllToSRS(rubric);
    }

    public String getTitle(Context ctx){
        return mBundle.getName(ctx);
    }

    public boolean isFreeBundle() {
        return mBundle.isFree();
    }
}
