package com.gartavik.android.testing

import app.di.AppComponentHolder
import app.ui.support.AppPreferences

/** The stand-in's seeded subscriber (stubs/src/main/resources/stubs/seed.json). */
const val SUBSCRIBER_EMAIL = "somchai@example.com"
const val SUBSCRIBER_PASSWORD = "Standin#2024"

/**
 * Signs the stand-in's subscriber in through the app's own API service and keeps the token and user
 * as the e-mail sign-in screen does, so that a test can start where a signed-in user's start leads.
 */
fun signInSubscriber() {
    val service = AppComponentHolder.instance!!.component!!.apiService
    val token = service.loginWithPassword(null, "password", SUBSCRIBER_EMAIL, SUBSCRIBER_PASSWORD, null)!!.execute().body()!!
    AppPreferences.requireInstance().saveAccessToken(token)
    AppPreferences.requireInstance().setUser(service.getRegistration()!!.execute().body()!!)
}
