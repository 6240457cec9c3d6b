/*
 * Runs one HTTP request and reports its outcome to a completion callback as a Result of
 * ApiResponse. execute widens the serializer and passes the fixed status map, and executeRequest
 * wraps decoding in a parse function. dispatchCall builds the callback that sorts each HttpResult,
 * then gives it to the config's RequestSender. Successful responses are decoded, and mapped status
 * codes and client cancellation complete as success. Every other outcome fails with its own
 * exception type.
 */
package app.api3

import http.HttpRequest2
import http.HttpResult
import http.JsonCodec
import kotlinx.serialization.KSerializer

internal object RequestExecutor {


        // Status codes that complete with a fixed response instead of a failure
        private val errorMap = mapOf(
                304 to ApiResponse.Unexpected(),
                404 to ApiResponse.NotModified(),
                410 to ApiResponse.NotModified()


        )


        private val emptyResult = Result.success(ApiResponse.Success(Unit, null))

        /**
         * The decoded value reaches the caller as Any inside ApiResponse.Success and must be cast
         * back there.
         */
        fun execute(
                api: RequestConfig,
                request: HttpRequest2,
                serializer: KSerializer<*>,
                completion: (Result<ApiResponse>) -> Unit
        ) {

                // Generics are erased, so this cast cannot fail at runtime; it only lets the
                // serializer pass where KSerializer of Any is required.
                @Suppress("UNCHECKED_CAST")
                this.executeRequest(api, request, serializer as KSerializer<Any>, this.errorMap, completion)
        }


        private fun executeRequest(
                api: RequestConfig,
                request: HttpRequest2,
                serializer: KSerializer<Any>,
                errorMap: Map<Int, ApiResponse>,
                completion: (Result<ApiResponse>) -> Unit
        ) {
                // Binds the serializer here, so dispatchCall can decode a response without knowing
                // its type.
                val parse: (res: HttpResult.HttpResponse2) -> Result<ApiResponse> = {




                                        this.parseResponse(serializer,it)


                }
                this.dispatchCall(api, request, parse, errorMap, completion)
        }

        /**
         * Decodes the body and copies the ETag header into Success; eTag is nullable, so a missing
         * header can leave it null.
         */
        private fun parseResponse(

                serializer: KSerializer<Any>,
                it: HttpResult.HttpResponse2

        ): Result<ApiResponse> =
                try {
                        Result.success(
                                ApiResponse.Success(

                                        JsonCodec.decode(serializer, it.bodyString),
                                        it.headers.get("ETag")


                                )

                        )
                } catch (e: RuntimeException) {
                        // Any RuntimeException from decoding or the header lookup becomes a
                        // NetworkException failure, so it reaches the completion instead of
                        // escaping the callback.
                        Result.failure(NetworkException(e))
                }






        /**
         * Each branch below calls completion exactly once for the HttpResult it receives.
         */
        private fun dispatchCall(
                api: RequestConfig,
                request: HttpRequest2,
                parse: (res: HttpResult.HttpResponse2) -> Result<ApiResponse>,
                errorMap: Map<Int, ApiResponse>,
                completion: (Result<ApiResponse>) -> Unit
        ) {
                val r: (HttpResult) -> Unit =

                        { res ->
                                when (res) {
                                        is HttpResult.HttpResponse2 -> {
                                                // Success is checked before the status map, so a
                                                // code counted as successful is always decoded, even
                                                // if the map lists it.
                                                if (res.isSuccessful) {
                                                        completion(parse(res))
                                                } else {
                                                        if (errorMap.containsKey(res.code)) {
                                                                completion(Result.success(errorMap.getValue(res.code))
                                                                )

                                                        } else {

                                                                // Unmapped error codes fail; for example, code 500
                                                                // with body oops gives the message Got response with
                                                                // status 500: oops.
                                                                completion(
                                                                        Result.failure(HttpCodeException(res.code, res.bodyString))
                                                                )
                                                        }

                                                }
                                        }

                                        is HttpResult.Failure.BadRequest -> {
                                                // BadRequest failures surface as
                                                // EmptyResponseException with the same message.
                                                completion(
                                                        Result.failure(
                                                                EmptyResponseException(res.message)
                                                        )
                                                )
                                        }

                                        is HttpResult.Failure.TextFailure -> {
                                                completion(
                                                        Result.failure(
                                                                ServerException(res.message)
                                                        )
                                                )
                                        }

                                        is HttpResult.Failure.ClientClosed -> {
                                                // Client cancellation completes as success; callers
                                                // see it as CancellationException only when they
                                                // unwrap.
                                                completion(Result.success(ApiResponse.Cancelled()))


                                        }

                                }
                        }
                // Hands the request and callback to the RequestSender that the config exposes
                // through getHeaders.
                api.headers.execute(
                        request,
                        r
                )
        }




}
