/*
 * Screen where the user edits their email address, acting as the view for EditEmailPresenter. In
 * onCreate the field is filled with the presenter's stored address, then the presenter's text
 * watcher is attached. From then on, edits go to the presenter, which turns the Save item on or
 * off through setSaveMenuEnabled. Tapping Save calls saveEmail, and on success the presenter calls
 * navigateToEmailComplete, which opens the confirmation screen with the new address.
 */
package com.gartavik.android.profile.editemail

import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import com.gartavik.android.common.activities.BasePresenterActivity
import contract.EditEmailView
import app.ui.binding.EditEmailBinding
import io.finnmobile.R

class EditEmailActivity : BasePresenterActivity<EditEmailPresenter>(), EditEmailView {

    private lateinit var binding: EditEmailBinding
    private lateinit var mSaveMenu: MenuItem

    override fun createPresenter(): EditEmailPresenter = EditEmailPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = EditEmailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.elevation = resources.getDimension(R.dimen.view_elevation)
        }
        setHomeAsUpEnabled(true)
        title = getString(R.string.activity_title_edit_email)

        // Setup content view
        binding.editEmailText.setText("")
        val email = presenter.getUserEmail()
        binding.editEmailText.append(if (TextUtils.isEmpty(email)) "" else email)
        // The watcher is attached only after the field is filled, so loading the stored address
        // does not count as an edit or touch the Save item.
        binding.editEmailText.addTextChangedListener(presenter.createTextWatcher())

        val s = getString(R.string.screen_profile_edit_email)
        logScreen(String.format(s, getScreenSource()))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        // The item is kept so the presenter can enable or disable Save later; it is set only once
        // the options menu has been created.
        mSaveMenu = menu.findItem(R.id.saveActionMenu)
        return true
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when(menuItem.itemId) {
            R.id.saveActionMenu -> presenter.saveEmail()
            else -> return super.onOptionsItemSelected(menuItem)
        }
        return true
    }

    override fun setSaveMenuEnabled(isEnabled: Boolean) {
        mSaveMenu.isEnabled = isEnabled
    }

    override fun showLoading(isLoading: Boolean) {
        super<BasePresenterActivity>.showLoading(isLoading, null)
    }

    override fun navigateToEmailComplete(email: String) {
        EditEmailCompleteIntent(this, email).startActivity(this)
    }

    override fun showError(code: Int, error: String, message: String) {
        super.showError(code, error, message)
    }
}
