/*
 * Handles the refresh response for BSAccountRepository.getProfile. On success it stores the new
 * token, repeats getProfile once through the repository's remote source and pushes the outcome
 * into the emitter of the original getProfile Observable. Every other outcome ends that emitter
 * with an error.
 */
package com.mivarex.bsaccount.data.source.repository

import android.util.Log
import com.mivarex.bsaccount.data.AccessTokenRefreshResp
import com.mivarex.bsaccount.data.InformationReq
import com.mivarex.bsaccount.data.LoginResult
import com.mivarex.bsaccount.data.ServerResponse
import com.mivarex.bsaccount.data.UserProfile
import com.mivarex.bsaccount.data.source.AccessTokenInvalidException
import com.mivarex.bsaccount.data.source.NetworkException
import com.mivarex.bsaccount.data.source.WebServiceException
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

/**
 * Holds everything the retry needs: the repository for storage and remote access, the original
 * request, the pre-refresh token whose profile and hasPassword are carried over, and the emitter
 * that will receive the result.
 */
internal class GetProfileRefreshConsumer(
    private val outerRepository: BSAccountRepository,
    private val req: InformationReq,
    private val currentTokenProfile: LoginResult,
    private val subscriber: ObservableEmitter<ServerResponse<UserProfile>>
) :
    Consumer<ServerResponse<AccessTokenRefreshResp>> {
    override fun accept(t: ServerResponse<AccessTokenRefreshResp>) {
        when (t.code) {
            0 -> {
                Log.i(BSAccountRepository.TAG, "getProfile -> refresh token done")
                // The fifth argument is false, and profile and hasPassword are copied from the old
                // token because the refresh response does not carry them.
                val newLastToken = LoginResult(
                    t.data.sharkID,
                    t.data.accessToken,
                    t.data.refreshToken,
                    t.data.expires,
                    false,
                    currentTokenProfile.profile,
                    currentTokenProfile.hasPassword
                )
                // Stored before the retry, so the new tokens are kept even if the repeated
                // getProfile fails.
                outerRepository.storeAccessToken(newLastToken)

                // refresh token success, try again
                outerRepository.mRemoteDataSource.getProfile(
                    req,
                    newLastToken
                )
                    .subscribe(
                        {
                            if (it.code == 0) {
                                // On a successful retry, the token is stored again with the fresh
                                // profile from the response. hasPassword still comes from the old
                                // token, because getProfile returns only a UserProfile.
                                outerRepository.storeAccessToken(
                                    LoginResult(
                                        newLastToken.sharkId,
                                        newLastToken.accessToken,
                                        newLastToken.refreshToken,
                                        newLastToken.expires,
                                        false,
                                        it.data,
                                        currentTokenProfile.hasPassword
                                    )
                                )
                                subscriber.onNext(it)
                                subscriber.onComplete()
                            } else {
                                // Any non-zero retry code, including another 3001, ends the
                                // stream; no second refresh is made.
                                subscriber.onError(WebServiceException("refresh token failed, code=${it.code}, " +
                                        "msg=${it.message}"))
                            }
                        }, {
                            it?.printStackTrace()
                            // A transport failure of the retry becomes NetworkException, and the
                            // original throwable is only printed.
                            subscriber.onError(NetworkException())
                        }
                    )
            }

            // A refresh answer of 3011 asks the user to sign in again; unlike getSharkProfile,
            // 4005 is not handled separately and falls to the generic branch below.
            3011 -> {
                Log.w(BSAccountRepository.TAG, "getProfile -> refresh token failed, notify user re-login")

                subscriber.onError(AccessTokenInvalidException())
            }

            else -> {
                subscriber.onError(WebServiceException("refresh token failed, code=${t.code}, " +
                        "msg=${t.message}"))
            }
        }
    }
}
