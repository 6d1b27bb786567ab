package com.gartavik.android.common.customtabs

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

/**
 * A bound Service that can be used as a place holder, the existence of which will keep an underlying
 * process around if it has no other components holding on to it.
 */
class KeepAliveService : Service() {
    companion object {
        /**
         * One Binder with no interface is shared by every binding.
         */
        private val binder = Binder()
    }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

}
