/*
 * Hosts StatisticsFragment in R.id.container and opens StatisticTariffsActivity. That happens
 * either from the toolbar menu or when the fragment calls openStatisticTariffs through
 * StatisticTariffsOpenable. No presenter is involved: attachPresenter does nothing and
 * getPresenter returns null.
 */
package com.valsavo.client.modules.statistics

import android.content.Context
import android.content.Intent
import android.os.Bundle

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.mvp.IPresenter
import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.databinding.ActivityStatisticsBinding
import com.valsavo.client.modules.main_screens.statistics.StatisticsFragment
import com.valsavo.client.modules.main_screens.statistics.tariffs.StatisticTariffsActivity
import com.valsavo.client.repositories.house.HouseManager

class StatisticsActivity : BaseActivityMvp(), StatisticsFragment.StatisticTariffsOpenable {

    /**
     * Inflated on first access. onCreate touches it first through setContentView(binding.root),
     * before any toolbar use.
     */
    private val binding: ActivityStatisticsBinding by viewBinding(CreateMethod.INFLATE)

    override fun attachPresenter() {

    }

    override fun getContext(): Context = this

    override fun getPresenter(): IPresenter<out MvpView>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { view ->
            finish()
        }
        // In demo mode no menu is inflated, so the tariffs screen can only be opened through the
        // fragment's callback.
        if (!HouseManager.DEMO)  {
            setupToolbar()
        }
        // The fragment is replaced on every onCreate, including recreation.
        // commitAllowingStateLoss lets the commit go through even if state was already saved.
        supportFragmentManager.beginTransaction().replace(R.id.container, StatisticsFragment.newInstance(-1, null)).commitAllowingStateLoss()
    }

    private fun setupToolbar() {
        with(binding.toolbar) {
            inflateMenu(R.menu.menu_statistic)
            // Returns true only for stat_settings. Any other item returns false, so it is left for
            // other handlers.
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.stat_settings -> {
                        openStatisticTariffs()
                        return@setOnMenuItemClickListener true
                    }
                }
                return@setOnMenuItemClickListener false
            }
        }
    }



    /**
     * Shared entry point for both the toolbar menu and the fragment's StatisticTariffsOpenable
     * callback.
     */
    override fun openStatisticTariffs() {
        startActivity(Intent(this, StatisticTariffsActivity::class.java))
    }

}
