/*
 * Builds the account repository from a remote data source and a local data source backed by the
 * app database's DAO, each obtained through its own getInstance call with the same context.
 */
package com.mivarex.bsaccount.injection

import android.content.Context

import com.mivarex.bsaccount.data.source.local.BSAccountLocalDataSource
import com.mivarex.bsaccount.data.source.remote.BSAccountRemoteDateSource
import com.mivarex.bsaccount.data.source.repository.BSAccountRepository
import com.mivarex.bsaccount.database.AppDatabase

object Injection {

    fun provideAccountRepository(context: Context): BSAccountRepository {
        return BSAccountRepository.getInstance(
            BSAccountRemoteDateSource.getInstance(context),
            BSAccountLocalDataSource.getInstance(context,
                AppDatabase.getInstance(context).BSARegAppDao())
        )
    }
}
