/*
 * Supplies the app's shared objects to the Dagger graph: private preferences, the application as
 * both Context and Application, a Realm opened with a migration-aware configuration, a Gson with
 * Realm-backed deserializers, and a Retrofit service that uses that Gson. No provider is scoped,
 * so each request runs its method again.
 */
package fr.renbevio.kanatown.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;

import fr.renbevio.kanatown.KanaTownApp;
import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.database.KTMigration;
import fr.renbevio.kanatown.model.database.KTRubric;
import fr.renbevio.kanatown.model.database.KTVocab;
import fr.renbevio.kanatown.model.serializer.KTRubricDeserializer;
import fr.renbevio.kanatown.model.serializer.KTVocabDeserializer;
import fr.renbevio.kanatown.network.KanaTownService;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class ApplicationModule {

    private final KanaTownApp mApplication;

    public ApplicationModule(KanaTownApp application) {
        this.mApplication = application;
    }

    @Provides
    SharedPreferences provideSharedPrefs() {
        // Preferences are kept under this fixed file name, private to the app.
        return mApplication.getSharedPreferences("KT_SRS_PREFS", Context.MODE_PRIVATE);
    }

    @Provides
    Application getApplication() {
        return mApplication;
    }

    @Provides
    Context getContext() {
        return mApplication;
    }

    @Provides
    Realm getRealm() {
        RealmConfiguration realmConfig = new RealmConfiguration.Builder().schemaVersion(1).migration(new KTMigration()).build();

        // Setting the default configuration first makes getDefaultInstance open the database at
        // schema version 1 with KTMigration applied.
        Realm.setDefaultConfiguration(realmConfig);
        return Realm.getDefaultInstance();
    }

    @Provides
    Gson getGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Each deserializer gets its own Realm from a direct call that bypasses Dagger, so
        // building one Gson opens two Realm instances.
        gsonBuilder.registerTypeAdapter(KTRubric.class, new KTRubricDeserializer(getRealm()));
        gsonBuilder.registerTypeAdapter(KTVocab.class, new KTVocabDeserializer(getRealm()));
        return gsonBuilder.create();
    }

    @Provides
    KanaTownService getService() {
        // The base URL comes from a string resource, and Retrofit rejects a base URL that does not
        // end in a slash.
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(mApplication.getString(R.string.endpoint))
                .addConverterFactory(GsonConverterFactory.create(getGson()))
                .build();
        return retrofit.create(KanaTownService.class);
    }
}
