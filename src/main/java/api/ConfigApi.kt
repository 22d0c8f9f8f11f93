/*
 * Retrofit interface that loads a fixed scan-directory list, or JSON from any URL the caller
 * gives, as Singles.
 */
package api

import com.google.gson.JsonObject
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Url

interface ConfigApi {

    @GET("podcaster/config/scan_directories.json")
    fun fetchScanDirectories(): Single<Array<String>>

    @GET
    fun fetchUrl(@Url url: String): Single<JsonObject>

}
