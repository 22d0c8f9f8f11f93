package api

import app.areacode.AreaCodeGroup
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET

/**
 * The common app service (area codes of the phone number fields).
 */
interface AppCommonService {

    @GET("/v1/area_codes")
    fun getAreaCodeList(): Single<List<AreaCodeGroup>>
}
