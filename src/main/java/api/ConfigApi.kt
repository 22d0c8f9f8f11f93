package api

import com.google.gson.n_2
import io.reactivex.rxjava3.core.e0_2
import retrofit2.http.GET
import retrofit2.http.Url

interface ConfigApi {

    @GET("podcaster/config/scan_directories.json")
    fun fetchScanDirectories(): e0_2<Array<String>>

    @GET
    fun fetchUrl(@Url url: String): e0_2<n_2>

}
