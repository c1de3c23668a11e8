/*
 * Shows a full-screen intro pager whose pages hold an image, a title and a description, with a
 * page indicator and sign-in and demo buttons, and serves as the view for IntroPresenter. The
 * presenter is reused from PresentersStorage when one is stored for this viewId, and otherwise
 * created with the demo flag from the intent. It is bound in onResume and unbound in onPause.
 * While bound it tells this activity to show or dismiss a Wi-Fi dialog, or to jump to the main
 * screen.
 */
package com.valsavo.client.ui.intro

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.valsavo.client.Constants
import com.valsavo.client.DemoService
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.BaseActivity
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.data_layer.holders.UserSettingsHolder
import com.valsavo.client.repositories.AuthRepository
import com.valsavo.client.ui.auth.AuthActivity
import com.valsavo.client.ui.custom.ParallaxPageTransformer
import com.valsavo.client.ui.custom.ViewPagerIndicator
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.utils.ui_utils.inflate
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.activity_intro.*
import kotlinx.android.synthetic.main.item_intro.view.*
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper

class IntroActivity  : BaseActivity(), IntroView {

  companion object {
    const val FROM_DEMO_KEY = "fromDemoKey"
  }

  /**
   * Kept so showWifiDialog can skip building a second dialog while one is showing, and so
   * dismissWifiDialog can close it.
   */
  private var wifiDialog: AlertDialog? = null

  private val titles = mutableListOf<String>()
  private val descriptions = mutableListOf<String>()
  private lateinit var adapter: IntroPagerAdapter

  private lateinit var presenter: IntroPresenter

  /**
   * Keeps the indicator's active dot in step with the selected page.
   */
  private val listener = object : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) { }
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }
    override fun onPageSelected(position: Int) {
      (indicator as ViewPagerIndicator).setActiveItem(position)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // A window feature must be requested before content is set, so this runs ahead of
    // setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE)
    super.onCreate(savedInstanceState)
    window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    setContentView(R.layout.activity_intro)
    title = ""
    initDefaultToolbar("", R.drawable.ic_back, true, false)
    initUi()
    // Opening the intro while demo mode is on turns demo mode off and logs out.
    if (UserSettingsHolder.isDemoModeEnabled) {
      UserSettingsHolder.isDemoModeEnabled = false
      AuthRepository.logout()
    }
  }

  override fun goToMainScreen() {
    val intent = Intent(this, MainActivity::class.java)
    // NEW_TASK together with CLEAR_TASK drops the existing task, this activity included, so back
    // from the main screen does not return here.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
    startActivity(intent)
  }

  private fun initUi() {
    // Titles and descriptions must be filled before the adapter is asked for its count, because
    // getCount returns titles.size; the indicator gets that same count.
    titles.addAll(resources.getStringArray(R.array.introTitles))
    descriptions.addAll(resources.getStringArray(R.array.introDescriptions))
    adapter = IntroPagerAdapter()
    (indicator as ViewPagerIndicator).setItemsCount(adapter.count)
    signIn.setOnClickListener {
      startActivity(Intent(this, AuthActivity::class.java))
    }
    btn_demo.setOnClickListener {
      DemoService.startDemonstration(this)
    }
    // The transformer is given the title and description view ids that each page carries.
    val transformer = ParallaxPageTransformer(intArrayOf(R.id.title, R.id.description))
    pager.adapter = adapter
    pager.setPageTransformer(false, transformer)
    pager.addOnPageChangeListener(listener)
  }

  override fun showWifiDialog() {
    // Returns early while a dialog is already on screen, so repeated connectivity events do not
    // stack dialogs.
    if (wifiDialog != null && wifiDialog!!.isShowing) {
      return
    }
    val builder = AlertDialog.Builder(this)
    builder.setTitle(getString(R.string.internet_connection))
    builder.setMessage(getString(R.string.connect_tablet_to_wifi))
    builder.setPositiveButton(getString(R.string.go_settings)) { _, _ ->
      val settingsIntent = Intent(Settings.ACTION_WIFI_SETTINGS)
      startActivityForResult(settingsIntent, 0)
    }
    // Not cancelable, so the dialog only closes through the settings button or dismissWifiDialog.
    builder.setCancelable(false)
    wifiDialog = builder.create()
    wifiDialog?.show()
    // The dialog's buttons can be fetched only after show(); the positive button is then stretched
    // to the dialog's full width.
    val okWifiButton = wifiDialog?.getButton(DialogInterface.BUTTON_POSITIVE)
    val positiveButtonLL = okWifiButton?.layoutParams as LinearLayout.LayoutParams
    positiveButtonLL.width = LinearLayout.LayoutParams.FILL_PARENT
    okWifiButton.layoutParams = positiveButtonLL
  }

  override fun dismissWifiDialog() {
    wifiDialog?.dismiss()
  }

  /**
   * Pages are built from three parallel lists indexed by position, with the page count taken from
   * titles.
   */
  private inner class IntroPagerAdapter : PagerAdapter() {
    internal var images = listOf<Int>()

    override fun isViewFromObject(view: View, obj: Any): Boolean {
      return view == obj
    }

    init {
      // The image list is chosen once, by orientation at construction, and it needs at least as
      // many entries as there are titles.
      images = if (isLandscape()) Constants.introImageResourcesLandscape.toList() else Constants.introImageResources.toList()
    }

    /**
     * The inflated view itself is returned as the page key, which matches the identity check in
     * isViewFromObject and the cast in destroyItem.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
      val v = container.inflate(R.layout.item_intro)
      Picasso.with(ValsavoApplication.getContext()).load(images[position]).into(v.image);
      val t = v.title
      t.text = titles[position]
      val d = v.description
      d.text = descriptions[position]
      container.addView(v)
      return v
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
      container.removeView(obj as View)
    }

    override fun getCount(): Int {
      return titles.size
    }
  }

  override fun onResume() {
    super.onResume()
    presenter.bind(this)
  }

  override fun onPause() {
    super.onPause()
    presenter.unbind()
  }

  override fun attachBaseContext(newBase: Context) {
    super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase))
  }

  /**
   * Reusing a stored presenter keeps its state across activity recreation; only a new one reads
   * FROM_DEMO_KEY, which defaults to false.
   */
  override fun attachPresenter() {
    val presenterHolder = PresentersStorage.getPresenter(viewId!!)
    if (presenterHolder == null) {
      presenter = IntroPresenter(intent.getBooleanExtra(FROM_DEMO_KEY, false))
    } else {
      presenter = (presenterHolder as IntroPresenter)
    }
  }

  override fun getPresenter() = presenter

  override fun getContext() = this

  override fun onBackPressed() {
    super.onBackPressed()
  }
}
