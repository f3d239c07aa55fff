/*
 * Retrofit interface for the content API: each method is an HTTP GET resolved against the base URL
 * of its Retrofit instance. Bundles arrive as typed objects, while vocabs and rubrics come back as
 * raw JsonArray so the repository can parse them with its own Gson.
 */
package fr.renbevio.kanatown.network;

import com.google.gson.JsonArray;

import fr.renbevio.kanatown.model.database.KTBundle;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface KanaTownService {
    @GET("status")
    Call<Integer> getStatus();

    @GET("bundles")
    Call<List<KTBundle>> getBundles();

    /**
     * Retrofit puts the id, URL-encoded, into the {id} segment.
     */
    @GET("bundles/{id}/vocabs")
    Call<JsonArray> getVocabsOfBundle(@Path("id") String id);

    @GET("bundles/{id}/rubrics")
    Call<JsonArray> getRubricsOfBundle(@Path("id") String id);
}
