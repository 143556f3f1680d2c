/*
 * Starts Koin once, when the Application is created, with a single module: one preferences file,
 * one session, one navigator and one host view-model factory that share that file, plus a
 * ChatStashViewModel built on the session.
 */
package com.nztapk

import android.app.Application
import android.content.Context
import chathost.ChatHostViewModelFactory
import chatnav.ChatNavigator
import chatstash.ChatSession
import chatstash.ChatStashViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module

val chatModule = module {
    single { androidContext().getSharedPreferences(ChatSession.PREFERENCES, Context.MODE_PRIVATE) }
    single { ChatSession(get()) }
    single { ChatNavigator() }
    single { ChatHostViewModelFactory(get()) }
    viewModel { ChatStashViewModel(get()) }
}

class ChatApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@ChatApplication)
            modules(chatModule)
        }
    }
}
