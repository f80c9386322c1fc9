/*
 * Turns failed backend calls into ZapiException values. There are three entry points: a Retrofit
 * response, an OkHttp response or a Throwable, and the map overloads only forward to them. Both
 * response paths read the status code and the error body text, then hand them to parseErrorBody.
 * That method decodes the JSON with the shared Gson instance into an internal code plus a map of
 * extra error fields. A Throwable that already is a ZapiException passes through, an HttpException
 * goes through its Retrofit response, and anything else is wrapped.
 */
package com.lanvonex.core.service.retrofit

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.lanvonex.core.service.GsonProvider
import com.lanvonex.core.service.response.ZapiErrorResponse
import io.reactivex.exceptions.CompositeException
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

class ZapiExceptionMapper {

    private val gson: Gson = GsonProvider.getGson()

    fun fromRetrofitResponse(response: Response<*>): ZapiException {
        val httpStatusCode = response.code()
        // Calling string() consumes the one-shot OkHttp error body, so nothing else can read it
        // after this mapper does.
        val errorBody = response.errorBody()!!.string()

        return parseErrorBody(httpStatusCode, errorBody)
    }

    fun map(response: Response<*>): ZapiException = fromRetrofitResponse(response)

    fun map(throwable: Throwable): ZapiException = fromThrowable(throwable)

    fun map(response: okhttp3.Response): ZapiException = fromOkHttpResponse(response)

    fun fromOkHttpResponse(response: okhttp3.Response): ZapiException {
        val httpStatusCode = response.code()
        // Unlike the Retrofit path, this reads body(), because an OkHttp Response carries the
        // error payload in its ordinary body.
        val errorBody = response.body()!!.string()

        return parseErrorBody(httpStatusCode, errorBody)
    }

    /**
     * A composite is searched first for a ZapiException, then for an HttpException, which is
     * mapped through its response; only when neither is inside is the whole composite wrapped.
     */
    fun fromThrowable(throwable: Throwable): ZapiException =
        when (throwable) {
            is ZapiException -> throwable
            is HttpException -> fromHttpException(throwable)
            is CompositeException -> findZapiException(throwable) ?: findHttpException(throwable)?.let { fromThrowable(it) }
                ?: ZapiException(throwable)
            else -> ZapiException(throwable)
        }

    /**
     * Every outcome yields a ZapiException that carries the HTTP status; only the internal code
     * and the errors map vary. Fields the response leaves at -1 count as absent and stay out of
     * the map.
     */
    private fun parseErrorBody(httpStatusCode: Int, errorBody: String): ZapiException {
        val errors: HashMap<String, String> = HashMap()
        var internalCode: Int

        try {
            val errorResponse = gson.fromJson(errorBody, ZapiErrorResponse::class.java)

            // Gson returns null for an empty body, which lands in the 9999 branch.
            if (errorResponse != null) {
                internalCode = errorResponse.internalCode

                errorResponse.errorMessage?.login?.let {
                    errors["login"] = it
                }

                errorResponse.numToRecord.takeIf { it != -1 }?.let {
                    errors["num_to_record"] = it.toString()
                }

                errorResponse.pinAttemptsLeft.takeIf { it != -1 }?.let {
                    errors["pin_attempts_left"] = it.toString()
                }

                errorResponse.pinRequiredUntilTimestampSeconds.takeIf { it != -1L }?.let {
                    // Seconds become milliseconds, so 120 becomes "120000"; the two entries below
                    // use the same scaling.
                    errors["pin_required_until"] = (it * 1000).toString()
                }

                errorResponse.pinLockedUntilTimestampSeconds.takeIf { it != -1L }?.let {
                    errors["pin_locked_until"] = (it * 1000).toString()
                }

                errorResponse.pinLockedTotalSeconds.takeIf { it != -1L }?.let {
                    errors["pin_locked_total"] = (it * 1000).toString()
                }

                errorResponse.numberOfRecordingsToRemove.takeIf { it != -1 }?.let {
                    errors["num_to_remove"] = it.toString()
                }

            } else {
                // no error body in backend response
                internalCode = 9999
            }
        } catch (ignored: JsonSyntaxException) {
            // invalid error body in backend response
            internalCode = 9012
        } catch (ignored: IOException) {
            // An IOException while parsing maps to 9013 and malformed JSON maps to 9012; in both
            // cases fromJson fails before any field is copied, so the errors map stays empty.
            internalCode = 9013
        }

        return ZapiException(internalCode, httpStatusCode, errors)
    }

    private fun fromHttpException(exception: HttpException): ZapiException = fromRetrofitResponse(exception.response())

    /**
     * find returns the first matching element or null, so the cast cannot fail.
     */
    private fun findZapiException(exception: CompositeException): ZapiException? =
        exception.exceptions.find { it is ZapiException } as ZapiException?

    private fun findHttpException(exception: CompositeException): HttpException? =
        exception.exceptions.find { it is HttpException } as HttpException?
}
