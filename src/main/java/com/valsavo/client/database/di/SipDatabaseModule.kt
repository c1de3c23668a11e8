/*
 * Koin module that provides the Room session database as a singleton, plus its DAO and an
 * interactor built on that DAO and an IO dispatcher.
 */
package com.valsavo.client.database.di

import androidx.room.Room
import com.valsavo.client.database.SipSessionDb
import com.valsavo.client.database.sip.SipSessionDao
import com.valsavo.client.database.sip.SipSessionInteractor
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Database module
 *
 */
val sipDatabaseModule = module {

    // Drops and recreates the tables when a version change has no migration, so stored sessions
    // are lost.
    single<SipSessionDb> {
        Room.databaseBuilder(
            androidApplication(),
            SipSessionDb::class.java,
            "call_manager_db.db"
        )
            .fallbackToDestructiveMigration()
            .build()
    }
    single<SipSessionDao> {
        get<SipSessionDb>().sipSessionsDao
    }
    // Resolution fails unless a dispatcher is registered under the dispatcherIO qualifier.
    single<SipSessionInteractor> {
        SipSessionInteractor(
            sipSessionDao = get<SipSessionDao>(),
            dispatcherIO = get<CoroutineDispatcher>(named("dispatcherIO"))
        )
    }
}
