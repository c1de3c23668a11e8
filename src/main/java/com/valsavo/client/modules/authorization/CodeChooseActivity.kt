/*
 * Shows a searchable country list and returns the chosen code to the calling screen as an activity
 * result. Text typed in the toolbar search view is passed to the fragment tagged "chooser", which
 * filters the list. The fragment calls back through IChooser, and onChoose puts the code under the
 * CODE extra and finishes with RESULT_OK. onCreate sets RESULT_CANCELED first, so leaving by back
 * or the toolbar arrow reports a cancel.
 */
package com.valsavo.client.modules.authorization

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ActivityCodesBinding
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.R
import timber.log.Timber

class CodeChooseActivity : BaseActivity(), SearchView.OnQueryTextListener, CodeChooseFragment.IChooser {

  companion object {
    /**
     * Intent extra key under which the chosen code is returned.
     */
    const val CODE = "CODE"
  }

  private val binding: ActivityCodesBinding by viewBinding(CreateMethod.INFLATE)
  override fun getOnBackPressedCallback(): OnBackPressedCallback = onBackPressedCallback
  /**
   * Finishes without setting a result, so the RESULT_CANCELED set in onCreate is what the caller
   * gets.
   */
  private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed(): Unit = finish()
  }
  /**
   * Null when no fragment with the tag exists; filtering then does nothing.
   */
  private var chooserFragment: CodeChooseFragment? = null

  private fun setUpToolbar() {
    binding.toolbarInclude.toolbar.apply {
      setNavigationIcon(R.drawable.ic_arrow_back)
      setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
      title = getString(com.valsavo.client.strings.R.string.choose_country)
    }

    setUpSearchView()
  }

  private fun setUpSearchView() {
    binding.toolbarInclude.toolbar.inflateMenu(R.menu.menu_search)

    // If the menu has no search item, setup stops here and the toolbar has no search.
    val simpleSearchMenuItem: MenuItem = binding.toolbarInclude.toolbar.menu.findItem(R.id.action_search) ?: return
    val simpleSearchView: SearchView = MenuItemCompat.getActionView(simpleSearchMenuItem) as SearchView

    val searchCloseButton: ImageView = simpleSearchView.findViewById(com.fenrofen.sdk.R.id.search_close_btn)
    searchCloseButton.load(R.drawable.ic_close)

    val query: EditText = simpleSearchView.findViewById(com.fenrofen.sdk.R.id.search_src_text)
    // Opens the search field at once; clearFocus below leaves it open but not focused.
    simpleSearchView.isIconified = false
    simpleSearchView.setOnQueryTextListener(this)
    simpleSearchView.clearFocus()
    query.setHintTextColor(ContextCompat.getColor(this, R.color.color_textBody1))
    // Cursor drawable: public API on Android 10+, reflection on older versions
    runCatching {
      if (Build.VERSION.SDK_INT >= 29)
        query.setTextCursorDrawable(R.drawable.smart_home_black_cursor)
      else
        with(TextView::class.java.getDeclaredField("mCursorDrawableRes")) {
          isAccessible = true
          set(query, R.drawable.smart_home_black_cursor)
        }
    }.onFailure { Timber.w(it) }
  }

  /**
   * A null code is still returned with RESULT_OK.
   */
  override fun onChoose(code: AndroidUtils.CodeData?) {
    val intent = Intent()
    intent.putExtra(CODE, code)
    setResult(RESULT_OK, intent)
    finish()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    onBackPressedDispatcher.addCallback(onBackPressedCallback)
    chooserFragment = supportFragmentManager.findFragmentByTag("chooser") as CodeChooseFragment?
    setUpToolbar()
    setResult(RESULT_CANCELED)
  }

  /**
   * Typing and submitting both filter the list; returning true marks the event as handled.
   */
  override fun onQueryTextChange(newText: String): Boolean {
    chooserFragment?.filter(newText)
    return true
  }

  override fun onQueryTextSubmit(query: String): Boolean {
    chooserFragment?.filter(query)
    return true
  }
}
