/*
 * Passes the calling activity and ViewFriendsActivity's class to BaseIntent.
 */
package com.gartavik.android.referfriend.viewfriend

import android.app.Activity

import com.gartavik.android.common.intent.BaseIntent

class ViewFriendsIntent(activity: Activity)
  : BaseIntent(activity, ViewFriendsActivity::class.java)
