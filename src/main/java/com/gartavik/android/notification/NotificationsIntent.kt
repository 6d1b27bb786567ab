/*
 * Intent subclass tied to NotificationsActivity through BaseIntent's constructor.
 */
package com.gartavik.android.notification

import android.content.Context
import com.gartavik.android.common.intent.BaseIntent
import com.gartavik.android.notification.view.NotificationsActivity

class NotificationsIntent(context: Context) : BaseIntent(context, NotificationsActivity::class.java)
